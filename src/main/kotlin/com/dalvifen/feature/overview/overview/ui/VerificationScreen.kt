/*
 * Shows the identity-verification (KYC) status for the profile held by OverviewViewModel and lets
 * the user start verification while the profile is unverified. VerificationScreen collects the
 * view model's state and shows either an empty loading scaffold or the content chain:
 * VerificationScreenContent, OverviewVerificationDetailContent, VerificationBody,
 * VerificationStatusCard and VerificationTrailingContent. Results from three sources go back to
 * the view model: the platform launcher's completion callback, view-model side effects that ask
 * for a launch, and deep-link completion events. Each result arrives as a KycVerificationCompleted
 * intent or as an error dialog. Localized text is resolved once into a VerificationStrings bundle
 * and passed down, and rememberVerificationStatusUi turns the current status into a label, helper
 * text and colors.
 */
package com.dalvifen.feature.overview.overview.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.ArrowBack
import androidx.compose.material.icons.automirrored.outlined.ArrowForward
import androidx.compose.material.icons.outlined.CheckCircle
import androidx.compose.material.icons.outlined.Schedule
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.dalvifen.core.presentation.designsystem.theme.AppMaterialTheme
import com.dalvifen.core.presentation.designsystem.theme.LocalOilaPalette
import com.dalvifen.core.presentation.ui.di.LocalDeepLinkEvents
import com.dalvifen.core.presentation.ui.kyc.KycVerificationUiStatus
import com.dalvifen.core.presentation.ui.kyc.rememberPlatformKycLauncher
import com.dalvifen.core.presentation.ui.util.collectAsStateMultiplatform
import com.dalvifen.feature.overview.overview.OverviewContract
import com.dalvifen.feature.overview.overview.OverviewViewModel
import com.dalvifen.feature.overview.overview.ui.composables.ErrorDialog
import com.dalvifen.feature.overview.overview.ui.composables.overviewSideEffectsHandler
import com.dalvifen.core.presentation.ui.kyc.KycPlatformLaunchError
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.stringResource
import dalvifen.core.presentation.ui.generated.resources.Res as CoreRes
import dalvifen.core.presentation.ui.generated.resources.label_error
import dalvifen.core.presentation.ui.generated.resources.desc_back
import dalvifen.feature.overview.generated.resources.Res
import dalvifen.feature.overview.generated.resources.app_data_request_verification_status_pending
import dalvifen.feature.overview.generated.resources.app_data_request_verification_status_unverified
import dalvifen.feature.overview.generated.resources.app_data_request_verification_status_verified
import dalvifen.feature.overview.generated.resources.app_data_request_verification_status_verify_now
import dalvifen.feature.overview.generated.resources.label_id_verification
import dalvifen.feature.overview.generated.resources.overview_verification_description
import dalvifen.feature.overview.generated.resources.overview_error_kyc_camera_permission
import dalvifen.feature.overview.generated.resources.overview_error_kyc_network
import dalvifen.feature.overview.generated.resources.overview_error_kyc_unauthorized
import dalvifen.feature.overview.generated.resources.overview_error_kyc_unavailable
import dalvifen.feature.overview.generated.resources.overview_error_kyc_unknown
import dalvifen.feature.overview.generated.resources.overview_verification_helper_pending
import dalvifen.feature.overview.generated.resources.overview_verification_helper_unverified
import dalvifen.feature.overview.generated.resources.overview_verification_helper_verified
import dalvifen.feature.overview.generated.resources.overview_verification_status_label

/**
 * Entry composable that wires the view model, the platform KYC launcher and deep-link events to
 * the screen. It keeps its own error-dialog state, which is separate from the view model. The
 * caller supplies onBackClick for navigation, and this screen never calls it except through the
 * back button.
 */
