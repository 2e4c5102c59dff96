package com.dalvifen.feature.overview.overview

import com.dalvifen.core.common.Uuid
import com.dalvifen.core.common.deeplink.KycCompletionStatus
import com.dalvifen.core.domain.backup.SyncStatus
import com.dalvifen.core.domain.qrscanning.QrCodeParseError
import com.dalvifen.core.presentation.ui.imagepicker.model.ImagePickerError
import com.dalvifen.core.presentation.ui.kyc.KycPlatformLaunchRequest
import com.dalvifen.core.presentation.ui.kyc.KycVerificationUiError
import com.dalvifen.core.presentation.ui.kyc.KycVerificationUiStatus

/**
 * OverviewContract defines the MVI contract for Overview presentation.
 * It contains all States, Events, and Effects for the Overview screen.
 */
object OverviewContract {
    // Menu item IDs
    const val MENU_ID_PERSONAL_DATA = "personal_data"
    /**
     * Content.selectedMenuItemId has no default, so every Content must be built with an id,
     * normally one of these. The ids are plain strings, so a typo in a caller compiles but matches
     * no item.
     */
    const val MENU_ID_ID_VERIFICATION = "id_verification"
    const val MENU_ID_WALLET = "wallet"
    const val MENU_ID_ACTIVE_SESSIONS = "active_sessions"
    const val MENU_ID_LINKED_DEVICES = "linked_devices"
    const val MENU_ID_SETTINGS = "settings"
    const val MENU_ID_APPS = "apps"


    /**
     * Profile information for display in the overview header
     */
    data class ProfileInfo(
        val id: Uuid? = null,
        val name: String? = null,
        val firstName: String? = null,
        val lastName: String? = null,
        val avatarUrl: String? = null,
        val avatarPath: String? = null,
        val hasAvatar: Boolean = false,
        val kycStatus: KycVerificationUiStatus = KycVerificationUiStatus.UNVERIFIED
    ) {
        /**
         * Returns the full name if both first and last are available,
         * otherwise returns whatever is available
         */
        val fullName: String?
            get() = when {
                // Only null counts as missing. A blank firstName is still joined, so firstName ""
                // with lastName "Lee" gives " Lee". Both present: "Ada" and "Lee" give "Ada Lee",
                // joined by a single space.
                firstName != null && lastName != null -> "$firstName $lastName"
                // When only one part is set, it is returned as is, with no padding space. Here
                // "Ada" with a null lastName gives "Ada".
                firstName != null -> firstName
                // name is used only when firstName and lastName are both null, and is ignored
                // whenever either part exists. The result is null only when all three are null.
                lastName != null -> lastName
                else -> name
            }
    }

    /**
     * QR Scanner runtime issue categories.
     */
    enum class QrScannerRuntimeIssue {
        /**
         * Adding an entry makes any exhaustive `when` over this enum fail to compile until the
         * entry is handled. Both Intent.QrScanFailed and SideEffect.QrEffect.QrScanRuntimeError
         * carry this type.
         */
        PermissionDenied,
        CameraUnavailable,
        InitializationFailed,
        ScannerUnsupported,
        Generic
    }

    /**
     * UI State - Represents the complete UI state for the Overview screen
     */
    sealed interface UiState {
        /** 
         * Loading state - Initial state while data is loading
         */
        data object Loading : UiState
        
        /**
         * Content state - Overview screen has loaded and is ready for use
         */
        data class Content(
            // Refresh state
            val isRefreshing: Boolean = false,
            
            // Avatar upload state
            val isAvatarUploading: Boolean = false,
            val isStartingKycVerification: Boolean = false,

            // User profile information
            val profileInfo: ProfileInfo = ProfileInfo(),

            // Selected menu item
            val selectedMenuItemId: String,
            
            // QR scanner state
            val qrScannerState: QrScannerState = QrScannerState(),

            // Sync status
            val syncStatus: SyncStatus = SyncStatus.SYNCED
        ) : UiState
    }

    /**
     * QR Scanner states
     */
    data class QrScannerState(
        val isVisible: Boolean = false,
        val scanResult: String? = null,
        val error: QrCodeParseError? = null
    )

    /**
     * UI Intent - Represents all possible user actions
     */
    sealed interface Intent {
        /**
         * Refresh intent - Triggered when the screen should be refreshed
         */
        data object Refresh : Intent
        
        /**
         * Image picked intent - Triggered when user picks an image for avatar
         * @param imagePath The path to the selected image
         */
        data class ImagePicked(val imagePath: String) : Intent

        /**
         * Image picker failed intent.
         */
        data class ImagePickerFailed(val error: ImagePickerError) : Intent
        
