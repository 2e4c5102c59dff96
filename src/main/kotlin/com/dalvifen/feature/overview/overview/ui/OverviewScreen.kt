/*
 * Renders the mobile overview screen: a pull-to-refresh list with a profile card and a menu card,
 * a top bar with a sync indicator and a QR button, and the dialogs and sheets that open over them.
 * MobileOverviewScreen collects the view model's UiState and keeps local Compose state for which
 * modals are open. It turns user actions into OverviewContract intents through an
 * OverviewContentActions object. One-shot side effects from the view model are consumed in a
 * LaunchedEffect, which writes into that local state or calls the navigation lambdas. The
 * stateless OverviewContent then branches on Loading versus Content, and only Content carries
 * profile data, refresh progress, sync status and QR scanner visibility.
 */
package com.dalvifen.feature.overview.overview.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.AddAPhoto
import androidx.compose.material.icons.outlined.ChevronRight
import androidx.compose.material.icons.outlined.CloudDone
import androidx.compose.material.icons.outlined.CloudUpload
import androidx.compose.material.icons.outlined.QrCode
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilledIconButton
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.ListItem
import androidx.compose.material3.ListItemDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.dalvifen.core.common.Uuid
import com.dalvifen.core.domain.backup.SyncStatus
import com.dalvifen.core.domain.featureflag.FeatureFlag
import com.dalvifen.core.domain.qrscanning.QrCodeParseError
import com.dalvifen.core.presentation.designsystem.components.zeroClickable
import com.dalvifen.core.presentation.designsystem.icons.ZeroIcons
import com.dalvifen.core.presentation.designsystem.icons.logoZero
import com.dalvifen.core.presentation.ui.featureflag.rememberFeatureFlagState
import com.dalvifen.core.presentation.ui.fling.rememberPlatformFlingBehavior
import com.dalvifen.core.presentation.ui.imagepicker.AvatarImage
import com.dalvifen.core.presentation.ui.imagepicker.model.ImagePickerError
import com.dalvifen.core.presentation.ui.imagepicker.model.rememberImagePickerData
import com.dalvifen.core.presentation.ui.imageviewer.sanitizeImageUrl
import com.dalvifen.core.presentation.ui.kyc.KycPlatformLaunchError
import com.dalvifen.core.presentation.ui.util.collectAsStateMultiplatform
import com.dalvifen.feature.overview.overview.OverviewContract
import com.dalvifen.feature.overview.overview.OverviewViewModel
import com.dalvifen.feature.overview.overview.ui.composables.CameraPermissionDialog
import com.dalvifen.feature.overview.overview.ui.composables.CameraPermissionHandler
import com.dalvifen.feature.overview.overview.ui.composables.ErrorDialog
import com.dalvifen.feature.overview.overview.ui.composables.ImagePickerOptionsBottomSheet
import com.dalvifen.feature.overview.overview.ui.composables.PermissionRationaleDialog
import com.dalvifen.feature.overview.overview.ui.composables.overviewSideEffectsHandler
import com.dalvifen.feature.overview.overview.ui.composables.rememberAppSettingsOpener
import com.dalvifen.feature.overview.overview.ui.composables.titleRes
import com.dalvifen.feature.overview.overview.ui.composables.toImageVector
import com.dalvifen.feature.overview.overview.ui.model.OverviewContentConfig
import com.dalvifen.feature.overview.overview.ui.model.OverviewMenuItem
import com.dalvifen.feature.overview.overview.ui.model.createOverviewMenuItems
import com.dalvifen.feature.overview.overview.ui.qrscanning.QrScannerBottomSheet
import dalvifen.feature.overview.generated.resources.Res
import dalvifen.feature.overview.generated.resources.desc_logo_zero_account
import dalvifen.feature.overview.generated.resources.desc_navigate
import dalvifen.feature.overview.generated.resources.desc_profile
import dalvifen.feature.overview.generated.resources.desc_show_qr_code
import dalvifen.feature.overview.generated.resources.desc_sync_pending
import dalvifen.feature.overview.generated.resources.desc_sync_synced
import dalvifen.feature.overview.generated.resources.desc_update_portrait
import dalvifen.feature.overview.generated.resources.label_app_title
import dalvifen.feature.overview.generated.resources.message_profile_greeting
import dalvifen.feature.overview.generated.resources.message_profile_subtitle
import dalvifen.feature.overview.generated.resources.overview
import dalvifen.feature.overview.generated.resources.overview_error_kyc_camera_permission
import dalvifen.feature.overview.generated.resources.overview_error_kyc_network
import dalvifen.feature.overview.generated.resources.overview_error_kyc_unauthorized
import dalvifen.feature.overview.generated.resources.overview_error_kyc_unavailable
import dalvifen.feature.overview.generated.resources.overview_error_kyc_unknown
import kotlinx.collections.immutable.ImmutableList
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.stringResource

