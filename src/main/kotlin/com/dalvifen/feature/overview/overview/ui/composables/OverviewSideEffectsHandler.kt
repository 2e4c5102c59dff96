package com.dalvifen.feature.overview.overview.ui.composables

import com.dalvifen.core.domain.qrscanning.QrCodeParseError
import com.dalvifen.core.presentation.ui.imagepicker.model.ImagePickerError
import com.dalvifen.core.presentation.ui.kyc.KycPlatformLaunchRequest
import com.dalvifen.core.presentation.ui.kyc.KycVerificationUiError
import com.dalvifen.feature.overview.overview.OverviewContract
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import org.jetbrains.compose.resources.StringResource
import dalvifen.core.presentation.ui.generated.resources.Res
import dalvifen.core.presentation.ui.generated.resources.error_generic
import dalvifen.core.presentation.ui.generated.resources.label_error
import dalvifen.feature.overview.generated.resources.Res as OverviewRes
import dalvifen.feature.overview.generated.resources.overview_error_kyc_configuration
import dalvifen.feature.overview.generated.resources.overview_error_kyc_network
import dalvifen.feature.overview.generated.resources.overview_error_kyc_unauthorized
import dalvifen.feature.overview.generated.resources.overview_error_kyc_unavailable
import dalvifen.feature.overview.generated.resources.overview_error_kyc_unknown
import dalvifen.feature.overview.generated.resources.qr_scanner_error_camera_initialization
import dalvifen.feature.overview.generated.resources.qr_scanner_error_camera_permission
import dalvifen.feature.overview.generated.resources.qr_scanner_error_camera_unavailable
import dalvifen.feature.overview.generated.resources.qr_scanner_error_expired
import dalvifen.feature.overview.generated.resources.qr_scanner_error_generic
import dalvifen.feature.overview.generated.resources.qr_scanner_error_invalid_expires
import dalvifen.feature.overview.generated.resources.qr_scanner_error_invalid_format
import dalvifen.feature.overview.generated.resources.qr_scanner_error_invalid_scheme
import dalvifen.feature.overview.generated.resources.qr_scanner_error_missing_app_id
import dalvifen.feature.overview.generated.resources.qr_scanner_error_missing_expires
import dalvifen.feature.overview.generated.resources.qr_scanner_error_missing_user_code
import dalvifen.feature.overview.generated.resources.qr_scanner_error_scanner_unsupported

/**
 * Handles side effects from the Overview screen.
 *
 * Collects side effects from the provided [sideEffects] flow and delegates them to the appropriate callbacks
 * for error dialogs, navigation, and QR scanner coordination for camera permission flow and validation feedback.
 *
 * @param showError Function to display error dialogs for ErrorEffect side effects
 * @param onRequestCameraPermission Callback for RequestCameraPermission side effect
 * @param onShowCameraPermissionDialog Callback for ShowCameraPermissionDialog side effect
 * @param onShowQrScanner Callback for ShowQrScanner side effect
 * @param onQrScanSuccess Callback for QrScanSuccess side effect with parsed deep link
 * @param onQrScanParseError Callback for QrScanParseError side effect with parsing error details
 * @param onQrScanRuntimeError Callback for QrScanRuntimeError side effect with runtime issue details
 * @param onNavigateToPersonalData Callback for NavigateToPersonalData side effect
 * @param onNavigateToVerification Callback for NavigateToVerification side effect
 * @param onNavigateToWallet Callback for NavigateToWallet side effect
 * @param onNavigateToActiveSessions Callback for NavigateToActiveSessions side effect
 * @param onNavigateToLinkedDevices Callback for NavigateToLinkedDevices side effect
 * @param onNavigateToAppDataRequest Callback for NavigateToAppDataRequest side effect
 * @param onNavigateToSettings Callback for NavigateToSettings side effect
 * @param onLaunchKycVerification Callback for LaunchKycVerification side effect
 */
