/*
 * Builds the desktop overview: a sidebar with the profile and the menu, and next to it the
 * selected section's content, all driven by the overview view model's state. Local dialog flags
 * live in mutableStateOf holders grouped in a handles object. Callbacks built on those holders are
 * shared by the side-effect handler, the image picker, the KYC launcher and the content config.
 * Effects and permission handling are set up before the early return, so they stay active while
 * the profile is still loading. Leaving personal data for another menu item goes through that
 * pane's leave controller when one is registered.
 */
package com.dalvifen.feature.overview.overview.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.dalvifen.core.common.Uuid
import com.dalvifen.core.domain.featureflag.FeatureFlag
import com.dalvifen.core.presentation.ui.LoadingContent
import com.dalvifen.core.presentation.ui.di.LocalDeepLinkEvents
import com.dalvifen.core.presentation.ui.di.injectViewModel
import com.dalvifen.core.presentation.ui.featureflag.rememberFeatureFlagState
import com.dalvifen.core.presentation.ui.imagepicker.model.rememberImagePickerData
import com.dalvifen.core.presentation.ui.kyc.rememberPlatformKycLauncher
import com.dalvifen.core.presentation.ui.unsavedchanges.UnsavedChangesLeaveController
import com.dalvifen.core.presentation.ui.util.collectAsStateMultiplatform
import com.dalvifen.feature.overview.overview.OverviewContract
import com.dalvifen.feature.overview.overview.OverviewContract.Intent
import com.dalvifen.feature.overview.overview.OverviewViewModel
import com.dalvifen.feature.overview.overview.ui.composables.CameraPermissionDialog
import com.dalvifen.feature.overview.overview.ui.composables.CameraPermissionHandler
import com.dalvifen.feature.overview.overview.ui.composables.ErrorDialog
import com.dalvifen.feature.overview.overview.ui.composables.overviewSideEffectsHandler
import com.dalvifen.feature.overview.overview.ui.composables.rememberAppSettingsOpener
import com.dalvifen.feature.overview.overview.ui.detail.ActiveSessionsDetailContent
import com.dalvifen.feature.overview.overview.ui.detail.AppsDetailContent
import com.dalvifen.feature.overview.overview.ui.detail.LinkedDevicesDetailContent
import com.dalvifen.feature.overview.overview.ui.detail.PersonalDataDetailContent
import com.dalvifen.feature.overview.overview.ui.detail.QrScannerDialog
import com.dalvifen.feature.overview.overview.ui.detail.WalletDetailContent
import com.dalvifen.feature.overview.overview.ui.detail.createDesktopSettingsActions
import com.dalvifen.feature.overview.overview.ui.model.DesktopOverviewContentConfig
import com.dalvifen.feature.overview.overview.ui.model.OverviewMenuItem
import com.dalvifen.feature.overview.overview.ui.model.createOverviewMenuItems
import com.dalvifen.feature.overview.settings.ui.SettingsScreen
import dalvifen.core.presentation.ui.generated.resources.Res as CoreRes
import dalvifen.core.presentation.ui.generated.resources.label_error
import dalvifen.feature.overview.generated.resources.Res
import dalvifen.feature.overview.generated.resources.desktop_select_menu_item
import org.jetbrains.compose.resources.stringResource

/**
 * The desktop home: the sidebar with the profile and the menu, and the selected section's pane
 * beside it. Leaving personal data with unsaved changes asks first.
 */