@Composable
fun VerificationScreen(
    viewModel: OverviewViewModel,
    onBackClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val uiState by viewModel.uiState.collectAsStateMultiplatform()
    // Any state other than Content becomes null here, and the screen then renders
    // VerificationLoadingContent instead of the status card.
    val contentState = uiState as? OverviewContract.UiState.Content
    val deepLinkEvents = LocalDeepLinkEvents.current

    // The three dialog fields are set together by both error paths and cleared together on
    // dismiss. The dialog only shows when all three are set.
    var showErrorDialog by remember { mutableStateOf(false) }
    var errorMessage by remember { mutableStateOf<StringResource?>(null) }
    var errorTitle by remember { mutableStateOf<StringResource?>(null) }

    val profileInfo = contentState?.profileInfo
    // rememberUpdatedState lets the long-running deep-link collector below read the latest profile
    // id without restarting. Capturing profileInfo directly would freeze the id that was current
    // when the effect launched.
    val currentProfileId by rememberUpdatedState(profileInfo?.id)

    // Completion from the launcher goes straight back to the view model as an intent. A failure to
    // launch never reaches the view model: it is shown locally with the shared error title and a
    // message chosen by toOverviewMessage.
    val platformKycLauncher = rememberPlatformKycLauncher(
        onKycCompleted = { profileId, status ->
            viewModel.onIntent(
                OverviewContract.Intent.KycVerificationCompleted(
                    profileId = profileId,
                    callbackStatus = status,
                ),
            )
        },
        onLaunchFailed = { error ->
            errorTitle = CoreRes.string.label_error
            errorMessage = error.toOverviewMessage()
            showErrorDialog = true
        },
    )

    // Keyed only on viewModel, so the side-effect collection survives recompositions and restarts
    // only if a different view model is passed. KYC launch requests from the view model are handed
    // to the platform launcher created above, and error side effects feed the same dialog state as
    // launcher failures.
    LaunchedEffect(viewModel) {
        overviewSideEffectsHandler(
            sideEffects = viewModel.sideEffects,
            onLaunchKycVerification = platformKycLauncher::launch,
            showError = { title, message ->
                errorTitle = title
                errorMessage = message
                showErrorDialog = true
            },
        )
    }

    // Forwards KYC results delivered through deep links for the currently shown profile.
    LaunchedEffect(deepLinkEvents, viewModel) {
        // The collection runs for as long as the effect lives. It forwards each event's status
        // under the profile id read at the moment the event arrives.
        deepLinkEvents.kycCompletionEvents.collect { event ->
            val profileId = currentProfileId ?: return@collect
            viewModel.onIntent(
                OverviewContract.Intent.KycVerificationCompleted(
                    profileId = profileId,
                    callbackStatus = event.status,
                ),
            )
        }
    }

    // Resolved once at the top so the loading and content branches share the same remembered
    // bundle.
    val strings = rememberVerificationStrings()

    // The loading branch shows the same top bar as the content branch, so the title and back
    // button stay in place when content arrives.
    if (contentState == null) {
        VerificationLoadingContent(
            onBackClick = onBackClick,
            strings = strings,
            modifier = modifier,
        )
    } else {
        VerificationScreenContent(
            profileInfo = contentState.profileInfo,
            isStartingKycVerification = contentState.isStartingKycVerification,
            onStartKycVerification = { viewModel.onIntent(OverviewContract.Intent.StartKycVerification) },
            onBackClick = onBackClick,
            strings = strings,
            modifier = modifier,
        )
    }

    // Copying the delegated state into locals allows smart casts to non-null inside the condition
    // and the ErrorDialog call.
    val dialogErrorTitle = errorTitle
    val dialogErrorMessage = errorMessage
    if (showErrorDialog && dialogErrorMessage != null && dialogErrorTitle != null) {
        // Dismissing clears all three fields, so a later error cannot show a stale title or
        // message.
        ErrorDialog(
            title = dialogErrorTitle,
            message = dialogErrorMessage,
            onDismiss = {
                showErrorDialog = false
                errorMessage = null
                errorTitle = null
            },
        )
    }
}