/**
 * Stateful entry point: it owns every modal flag as remembered local state, so the view model only
 * ever sees intents, while OverviewContent receives plain values plus an actions object. Every
 * navigation lambda defaults to a no-op, so a caller that omits one gets a screen where the
 * matching side effect does nothing.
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
    // Delegated state, so the screen recomposes on each new UiState and every cast below reads the
    // latest value.
    val uiState by viewModel.uiState.collectAsStateMultiplatform()
    // Modal flags live in remember, so they survive recomposition but reset to their initial
    // values if the screen leaves composition and comes back.
    var showImagePickerOptions by remember { mutableStateOf(false) }
    var showErrorDialogState by remember { mutableStateOf(false) }
    // Title and message are stored separately from the visibility flag, and the error dialog is
    // drawn only when all three are set; onErrorDismiss clears all three together.
    var errorMessageState by remember { mutableStateOf<StringResource?>(null) }
    var errorTitleState by remember { mutableStateOf<StringResource?>(null) }
    // Raised by a side effect and read by CameraPermissionHandler; both permission callbacks lower
    // it again before sending their intent, so the flag does not stay raised after an answer.
    var requestCameraPermission by remember { mutableStateOf(false) }
    var showCameraPermissionDialog by remember { mutableStateOf(false) }

    // The menu list depends only on the KMP KYC flag value, so keying remember on that value
    // rebuilds the list when the flag flips and reuses it otherwise.
    val kmpKycFeatureFlag = rememberFeatureFlagState(FeatureFlag.KmpKycEnabled)
    val menuItems = remember(kmpKycFeatureFlag.enabled) {
        createOverviewMenuItems(kmpKycFeatureFlag.enabled)
    }

    // Null while the state is Loading, so the picker's avatar path and the avatar preview lookup
    // below fall back to null or an early return until content arrives.
    val contentState = uiState as? OverviewContract.UiState.Content

    // Positional arguments: the success callback with a path, the current avatar path, the failure
    // callback and the cancel callback. Each callback first hides the options sheet so it does not
    // stay open after the picker returns; success and failure then forward an intent to the view
    // model.
    val imagePicker = rememberImagePickerData(
        { path: String ->
            showImagePickerOptions = false
            viewModel.onIntent(OverviewContract.Intent.ImagePicked(path))
        },
        contentState?.profileInfo?.avatarPath,
        { error: ImagePickerError ->
            showImagePickerOptions = false
            viewModel.onIntent(OverviewContract.Intent.ImagePickerFailed(error))
        },
        { showImagePickerOptions = false },
    )

    // Keyed on the view model and on every navigation lambda, so a caller passing a new lambda
    // instance on recomposition cancels this collecting coroutine and starts a new one with the
    // new lambda.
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
        // Handler arguments are positional: the error dialog callback, the camera permission
        // request, the permission dialog, then four empty callbacks whose side effects this mobile
        // screen drops, then the navigation callbacks in the same order as the effect keys.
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

    // Runs the platform permission request while requestCameraPermission is true; grant and deny
    // each lower the flag and report the outcome, leaving the next step to the view model.
    CameraPermissionHandler(
        {
            requestCameraPermission = false
            viewModel.onIntent(OverviewContract.Intent.CameraPermissionGranted)
        },
        {
            requestCameraPermission = false
            viewModel.onIntent(OverviewContract.Intent.CameraPermissionDenied)
        },
        requestCameraPermission,
    )

    // Confirming the dialog closes it before leaving for the app settings, so it is not still
    // showing when the user returns; dismissing only hides it.
    val openAppSettings = rememberAppSettingsOpener()
    CameraPermissionDialog(
        showCameraPermissionDialog,
        { showCameraPermissionDialog = false },
        {
            showCameraPermissionDialog = false
            openAppSettings()
        },
    )

    // OverviewContentConfig is rebuilt positionally from the local modal state on each
    // recomposition, and the actions object expression below is also a new instance each time, so
    // every remember keyed on actions downstream re-runs with it.
    OverviewContent(
        uiState = uiState,
        menuItems = menuItems,
        params = OverviewContentConfig(
            showImagePickerOptions,
            imagePicker,
            showErrorDialogState,
            errorMessageState,
            errorTitleState,
        ),
        actions = object : OverviewContentActions {
            // Only the item id is sent, so the view model tells menu items apart by id alone.
            override fun onMenuItemClick(item: OverviewMenuItem) {
                viewModel.onIntent(OverviewContract.Intent.MenuItemSelected(item.id))
            }

            override fun onQrCodeClick() {
                viewModel.onIntent(OverviewContract.Intent.QrCodeClick)
            }

            // Opening the options sheet is purely local and does not involve the view model.
            override fun onAvatarClick() {
                showImagePickerOptions = true
            }

            override fun onAvatarPreviewClick(imageUrl: String, title: String) {
                // The viewer is opened for the profile, not for the given image URL
                val profileId = contentState?.profileInfo?.id ?: return
                onNavigateToImageViewer(profileId)
            }

            override fun onDismissImagePicker() {
                showImagePickerOptions = false
            }

            // Scan results, failures and cancellation all go to the view model; the scanner
            // sheet's visibility comes only from qrScannerState, so the sheet closes only when a
            // new state hides it.
            override fun onQrScan(result: String) {
                viewModel.onIntent(OverviewContract.Intent.QrScanned(result))
            }

            override fun onQrScanError(issue: OverviewContract.QrScannerRuntimeIssue) {
                viewModel.onIntent(OverviewContract.Intent.QrScanFailed(issue))
            }

            override fun onQrScanCancel() {
                viewModel.onIntent(OverviewContract.Intent.QrScanCancelled)
            }

            // The refresh spinner follows Content.isRefreshing from later states, not this call.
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

// Lays out the scaffold and shows the image picker, error dialog and QR scanner when needed.
@Composable
private fun OverviewContent(
    uiState: OverviewContract.UiState,
    menuItems: ImmutableList<OverviewMenuItem>,
    params: OverviewContentConfig,
    actions: OverviewContentActions,
    onErrorDismiss: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Only status bar insets are passed to the content; navigation bar insets are applied later as
    // the list's content padding, so the last item can scroll clear of the navigation bar.
    Scaffold(
        modifier = modifier,
        topBar = { OverviewTopBarContent(uiState = uiState, actions = actions) },
        containerColor = MaterialTheme.colorScheme.surface,
        contentWindowInsets = WindowInsets.statusBars,
        content = {
                paddingValues ->
            overviewContentBody(uiState = uiState, actions = actions, menuItems = menuItems, paddingValues = paddingValues)
        },
    )

    // Modals
    if (params.imagePicker.isPermissionRationaleVisible) {
        // Controlled by the picker itself, independently of showImagePickerOptions, so the
        // rationale dialog and the options sheet can be visible at the same time.
        PermissionRationaleDialog(
            imagePicker = params.imagePicker,
            onDismiss = params.imagePicker.dismissRationale,
        )
    }

    if (params.showImagePickerOptions) {
        // Camera and gallery launches go through the picker, whose callbacks in
        // MobileOverviewScreen hide this sheet on a result, a failure or a cancel.
        ImagePickerOptionsBottomSheet(
            imagePicker = params.imagePicker,
            onDismiss = actions::onDismissImagePicker,
            onCameraClick = { params.imagePicker.launchCamera() },
            onGalleryClick = { params.imagePicker.launchGallery() },
        )
    }

    // The null checks also smart-cast title and message to non-null for ErrorDialog; if the flag
    // is true but either text is null, no dialog is shown.
    if (params.showErrorDialog && params.errorMessage != null && params.errorTitle != null) {
        ErrorDialog(
            title = params.errorTitle,
            message = params.errorMessage,
            onDismiss = onErrorDismiss,
        )
    }

    (uiState as? OverviewContract.UiState.Content)?.qrScannerState?.takeIf { it.isVisible }?.let {
        // Shown only for Content with a visible scanner state; while Loading no scanner sheet is
        // drawn, whatever was requested.
        QrScannerBottomSheet(
            onQrScan = actions::onQrScan,
            onScanError = actions::onQrScanError,
            onDismiss = actions::onQrScanCancel,
        )
    }
}

/**
 * Builds the scrolling list of the profile card and the menu card. The LazyListScope lambda is
 * remembered against all its inputs, so LazyColumn receives the same lambda instance until the
 * state, the items or a callback changes.
 */
