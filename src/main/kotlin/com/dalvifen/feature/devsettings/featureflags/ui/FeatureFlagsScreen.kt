/*
 * Shows a developer screen that lists feature flags as cards with switches, a search field and a
 * loading state. FeatureFlagsScreen collects UiState and one-off side effects from the view model
 * and turns update errors into snackbars. It passes the state and the view model's onIntent down
 * through FeatureFlagsScaffold, which picks the loading or list content and caps its width on wide
 * windows. FeatureFlagsContent and FeatureFlagRow only render state; typing and switch changes go
 * back as Intent objects, and the screen redraws when the view model emits new state. The
 * extension helpers at the end map enums and booleans to localized strings.
 */
package com.dalvifen.feature.devsettings.featureflags.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.dalvifen.core.presentation.ui.composables.ZeroTextFieldDefaults
import com.dalvifen.core.presentation.ui.util.collectAsStateMultiplatform
import com.dalvifen.feature.devsettings.featureflags.FeatureFlagName
import com.dalvifen.feature.devsettings.featureflags.FeatureFlagUiModel
import com.dalvifen.feature.devsettings.featureflags.FeatureFlagValueSource
import com.dalvifen.feature.devsettings.featureflags.FeatureFlagsContract
import com.dalvifen.feature.devsettings.featureflags.FeatureFlagsViewModel
import org.jetbrains.compose.resources.stringResource
import dalvifen.feature.devsettings.generated.resources.Res
import dalvifen.core.presentation.ui.generated.resources.Res as CoreRes
import dalvifen.core.presentation.ui.generated.resources.desc_back
import dalvifen.feature.devsettings.generated.resources.feature_flags_default_value
import dalvifen.feature.devsettings.generated.resources.feature_flags_effective_value
import dalvifen.feature.devsettings.generated.resources.feature_flags_empty_search
import dalvifen.feature.devsettings.generated.resources.feature_flags_key
import dalvifen.feature.devsettings.generated.resources.feature_flags_kmp_kyc_enabled_description
import dalvifen.feature.devsettings.generated.resources.feature_flags_kmp_kyc_enabled_name
import dalvifen.feature.devsettings.generated.resources.feature_flags_local_override_test_description
import dalvifen.feature.devsettings.generated.resources.feature_flags_local_override_test_name
import dalvifen.feature.devsettings.generated.resources.feature_flags_search_hint
import dalvifen.feature.devsettings.generated.resources.feature_flags_source
import dalvifen.feature.devsettings.generated.resources.feature_flags_source_default
import dalvifen.feature.devsettings.generated.resources.feature_flags_source_local_override
import dalvifen.feature.devsettings.generated.resources.feature_flags_title
import dalvifen.feature.devsettings.generated.resources.feature_flags_toggle_description
import dalvifen.feature.devsettings.generated.resources.feature_flags_update_failed
import dalvifen.feature.devsettings.generated.resources.feature_flags_value_disabled
import dalvifen.feature.devsettings.generated.resources.feature_flags_value_enabled

// From this width on, the list is centered and limited to the max width.
private val FEATURE_FLAGS_DESKTOP_BREAKPOINT = 840.dp
/**
 * At a width of exactly 840.dp the list is capped at 720.dp, which leaves 60.dp of empty space on
 * each side.
 */
private val FEATURE_FLAGS_DESKTOP_MAX_WIDTH = 720.dp

/**
 * Stateful entry point that ties the view model to the stateless scaffold and owns the snackbar
 * host that error side effects are shown in.
 */