/**
 * Loading placeholder with the same top bar as the content scaffold. Its body lambda is empty, so
 * below the bar it shows only the surface color.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun VerificationLoadingContent(
    onBackClick: () -> Unit,
    strings: VerificationStrings,
    modifier: Modifier = Modifier,
) {
    Scaffold(
        modifier = modifier,
        topBar = {
            CenterAlignedTopAppBar(
                title = {
                    Text(
                        text = strings.title,
                        style = MaterialTheme.typography.titleLarge,
                        fontWeight = FontWeight.Bold,
                    )
                },
                navigationIcon = {
                    IconButton(onClick = onBackClick) {
                        Icon(
                            imageVector = Icons.AutoMirrored.Outlined.ArrowBack,
                            contentDescription = strings.backContentDescription,
                        )
                    }
                },
                colors =
                    TopAppBarDefaults.topAppBarColors(
                        containerColor = Color.Transparent,
                    ),
            )
        },
        containerColor = MaterialTheme.colorScheme.surface,
        contentWindowInsets = WindowInsets.statusBars,
    ) {
    }
}

/**
 * Scaffold for the loaded state. Its inner padding is passed to the detail content so the body
 * sits below the transparent top bar and the status-bar inset.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun VerificationScreenContent(
    profileInfo: OverviewContract.ProfileInfo,
    isStartingKycVerification: Boolean,
    onStartKycVerification: () -> Unit,
    onBackClick: () -> Unit,
    strings: VerificationStrings,
    modifier: Modifier = Modifier,
) {
    Scaffold(
        modifier = modifier,
        topBar = {
            CenterAlignedTopAppBar(
                title = {
                    Text(
                        text = strings.title,
                        style = MaterialTheme.typography.titleLarge,
                        fontWeight = FontWeight.Bold,
                    )
                },
                navigationIcon = {
                    IconButton(onClick = onBackClick) {
                        Icon(
                            imageVector = Icons.AutoMirrored.Outlined.ArrowBack,
                            contentDescription = strings.backContentDescription,
                        )
                    }
                },
                colors =
                    TopAppBarDefaults.topAppBarColors(
                        containerColor = Color.Transparent,
                    ),
            )
        },
        containerColor = MaterialTheme.colorScheme.surface,
        contentWindowInsets = WindowInsets.statusBars,
    ) { paddingValues ->
        OverviewVerificationDetailContent(
            profileInfo = profileInfo,
            isStartingKycVerification = isStartingKycVerification,
            onStartKycVerification = onStartKycVerification,
            strings = strings,
            modifier =
                Modifier
                    .fillMaxSize()
                    .padding(paddingValues),
        )
    }
}

/**
 * Public overload for callers outside this file that lack a VerificationStrings bundle. It
 * resolves the strings itself and then delegates to the private overload.
 */
@Composable
fun OverviewVerificationDetailContent(
    profileInfo: OverviewContract.ProfileInfo,
    isStartingKycVerification: Boolean,
    onStartKycVerification: () -> Unit,
    modifier: Modifier = Modifier,
) {
    OverviewVerificationDetailContent(
        profileInfo = profileInfo,
        isStartingKycVerification = isStartingKycVerification,
        onStartKycVerification = onStartKycVerification,
        strings = rememberVerificationStrings(),
        modifier = modifier,
    )
}

/**
 * Chooses between a narrow and a wide layout from the width actually available, not from the
 * device type.
 */