@Composable
private fun MenuItemList(
    uiState: OverviewContract.UiState.Content,
    menuItems: ImmutableList<OverviewMenuItem>,
    onAvatarClick: () -> Unit,
    onAvatarPreviewClick: (String, String) -> Unit,
    modifier: Modifier = Modifier,
    onMenuItemClick: (OverviewMenuItem) -> Unit,
) {
    val flingBehavior = rememberPlatformFlingBehavior()
    val content: LazyListScope.() -> Unit = remember(uiState, menuItems, onAvatarClick, onAvatarPreviewClick, onMenuItemClick) {
        {
            menuItemListItems(uiState, menuItems, onAvatarClick, onAvatarPreviewClick, onMenuItemClick)
        }
    }

    // The caller's modifier is chained after the built-in fill and 8 dp horizontal padding, and
    // items are spaced 8 dp apart.
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 8.dp)
            .then(modifier),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        contentPadding = WindowInsets.navigationBars.asPaddingValues(),
        flingBehavior = flingBehavior,
        content = content
    )
}

/**
 * A null syncStatus leaves the navigation icon slot empty, which is the case during Loading.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun OverviewTopAppBar(
    syncStatus: SyncStatus?,
    onQrCodeClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    CenterAlignedTopAppBar(
        title = { Text(text = stringResource(Res.string.overview)) },
        modifier = modifier,
        navigationIcon = { overviewTopAppBarStatus(syncStatus) },
        actions = { overviewTopAppBarActions(onQrCodeClick) }
    )
}

/**
 * Binary mapping: PENDING gets the upload cloud, the pending description and the primary tint; any
 * other SyncStatus value gets the done cloud, the synced description and onSurfaceVariant.
 */
