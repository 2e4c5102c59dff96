package com.dalvifen.feature.overview.overview.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import com.dalvifen.core.common.Uuid
import com.dalvifen.core.domain.featureflag.FeatureFlag
import com.dalvifen.core.domain.qrscanning.QrCodeParseError
import com.dalvifen.core.presentation.ui.featureflag.rememberFeatureFlagState
import com.dalvifen.core.presentation.ui.imagepicker.model.ImagePickerError
import com.dalvifen.core.presentation.ui.imagepicker.model.rememberImagePickerData
import com.dalvifen.core.presentation.ui.util.collectAsStateMultiplatform
import com.dalvifen.feature.overview.overview.OverviewContract
import com.dalvifen.feature.overview.overview.OverviewViewModel
import com.dalvifen.feature.overview.overview.ui.composables.CameraPermissionDialog
import com.dalvifen.feature.overview.overview.ui.composables.CameraPermissionHandler
import com.dalvifen.feature.overview.overview.ui.composables.overviewSideEffectsHandler
import com.dalvifen.feature.overview.overview.ui.composables.rememberAppSettingsOpener
import com.dalvifen.feature.overview.overview.ui.model.OverviewContentConfig
import com.dalvifen.feature.overview.overview.ui.model.OverviewMenuItem
import com.dalvifen.feature.overview.overview.ui.model.createOverviewMenuItems
import kotlinx.collections.immutable.ImmutableList
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.stringResource

/**
 * Hosts the overview screen. Sheet, error-dialog and camera-permission flags live here as local
 * state, while user actions go to the view model as intents. Every navigation callback defaults to
 * a no-op.
 */
@Composable
fun MobileOverviewScreen(
    viewModel: OverviewViewModel,
    onNavigateToPersonalData: () -> Unit = {},
    onNavigateToVerification: () -> Unit = {},
    onNavigateToWallet: () -> Unit = {},
    onNavigateToActiveSessions: () -> Unit = {},
    onNavigateToLinkedDevices: () -> Unit = {},
    onNavigateToSettings: () -> Unit = {},
    onNavigateToAppDataRequest: (String, String, Long) -> Unit = { _, _, _ -> },
    onNavigateToImageViewer: (Uuid) -> Unit = {},
) {
    val uiState by viewModel.uiState.collectAsStateMultiplatform()
    var showImagePickerOptions by remember { mutableStateOf(false) }
    var showErrorDialogState by remember { mutableStateOf(false) }
    var errorMessageState by remember { mutableStateOf<StringResource?>(null) }
    var errorTitleState by remember { mutableStateOf<StringResource?>(null) }
    var requestCameraPermission by remember { mutableStateOf(false) }
    var showCameraPermissionDialog by remember { mutableStateOf(false) }

    val kmpKycFeatureFlag = rememberFeatureFlagState(FeatureFlag.KmpKycEnabled)
    // The menu is rebuilt only when the KYC flag flips, not on every recomposition.
    val menuItems = remember(kmpKycFeatureFlag.enabled) {
        createOverviewMenuItems(kmpKycFeatureFlag.enabled)
    }

    // This is null in the Initial, Loading and Error states. In those states the picker gets no
    // current avatar and the avatar preview does nothing.
    val contentState = uiState as? OverviewContract.UiState.Content

    // Each picker outcome (picked, failed or dismissed) closes the sheet before or without
    // forwarding, so the sheet never stays open after a result.
    val imagePicker = rememberImagePickerData(
        { path: String ->
            showImagePickerOptions = false
            viewModel.onIntent(OverviewContract.Intent.AvatarSelected(path))
        },
        contentState?.profileInfo?.avatarPath,
        { error: ImagePickerError ->
            showImagePickerOptions = false
            viewModel.onIntent(OverviewContract.Intent.AvatarPickFailed(error))
        },
        { showImagePickerOptions = false },
    )

    // The collection restarts whenever the view model or any listed navigation lambda changes
    // identity. onNavigateToImageViewer is not a key because the side-effect handler never
    // receives it.
    LaunchedEffect(
        viewModel,
        onNavigateToPersonalData,
        onNavigateToVerification,
        onNavigateToWallet,
        onNavigateToActiveSessions,
        onNavigateToLinkedDevices,
        onNavigateToSettings,
        onNavigateToAppDataRequest,
    ) {
        // The lambdas are positional, so their order must match the handler's parameter order. The
        // no-op lambdas drop side effects carrying a String, a QrCodeParseError or a
        // QrScannerRuntimeIssue, as well as one with no payload.
        overviewSideEffectsHandler(
            viewModel.sideEffects,
            { title: StringResource, message: StringResource ->
                errorTitleState = title
                errorMessageState = message
                showErrorDialogState = true
            },
            { requestCameraPermission = true },
            { showCameraPermissionDialog = true },
            {},
            { _: String -> },
            { _: QrCodeParseError -> },
            { _: OverviewContract.QrScannerRuntimeIssue -> },
            onNavigateToPersonalData,
            onNavigateToVerification,
            onNavigateToWallet,
            onNavigateToActiveSessions,
            onNavigateToLinkedDevices,
            onNavigateToSettings,
            onNavigateToAppDataRequest,
        )
    }

    CameraPermissionHandler(
        {
            // Resetting the flag on either outcome lets a later side effect set it to true again.
            // Setting it while it is already true would be no state change and would not start a
            // new request.
            requestCameraPermission = false
            viewModel.onIntent(OverviewContract.Intent.CameraPermissionGranted)
        },
        {
            // Same reset as the granted branch, so a later side effect can ask again after a
            // denial.
            requestCameraPermission = false
            viewModel.onIntent(OverviewContract.Intent.CameraPermissionDenied)
        },
        requestCameraPermission,
    )

    val openAppSettings = rememberAppSettingsOpener()
    CameraPermissionDialog(
        showCameraPermissionDialog,
        { showCameraPermissionDialog = false },
        {
            // The dialog is closed first, so it is already gone when the user comes back from
            // system settings.
            showCameraPermissionDialog = false
            openAppSettings()
        },
    )

    // OverviewContentConfig is built positionally, so argument order must match its constructor.
    OverviewContent(
        state = uiState,
        menuItems = menuItems,
        config = OverviewContentConfig(
            showImagePickerOptions,
            imagePicker,
            showErrorDialogState,
            errorMessageState,
            errorTitleState,
        ),
        actions = object : OverviewContentActions {
            override fun onMenuItemClick(item: OverviewMenuItem) {
                viewModel.onIntent(OverviewContract.Intent.MenuItemSelected(item.id))
            }

            override fun onQrCodeClick() {
                viewModel.onIntent(OverviewContract.Intent.QrCodeClick)
            }

            override fun onAvatarClick() {
                showImagePickerOptions = true
            }

            // A tap before content has loaded is ignored.
            override fun onAvatarPreviewClick(imageUrl: String, title: String) {
                // The viewer is opened for the profile, not for the given image URL
                val profileId = contentState?.profileInfo?.id ?: return
                onNavigateToImageViewer(profileId)
            }

            override fun onDismissImagePicker() {
                showImagePickerOptions = false
            }

            override fun onQrScan(result: String) {
                viewModel.onIntent(OverviewContract.Intent.QrScanned(result))
            }

            override fun onQrScanError(issue: OverviewContract.QrScannerRuntimeIssue) {
                viewModel.onIntent(OverviewContract.Intent.QrScanFailed(issue))
            }

            override fun onQrScanCancel() {
                viewModel.onIntent(OverviewContract.Intent.QrScanCancelled)
            }

            override fun onRefresh() {
                viewModel.onIntent(OverviewContract.Intent.Refresh)
            }
        },
        onErrorDismiss = {
            showErrorDialogState = false
            errorMessageState = null
            errorTitleState = null
        },
    )
}

