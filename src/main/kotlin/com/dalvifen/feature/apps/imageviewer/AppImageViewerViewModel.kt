/*
 * Supplies the image viewer's state for one shared image field. It observes the repository's field
 * values for the active profile and the given app and picks the field whose id string equals the
 * fieldId argument. The result is held as a StateFlow that starts collecting as soon as the view
 * model exists.
 */
package com.dalvifen.feature.apps.imageviewer

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalvifen.core.common.Uuid
import com.dalvifen.core.common.di.ContributesViewModel
import com.dalvifen.core.domain.app.repository.AppsRepository
import com.dalvifen.core.domain.user.data.UserData
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import me.tatarka.inject.annotations.Assisted
import me.tatarka.inject.annotations.Inject

/** An image the active profile shared with an app, titled with its field. */
@Inject
@ContributesViewModel
class AppImageViewerViewModel(
    @Assisted private val args: Arguments,
    appsRepository: AppsRepository,
    userData: UserData.AccountWithProfile,
) : ViewModel() {
    internal val uiState: StateFlow<AppImageViewerContract.UiState> =
        appsRepository.observeFieldValues(userData.activeProfileId, args.appId).map { fields ->
            val field = fields.find { it.id == args.fieldId.toString() }
            // A missing field and a blank value both stay Loading, so the screen never receives an
            // empty image model.
            if (field == null || field.value.isBlank()) {
                AppImageViewerContract.UiState.Loading
            } else {
                AppImageViewerContract.UiState.Content(field.value, field.title)
            }
        }.stateIn(viewModelScope, SharingStarted.Eagerly, AppImageViewerContract.UiState.Loading)

    /**
     * Both ids are supplied by the caller when the view model is created; fieldId is compared as
     * its string form.
     */
    data class Arguments(val appId: Uuid, val fieldId: Uuid)
}
