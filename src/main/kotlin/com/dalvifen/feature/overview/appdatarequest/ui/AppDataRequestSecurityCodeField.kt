/*
 * Renders the security-code field of the app data request screen as an outlined card with a
 * floating label, driven by a SecurityCodeState that is Loading, Unavailable, Consumed or
 * Available. SecurityCodeFieldItem resolves the strings and builds one merged accessibility node,
 * then hands the state to SecurityCodeFieldContent. That row takes its visible text and styling
 * from securityCodeLabel and its trailing spinner, icon or countdown ring from
 * SecurityCodeTrailingContent. Visible texts clear their own semantics, so assistive services get
 * the merged description and state, with the code spelled out one character at a time. The ring
 * fill comes from securityCodeRefreshProgress, and the preview functions render each state inside
 * the app theme.
 */
package com.dalvifen.feature.overview.appdatarequest.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Schedule
import androidx.compose.material.icons.outlined.VpnKey
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.dalvifen.core.presentation.designsystem.theme.AppMaterialTheme
import com.dalvifen.core.presentation.designsystem.theme.LocalOilaPalette
import com.dalvifen.feature.overview.appdatarequest.AppDataRequestContract
import org.jetbrains.compose.resources.pluralStringResource
import org.jetbrains.compose.resources.stringResource
import dalvifen.feature.overview.generated.resources.Res
import dalvifen.feature.overview.generated.resources.app_data_request_required
import dalvifen.feature.overview.generated.resources.app_data_request_security_code
import dalvifen.feature.overview.generated.resources.app_data_request_security_code_available_state
import dalvifen.feature.overview.generated.resources.app_data_request_security_code_consumed_state
import dalvifen.feature.overview.generated.resources.app_data_request_security_code_loading
import dalvifen.feature.overview.generated.resources.app_data_request_security_code_regenerating
import dalvifen.feature.overview.generated.resources.app_data_request_security_code_required_label
import dalvifen.feature.overview.generated.resources.app_data_request_security_code_unavailable
import dalvifen.feature.overview.generated.resources.app_data_request_security_code_updates_hint

/**
 * Number of characters per visible group, so "108794" is shown as "108 794".
 */
private const val SECURITY_CODE_GROUP_SIZE = 3
/**
 * Lower bound for remaining seconds in the ring math, and the period value at or below which the
 * ring shows empty.
 */
private const val MIN_SECURITY_CODE_SECONDS = 0
/**
 * Joins the characters of the spoken code, so "108794" becomes "1, 0, 8, 7, 9, 4" and each
 * character is a separate item in the state description rather than one long number.
 */
private const val SEMANTICS_DIGIT_SEPARATOR = ", "

/**
 * The fixed 28 dp frame holds either the 22 dp ring or the 20 dp icon, so the row keeps the same
 * width whatever the state.
 */
private val SECURITY_CODE_INDICATOR_FRAME_SIZE = 28.dp
private val SECURITY_CODE_INDICATOR_SIZE = 22.dp
private val SECURITY_CODE_INDICATOR_ICON_SIZE = 20.dp
private val SECURITY_CODE_INDICATOR_STROKE_WIDTH = 2.dp

/**
 * Preview-only values passed positionally to the Consumed and Available constructors.
 */
private const val PREVIEW_PERIOD_SECONDS = 30
private const val PREVIEW_WINDOW_START_MILLIS = 0L

/**
 * Public entry point for the field: picks a spoken state description per state and layers a
 * floating label over an outlined card.
 */