@Composable
private fun OverviewVerificationDetailContent(
    profileInfo: OverviewContract.ProfileInfo,
    isStartingKycVerification: Boolean,
    onStartKycVerification: () -> Unit,
    strings: VerificationStrings,
    modifier: Modifier = Modifier,
) {
    BoxWithConstraints(modifier = modifier.fillMaxSize()) {
        // At 900dp or wider, the body is capped at 640dp and centered at the top. For example, the
        // 1200dp desktop preview gets a centered 640dp column, while a 420dp phone fills the full
        // width.
        val isExpandedLayout = maxWidth >= 900.dp
        val contentModifier =
            if (isExpandedLayout) {
                Modifier
                    .widthIn(max = 640.dp)
                    .align(Alignment.TopCenter)
            } else {
                Modifier.fillMaxWidth()
            }

        // verticalScroll comes before padding in the chain, so the 14dp padding is inside the
        // scrolling content and scrolls with it.
        VerificationBody(
            profileInfo = profileInfo,
            isStartingKycVerification = isStartingKycVerification,
            onStartKycVerification = onStartKycVerification,
            strings = strings,
            modifier =
                contentModifier
                    .verticalScroll(rememberScrollState())
                    .padding(14.dp),
        )
    }
}

/**
 * Stacks the heading, the description and the status card with 14dp gaps between children.
 */
@Composable
private fun VerificationBody(
    profileInfo: OverviewContract.ProfileInfo,
    isStartingKycVerification: Boolean,
    onStartKycVerification: () -> Unit,
    strings: VerificationStrings,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(14.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // This 6dp spacer is followed by the column's 14dp spacing, so the heading starts 20dp
        // below the scroll padding.
        Spacer(modifier = Modifier.height(6.dp))

        Text(
            text = strings.title,
            color = MaterialTheme.colorScheme.onSurface,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.headlineSmall,
        )

        Text(
            text = strings.description,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodyLarge,
        )

        VerificationStatusCard(
            profileInfo = profileInfo,
            isStartingKycVerification = isStartingKycVerification,
            onStartKycVerification = onStartKycVerification,
            strings = strings,
        )
    }
}

/**
 * Interactive card that shows the current status. It only accepts taps when verification can be
 * started.
 */
@Composable
private fun VerificationStatusCard(
    profileInfo: OverviewContract.ProfileInfo,
    isStartingKycVerification: Boolean,
    onStartKycVerification: () -> Unit,
    strings: VerificationStrings,
    modifier: Modifier = Modifier,
) {
    // Recomputed only when the status, theme colors, palette or strings change. See
    // rememberVerificationStatusUi.
    val statusUi = rememberVerificationStatusUi(profileInfo, strings)
    val statusLabel = statusUi.label
    // Starting is allowed only from UNVERIFIED, and only while no start is already in progress.
    // This stops repeated taps from sending repeated StartKycVerification intents while
    // isStartingKycVerification is true.
    val canStartVerification =
        profileInfo.kycStatus == KycVerificationUiStatus.UNVERIFIED && !isStartingKycVerification
    OutlinedCard(
        modifier =
            modifier
                .fillMaxWidth()
                .semantics(mergeDescendants = true) {
                    stateDescription = statusLabel
                    if (canStartVerification) {
                        role = Role.Button
                    }
                },
        enabled = canStartVerification,
        onClick = {
            if (canStartVerification) onStartKycVerification()
        },
        shape = RoundedCornerShape(20.dp),
        colors = CardDefaults.outlinedCardColors(containerColor = statusUi.containerColor),
        border = BorderStroke(1.dp, statusUi.borderColor),
    ) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(14.dp),
            verticalArrangement = Arrangement.spacedBy(6.dp),
        ) {
            Text(
                text = strings.statusSectionLabel,
                color = statusUi.contentColor,
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.labelLarge,
            )
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(6.dp),
            ) {
                Surface(
                    color = Color.Transparent,
                    contentColor = statusUi.contentColor,
                ) {
                }
                // weight(1f) makes the label take the leftover width, which pushes the trailing
                // indicator to the end of the row.
                Text(
                    text = statusLabel,
                    modifier = Modifier.weight(1f),
                    color = statusUi.contentColor,
                    fontWeight = FontWeight.SemiBold,
                    style = MaterialTheme.typography.titleMedium,
                )
                VerificationTrailingContent(
                    profileInfo = profileInfo,
                    statusUi = statusUi,
                    isStartingKycVerification = isStartingKycVerification,
                    verifyNowLabel = strings.verifyNowLabel,
                )
            }

            Text(
                text = statusUi.helperText,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyMedium,
            )
        }
    }
}