@Composable
fun FeatureFlagsScreen(
    viewModel: FeatureFlagsViewModel,
    onBackClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    val uiState by viewModel.uiState.collectAsStateMultiplatform()
    // Reading through rememberUpdatedState gives the scaffold the most recent onBackClick passed
    // by the caller.
    val currentOnBackClick by rememberUpdatedState(onBackClick)
    // Remembered so the same host, and any snackbar it is showing, survives recomposition.
    val snackbarHostState = remember { SnackbarHostState() }
    // Resolved here because stringResource is composable and cannot be called inside the coroutine
    // that shows the snackbar.
    val flagUpdateFailedMessage = stringResource(Res.string.feature_flags_update_failed)

    // The effect restarts when the flow, the host or the message changes, for example after a
    // locale change. It cancels the old collection and collects again with the new text.
    LaunchedEffect(viewModel.sideEffects, snackbarHostState, flagUpdateFailedMessage) {
        viewModel.sideEffects.collect { effect ->
            when (effect) {
                is FeatureFlagsContract.SideEffect.Error -> when (effect.type) {
                    FeatureFlagsContract.ErrorType.FLAG_UPDATE_FAILED -> {
                    // showSnackbar suspends until the snackbar is dismissed or times out, so the
                    // next side effect is not handled until then.
                    snackbarHostState.showSnackbar(message = flagUpdateFailedMessage)
                    }
                }
            }
        }
    }

    // The scaffold receives plain values and a method reference, so it can be previewed or tested
    // without a view model.
    FeatureFlagsScaffold(
        uiState = uiState,
        snackbarHostState = snackbarHostState,
        onBackClick = currentOnBackClick,
        onIntent = viewModel::onIntent,
        modifier = modifier
    )
}

/**
 * Builds the top bar, snackbar host and body. Only status-bar insets are applied to the content,
 * and the transparent bar shows the surface color behind it.
 */
@Composable
private fun FeatureFlagsScaffold(
    uiState: FeatureFlagsContract.UiState,
    snackbarHostState: SnackbarHostState,
    onBackClick: () -> Unit,
    onIntent: (FeatureFlagsContract.Intent) -> Unit,
    modifier: Modifier = Modifier
) {
    Scaffold(
        modifier = modifier,
        topBar = {
            CenterAlignedTopAppBar(
                title = { Text(stringResource(Res.string.feature_flags_title)) },
                navigationIcon = {
                    IconButton(onClick = onBackClick) {
                        Icon(
                            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                            contentDescription = stringResource(CoreRes.string.desc_back)
                        )
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = Color.Transparent
                )
            )
        },
        snackbarHost = { SnackbarHost(hostState = snackbarHostState) },
        containerColor = MaterialTheme.colorScheme.surface,
        contentWindowInsets = WindowInsets.statusBars
    ) { paddingValues ->
        BoxWithConstraints(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
        ) {
            // With maxWidth 1000.dp, isDesktop is true and the content is at most 720.dp wide and
            // centered at the top. With 600.dp it fills the whole box.
            val isDesktop = maxWidth >= FEATURE_FLAGS_DESKTOP_BREAKPOINT
            val contentModifier = when {
                isDesktop -> {
                    // align is available because this block runs in the BoxWithConstraints scope.
                    // It centers the capped column inside the wider box.
                    Modifier
                        .fillMaxHeight()
                        .widthIn(max = FEATURE_FLAGS_DESKTOP_MAX_WIDTH)
                        .align(Alignment.TopCenter)
                }

                else -> Modifier.fillMaxSize()
            }

            // Both states get the same contentModifier, so the spinner and the list share one
            // width limit and position.
            when (uiState) {
                FeatureFlagsContract.UiState.Loading -> FeatureFlagsLoading(
                    modifier = contentModifier
                )

                is FeatureFlagsContract.UiState.Content -> FeatureFlagsContent(
                    uiState = uiState,
                    onIntent = onIntent,
                    modifier = contentModifier
                )
            }
        }
    }
}

@Composable
private fun FeatureFlagsLoading(
    modifier: Modifier = Modifier
) {
    // fillMaxSize is applied after the caller's widthIn, so on wide windows the spinner is
    // centered within the capped column, not the whole window.
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator()
    }
}