@Composable
internal fun SecurityCodeFieldItem(
    state: AppDataRequestContract.SecurityCodeState,
    modifier: Modifier = Modifier,
) {
    val palette = LocalOilaPalette.current
    val securityCodeLabel = stringResource(Res.string.app_data_request_security_code)
    val requiredLabel = stringResource(Res.string.app_data_request_required)
    val securityCodeRequiredLabel = stringResource(
        Res.string.app_data_request_security_code_required_label,
        securityCodeLabel,
        requiredLabel,
    )
    val loadingLabel = stringResource(Res.string.app_data_request_security_code_loading)
    val unavailableLabel = stringResource(Res.string.app_data_request_security_code_unavailable)
    // The spoken state is chosen independently of the visible label; for Available it holds the
    // spelled-out code, not the grouped form on screen.
    val stateDescription = when (state) {
        AppDataRequestContract.SecurityCodeState.Loading -> loadingLabel
        AppDataRequestContract.SecurityCodeState.Unavailable -> unavailableLabel
        is AppDataRequestContract.SecurityCodeState.Consumed -> {
            stringResource(Res.string.app_data_request_security_code_consumed_state)
        }
        is AppDataRequestContract.SecurityCodeState.Available -> {
            stringResource(
                Res.string.app_data_request_security_code_available_state,
                spellOutSecurityCode(state.code),
            )
        }
    }
    // Merging descendants collapses the card into one accessibility node; the polite live region
    // lets changes to its state description be announced without interrupting speech already in
    // progress.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .padding(top = 6.dp)
            .semantics(mergeDescendants = true) {
                contentDescription = securityCodeRequiredLabel
                this.stateDescription = stateDescription
                liveRegion = LiveRegionMode.Polite
            },
        contentAlignment = Alignment.TopStart,
    ) {
        // The 8 dp top padding pushes the card border below the top of the Box, so the label drawn
        // at TopStart straddles the border.
        OutlinedCard(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 8.dp),
            shape = RoundedCornerShape(18.dp),
            colors = CardDefaults.outlinedCardColors(
                containerColor = MaterialTheme.colorScheme.surfaceContainerLow,
            ),
            border = BorderStroke(1.dp, palette.primary.lavender),
        ) {
            SecurityCodeFieldContent(
                state = state,
                tint = palette.primary.royal,
                loadingLabel = loadingLabel,
                unavailableLabel = unavailableLabel,
                modifier = Modifier.fillMaxWidth(),
            )
        }

        // Declared after the card, so it is drawn on top of it; the surface-coloured background
        // masks the border line behind the text. Its semantics are cleared because the Box content
        // description already carries the same label.
        Text(
            text = securityCodeRequiredLabel,
            modifier = Modifier
                .align(Alignment.TopStart)
                .padding(start = 14.dp)
                .background(
                    color = MaterialTheme.colorScheme.surface,
                    shape = RoundedCornerShape(8.dp),
                )
                .padding(horizontal = 3.dp)
                .clearAndSetSemantics { },
            color = palette.primary.royal,
            style = MaterialTheme.typography.labelMedium,
        )
    }
}

/**
 * Lays out key icon, text and trailing indicator in one row, passing the already resolved strings
 * down instead of reading resources again.
 */
@Composable
private fun SecurityCodeFieldContent(
    state: AppDataRequestContract.SecurityCodeState,
    tint: Color,
    loadingLabel: String,
    unavailableLabel: String,
    modifier: Modifier = Modifier,
) {
    val label = securityCodeLabel(
        state = state,
        tint = tint,
        loadingLabel = loadingLabel,
        unavailableLabel = unavailableLabel,
    )
    Row(
        modifier = modifier.padding(horizontal = 14.dp, vertical = 14.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            imageVector = Icons.Outlined.VpnKey,
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = tint,
        )
        // Weight 1f gives the text the space left by the icon and the fixed-size indicator;
        // single-line states ellipsize there. Semantics are cleared so the text is not read twice
        // next to the merged state description.
        Text(
            text = label.text,
            modifier = Modifier
                .weight(1f)
                .clearAndSetSemantics { },
            color = label.color,
            fontWeight = FontWeight.Medium,
            overflow = TextOverflow.Ellipsis,
            maxLines = label.maxLines,
            style = label.style,
        )
        SecurityCodeTrailingContent(
            state = state,
            tint = tint,
        )
    }
}

/**
 * Returns a SecurityCodeLabel describing text, style, colour and line limit; it is composable only
 * because it reads theme values and plural resources.
 */
@Composable
private fun securityCodeLabel(
    state: AppDataRequestContract.SecurityCodeState,
    tint: Color,
    loadingLabel: String,
    unavailableLabel: String,
): SecurityCodeLabel {
    return when (state) {
        // Loading and Unavailable are messages and may wrap over any number of lines, unlike the
        // code and the countdown, which stay on one line.
        AppDataRequestContract.SecurityCodeState.Loading -> {
            SecurityCodeLabel(
                text = loadingLabel,
                style = MaterialTheme.typography.titleMedium,
                color = MaterialTheme.colorScheme.onSurface,
                maxLines = Int.MAX_VALUE,
            )
        }
        AppDataRequestContract.SecurityCodeState.Unavailable -> {
            SecurityCodeLabel(
                text = unavailableLabel,
                style = MaterialTheme.typography.titleMedium,
                color = MaterialTheme.colorScheme.error,
                maxLines = Int.MAX_VALUE,
            )
        }
        is AppDataRequestContract.SecurityCodeState.Consumed -> {
            // The seconds count both selects the plural form and fills the placeholder, so 1 and
            // 12 can read differently.
            SecurityCodeLabel(
                text = pluralStringResource(
                    Res.plurals.app_data_request_security_code_regenerating,
                    state.secondsUntilNextCode,
                    state.secondsUntilNextCode,
                ),
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.error,
                maxLines = 1,
            )
        }
        is AppDataRequestContract.SecurityCodeState.Available -> {
            // The code is drawn in the tint colour and grouped by formatSecurityCode.
            SecurityCodeLabel(
                text = formatSecurityCode(state.code),
                style = MaterialTheme.typography.titleMedium,
                color = tint,
                maxLines = 1,
            )
        }
    }
}