@Composable
private fun SyncStatusIndicator(
    syncStatus: SyncStatus,
    modifier: Modifier = Modifier,
) {
    val isPending = syncStatus == SyncStatus.PENDING
    val icon = if (isPending) Icons.Outlined.CloudUpload else Icons.Outlined.CloudDone
    val descriptionRes = if (isPending) Res.string.desc_sync_pending else Res.string.desc_sync_synced
    val tint = if (isPending) {
        MaterialTheme.colorScheme.primary
    } else {
        MaterialTheme.colorScheme.onSurfaceVariant
    }
    
    val description = stringResource(descriptionRes)

    // The polite live region lets screen readers announce the new description when the status
    // changes.
    Icon(
        imageVector = icon,
        contentDescription = description,
        modifier = modifier
            .size(24.dp)
            .semantics { syncStatusLiveRegion() },
        tint = tint
    )
}

/**
 * Full-width card with extra-large rounded corners and the surfaceContainerHigh colour around the
 * profile content.
 */
@Composable
private fun ProfileSection(
    uiState: OverviewContract.UiState.Content,
    onAvatarClick: () -> Unit,
    onAvatarPreviewClick: (String, String) -> Unit,
    modifier: Modifier = Modifier,
) {
    val profileInfo = uiState.profileInfo
    Surface(
        modifier = modifier
            .fillMaxWidth(),
        shape = MaterialTheme.shapes.extraLarge,
        color = MaterialTheme.colorScheme.surfaceContainerHigh,
        content = { ProfileSectionContent(uiState, onAvatarClick, onAvatarPreviewClick) }
    )
}

/**
 * One card holds all menu rows; tonal elevation tints its surface while no shadow is drawn.
 */
@Composable
private fun MenuSection(
    menuItems: ImmutableList<OverviewMenuItem>,
    onMenuItemClick: (OverviewMenuItem) -> Unit,
    modifier: Modifier = Modifier,
) {
    Surface(
        shape = MaterialTheme.shapes.extraLarge,
        tonalElevation = 2.dp,
        shadowElevation = 0.dp,
        modifier = modifier.fillMaxWidth(),
        content = {
            MenuSectionContent(menuItems, onMenuItemClick)
        },
    )
}

/**
 * The whole ListItem is the tap target, with the ripple clipped to the small shape, and the tapped
 * item itself is passed back to onMenuItemClick. The caller decides whether the 14 dp inset
 * divider follows the row.
 */
@Composable
private fun MenuItemRow(
    menuItem: OverviewMenuItem,
    onMenuItemClick: (OverviewMenuItem) -> Unit,
    showDivider: Boolean,
) {
    Column {
        val shape = MaterialTheme.shapes.small
        ListItem(
            headlineContent = {
                MenuItemTitle(menuItem)
            },
            modifier = Modifier
                .fillMaxWidth()
                .zeroClickable(
                    shape = shape,
                    onClick = { onMenuItemClick(menuItem) },
                ),
            leadingContent = {
                MenuItemSurface(menuItem)
            },
            trailingContent = {
                MenuItemChevron(menuItem)
            },
            colors = ListItemDefaults.colors(
                containerColor = MaterialTheme.colorScheme.surfaceVariant,
            ),
        )
        if (showDivider) {
            HorizontalDivider(
                modifier = Modifier.padding(horizontal = 14.dp),
                color = MaterialTheme.colorScheme.outlineVariant,
            )
        }
    }
}