@Composable
private fun FeatureFlagsContent(
    uiState: FeatureFlagsContract.UiState.Content,
    onIntent: (FeatureFlagsContract.Intent) -> Unit,
    modifier: Modifier = Modifier
) {
    // The horizontal 8.dp padding sits inside the width cap, so on desktop the cards are 704.dp
    // wide at most.
    LazyColumn(
        modifier = modifier
            .padding(horizontal = 8.dp)
            .testTag(FeatureFlagsTestTags.LIST),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // A fixed key keeps the search field as the same list item when the flag rows below it
        // change, so it is not recreated while the user types.
        if (uiState.showSearch) {
            item(
                key = "search",
                contentType = FeatureFlagsListContentType.Search
            ) {
                // A controlled field: each keystroke is sent as an intent, and the text shown
                // changes only when the view model returns a new searchQuery.
                FeatureFlagsSearchField(
                    searchQuery = uiState.searchQuery,
                    onSearchQueryChange = { query ->
                        onIntent(FeatureFlagsContract.Intent.SearchQueryChanged(query))
                    },
                    modifier = Modifier.padding(top = 6.dp)
                )
            }
        }

        // This flag is read separately from visibleFlags, so the view model decides when the
        // message appears.
        if (uiState.isEmptySearchResult) {
            item(
                key = "empty-search-result",
                contentType = FeatureFlagsListContentType.EmptySearchResult
            ) {
                Text(
                    text = stringResource(Res.string.feature_flags_empty_search),
                    modifier = Modifier.fillMaxWidth()
                )
            }
        }

        // Flag keys are used as list keys, so they must be unique within visibleFlags. LazyColumn
        // rejects duplicate keys at runtime.
        items(
            items = uiState.visibleFlags,
            key = FeatureFlagUiModel::key,
            contentType = { FeatureFlagsListContentType.Flag }
        ) { flag ->
            FeatureFlagRow(
                flag = flag,
                onToggle = { enabled ->
                    onIntent(FeatureFlagsContract.Intent.FeatureFlagToggled(flag.key, enabled))
                }
            )
        }
    }
}

/**
 * Text field for the search query that is styled with the shared ZeroTextFieldDefaults and tagged
 * for UI tests. The search icon is decorative and has no content description.
 */
@Composable
private fun FeatureFlagsSearchField(
    searchQuery: String,
    onSearchQueryChange: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    OutlinedTextField(
        value = searchQuery,
        onValueChange = onSearchQueryChange,
        modifier = modifier
            .fillMaxWidth()
            .testTag(FeatureFlagsTestTags.SEARCH_FIELD),
        placeholder = { Text(stringResource(Res.string.feature_flags_search_hint)) },
        leadingIcon = {
            Icon(
                imageVector = Icons.Default.Search,
                contentDescription = null
            )
        },
        singleLine = true,
        shape = ZeroTextFieldDefaults.shape,
        colors = ZeroTextFieldDefaults.inputColors
    )
}

/**
 * Card for one flag that shows its localized name and description, a switch bound to the effective
 * value, and metadata rows. The switch reports the requested value through onToggle.
 */
