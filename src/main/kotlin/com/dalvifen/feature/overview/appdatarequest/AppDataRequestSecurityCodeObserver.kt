package com.dalvifen.feature.overview.appdatarequest

import co.touchlab.kermit.Logger
import com.dalvifen.core.domain.mfa.model.ConsumedMfaCode
import com.dalvifen.core.domain.mfa.model.GenerateMfaCodeResult
import com.dalvifen.core.domain.mfa.model.ProvisionMfaResult
import com.dalvifen.core.domain.mfa.repository.MfaRepository
import kotlin.random.Random
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.selects.select

/**
 * Feeds the App Data Request approval screen's security code cycle.
 *
 * - A fresh `MfaRepository.generateCode()` is requested per window. The result's window — not
 *   the wall clock at receipt — is the one displayed and counted down.
 * - Codes whose window has already elapsed on arrival are regenerated without being shown —
 *   up to [MAX_IMMEDIATE_REGENERATIONS] immediately; beyond that the screen is
 *   [AppDataRequestContract.SecurityCodeState.Unavailable] while a jittered backoff runs
 *   before each further attempt, and after [MAX_CONSECUTIVE_FAILURES] the observer gives up.
 * - The consumed-code marker is observed for the observer's whole lifetime, so a window's code
 *   is classified against a consumption recorded even before this observer started.
 */
