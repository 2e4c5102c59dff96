package com.dalvifen.feature.onboarding.linking

interface DeviceLinkingContract {

    /** Device linking mode. */
    enum class LinkingMode {
        NEW_DEVICE,
        EXISTING_DEVICE
    }

    /**
     * Sealed, so an exhaustive when over UiState must cover all five states, and adding a state
     * forces every such when to change.
     */
    sealed interface UiState {
        /** QR code displayed, waiting to be scanned. */
        data class DisplayQr(
            val qrData: String,
            val expiresInSeconds: Int
        ) : UiState
        /** QR scanned, waiting for approval. */
        data object WaitingForApproval : UiState
        /** Camera active, scanning for a QR code. */
        data object Scanning : UiState
        data object Processing : UiState
        data object Success : UiState
    }

    sealed interface Intent {
        data class QrScanned(val data: String) : Intent
        data object RetryQr : Intent
        /** User switched from QR display to camera scanning. */
        data object SwitchToScan : Intent
        /** User switched from camera scanning to QR display. */
        data object SwitchToQr : Intent
    }

    sealed interface SideEffect {
        data object NavigateToOverview : SideEffect
        /**
         * Errors carry only an ErrorType, never a message or exception, so any text shown must
         * come from the type alone.
         */
        data class Error(val type: ErrorType) : SideEffect
    }

    enum class ErrorType {
        QR_EXPIRED,
        INVALID_QR,
        LINK_FAILED,
        NETWORK,
        UNKNOWN
    }
}