        /**
         * Menu item selected intent - Triggered when a menu item is clicked
         * @param menuItemId The ID of the selected menu item
         */
        data class MenuItemSelected(val menuItemId: String) : Intent

        /**
         * Desktop menu item selected intent - Triggered when a menu item is clicked
         * @param menuItemId The ID of the selected menu item
         */
        data class DesktopMenuItemSelected(val menuItemId: String) : Intent
        
        /**
         * QR Code click intent - Triggered when QR scan button is pressed
         */
        data object QrCodeClick : Intent
        
        /**
         * Camera permission granted intent
         */
        data object CameraPermissionGranted : Intent
        
        /**
         * Camera permission denied intent
         */
        data object CameraPermissionDenied : Intent
        
        /**
         * QR code scanned successfully
         * @param content The raw content from the QR code
         */
        data class QrScanned(val content: String) : Intent

        /**
         * QR scanning failed due to runtime scanning issue.
         */
        data class QrScanFailed(val issue: QrScannerRuntimeIssue) : Intent
        
        /**
         * QR scanning cancelled by user
         */
        data object QrScanCancelled : Intent

        /**
         * Start KYC verification flow.
         */
        data object StartKycVerification : Intent

        /**
         * KYC session completed for the given profile.
         */
        data class KycVerificationCompleted(
            val profileId: Uuid,
            val callbackStatus: KycCompletionStatus? = null
        ) : Intent
    }
    
    /**
     * Side Effects - One-time events that don't represent state
     */
    sealed interface SideEffect {
        /**
         * No side effect
         */
        data object None : SideEffect
        
        /**
         * Error effects
         */
        sealed interface ErrorEffect : SideEffect {
            /**
             * Show generic error effect
             */
            data object GenericError : ErrorEffect

            /**
             * Image picker failed.
             */
            data class ShowImagePickerError(val error: ImagePickerError) : ErrorEffect

            /**
             * KYC verification failed.
             */
            data class KycVerificationFailed(val error: KycVerificationUiError) : ErrorEffect
        }
        
        /**
         * Navigation effects - Represents actions that should trigger navigation
         */
        sealed interface NavigationEffect : SideEffect {

            /**
             * Navigate to personal data screen
             */
            data object NavigateToPersonalData : NavigationEffect

            /**
             * Navigate to verification screen
             */
            data object NavigateToVerification : NavigationEffect

            /**
             * Navigate to wallet screen
             */
            data object NavigateToWallet : NavigationEffect

            /**
             * Navigate to active sessions screen
             */
            data object NavigateToActiveSessions : NavigationEffect
            
            /**
             * Navigate to linked devices screen
             */
            data object NavigateToLinkedDevices : NavigationEffect
            
            /**
             * Navigate to settings screen
             */
            data object NavigateToSettings : NavigationEffect

            /**
             * Navigate to app data request redirect screen
             */
            data class NavigateToAppDataRequest(
                val appId: String,
                val userCode: String,
                val expires: Long
            ) : NavigationEffect
        }

        /**
         * KYC verification launch effects.
         */
        sealed interface KycEffect : SideEffect {
            /**
             * Carries no result field. Any outcome comes back as a separate Intent, such as
             * KycVerificationCompleted, whose callbackStatus defaults to null.
             */
            data class LaunchKycVerification(val request: KycPlatformLaunchRequest) : KycEffect
        }
        
        /**
         * Dialog effects - Represents dialogs that should be shown
         */
        sealed interface DialogEffect : SideEffect {
            /**
             * Show camera permission dialog
             */
            data object ShowCameraPermissionDialog : DialogEffect
            
            /**
             * Request camera permission
             */
            data object RequestCameraPermission : DialogEffect
        }
        
        /**
         * QR Code effects - Represents QR scanning related effects
         */
        sealed interface QrEffect : SideEffect {
            /**
             * Show QR scanner screen
             */
            data object ShowQrScanner : QrEffect
            
            /**
             * Handle successful QR scan
             * @param deepLink The deep link from QR code
             */
            data class QrScanSuccess(val deepLink: String) : QrEffect
            
            /**
             * Show QR scan parsing error
             * @param error The parsing error
             */
            data class QrScanParseError(val error: QrCodeParseError) : QrEffect

            /**
             * Show QR scanner runtime error
             * @param issue Runtime issue category
             */
            data class QrScanRuntimeError(val issue: QrScannerRuntimeIssue) : QrEffect
            
            /**
             * QR scanning was cancelled by user
             */
            data object QrScanCancelled : QrEffect
        }
    }
    

}