/**
 * Takes the same (String, String, Long) shape as onNavigateToAppDataRequest and ignores all three
 * arguments.
 */
private fun ignoreChange(previous: String, current: String, progress: Long) {
    // Intentionally does nothing.
}

/**
 * Takes the MutableState holder explicitly instead of a delegated var: hides the options sheet
 * first, then sends the picked path as an intent, the same order as the inline success callback.
 */
private fun OverviewViewModel.onImagePicked(
    showImagePickerOptions: MutableState<Boolean>,
    bytes: String,
) {
    showImagePickerOptions.setShowImagePickerOptions(false)
    onIntent(OverviewContract.Intent.ImagePicked(bytes))
}

/**
 * Same order as the success helper: the sheet is hidden before the failure intent is sent.
 */
private fun OverviewViewModel.onImagePickerFailed(
    showImagePickerOptions: MutableState<Boolean>,
    error: ImagePickerError,
) {
    showImagePickerOptions.setShowImagePickerOptions(false)
    onIntent(OverviewContract.Intent.ImagePickerFailed(error))
}

/**
 * Lowers the request flag before reporting the grant, so the handler is not asked to request
 * again.
 */
private fun OverviewViewModel.onCameraPermissionGranted(requestCameraPermission: MutableState<Boolean>) {
    setRequestCameraPermission(requestCameraPermission, false)
    onIntent(OverviewContract.Intent.CameraPermissionGranted)
}

/**
 * Lowers the request flag before reporting the denial, matching the grant helper.
 */
private fun OverviewViewModel.onCameraPermissionDenied(requestCameraPermission: MutableState<Boolean>) {
    setRequestCameraPermission(requestCameraPermission, false)
    onIntent(OverviewContract.Intent.CameraPermissionDenied)
}

/**
 * Closes the permission dialog before calling the opener, the same order as the dialog's confirm
 * lambda.
 */
private fun openAppSettings(
    openAppSettings: () -> Unit,
    showCameraPermissionDialog: MutableState<Boolean>,
) {
    setShowCameraPermissionDialog(showCameraPermissionDialog, false)
    openAppSettings()
}

/**
 * Plain accessors over State and MutableState: each getter returns value and each setter assigns
 * it directly, with no check or side effect.
 */
private val State<OverviewContract.UiState>.uiState: OverviewContract.UiState
    get() = value

private val MutableState<Boolean>.showImagePickerOptions: Boolean
    get() = value

private fun MutableState<Boolean>.setShowImagePickerOptions(value: Boolean) {
    this.value = value
}

private val MutableState<Boolean>.showErrorDialog: Boolean
    get() = value

/**
 * Writes the flag only; the title and message holders are left as they are.
 */
private fun setShowErrorDialog(showErrorDialogState: MutableState<Boolean>, value: Boolean) {
    showErrorDialogState.value = value
}

private fun getErrorMessage(errorMessageState: MutableState<StringResource?>): StringResource? = errorMessageState.value

private fun setErrorMessage(errorMessageState: MutableState<StringResource?>, value: StringResource?) { errorMessageState.value = value }

private fun getErrorTitle(errorTitleState: MutableState<StringResource?>): StringResource? = errorTitleState.value

private fun setErrorTitle(errorTitleState: MutableState<StringResource?>, value: StringResource?) { errorTitleState.value = value }

private fun getRequestCameraPermission(requestCameraPermission: MutableState<Boolean>): Boolean {
    return requestCameraPermission.value
}

private fun setRequestCameraPermission(requestCameraPermission: MutableState<Boolean>, value: Boolean) {
    requestCameraPermission.value = value
}

private fun getShowCameraPermissionDialog(showCameraPermissionDialog: MutableState<Boolean>): Boolean {
    return showCameraPermissionDialog.value
}

private fun setShowCameraPermissionDialog(showCameraPermissionDialog: MutableState<Boolean>, value: Boolean) {
    showCameraPermissionDialog.value = value
}

/**
 * Fills the refresh box and centres its child, so the Loading spinner sits in the middle of the
 * available area.
 */