suspend fun overviewSideEffectsHandler(
    sideEffects: Flow<OverviewContract.SideEffect>,
    showError: (title: StringResource, message: StringResource) -> Unit,
    onRequestCameraPermission: () -> Unit = {},
    onShowCameraPermissionDialog: () -> Unit = {},
    onShowQrScanner: () -> Unit = {},
    onQrScanSuccess: (deepLink: String) -> Unit = {},
    onQrScanParseError: (error: QrCodeParseError) -> Unit = {},
    onQrScanRuntimeError: (issue: OverviewContract.QrScannerRuntimeIssue) -> Unit = {},
    onNavigateToPersonalData: () -> Unit = {},
    onNavigateToVerification: () -> Unit = {},
    onNavigateToWallet: () -> Unit = {},
    onNavigateToActiveSessions: () -> Unit = {},
    onNavigateToLinkedDevices: () -> Unit = {},
    onNavigateToSettings: () -> Unit = {},
    onNavigateToAppDataRequest: (appId: String, userCode: String, expires: Long) -> Unit = { _, _, _ -> },
    onLaunchKycVerification: (KycPlatformLaunchRequest) -> Unit = {},
) {
    // This call suspends until the flow completes or the calling coroutine is cancelled, so the
    // caller should run it in a coroutine that lives as long as the screen. collectLatest cancels
    // an unfinished handler when a newer effect arrives. Every branch here calls only
    // non-suspending callbacks, so each effect is handled in full before the next one.
    sideEffects.collectLatest { sideEffect ->
        when (sideEffect) {
            // Every error dialog uses label_error as its title. Only the message changes between
            // error types.
            OverviewContract.SideEffect.ErrorEffect.GenericError -> {
                showError(Res.string.label_error, Res.string.error_generic)
            }

            is OverviewContract.SideEffect.ErrorEffect.ShowImagePickerError -> {
                // Resolve error message using the image picker error's stringResource
                val messageResource = when (val error = sideEffect.error) {
                    is ImagePickerError.FailedToLaunchPhotoPickerWithDetails ->
                        error.stringResource
                    is ImagePickerError.FailedToLaunchGalleryWithDetails ->
                        error.stringResource
                    is ImagePickerError.FailedToLaunchCameraWithDetails ->
                        error.stringResource
                    is ImagePickerError.FailedToOpenFileChooserWithDetails ->
                        error.stringResource
                    else -> sideEffect.error.stringResource
                }
                showError(Res.string.label_error, messageResource)
            }

            is OverviewContract.SideEffect.ErrorEffect.KycVerificationFailed -> {
                showError(Res.string.label_error, sideEffect.error.toStringResource())
            }

            // None is a valid effect that needs no handling. It is listed here so the `when` stays
            // exhaustive.
            OverviewContract.SideEffect.None -> {
                // No action needed
            }

            // QR coordination effects
            OverviewContract.SideEffect.DialogEffect.RequestCameraPermission -> onRequestCameraPermission()
            // Every callback except showError defaults to an empty lambda. A caller that leaves
            // one unset silently drops that effect.
            OverviewContract.SideEffect.DialogEffect.ShowCameraPermissionDialog -> onShowCameraPermissionDialog()
            OverviewContract.SideEffect.QrEffect.ShowQrScanner -> onShowQrScanner()
            is OverviewContract.SideEffect.QrEffect.QrScanSuccess -> onQrScanSuccess(sideEffect.deepLink)
            is OverviewContract.SideEffect.QrEffect.QrScanParseError -> {
                // The raw error goes to the caller first so the scanner can react to it. Then the
                // same error is shown in a dialog with its mapped message, so both calls always
                // run for every parse error.
                onQrScanParseError(sideEffect.error)
                showError(Res.string.label_error, sideEffect.error.toStringResource())
            }
            is OverviewContract.SideEffect.QrEffect.QrScanRuntimeError -> {
                // Same order as the parse-error branch: the caller gets the raw issue, then a
                // dialog shows its mapped message.
                onQrScanRuntimeError(sideEffect.issue)
                showError(Res.string.label_error, sideEffect.issue.toStringResource())
            }

            // QR user action effects
            OverviewContract.SideEffect.QrEffect.QrScanCancelled -> {
                // No-op: QR scan was cancelled by user action, not a parsing error
            }

            // Navigation effects
            OverviewContract.SideEffect.NavigationEffect.NavigateToPersonalData -> onNavigateToPersonalData()
            OverviewContract.SideEffect.NavigationEffect.NavigateToVerification -> onNavigateToVerification()
            OverviewContract.SideEffect.NavigationEffect.NavigateToWallet -> onNavigateToWallet()
            OverviewContract.SideEffect.NavigationEffect.NavigateToActiveSessions -> onNavigateToActiveSessions()
            OverviewContract.SideEffect.NavigationEffect.NavigateToLinkedDevices -> onNavigateToLinkedDevices()
            OverviewContract.SideEffect.NavigationEffect.NavigateToSettings -> onNavigateToSettings()
            is OverviewContract.SideEffect.NavigationEffect.NavigateToAppDataRequest ->
                onNavigateToAppDataRequest(sideEffect.appId, sideEffect.userCode, sideEffect.expires)

            is OverviewContract.SideEffect.KycEffect.LaunchKycVerification ->
                onLaunchKycVerification(sideEffect.request)
        }
    }
}