@Composable
internal fun OverviewContent(
    state: OverviewContract.UiState,
    menuItems: ImmutableList<OverviewMenuItem>,
    config: OverviewContentConfig,
    actions: OverviewContentActions,
    onErrorDismiss: () -> Unit = {},
    modifier: Modifier = Modifier,
) {
    // Initial renders nothing. The QR scanner dialog below sits outside this when, so it is
    // composed in every state and its visibility comes only from config.
    when (state) {
        is OverviewContract.UiState.Initial -> Unit
        is OverviewContract.UiState.Loading -> {
            OverviewLoading(modifier = modifier)
        }
        is OverviewContract.UiState.Content -> {
            OverviewContentState(
                state = state,
                menuItems = menuItems,
                config = config,
                actions = actions,
                modifier = modifier,
            )
        }
        is OverviewContract.UiState.Error -> {
            // Retry reuses the refresh path, so it behaves exactly like a pull-to-refresh.
            ErrorScreen(
                onRetry = { actions.onRefresh() },
                modifier = modifier,
            )
        }
    }

    // QR Scanner Dialog
    QrScannerDialogScreen(
        isVisible = config.isQrScannerVisible,
        onDismiss = { actions.onQrScanCancel() },
        modifier = modifier,
        instructionText = wallet.android.generated.resources.Res.string.common_qr_line6540.asString(),
        closeDescription = wallet.android.generated.resources.Res.string.common_qr_line81.asString(),
        retryActionLabel = wallet.android.generated.resources.Res.string.common_try_again.asString(),
        errorTitle = wallet.android.generated.resources.Res.string.common_couldnt_read_qr.asString(),
        errorDialogTitle = wallet.android.generated.resources.Res.string.common_qr_line6541.asString(),
        permissionDeniedMessage = wallet.android.generated.resources.Res.string.common_qr_line6542.asString(),
        cameraUnavailableMessage = wallet.android.generated.resources.Res.string.common_qr_line6543.asString(),
        scanFailedMessage = wallet.android.generated.resources.Res.string.common_qr_line6544.asString(),
        onQrCodeScanned = { scannedData -> actions.onQrScan(scannedData) },
        onRuntimeIssue = { issue -> actions.onQrScanError(issue) },
        showErrorDialog = config.showErrorDialog,
        errorMessage = config.errorMessage,
        errorDialogTitleMessage = config.errorDialogTitle,
        onDismissErrorDialog = onErrorDismiss,
    )
}