@Composable
private fun BoxScope.OverviewPullToRefreshContent(
    uiState: OverviewContract.UiState,
    menuItems: ImmutableList<OverviewMenuItem>,
    actions: OverviewContentActions,
) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // Only Loading and Content are handled. For Content the three callbacks are method
        // references remembered per actions instance, so MenuItemList's own remember sees the same
        // references as long as the same actions object is passed.
        when (uiState) {
            OverviewContract.UiState.Loading -> {
                CircularProgressIndicator()
            }

            is OverviewContract.UiState.Content -> {
                // Modifier is left at its default
                MenuItemList(
                    uiState,
                    menuItems,
                    remember(actions) { actions::onAvatarClick },
                    remember(actions) { actions::onAvatarPreviewClick },
                    onMenuItemClick = remember(actions) { actions::onMenuItemClick }
                )
            }
        }
    }
}

/**
 * The sync status comes only from Content; Loading yields null, which hides the indicator.
 */
@Composable
private fun OverviewTopBarContent(
    uiState: OverviewContract.UiState,
    actions: OverviewContentActions,
) {
    val syncStatus = (uiState as? OverviewContract.UiState.Content)?.syncStatus
    OverviewTopAppBar(
        syncStatus = syncStatus,
        onQrCodeClick = remember(actions) { actions::onQrCodeClick }
    )
}

/**
 * Applies the Scaffold padding to the refresh box, so the pull indicator and the content both
 * start below the status bar.
 */
@Composable
private fun overviewContentBody(
    uiState: OverviewContract.UiState,
    actions: OverviewContentActions,
    menuItems: ImmutableList<OverviewMenuItem>,
    paddingValues: PaddingValues,
) {
    // Every state is wrapped in the same PullToRefreshBox; only Content can be refreshing
    val content = uiState as? OverviewContract.UiState.Content
    // Example: during Loading content is null, so isRefreshing is false and the pull indicator
    // never shows its refreshing state.
    val isRefreshing = content?.isRefreshing ?: false
    // Remembered per actions object, so PullToRefreshBox gets the same callback reference across
    // recompositions that pass the same actions.
    val onRefresh = remember(actions) { actions::onRefresh }

    PullToRefreshBox(
        isRefreshing = isRefreshing,
        onRefresh = onRefresh,
        modifier = Modifier.padding(paddingValues),
        content = { OverviewPullToRefreshContent(uiState, menuItems, actions) },
    )
}

/**
 * Emits the profile card as the first list item and the menu card as a second item only when at
 * least one menu item exists, so an empty menu list leaves just the profile card.
 */
private fun LazyListScope.menuItemListItems(
    uiState: OverviewContract.UiState.Content,
    menuItems: ImmutableList<OverviewMenuItem>,
    onAvatarClick: () -> Unit,
    onAvatarPreviewClick: (String, String) -> Unit,
    onMenuItemClick: (OverviewMenuItem) -> Unit,
) {
    item {
        ProfileSection(
            uiState = uiState,
            onAvatarClick = onAvatarClick,
            onAvatarPreviewClick = onAvatarPreviewClick,
        )
    }
    if (menuItems.isNotEmpty()) {
        item {
            MenuSection(
                menuItems = menuItems,
                onMenuItemClick = onMenuItemClick,
            )
        }
    }
}

/**
 * Nothing is drawn for a null status; the 12 dp start padding keeps the icon off the bar's edge.
 */
@Composable
private fun overviewTopAppBarStatus(syncStatus: SyncStatus?) {
    // Sync status indicator
    if (syncStatus != null) {
        SyncStatusIndicator(
            syncStatus = syncStatus,
            modifier = Modifier.padding(start = 12.dp),
        )
    }
}

/**
 * A 48 dp circular filled button at the end of the bar, clipped to a circle, using
 * surfaceContainerHigh behind the icon.
 */
@Composable
private fun RowScope.overviewTopAppBarActions(onQrCodeClick: () -> Unit) {
    // QR Code button
    FilledIconButton(
        onClick = onQrCodeClick,
        modifier = Modifier
            .padding(end = 12.dp)
            .size(48.dp)
            .clip(CircleShape),
        colors = IconButtonDefaults.filledIconButtonColors(
            containerColor = MaterialTheme.colorScheme.surfaceContainerHigh,
            contentColor = MaterialTheme.colorScheme.onPrimaryContainer,
        ),
    ) {
        // Uses the shared QR icon lambda, which carries its own content description for screen
        // readers.
        ComposableSingletonsOverviewScreen.qrCodeIconContent()
    }
}

/**
 * Polite mode announces changes without interrupting speech that is already in progress.
 */