class AppDataRequestSecurityCodeObserver(
    private val mfaRepository: MfaRepository,
    private val logger: Logger,
    private val currentTimeMillis: () -> Long,
    private val wait: suspend (Long) -> Unit = { delay(it) },
    private val jitterMillis: (backoffMillis: Long) -> Long = ::defaultJitterMillis,
) {
    /**
     * Emits Loading, then one security code state per tick of each generated window. A missing
     * or invalid local secret triggers a single provisioning attempt; any other generation
     * error, or a failed provisioning, ends the flow with
     * [AppDataRequestContract.SecurityCodeState.Unavailable].
     */
    fun observe(request: SecurityCodeRequest): Flow<AppDataRequestContract.SecurityCodeState> =
        flow {
            emit(AppDataRequestContract.SecurityCodeState.Loading)
            // Obtained once, outside the loop, so every window is checked against the same marker
            // flow.
            val consumedCode = mfaRepository.observeConsumedCode()
            var consecutiveFailures = 0
            var provisioningAttempted = false
            while (true) {
                val result = mfaRepository.generateCode()
                if (result !is GenerateMfaCodeResult.Success) {
                    when (result) {
                        GenerateMfaCodeResult.Error.SecretNotFound,
                        GenerateMfaCodeResult.Error.InvalidSecret,
                        -> {
                            // Provision once. Success re-generates; any provisioning failure
                            // is terminal for this screen.
                            if (provisioningAttempted) {
                                logger.e {
                                    "Unable to generate MFA security code " +
                                        "for profile ${request.profileId}: $result"
                                }
                                emit(AppDataRequestContract.SecurityCodeState.Unavailable)
                                logGivingUp(
                                    request = request,
                                    reason = "$result persists after a provisioning attempt",
                                )
                                // return@flow completes the flow, so Unavailable is the last state
                                // the screen receives.
                                return@flow
                            }
                            provisioningAttempted = true
                            logger.w {
                                "Local MFA secret missing or invalid for profile " +
                                    "${request.profileId} ($result); attempting one-time " +
                                    "provisioning on the approval screen"
                            }
                            when (val provisioning =
                                mfaRepository.provisionProfile(request.profileId, request.profileName)
                            ) {
                                ProvisionMfaResult.Success -> Unit
                                else -> {
                                    logger.e {
                                        "MFA provisioning failed for profile " +
                                            "${request.profileId}: $provisioning"
                                    }
                                    emit(AppDataRequestContract.SecurityCodeState.Unavailable)
                                    logGivingUp(
                                        request = request,
                                        reason = "provisioning after $result returned $provisioning",
                                    )
                                    return@flow
                                }
                            }
                            // Regenerates after a successful provisioning. provisioningAttempted
                            // stays true, so a repeated SecretNotFound or InvalidSecret is
                            // terminal.
                            continue
                        }
                        else -> {
                            logger.e {
                                "Unexpected MFA generateCode error for profile " +
                                    "${request.profileId}: $result"
                            }
                            emit(AppDataRequestContract.SecurityCodeState.Unavailable)
                            logGivingUp(
                                request = request,
                                reason = "$result is unexpected from generateCode and not recoverable on the approval screen",
                            )
                            return@flow
                        }
                    }
                }
                // Every non-Success branch above returns or continues, so result is smart-cast to
                // Success here.
                val windowEnd = windowEndMillis(result)
                if (currentTimeMillis() >= windowEnd) {
                    // Window already elapsed on arrival. The first
                    // MAX_IMMEDIATE_REGENERATIONS attempts regenerate immediately; beyond that
                    // each extra attempt blanks the screen and waits a jittered, doubling
                    // backoff capped at MAX_RETRY_BACKOFF_MILLIS; after
                    // MAX_CONSECUTIVE_FAILURES the screen dead-ends instead of retrying
                    // indefinitely.
                    consecutiveFailures++
                    logger.w {
                        "MFA code for profile ${request.profileId} belongs to an elapsed " +
                            "window (attempt ${consecutiveFailures}); regenerating"
                    }
                    // The give-up check runs before the backoff, so the eighth elapsed window ends
                    // the flow at once instead of waiting first.
                    if (consecutiveFailures >= MAX_CONSECUTIVE_FAILURES) {
                        logGivingUp(request = request, reason = "codes keep arriving for elapsed windows")
                        emit(AppDataRequestContract.SecurityCodeState.Unavailable)
                        return@flow
                    }
                    if (consecutiveFailures > MAX_IMMEDIATE_REGENERATIONS) {
                        emit(AppDataRequestContract.SecurityCodeState.Unavailable)
                        // Failures 4 to 7 map to backoff attempts 1 to 4. With the current
                        // constants the wait is therefore at most 16_000 ms plus jitter, and the
                        // cap is never reached.
                        wait(retryDelayMillis(consecutiveFailures - MAX_IMMEDIATE_REGENERATIONS))
                    }
                    continue
                }
                // A valid window arrived — clear the failure counter.
                consecutiveFailures = 0
                emitWindow(
                    collector = this,
                    result = result,
                    windowEndMillis = windowEnd,
                    consumedCode = consumedCode,
                )
            }
        }

    private fun logGivingUp(
        request: SecurityCodeRequest,
        reason: String,
    ) {
        logger.e {
            "Giving up on MFA security code for profile ${request.profileId}: $reason"
        }
    }

    /**
     * Doubling backoff from [RETRY_BACKOFF_MILLIS], capped at [MAX_RETRY_BACKOFF_MILLIS],
     * plus jitter from [jitterMillis].
     */
    private fun retryDelayMillis(attempts: Int): Long {
        val backoff = backoffMillis(attempts)
        return backoff + jitterMillis(backoff)
    }

    private fun backoffMillis(attempts: Int): Long {
        // Clamp the shift so a large attempt count can neither overflow Long nor throw.
        val shift = (attempts - 1).coerceIn(0, MAX_BACKOFF_SHIFT)
        // The shift is clamped to 0..MAX_BACKOFF_SHIFT, so attempts 1, 2, 3 and 4 give 2_000,
        // 4_000, 8_000 and 16_000 ms. At 5 and above, 2_000 shl 4 = 32_000 is capped to 30_000.
        return (RETRY_BACKOFF_MILLIS shl shift).coerceAtMost(MAX_RETRY_BACKOFF_MILLIS)
    }

    /**
     * Counts down a single window, one second per tick, against this observer's own clock until
     * [windowEndMillis] is reached (the collector then regenerates for the next window). Once a
     * consumed-code marker carrying exactly this window's identity arrives, the remaining ticks
     * are emitted as consumed instead of available.
     */
    private suspend fun emitWindow(
        collector: FlowCollector<AppDataRequestContract.SecurityCodeState>,
        result: GenerateMfaCodeResult.Success,
        windowEndMillis: Long,
        consumedCode: StateFlow<ConsumedMfaCode?>,
    ) {
        // This initial check covers a marker recorded before this window was shown, including one
        // from before the observer started.
        var consumed = isConsumed(consumedCode.value, result)
        while (true) {
            val now = currentTimeMillis()
            // Returning hands control back to the loop in observe, which generates the next
            // window's code.
            if (now >= windowEndMillis) return
            // Remaining seconds and the tick wait each read the clock separately. The displayed
            // value can therefore lag the wait by the time between the two reads.
            val secondsRemaining = secondsRemaining(windowEndMillis - now, result.periodSeconds)
            val tickWait = millisUntilNextTick(windowEndMillis)
            if (consumed) {
                collector.emit(
                    AppDataRequestContract.SecurityCodeState.Consumed(
                        secondsUntilNextCode = secondsRemaining,
                        windowStartMillis = result.windowStartMillis,
                        periodSeconds = result.periodSeconds,
                    ),
                )
                // Consumption is never reset within a window. After it is seen, only the tick
                // matters and the marker is no longer watched.
                wait(tickWait)
            } else {
                collector.emit(
                    AppDataRequestContract.SecurityCodeState.Available(
                        code = result.code,
                        secondsRemaining = secondsRemaining,
                        windowStartMillis = result.windowStartMillis,
                        periodSeconds = result.periodSeconds,
                    ),
                )
                consumed = awaitTickOrConsumption(
                    tickWait = tickWait,
                    consumedCode = consumedCode,
                    result = result,
                )
            }
        }
    }

    /**
     * Waits for whichever comes first: the next tick, or a consumed-code marker identifying
     * exactly this window. Each wait runs in its own coroutine and both are cancelled once one
     * completes. Returns true when consumption settled the wait.
     */
    private suspend fun awaitTickOrConsumption(
        tickWait: Long,
        consumedCode: StateFlow<ConsumedMfaCode?>,
        result: GenerateMfaCodeResult.Success,
    ): Boolean = coroutineScope {
        // StateFlow.first sees the current value immediately. A marker recorded between the
        // Available emission and this launch therefore still settles the wait.
        val consumption = launch { consumedCode.first { isConsumed(it, result) } }
        val tick = launch { wait(tickWait) }
        val consumedFirst = select<Boolean> {
            consumption.onJoin { true }
            tick.onJoin { false }
        }
        // coroutineScope waits for all of its children. Without cancelling the losing job, the
        // scope would stay open until the consumed-code flow matched, which may never happen.
        consumption.cancel()
        tick.cancel()
        consumedFirst
    }

    private fun isConsumed(
        consumed: ConsumedMfaCode?,
        result: GenerateMfaCodeResult.Success,
    ): Boolean = consumed != null &&
        consumed.code == result.code &&
        consumed.windowStartMillis == result.windowStartMillis

    private fun windowEndMillis(result: GenerateMfaCodeResult.Success): Long =
        result.windowStartMillis + result.periodSeconds * MILLIS_PER_SECOND

    /**
     * Next whole-second boundary on this observer's clock, capped at the window end so the
     * final partial second waits exactly until the window closes; always at least 1 ms.
     */
    private fun millisUntilNextTick(windowEndMillis: Long): Long {
        val now = currentTimeMillis()
        val nextTick = (now / MILLIS_PER_SECOND + 1) * MILLIS_PER_SECOND
        // For example, now = 12_345 with windowEnd = 12_800 gives nextTick = 13_000 and a wait of
        // 455. The clock is read again here, so it may already be past windowEnd. The floor of 1
        // keeps the wait positive.
        return (minOf(nextTick, windowEndMillis) - now).coerceAtLeast(1)
    }

    private fun secondsRemaining(remainingMillis: Long, periodSeconds: Int): Int {
        // Rounds up, so 1_500 ms shows 2 and 1 ms shows 1. The result is clamped to
        // 1..periodSeconds, so the display never shows 0. It also never exceeds the period when
        // the clock is behind windowStartMillis.
        val ceilSeconds = (remainingMillis + MILLIS_PER_SECOND - 1) / MILLIS_PER_SECOND
        return ceilSeconds.coerceIn(1, periodSeconds.toLong()).toInt()
    }

    private companion object {
        const val MILLIS_PER_SECOND = 1_000L

        /** First delay on the waiting path; doubles per further attempt up to the cap. */
        const val RETRY_BACKOFF_MILLIS = 2_000L
        const val MAX_RETRY_BACKOFF_MILLIS = 30_000L
        const val MAX_BACKOFF_SHIFT = 4

        /**
         * How many immediate regenerations a run of elapsed-window codes is allowed before
         * every further attempt blanks the screen and waits a backoff.
         */
        const val MAX_IMMEDIATE_REGENERATIONS = 3

        const val MAX_CONSECUTIVE_FAILURES = 8

        /** Jitter bound is [backoffMillis] / [JITTER_DIVISOR] (up to 25%), at least 1. */
        const val JITTER_DIVISOR = 4

        /**
         * Random.nextLong(bound) requires a positive bound and returns a value in [0, bound). A
         * 2_000 ms backoff gets a jitter of 0..499 ms.
         */
        fun defaultJitterMillis(backoffMillis: Long): Long =
            Random.nextLong((backoffMillis / JITTER_DIVISOR).coerceAtLeast(1))
    }
}