/**
 * Picks the trailing indicator. The branches are checked in order, so an in-progress start shows
 * the spinner whatever the status is. Status icons are decorative (null content description)
 * because the card's state description already carries the status.
 */
@Composable
private fun VerificationTrailingContent(
    profileInfo: OverviewContract.ProfileInfo,
    statusUi: VerificationStatusUi,
    isStartingKycVerification: Boolean,
    verifyNowLabel: String,
) {
    when {
        isStartingKycVerification -> {
            CircularProgressIndicator(
                modifier = Modifier.size(20.dp),
                color = statusUi.contentColor,
                strokeWidth = 2.dp,
            )
        }
        // VERIFIED shows a check icon and PENDING_REVIEW shows a clock icon, both tinted with the
        // status color.
        profileInfo.kycStatus == KycVerificationUiStatus.VERIFIED -> {
            Icon(
                imageVector = Icons.Outlined.CheckCircle,
                contentDescription = null,
                tint = statusUi.contentColor,
            )
        }
        profileInfo.kycStatus == KycVerificationUiStatus.PENDING_REVIEW -> {
            Icon(
                imageVector = Icons.Outlined.Schedule,
                contentDescription = null,
                tint = statusUi.contentColor,
            )
        }
        else -> {
            // Reached for UNVERIFIED when nothing is in progress. It uses the theme's primary
            // color, not the status color, so the call to action stands out from the red error
            // styling of the card.
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(3.dp),
            ) {
                Text(
                    text = verifyNowLabel,
                    color = MaterialTheme.colorScheme.primary,
                    fontWeight = FontWeight.SemiBold,
                    style = MaterialTheme.typography.labelLarge,
                )
                Icon(
                    imageVector = Icons.AutoMirrored.Outlined.ArrowForward,
                    contentDescription = null,
                    tint = MaterialTheme.colorScheme.primary,
                )
            }
        }
    }
}

/**
 * Builds the label, helper text and three colors for the current status. The remember keys include
 * the color scheme and palette, so switching between light and dark theme rebuilds the colors.
 */
@Composable
private fun rememberVerificationStatusUi(
    profileInfo: OverviewContract.ProfileInfo,
    strings: VerificationStrings,
): VerificationStatusUi {
    val colorScheme = MaterialTheme.colorScheme
    val palette = LocalOilaPalette.current
    val kycStatus = profileInfo.kycStatus
    return remember(
        kycStatus,
        colorScheme,
        strings,
        palette,
    ) {
        // The when is an expression with no else branch, so the language requires these three
        // branches to cover every KycVerificationUiStatus value.
        when (kycStatus) {
            // Verified and pending share the muted container color and differ only in the palette
            // accent used for border and content.
            KycVerificationUiStatus.VERIFIED ->
                VerificationStatusUi(
                    label = strings.verifiedLabel,
                    helperText = strings.verifiedHelperText,
                    containerColor = colorScheme.surfaceContainerLow,
                    borderColor = palette.statusAccents.verified,
                    contentColor = palette.statusAccents.verified,
                )

            KycVerificationUiStatus.PENDING_REVIEW ->
                VerificationStatusUi(
                    label = strings.pendingLabel,
                    helperText = strings.pendingHelperText,
                    containerColor = colorScheme.surfaceContainerLow,
                    borderColor = palette.statusAccents.pending,
                    contentColor = palette.statusAccents.pending,
                )

            // Unverified uses the plain surface with error-colored border and text, which sets it
            // apart from the two other states.
            KycVerificationUiStatus.UNVERIFIED ->
                VerificationStatusUi(
                    label = strings.unverifiedLabel,
                    helperText = strings.unverifiedHelperText,
                    containerColor = colorScheme.surface,
                    borderColor = colorScheme.error,
                    contentColor = colorScheme.error,
                )
        }
    }
}