private fun SemanticsPropertyReceiver.syncStatusLiveRegion() {
    liveRegion = LiveRegionMode.Polite
}

/**
 * Stacks the avatar, the name or greeting, and the subtitle in a centred column with 12 dp spacing
 * inside 14 dp horizontal and 22 dp vertical padding.
 */
@Composable
private fun ProfileSectionContent(
    uiState: OverviewContract.UiState.Content,
    onAvatarClick: () -> Unit,
    onAvatarPreviewClick: (imageUrl: String, contentDescription: String) -> Unit,
    modifier: Modifier = Modifier,
) {
    val profileInfo = uiState.profileInfo

    Surface(modifier = modifier) {
        Box(
            modifier = Modifier.padding(horizontal = 14.dp, vertical = 22.dp),
            contentAlignment = Alignment.Center
        ) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(12.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // isAvatarUploading comes from Content, so avatar clicks stay disabled while an
                // upload is running.
                ProfileAvatar(
                    profileInfo = profileInfo,
                    isAvatarUploading = uiState.isAvatarUploading,
                    onAvatarClick = onAvatarClick,
                    onAvatarPreviewClick = onAvatarPreviewClick,
                )
                // Without a known name, a generic greeting is shown instead
                Text(
                    text = profileInfo.fullName ?: stringResource(Res.string.message_profile_greeting),
                    color = MaterialTheme.colorScheme.onSurface,
                    fontWeight = FontWeight.SemiBold,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.titleLarge
                )
                Text(
                    text = stringResource(Res.string.message_profile_subtitle),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodyMedium
                )
            }
        }
    }
}

/**
 * key ties each row's composition to its item id, so reordering or inserting items moves the rows
 * instead of rebinding them by position. Example: with three items lastIndex is 2, so the rows at
 * index 0 and 1 get dividers and the row at index 2 does not.
 */
@Composable
private fun MenuSectionContent(
    menuItems: ImmutableList<OverviewMenuItem>,
    onMenuItemClick: (OverviewMenuItem) -> Unit,
) {
    Column {
        menuItems.forEachIndexed { index, menuItem ->
            key(menuItem.id) {
                // Every row except the last one is followed by a divider.
                MenuItemRow(
                    menuItem = menuItem,
                    onMenuItemClick = onMenuItemClick,
                    showDivider = index < menuItems.lastIndex,
                )
            }
        }
    }
}

/**
 * The icon has no content description because the row title already names the item for
 * accessibility.
 */
@Composable
private fun MenuItemIcon(menuItem: OverviewMenuItem) {
    Box(contentAlignment = Alignment.Center) {
        Icon(
            imageVector = menuItem.icon.toImageVector(),
            contentDescription = null,
            tint = MaterialTheme.colorScheme.primary,
        )
    }
}

@Composable
private fun MenuItemTitle(menuItem: OverviewMenuItem) {
    // The title is looked up from the item's string resource, so its text follows the app's
    // locale.
    Text(
        text = stringResource(menuItem.titleRes()),
        style = MaterialTheme.typography.bodyLarge,
        fontWeight = FontWeight.Medium,
    )
}

/**
 * A 44 dp circular badge behind the icon; the icon sets its own primary tint, so the badge's
 * contentColor does not colour it.
 */
@Composable
private fun MenuItemSurface(menuItem: OverviewMenuItem) {
    Surface(
        modifier =
            Modifier
                .size(44.dp),
        shape = CircleShape,
        color = MaterialTheme.colorScheme.surfaceContainerHigh,
        contentColor = MaterialTheme.colorScheme.onSecondaryContainer,
    ) {
        MenuItemIcon(menuItem)
    }
}

@Composable
private fun MenuItemChevron(menuItem: OverviewMenuItem) {
    // The chevron appears only when the item asks for one, and it carries its own navigate
    // description for screen readers.
    if (menuItem.hasChevron) {
        Icon(
            imageVector = Icons.Outlined.ChevronRight,
            contentDescription = stringResource(Res.string.desc_navigate),
            tint = MaterialTheme.colorScheme.onSurfaceVariant,
        )
    }
}