/**
 * Draws the indicator at the end of the row and, for windowed states, replaces its semantics with
 * a hint about how often the code updates.
 */
@Composable
private fun SecurityCodeTrailingContent(
    state: AppDataRequestContract.SecurityCodeState,
    tint: Color,
    modifier: Modifier = Modifier,
) {
    // Only states of type Windowed expose periodSeconds; for the others the hint is null and the
    // Box keeps plain modifiers.
    val updatesHint = (state as? AppDataRequestContract.SecurityCodeState.Windowed)?.periodSeconds
        ?.let {
            stringResource(
                Res.string.app_data_request_security_code_updates_hint,
                it,
            )
        }
    // Windowed states announce the update period instead of the indicator itself.
    val hintModifier: Modifier = updatesHint?.let { hint ->
        Modifier.clearAndSetSemantics { contentDescription = hint }
    } ?: Modifier
    // The fixed frame size keeps the row layout stable as the state switches between spinner, icon
    // and ring.
    Box(
        modifier = modifier
            .size(SECURITY_CODE_INDICATOR_FRAME_SIZE)
            .then(hintModifier),
        contentAlignment = Alignment.Center,
    ) {
        when (state) {
            AppDataRequestContract.SecurityCodeState.Loading -> {
                // No progress lambda, so the spinner animates indefinitely while loading.
                CircularProgressIndicator(
                    modifier = Modifier.size(SECURITY_CODE_INDICATOR_SIZE),
                    color = tint,
                    strokeWidth = SECURITY_CODE_INDICATOR_STROKE_WIDTH,
                )
            }
            AppDataRequestContract.SecurityCodeState.Unavailable -> {
                // A static clock icon for Unavailable; its content description is null, so it adds
                // nothing spoken.
                Icon(
                    imageVector = Icons.Outlined.Schedule,
                    contentDescription = null,
                    modifier = Modifier.size(SECURITY_CODE_INDICATOR_ICON_SIZE),
                    tint = tint,
                )
            }
            is AppDataRequestContract.SecurityCodeState.Consumed -> {
                // The Consumed ring counts down to the next code and uses onSurfaceVariant instead
                // of the tint, setting it apart from the Available ring.
                CircularProgressIndicator(
                    progress = {
                        securityCodeRefreshProgress(
                            secondsRemaining = state.secondsUntilNextCode,
                            periodSeconds = state.periodSeconds,
                        )
                    },
                    modifier = Modifier.size(SECURITY_CODE_INDICATOR_SIZE),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    strokeWidth = SECURITY_CODE_INDICATOR_STROKE_WIDTH,
                    trackColor = tint.copy(alpha = 0.16f),
                )
            }
            is AppDataRequestContract.SecurityCodeState.Available -> {
                // The Available ring shows how much of the current period the code has left, in
                // the tint colour over a faint track.
                CircularProgressIndicator(
                    progress = {
                        securityCodeRefreshProgress(
                            secondsRemaining = state.secondsRemaining,
                            periodSeconds = state.periodSeconds,
                        )
                    },
                    modifier = Modifier.size(SECURITY_CODE_INDICATOR_SIZE),
                    color = tint,
                    strokeWidth = SECURITY_CODE_INDICATOR_STROKE_WIDTH,
                    trackColor = tint.copy(alpha = 0.16f),
                )
            }
        }
    }
}

/**
 * chunked leaves a shorter final group, so "1234567" becomes "123 456 7"; an empty code gives an
 * empty string.
 */
private fun formatSecurityCode(code: String): String {
    return code.chunked(SECURITY_CODE_GROUP_SIZE).joinToString(" ")
}

/**
 * Each character becomes its own string before joining, so the output has one separator fewer than
 * the code has characters.
 */
private fun spellOutSecurityCode(code: String): String {
    return code.map(Char::toString).joinToString(SEMANTICS_DIGIT_SEPARATOR)
}