@Composable
private fun FeatureFlagRow(
    flag: FeatureFlagUiModel,
    onToggle: (Boolean) -> Unit,
    modifier: Modifier = Modifier
) {
    val flagName = flag.name.label()
    val flagDescription = flag.name.description()
    val toggleContentDescription =
        stringResource(Res.string.feature_flags_toggle_description, flagName)
    // Screen readers announce the effective value, which matches the switch's checked state, not
    // the default value.
    val toggleStateDescription = enabledLabel(flag.effectiveValue)

    // Test tags join a prefix with the flag key, so each row and switch can be found by its key.
    Card(
        modifier = modifier
            .fillMaxWidth()
            .testTag(FeatureFlagsTestTags.FLAG_ROW_PREFIX + flag.key),
        elevation = CardDefaults.cardElevation(defaultElevation = 1.dp)
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(12.dp),
            verticalArrangement = Arrangement.spacedBy(6.dp)
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.spacedBy(4.dp)
                ) {
                    Text(
                        text = flagName,
                        style = MaterialTheme.typography.titleMedium,
                        fontWeight = FontWeight.SemiBold
                    )
                    Text(
                        text = flagDescription,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodySmall
                    )
                }

                // The switch does not hold its own state. After a tap it shows the new value only
                // once the view model emits updated state.
                Switch(
                    checked = flag.effectiveValue,
                    onCheckedChange = onToggle,
                    modifier = Modifier
                        .testTag(FeatureFlagsTestTags.FLAG_TOGGLE_PREFIX + flag.key)
                        .semantics {
                            // The flag's label is inserted into the format string, so each switch
                            // is announced with its own name.
                            contentDescription = toggleContentDescription
                            stateDescription = toggleStateDescription
                        }
                )
            }

            HorizontalDivider(color = MaterialTheme.colorScheme.outlineVariant)

            // The raw key is shown as is, without localization, so it can be matched against the
            // flag definitions.
            FeatureFlagMetadataRow(
                label = stringResource(Res.string.feature_flags_key),
                value = flag.key
            )
            FeatureFlagMetadataRow(
                label = stringResource(Res.string.feature_flags_default_value),
                value = enabledLabel(flag.defaultValue)
            )
            // Effective and default values can differ only when the source below is not DEFAULT.
            FeatureFlagMetadataRow(
                label = stringResource(Res.string.feature_flags_effective_value),
                value = enabledLabel(flag.effectiveValue)
            )
            // The source label shows which layer supplied the effective value: the built-in
            // default or a local override.
            FeatureFlagMetadataRow(
                label = stringResource(Res.string.feature_flags_source),
                value = flag.valueSource.label()
            )
        }
    }
}

/**
 * Label and value on one line, pushed to opposite edges by SpaceBetween. The value is set in a
 * darker, heavier style than the label.
 */
@Composable
private fun FeatureFlagMetadataRow(
    label: String,
    value: String,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = label,
            style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.onSurfaceVariant
        )
        Text(
            text = value,
            style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.onSurface,
            fontWeight = FontWeight.Medium
        )
    }
}

/**
 * The when has no else branch, so it compiles only while it covers every FeatureFlagName entry. A
 * new flag needs a branch here and in description.
 */
@Composable
private fun FeatureFlagName.label(): String {
    return when (this) {
        FeatureFlagName.LOCAL_OVERRIDE_TEST -> stringResource(
            Res.string.feature_flags_local_override_test_name
        )

        FeatureFlagName.KMP_KYC_ENABLED -> stringResource(
            Res.string.feature_flags_kmp_kyc_enabled_name
        )
    }
}

/**
 * Uses the same pattern as label: one string resource per flag, with no fallback text.
 */
@Composable
private fun FeatureFlagName.description(): String {
    return when (this) {
        FeatureFlagName.LOCAL_OVERRIDE_TEST -> stringResource(
            Res.string.feature_flags_local_override_test_description
        )

        FeatureFlagName.KMP_KYC_ENABLED -> stringResource(
            Res.string.feature_flags_kmp_kyc_enabled_description
        )
    }
}

/**
 * Used for the default value, the effective value and the switch's state description, so all three
 * use the same wording.
 */
@Composable
private fun enabledLabel(
    enabled: Boolean
): String {
    return stringResource(
        if (enabled) {
            Res.string.feature_flags_value_enabled
        } else {
            Res.string.feature_flags_value_disabled
        }
    )
}

/**
 * Maps each value source to its localized label. The exhaustive when means a new source must be
 * added here before the module compiles.
 */
@Composable
private fun FeatureFlagValueSource.label(): String {
    return when (this) {
        FeatureFlagValueSource.DEFAULT -> stringResource(Res.string.feature_flags_source_default)
        FeatureFlagValueSource.LOCAL_OVERRIDE -> stringResource(
            Res.string.feature_flags_source_local_override
        )
    }
}