// Circular profile avatar with an upload overlay and a small button in the corner.
// Tapping the avatar opens a preview when the URL is safe, otherwise it starts picking a new one.
@Composable
private fun ProfileAvatar(
    profileInfo: OverviewContract.ProfileInfo,
    isAvatarUploading: Boolean,
    onAvatarClick: () -> Unit,
    onAvatarPreviewClick: (String, String) -> Unit
) {
    // A 108 dp box holding two siblings: the clipped avatar itself and, drawn on top at the
    // bottom-end corner, a 36 dp button.
    Box(modifier = Modifier.size(108.dp)) {
        val circleShape = CircleShape
        val avatarModifier = Modifier.matchParentSize()

        // mergeDescendants makes the avatar image and the upload overlay read as one node for
        // accessibility, and clicks are disabled while isAvatarUploading is true.
        Box(
            modifier = avatarModifier
                .clip(circleShape)
                .background(MaterialTheme.colorScheme.surfaceContainerHighest)
                .semantics(mergeDescendants = true) {}
                .zeroClickable(
                    shape = circleShape,
                    enabled = !isAvatarUploading,
                    onClick = {
                        val safeAvatarUrl = profileInfo.avatarUrl?.let { sanitizeImageUrl(it) }
                        if (safeAvatarUrl != null) {
                            // The preview receives the sanitized URL rather than the raw
                            // avatarUrl, with an empty title when fullName is null.
                            onAvatarPreviewClick(
                                safeAvatarUrl,
                                profileInfo.fullName.orEmpty()
                            )
                        } else {
                            // Reached when avatarUrl is null or sanitizeImageUrl returns null;
                            // tapping the avatar then opens the picker options instead of a
                            // preview.
                            onAvatarClick()
                        }
                    }
                ),
            contentAlignment = Alignment.Center
        ) {
            // Display uses the raw avatarUrl; only the preview path goes through sanitizeImageUrl.
            AvatarImage(
                hasAvatar = profileInfo.hasAvatar,
                avatarUrl = profileInfo.avatarUrl,
                contentDescription = stringResource(Res.string.desc_profile),
                modifier = Modifier.matchParentSize()
            )
            // While uploading, a surface wash at 60% alpha with a 28 dp spinner covers the avatar;
            // clicks are disabled at the same time, so a second pick cannot start mid-upload.
            if (isAvatarUploading) {
                Box(
                    modifier = Modifier
                        .matchParentSize()
                        .clip(circleShape)
                        .background(MaterialTheme.colorScheme.surface.copy(alpha = 0.6f)),
                    contentAlignment = Alignment.Center
                ) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(28.dp),
                        strokeWidth = 3.dp
                    )
                }
            }
        }

        // A separate target that always calls onAvatarClick, even when an avatar exists, so the
        // picture can be replaced instead of previewed; it is disabled during upload like the
        // avatar.
        Surface(
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .size(36.dp),
            shape = circleShape,
            color = MaterialTheme.colorScheme.primary,
            contentColor = MaterialTheme.colorScheme.onPrimary,
            enabled = !isAvatarUploading,
            onClick = onAvatarClick
        ) {
        }
    }
}

/**
 * Composable lambdas of the overview screen, held once so they are not recreated on recomposition.
 */
internal object ComposableSingletonsOverviewScreen {
  /**
   * Logo and app title in one row; Color.Unspecified draws the logo in its own colours instead of
   * tinting it.
   */
  internal val titleContent: @Composable (() -> Unit) = @Composable() {
    Row(horizontalArrangement = Arrangement.spacedBy(6.dp), verticalAlignment =
        Alignment.CenterVertically) {
        Icon(imageVector = ZeroIcons.logoZero,contentDescription = stringResource(Res.string.desc_logo_zero_account),modifier =
            Modifier.size(28.dp),tint = Color.Unspecified)
        Text(text = stringResource(Res.string.label_app_title), style =
            MaterialTheme.typography.titleLarge, fontWeight = FontWeight.Bold, color =
            MaterialTheme.colorScheme.onSurface)
    }
  }

  /**
   * The QR icon's description comes from a string resource, since the button itself has no label.
   */
  internal val qrCodeIconContent: @Composable (() -> Unit) = @Composable() {
    Icon(imageVector = Icons.Outlined.QrCode,contentDescription =
        stringResource(Res.string.desc_show_qr_code))
  }

  /**
   * Centres an 18 dp AddAPhoto icon in whatever space the caller gives it.
   */
  internal val updatePortraitIconContent: @Composable (() -> Unit) = @Composable() {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Icon(imageVector = Icons.Outlined.AddAPhoto,contentDescription =
            stringResource(Res.string.desc_update_portrait),modifier = Modifier.size(18.dp))
    }
  }
}

/**
 * A function object that accepts a Uuid and returns Unit without doing anything, matching the type
 * of onNavigateToImageViewer.
 */
private object MobileOverviewScreenNoOpUuidFunction : Function1<Uuid, Unit> {
    override fun invoke(profileId: Uuid) = Unit
}