@Composable
fun DesktopOverviewScreen(
    viewModel: OverviewViewModel,
    navigation: OverviewNavigation,
) {
    // Any state other than Content counts as loading; the null check further down shows the
    // spinner for it.
    val uiState by viewModel.uiState.collectAsStateMultiplatform()
    val content = uiState as? OverviewContract.UiState.Content
    // The holder object is rebuilt on every recomposition, but each remember call keeps its own
    // slot, so the flags persist; the calls are unconditional, so their positions never shift.
    val handles = DesktopOverviewUiHandles(
        showImagePickerOptions = remember { mutableStateOf(false) },
        showErrorDialogState = remember { mutableStateOf(false) },
        errorMessageState = remember { mutableStateOf(null) },
        errorTitleState = remember { mutableStateOf(null) },
        requestCameraPermission = remember { mutableStateOf(false) },
        showCameraPermissionDialog = remember { mutableStateOf(false) },
        showQrScanner = remember { mutableStateOf(false) },
    )
    // Toggling the flag rebuilds the menu list, because it is the key of the remember below.
    val kycEnabled = rememberFeatureFlagState(FeatureFlag.KmpKycEnabled).enabled
    val menuItems = remember(kycEnabled) { createOverviewMenuItems(kycEnabled) }
    // Set by the personal data pane through onPersonalDataLeaveControllerChange and read when
    // another menu item is picked; it stays null until that pane registers a controller.
    var personalDataLeaveController by remember { mutableStateOf<UnsavedChangesLeaveController?>(null) }

    // onShowError fills in the title and the message before raising the flag, so the dialog at the
    // end finds both set.
    val callbacks = DesktopOverviewSideEffectCallbacks(
        onShowError = { title, message ->
            handles.errorTitleState.value = title
            handles.errorMessageState.value = message
            handles.showErrorDialogState.value = true
        },
        onRequestCameraPermission = { handles.requestCameraPermission.value = true },
        onShowCameraPermissionDialog = { handles.showCameraPermissionDialog.value = true },
        onShowQrScanner = { handles.showQrScanner.value = true },
    )
    // currentProfileId is null while loading; the deep-link collector reads it through an updated
    // state further down.
    val binding = DesktopOverviewBindingActions(
        currentProfileId = content?.profileInfo?.id,
        onKycVerificationCompleted = { profileId, status -> viewModel.onIntent(Intent.KycVerificationCompleted(profileId, status)) },
        onCameraPermissionGranted = {
            handles.requestCameraPermission.value = false
            viewModel.onIntent(Intent.CameraPermissionGranted)
        },
        onCameraPermissionDenied = {
            handles.requestCameraPermission.value = false
            viewModel.onIntent(Intent.CameraPermissionDenied)
        },
        onMenuItemSelected = { viewModel.onIntent(Intent.DesktopMenuItemSelected(it)) },
    )
    // Every way the picker can end, picked, failed or dismissed, lowers showImagePickerOptions, so
    // the options close in each case.
    val imagePicker = rememberImagePickerData(
        onImagePicked = { path ->
            handles.showImagePickerOptions.value = false
            viewModel.onIntent(Intent.ImagePicked(path))
        },
        currentAvatarPath = content?.profileInfo?.avatarPath,
        onError = { error ->
            handles.showImagePickerOptions.value = false
            viewModel.onIntent(Intent.ImagePickerFailed(error))
        },
        onDismiss = { handles.showImagePickerOptions.value = false },
    )
    // A failed launch is shown in the same error dialog as view model errors, under the generic
    // error title.
    val kycLauncher = rememberPlatformKycLauncher(
        onKycCompleted = binding.onKycVerificationCompleted,
        onLaunchFailed = { callbacks.onShowError(CoreRes.string.label_error, it.toOverviewMessage()) },
    )
    // Lets the long-running effects and the remembered settings actions call the latest navigation
    // object rather than the one from the first composition.
    val currentNavigation by rememberUpdatedState(navigation)
    // Keyed on the view model only; the callbacks captured here write into remembered state
    // holders, so they stay valid across recompositions.
    LaunchedEffect(viewModel) {
        overviewSideEffectsHandler(
            sideEffects = viewModel.sideEffects,
            showError = callbacks.onShowError,
            onRequestCameraPermission = callbacks.onRequestCameraPermission,
            onShowCameraPermissionDialog = callbacks.onShowCameraPermissionDialog,
            onShowQrScanner = callbacks.onShowQrScanner,
            onNavigateToAppDataRequest = { appId, userCode, expires -> currentNavigation.navigateToAppDataRequest(appId, userCode, expires) },
            onLaunchKycVerification = kycLauncher::launch,
        )
    }
    val deepLinkEvents = LocalDeepLinkEvents.current
    // Passing the State itself rather than its value lets the collector read whatever profile id
    // is current when an event arrives, without restarting the collection once the profile loads.
    val currentProfileId = rememberUpdatedState(binding.currentProfileId)
    // Restarts when either the deep-link source or the view model changes.
    LaunchedEffect(deepLinkEvents, viewModel) {
        deepLinkEvents.kycCompletionEvents.collect(VerificationScreenProfileCollector(viewModel, currentProfileId))
    }
    // Both results reset requestCameraPermission before telling the view model, so a later request
    // can raise the flag again.
    CameraPermissionHandler(binding.onCameraPermissionGranted, binding.onCameraPermissionDenied, handles.requestCameraPermission.value)
    val openAppSettings = rememberAppSettingsOpener()
    CameraPermissionDialog(
        isVisible = handles.showCameraPermissionDialog.value,
        onDismiss = { handles.showCameraPermissionDialog.value = false },
        onOpenSettings = {
            openAppSettings()
            handles.showCameraPermissionDialog.value = false
        },
    )

    // Everything above runs even while loading, so side effects and deep links that arrive before
    // the profile are still handled; only the layout waits for Content.
    if (content == null) {
        LoadingContent()
        return
    }
    // Gathers the callbacks and flags the panes use. On a menu selection, if personal data is open
    // and its pane has registered a leave controller, the switch is handed to requestLeave, which
    // decides whether and when to run it. From any other section, or when no controller is
    // registered, the new item is selected at once.
    val config = DesktopOverviewContentConfig(
        onPersonalDataLeaveControllerChange = { personalDataLeaveController = it },
        onMenuItemSelected = { item: OverviewMenuItem ->
            val select = { binding.onMenuItemSelected(item.id) }
            val controller = personalDataLeaveController
            if (content.selectedMenuItemId == OverviewContract.MENU_ID_PERSONAL_DATA && controller != null) controller.requestLeave(select) else select()
        },
        onAvatarClick = { handles.showImagePickerOptions.value = true },
        onAvatarPreviewClick = { profileId: Uuid -> currentNavigation.navigateToImageViewer(profileId) },
        onQrCodeClick = { viewModel.onIntent(Intent.QrCodeClick) },
        onStartKycVerification = { viewModel.onIntent(Intent.StartKycVerification) },
        onNavigateToDeveloperSettings = { currentNavigation.navigateToDeveloperSettings() },
        onDismissImagePicker = { handles.showImagePickerOptions.value = false },
        onErrorDismiss = { handles.showErrorDialogState.value = false },
        imagePicker = imagePicker,
        isAvatarUploading = content.isAvatarUploading,
        isStartingKycVerification = content.isStartingKycVerification,
        showImagePickerOptions = handles.showImagePickerOptions.value,
        showErrorDialog = handles.showErrorDialogState.value,
        errorMessage = handles.errorMessageState.value,
        errorTitle = handles.errorTitleState.value,
    )
    Row(Modifier.fillMaxSize()) {
        DesktopSidebar(
            state = DesktopSidebarState(content.profileInfo, config.isAvatarUploading, menuItems, content.selectedMenuItemId),
            actions = object : DesktopSidebarActions {
                // The sidebar's callbacks only forward to the config, so a menu click there passes
                // through the same leave check.
                override fun onMenuItemSelect(menuItem: OverviewMenuItem) = config.onMenuItemSelected(menuItem)
                override fun onAvatarClick() = config.onAvatarClick()
                override fun onAvatarPreviewClick(profileId: Uuid) = config.onAvatarPreviewClick(profileId)
                override fun onQrCodeClick() = config.onQrCodeClick()
            },
        )
        Box(Modifier.weight(1f).fillMaxSize()) {
            // Each menu id picks one pane; an id without a branch shows a prompt to choose an
            // item.
            when (content.selectedMenuItemId) {
                // This is the only pane that reports a leave controller, which is why the leave
                // check looks at the personal data id alone.
                OverviewContract.MENU_ID_PERSONAL_DATA -> PersonalDataDetailContent(onLeaveControllerChange = config.onPersonalDataLeaveControllerChange)
                OverviewContract.MENU_ID_ID_VERIFICATION -> OverviewVerificationDetailContent(
                    profileInfo = content.profileInfo,
                    isStartingKycVerification = config.isStartingKycVerification,
                    onStartKycVerification = config.onStartKycVerification,
                )
                OverviewContract.MENU_ID_WALLET -> WalletDetailContent()
                // The bound reference takes the navigation object current at this composition.
                OverviewContract.MENU_ID_ACTIVE_SESSIONS -> ActiveSessionsDetailContent(onNavigateToSessionDetail = currentNavigation::navigateToSessionDetail)
                OverviewContract.MENU_ID_LINKED_DEVICES -> LinkedDevicesDetailContent()
                OverviewContract.MENU_ID_APPS -> AppsDetailContent(onNavigateToAppDetail = currentNavigation::navigateToAppDetail)
                // The settings actions are remembered without keys, so they are built once; they
                // still reach the latest navigator because the developer-settings callback reads
                // currentNavigation when invoked.
                OverviewContract.MENU_ID_SETTINGS -> SettingsScreen(
                    viewModel = injectViewModel(),
                    actions = remember { createDesktopSettingsActions(config.onNavigateToDeveloperSettings) },
                )
                else -> Text(stringResource(Res.string.desktop_select_menu_item), Modifier.align(Alignment.Center))
            }
        }
    }
    // The picker is always composed, and the flag decides whether its options are shown.
    config.imagePicker.PickerComposable(showImagePickerOptions = config.showImagePickerOptions)
    val errorTitle = config.errorTitle
    val errorMessage = config.errorMessage
    // The dialog needs all three: the flag and both texts.
    if (config.showErrorDialog && errorTitle != null && errorMessage != null) {
        ErrorDialog(title = errorTitle, message = errorMessage, onDismiss = config.onErrorDismiss)
    }
    // A scan navigates straight to the app data request without sending an intent, while
    // cancelling tells the view model through QrScanCancelled; both close the dialog first.
    if (handles.showQrScanner.value) {
        QrScannerDialog(
            onDismiss = {
                handles.showQrScanner.value = false
                viewModel.onIntent(Intent.QrScanCancelled)
            },
            onQrScan = { appId, userCode, expiresAt ->
                handles.showQrScanner.value = false
                currentNavigation.navigateToAppDataRequest(appId, userCode, expiresAt)
            },
        )
    }
}