/**
 * Phone-sized previews, 420 by 900dp, one for each status. Each one renders the content scaffold
 * through PreviewVerificationScreen without a view model.
 */
@Preview(showBackground = true, widthDp = 420, heightDp = 900, name = "Verification Unverified")
@Composable
private fun VerificationScreenUnverifiedPreview() {
    VerificationScreenUnverifiedPreviewContent()
}

@Composable
private fun VerificationScreenUnverifiedPreviewContent() {
    PreviewVerificationScreen(
        profileInfo = previewProfileInfo(kycStatus = KycVerificationUiStatus.UNVERIFIED),
    )
}

@Preview(showBackground = true, widthDp = 420, heightDp = 900, name = "Verification Pending")
@Composable
private fun VerificationScreenPendingPreview() {
    VerificationScreenPendingPreviewContent()
}

@Composable
private fun VerificationScreenPendingPreviewContent() {
    PreviewVerificationScreen(
        profileInfo = previewProfileInfo(kycStatus = KycVerificationUiStatus.PENDING_REVIEW),
    )
}

@Preview(showBackground = true, widthDp = 420, heightDp = 900, name = "Verification Verified")
@Composable
private fun VerificationScreenVerifiedPreview() {
    VerificationScreenVerifiedPreviewContent()
}

@Composable
private fun VerificationScreenVerifiedPreviewContent() {
    PreviewVerificationScreen(
        profileInfo = previewProfileInfo(kycStatus = KycVerificationUiStatus.VERIFIED),
    )
}

/**
 * Despite its name, this preview does not show VerificationLoadingContent. It shows an UNVERIFIED
 * profile with a start in progress in dark theme, so the card is disabled and the trailing spinner
 * appears.
 */
@Preview(showBackground = true, widthDp = 420, heightDp = 900, name = "Verification Dark Loading")
@Composable
private fun VerificationScreenLoadingDarkPreview() {
    VerificationScreenLoadingDarkPreviewContent()
}

@Composable
private fun VerificationScreenLoadingDarkPreviewContent() {
    PreviewVerificationScreen(
        profileInfo =
            previewProfileInfo(
                kycStatus = KycVerificationUiStatus.UNVERIFIED,
            ),
        isStartingKycVerification = true,
        darkTheme = true,
    )
}

/**
 * At 1200dp the width passes the 900dp threshold, so this preview shows the expanded, centered
 * 640dp layout without a scaffold or top bar.
 */
@Preview(showBackground = true, widthDp = 1200, heightDp = 900, name = "Verification Detail Desktop")
@Composable
private fun VerificationDetailDesktopPreview() {
    VerificationDetailDesktopPreviewContent()
}

@Composable
private fun VerificationDetailDesktopPreviewContent() {
    val previewStrings = previewVerificationStrings()
    AppMaterialTheme {
        Surface(color = MaterialTheme.colorScheme.surface) {
            OverviewVerificationDetailContent(
                profileInfo = previewProfileInfo(kycStatus = KycVerificationUiStatus.PENDING_REVIEW),
                isStartingKycVerification = false,
                onStartKycVerification = {},
                strings = previewStrings,
            )
        }
    }
}

/**
 * Renders VerificationScreenContent directly with fixed strings and no-op callbacks. No view
 * model, launcher or deep-link source is needed.
 */
@Composable
private fun PreviewVerificationScreen(
    profileInfo: OverviewContract.ProfileInfo,
    isStartingKycVerification: Boolean = false,
    darkTheme: Boolean = false,
) {
    val previewStrings = previewVerificationStrings()
    AppMaterialTheme(darkTheme = darkTheme) {
        Surface(color = MaterialTheme.colorScheme.surface) {
            VerificationScreenContent(
                profileInfo = profileInfo,
                isStartingKycVerification = isStartingKycVerification,
                onStartKycVerification = {},
                onBackClick = {},
                strings = previewStrings,
            )
        }
    }
}