/**
 * Converts QrCodeParseError to appropriate StringResource for user-friendly error messages.
 */
private fun QrCodeParseError.toStringResource(): StringResource = when (this) {
    // This `when` has no else branch, so any new QrCodeParseError case must be mapped here before
    // the code compiles.
    QrCodeParseError.InvalidScheme -> OverviewRes.string.qr_scanner_error_invalid_scheme
    // MissingQuery has no string of its own and shows the general invalid-format message.
    QrCodeParseError.MissingQuery -> OverviewRes.string.qr_scanner_error_invalid_format
    QrCodeParseError.MissingAppId -> OverviewRes.string.qr_scanner_error_missing_app_id
    QrCodeParseError.MissingUserCode -> OverviewRes.string.qr_scanner_error_missing_user_code
    QrCodeParseError.MissingExpires -> OverviewRes.string.qr_scanner_error_missing_expires
    is QrCodeParseError.InvalidExpires -> OverviewRes.string.qr_scanner_error_invalid_expires
    // Expired is reported with its own message, separate from InvalidExpires, which covers an
    // expiry value that fails to parse.
    QrCodeParseError.Expired -> OverviewRes.string.qr_scanner_error_expired
    is QrCodeParseError.Unknown -> OverviewRes.string.qr_scanner_error_generic
}

/**
 * Converts QR runtime issues to user-facing string resources.
 */
private fun OverviewContract.QrScannerRuntimeIssue.toStringResource(): StringResource = when (this) {
    // This mapping is exhaustive without an else branch, so any new runtime issue must get a
    // string here. PermissionDenied shows only this message; the permission dialog is driven
    // separately by the ShowCameraPermissionDialog effect.
    OverviewContract.QrScannerRuntimeIssue.PermissionDenied -> OverviewRes.string.qr_scanner_error_camera_permission
    OverviewContract.QrScannerRuntimeIssue.CameraUnavailable -> OverviewRes.string.qr_scanner_error_camera_unavailable
    OverviewContract.QrScannerRuntimeIssue.InitializationFailed -> OverviewRes.string.qr_scanner_error_camera_initialization
    OverviewContract.QrScannerRuntimeIssue.ScannerUnsupported -> OverviewRes.string.qr_scanner_error_scanner_unsupported
    // Generic shares its message with QrCodeParseError.Unknown, so the two cases look the same to
    // the user.
    OverviewContract.QrScannerRuntimeIssue.Generic -> OverviewRes.string.qr_scanner_error_generic
}

/**
 * Converts KYC UI errors to user-facing string resources.
 */
private fun KycVerificationUiError.toStringResource(): StringResource = when (this) {
    // This mapping is exhaustive over the enum, so adding a constant needs a new string resource
    // and a branch here.
    KycVerificationUiError.CONFIGURATION -> OverviewRes.string.overview_error_kyc_configuration
    KycVerificationUiError.UNAVAILABLE -> OverviewRes.string.overview_error_kyc_unavailable
    KycVerificationUiError.UNAUTHORIZED -> OverviewRes.string.overview_error_kyc_unauthorized
    KycVerificationUiError.NETWORK -> OverviewRes.string.overview_error_kyc_network
    KycVerificationUiError.UNKNOWN -> OverviewRes.string.overview_error_kyc_unknown
}
