/*
 * Carries link-driven events to screens: a stream of completion events exposed read-only, plus
 * approval hooks that on this platform return nothing and do nothing.
 */
package com.dalvifen.core.presentation.ui.di

import androidx.compose.runtime.staticCompositionLocalOf
import com.dalvifen.core.common.deeplink.KycCompletionEvent
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/** Links the program is opened with, as events for the screens that wait for them. */
class DeepLinkEvents {
    /**
     * There is no replay; up to four events wait in the buffer for slow collectors.
     */
    private val kycCompletions = MutableSharedFlow<KycCompletionEvent>(extraBufferCapacity = 4)
    val kycCompletionEvents: SharedFlow<KycCompletionEvent> = kycCompletions.asSharedFlow()

    // The desktop program is not opened from a browser's link, so no return URL waits and no
    // browser waits to hear that an approval is done.
    fun consumePendingApprovalReturnUrl(): String? = null

    fun notifyApprovalCompleted() = Unit
}

val LocalDeepLinkEvents = staticCompositionLocalOf { DeepLinkEvents() }
/**
 * Renamed on the JVM because both properties would otherwise get the same getter name.
 */
@get:JvmName("localDeepLinkEvents")
val localDeepLinkEvents = LocalDeepLinkEvents