/**
 * Resolves each localized string with stringResource and bundles them. Keying remember on all
 * eleven values keeps the same VerificationStrings instance while the text is unchanged, which
 * keeps the strings key in rememberVerificationStatusUi stable. A locale change produces a new
 * bundle.
 */
@Composable
private fun rememberVerificationStrings(): VerificationStrings {
    val title = stringResource(Res.string.label_id_verification)
    val description = stringResource(Res.string.overview_verification_description)
    val statusSectionLabel = stringResource(Res.string.overview_verification_status_label)
    val verifyNowLabel = stringResource(Res.string.app_data_request_verification_status_verify_now)
    val backContentDescription = stringResource(CoreRes.string.desc_back)
    val unverifiedLabel = stringResource(Res.string.app_data_request_verification_status_unverified)
    val unverifiedHelperText = stringResource(Res.string.overview_verification_helper_unverified)
    val pendingLabel = stringResource(Res.string.app_data_request_verification_status_pending)
    val pendingHelperText = stringResource(Res.string.overview_verification_helper_pending)
    val verifiedLabel = stringResource(Res.string.app_data_request_verification_status_verified)
    val verifiedHelperText = stringResource(Res.string.overview_verification_helper_verified)
    return remember(
        title,
        description,
        statusSectionLabel,
        verifyNowLabel,
        backContentDescription,
        unverifiedLabel,
        unverifiedHelperText,
        pendingLabel,
        pendingHelperText,
        verifiedLabel,
        verifiedHelperText,
    ) {
        VerificationStrings(
            title = title,
            description = description,
            statusSectionLabel = statusSectionLabel,
            verifyNowLabel = verifyNowLabel,
            backContentDescription = backContentDescription,
            unverifiedLabel = unverifiedLabel,
            unverifiedHelperText = unverifiedHelperText,
            pendingLabel = pendingLabel,
            pendingHelperText = pendingHelperText,
            verifiedLabel = verifiedLabel,
            verifiedHelperText = verifiedHelperText,
        )
    }
}

/**
 * Fixed English text for the previews, used in place of resource lookup. The fields match those
 * filled by rememberVerificationStrings one for one.
 */
private fun previewVerificationStrings(): VerificationStrings =
    VerificationStrings(
        title = "ID verification",
        description = "Complete your identity verification to unlock the full DalviFen experience.",
        statusSectionLabel = "Verification status",
        verifyNowLabel = "Verify now",
        backContentDescription = "Back",
        unverifiedLabel = "Unverified",
        unverifiedHelperText = "Start verification to confirm your identity.",
        pendingLabel = "Pending review",
        pendingHelperText = "Your submitted documents are currently being reviewed.",
        verifiedLabel = "Verified",
        verifiedHelperText = "Your identity has been successfully verified.",
    )

/**
 * Only names and status are set. Any other ProfileInfo fields take their declared defaults, which
 * the previews never read.
 */
private fun previewProfileInfo(kycStatus: KycVerificationUiStatus): OverviewContract.ProfileInfo =
    OverviewContract.ProfileInfo(
        firstName = "Alex",
        lastName = "Mercer",
        kycStatus = kycStatus,
    )

/**
 * Maps each platform launch failure to a feature-specific message resource; PERMISSION_DENIED maps
 * to the camera-permission message. Because this is a when expression with no else branch, adding
 * a KycPlatformLaunchError value will not compile until it gets a mapping here.
 */
fun KycPlatformLaunchError.toOverviewMessage(): StringResource {
    return when (this) {
        KycPlatformLaunchError.NETWORK -> Res.string.overview_error_kyc_network
        KycPlatformLaunchError.UNAVAILABLE -> Res.string.overview_error_kyc_unavailable
        KycPlatformLaunchError.UNAUTHORIZED -> Res.string.overview_error_kyc_unauthorized
        KycPlatformLaunchError.PERMISSION_DENIED -> Res.string.overview_error_kyc_camera_permission
        KycPlatformLaunchError.UNKNOWN -> Res.string.overview_error_kyc_unknown
    }
}
