/*
 * Builds the feature flag list from the manager's overrides and a search query, and stores a local
 * override when a flag is toggled. Every change to either input rebuilds all flags and the
 * filtered visible subset. A toggle writes through the manager on the IO dispatcher. The resulting
 * override change reaches the list through the overrides flow; no state is edited directly here.
 */
package com.dalvifen.feature.devsettings.featureflags

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.touchlab.kermit.Logger
import com.dalvifen.core.common.DispatcherProvider
import com.dalvifen.core.common.di.ContributesViewModel
import com.dalvifen.core.common.di.ScreenScope
import com.dalvifen.core.domain.featureflag.FeatureFlag
import com.dalvifen.core.domain.featureflag.FeatureFlagManager
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.tatarka.inject.annotations.Inject

/** Lists every flag with its default, effective value and source; a toggle stores a local override. */
@Inject
@ContributesViewModel(scope = ScreenScope::class)
class FeatureFlagsViewModel(
    private val featureFlagManager: FeatureFlagManager,
    private val dispatchers: DispatcherProvider,
) : ViewModel() {
    private val logger = Logger.withTag("FeatureFlagsViewModel")
    /**
     * The query is kept untrimmed for the text field; it is trimmed only when filtering.
     */
    private val searchQuery = MutableStateFlow("")

    val uiState: StateFlow<FeatureFlagsContract.UiState> =
        combine(featureFlagManager.overrides, searchQuery) { overrides, query ->
            val flags = FeatureFlag.entries.map { flag ->
                val override = overrides[flag]
                FeatureFlagUiModel(
                    key = flag.key,
                    name = FeatureFlagName.valueOf(flag.key.uppercase()),
                    defaultValue = flag.defaultValue,
                    effectiveValue = override ?: flag.defaultValue,
                    valueSource = if (override == null) FeatureFlagValueSource.DEFAULT else FeatureFlagValueSource.LOCAL_OVERRIDE,
                )
            }
            FeatureFlagsContract.UiState.Content(
                searchQuery = query,
                flags = flags,
                visibleFlags = flags.filter {
                    // A flag matches on its key or on its name with underscores turned into
                    // spaces, ignoring case: a name NEW_HOME becomes NEW HOME, so the query ' new
                    // h' matches it after trimming. A blank query matches every flag.
                    it.key.contains(query.trim(), ignoreCase = true) ||
                        it.name.name.replace('_', ' ').contains(query.trim(), ignoreCase = true)
                },
                showSearch = true,
            )
        }.stateIn(viewModelScope, SharingStarted.Eagerly, FeatureFlagsContract.UiState.Loading)

    private val _sideEffects = MutableSharedFlow<FeatureFlagsContract.SideEffect>(extraBufferCapacity = 1)
    val sideEffects: SharedFlow<FeatureFlagsContract.SideEffect> = _sideEffects.asSharedFlow()

    fun onIntent(intent: FeatureFlagsContract.Intent) {
        when (intent) {
            is FeatureFlagsContract.Intent.SearchQueryChanged -> searchQuery.value = intent.query
            is FeatureFlagsContract.Intent.FeatureFlagToggled -> toggle(intent.key, intent.isEnabled)
        }
    }

    private fun toggle(key: String, enabled: Boolean) {
        viewModelScope.launch {
            try {
                // An unknown key throws NoSuchElementException here, which is caught below and
                // reported the same way as a failed store.
                val flag = FeatureFlag.entries.first { it.key == key }
                withContext(dispatchers.io) { featureFlagManager.setOverride(flag, enabled) }
            } catch (e: CancellationException) {
                // Cancellation is rethrown so it is not logged or reported as a failed toggle.
                throw e
            } catch (e: Exception) {
                logger.e(e) { "Failed to override flag $key" }
                _sideEffects.emit(FeatureFlagsContract.SideEffect.Error(FeatureFlagsContract.ErrorType.FLAG_UPDATE_FAILED))
            }
        }
    }
}