// Fraction of the period still remaining, clamped to 0..1.
private fun securityCodeRefreshProgress(
    secondsRemaining: Int,
    periodSeconds: Int,
): Float {
    // A zero or negative period returns an empty ring and also keeps the division below from using
    // zero.
    if (periodSeconds <= MIN_SECURITY_CODE_SECONDS) return 0f
    // Remaining seconds are clamped to 0..period first: 28 of 30 gives about 0.93, 45 of 30 gives
    // 1.0, and -3 gives 0.
    return secondsRemaining.coerceIn(
        minimumValue = MIN_SECURITY_CODE_SECONDS,
        maximumValue = periodSeconds,
    ).toFloat() / periodSeconds.toFloat()
}

/**
 * Each preview annotation delegates to a separate content function that supplies one state.
 */
@Preview(name = "Security Code Available", widthDp = 420, heightDp = 140, showBackground = true)
@Composable
private fun SecurityCodeAvailablePreview() {
    SecurityCodeAvailablePreviewContent()
}

@Composable
private fun SecurityCodeAvailablePreviewContent() {
    // The window start and period are passed positionally after the named arguments; with 28 of 30
    // seconds left the ring is almost full.
    PreviewSecurityCodeField(
        state = AppDataRequestContract.SecurityCodeState.Available(
            code = "108794",
            secondsRemaining = 28,
            PREVIEW_WINDOW_START_MILLIS,
            PREVIEW_PERIOD_SECONDS,
        ),
    )
}

@Preview(name = "Security Code Consumed", widthDp = 420, heightDp = 140, showBackground = true)
@Composable
private fun SecurityCodeConsumedPreview() {
    SecurityCodeConsumedPreviewContent()
}

@Composable
private fun SecurityCodeConsumedPreviewContent() {
    // 12 seconds of a 30-second period fills the Consumed ring to 0.4 and selects the plural text
    // for 12.
    PreviewSecurityCodeField(
        state = AppDataRequestContract.SecurityCodeState.Consumed(
            secondsUntilNextCode = 12,
            PREVIEW_WINDOW_START_MILLIS,
            PREVIEW_PERIOD_SECONDS,
        ),
    )
}

@Preview(name = "Security Code Loading", widthDp = 420, heightDp = 140, showBackground = true)
@Composable
private fun SecurityCodeLoadingPreview() {
    SecurityCodeLoadingPreviewContent()
}

@Composable
private fun SecurityCodeLoadingPreviewContent() {
    // Loading shows the spinner and, having no period, no update hint.
    PreviewSecurityCodeField(
        state = AppDataRequestContract.SecurityCodeState.Loading,
    )
}

@Preview(name = "Security Code Unavailable", widthDp = 420, heightDp = 140, showBackground = true)
@Composable
private fun SecurityCodeUnavailablePreview() {
    SecurityCodeUnavailablePreviewContent()
}

@Composable
private fun SecurityCodeUnavailablePreviewContent() {
    // Unavailable shows the error-coloured message beside the clock icon.
    PreviewSecurityCodeField(
        state = AppDataRequestContract.SecurityCodeState.Unavailable,
    )
}

@Preview(name = "Security Code Dark", widthDp = 420, heightDp = 140, showBackground = true)
@Composable
private fun SecurityCodeDarkPreview() {
    SecurityCodeDarkPreviewContent()
}

@Composable
private fun SecurityCodeDarkPreviewContent() {
    // Same Available state as the light preview, rendered with the dark theme to check colours and
    // contrast.
    PreviewSecurityCodeField(
        state = AppDataRequestContract.SecurityCodeState.Available(
            code = "108794",
            secondsRemaining = 28,
            PREVIEW_WINDOW_START_MILLIS,
            PREVIEW_PERIOD_SECONDS,
        ),
        darkTheme = true,
    )
}

/**
 * Wraps the field in AppMaterialTheme and a surface-coloured Surface, so theme colours and the
 * label background match as on the real screen; darkTheme switches the scheme.
 */
@Composable
internal fun PreviewSecurityCodeField(
    state: AppDataRequestContract.SecurityCodeState,
    darkTheme: Boolean = false,
) {
    AppMaterialTheme(darkTheme = darkTheme) {
        Surface(color = MaterialTheme.colorScheme.surface) {
            Box(modifier = Modifier.fillMaxWidth().padding(14.dp)) {
                SecurityCodeFieldItem(
                    state = state,
                    modifier = Modifier.fillMaxWidth(),
                )
            }
        }
    }
}