/**
 * Renders the loaded profile header and menu. The picker sheet is composed after the column on
 * every pass, and its visibility comes only from config.showImagePickerOptions.
 */
@Composable
internal fun OverviewContentState(
    state: OverviewContract.UiState.Content,
    menuItems: ImmutableList<OverviewMenuItem>,
    config: OverviewContentConfig,
    actions: OverviewContentActions,
    modifier: Modifier = Modifier,
) {
    ZetaBackgroundColumn(
        modifier = modifier.testTag(OverviewTestTags.OVERVIEW_ROOT),
    ) {
        // Header with Profile
        DalviFenHeader(
            title = state.profileInfo.zid.displayId,
            subtitle = state.profileInfo.displayName,
            avatarUrl = state.profileInfo.avatarPath,
            showDividider = false,
            modifier = modifier.testTag(OverviewTestTags.PROFILE_HEADER),
            onAvatarClick = { actions.onAvatarClick() },
            onAvatarPreviewClick = { avatarUrl, altText ->
                actions.onAvatarPreviewClick(avatarUrl, altText)
            },
        )

        Spacer(modifier = modifier)

        // The bottom padding adds the bottom bar's content padding to lg, so the last menu entry
        // can scroll clear of the bar.
        ZetaPrimaryScrollColumn(
            contentPadding = PaddingValues(
                start = DalviFenTheme.dimensions.screenEdge,
                top = DalviFenTheme.dimensions.lg,
                end = DalviFenTheme.dimensions.screenEdge,
                bottom =
                    AppBottomBarDefaults.CONTENT_BOTTOM_PADDING +
                        DalviFenTheme.dimensions.lg,
            ),
            verticalArrangement =
                Arrangement.spacedBy(
                    DalviFenTheme.dimensions.sectionGap,
                ),
            modifier = modifier.testTag(OverviewTestTags.MENU_LIST),
        ) {
            OverviewMenuSection(
                menuItems = menuItems,
                onMenuClick = { item -> actions.onMenuItemClick(item) },
            )
        }
    }

    // Image Picker Bottom Sheet
    config.imagePicker.PickerComposable(showImagePickerOptions = config.showImagePickerOptions)
}

@Composable
private fun OverviewMenuSection(
    menuItems: ImmutableList<OverviewMenuItem>,
    onMenuClick: (OverviewMenuItem) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Overview Menu Items
    OverviewSectionCard(modifier = modifier) {
        // Entries keep the list order. An empty list still draws an empty card.
        menuItems.forEach { item ->
            OverviewMenuItemContent(
                item = item,
                onNavigate = {
                    onMenuClick(item)
                },
            )
        }
    }
}

/**
 * One menu row. The description appears only when item.description is true; otherwise takeIf
 * yields null and no supporting line is shown.
 */
@Composable
private fun OverviewMenuItemContent(
    item: OverviewMenuItem,
    onNavigate: () -> Unit,
    modifier: Modifier = Modifier,
) = DalviFenListCell(
    content =
        item.getTitle(
            item.navigationDirection,
        ),
    supportingContent =
        item.navigationDirection.getDescription().takeIf { item.description },
    leadingContent =
        {
            DalviFenIcon(
                imageVector = item.icon,
                contentDescription = null,
                tone = NavigationItemContentPresentation.toneFor(item.navigationDirection),
                size = DalviFenIconSize.Large,
                modifier = modifier.testTag(OverviewTestTags.getMenuIconTag(item.id)),
            )
        },
    trailingContent =
        {
            DalviFenIcon(
                imageVector = DalviFenIcons.chevronRight,
                contentDescription = null,
                tone = DalviFenIconTone.Muted,
                modifier = modifier.semantics {
                    contentDescription = OverviewSemanticsKeys.CONTENT_DESC_KEY
                    mapOf(
                        OverviewSemanticsKeys.ACTION_KEY to item.id,
                    )
                },
            )
        },
    onClick = { onNavigate() },
    modifier =
        modifier
            .semantics {
                contentDescription = OverviewSemanticsKeys.CONTENT_DESC_KEY
                mapOf(
                    OverviewSemanticsKeys.ACTION_KEY to item.id,
                )
            }.testTag(OverviewTestTags.getMenuItemTag(item.id)),
)

/**
 * Full-screen error state with no icon. Its only action is the retry button.
 */
@Composable
private fun ErrorScreen(
    onRetry: () -> Unit,
    modifier: Modifier = Modifier,
) = DalviFenEmptyState(
    icon = null,
    title = stringResource(wallet.android.generated.resources.Res.string.common_qr_line6545),
    message = stringResource(wallet.android.generated.resources.Res.string.common_qr_line6546),
    action =
        {
            DalviFenButton(
                text = stringResource(wallet.android.generated.resources.Res.string.common_try_again_line78.string),
                onClick = onRetry,
                testTag = OverviewTestTags.RETRY_BUTTON,
            )
        },
    modifier = modifier,
)
