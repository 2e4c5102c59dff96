/*
 * Supplies the display screen's fixed slot content as composable lambdas held in object vals,
 * created once and reused so callers get the same instance on every composition. The empty and
 * back-icon lambdas take no receiver. The copy content needs a RowScope receiver and the warning a
 * ColumnScope receiver, so each fits only a slot of the matching scope. Strings are looked up when
 * the lambda is composed.
 */
package com.dalvifen.feature.onboarding.registration.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.ArrowBack
import androidx.compose.material.icons.outlined.ContentCopy
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import org.jetbrains.compose.resources.stringResource
import dalvifen.core.presentation.ui.generated.resources.Res
import dalvifen.core.presentation.ui.generated.resources.desc_back
import dalvifen.feature.onboarding.generated.resources.Res as OnboardingRes
import dalvifen.feature.onboarding.generated.resources.mnemonic_copy
import dalvifen.feature.onboarding.generated.resources.mnemonic_copy_icon_description
import dalvifen.feature.onboarding.generated.resources.mnemonic_warning

object ComposableSingletonsMnemonicDisplayScreen {
    /**
     * Renders no UI; serves as a blank filler for a slot.
     */
    internal val emptyContent: @Composable (() -> Unit) = {}

    /**
     * The back arrow's description is the core UI string, not an onboarding one.
     */
    internal val backIconContent: @Composable (() -> Unit) = {
        Icon(
            imageVector = Icons.AutoMirrored.Outlined.ArrowBack,
            contentDescription = stringResource(Res.string.desc_back)
        )
    }

    /**
     * Needs a RowScope caller, yet lays out its own inner Row so the icon and label are centred
     * vertically against each other.
     */
    internal val copyButtonContent: @Composable (RowScope.() -> Unit) = {
        Row(verticalAlignment = Alignment.CenterVertically) {
                    // The icon is fixed at 18 dp and tinted primary, the same colour as the label
                    // below it.
                    Icon(
                        imageVector = Icons.Outlined.ContentCopy,
                        contentDescription = stringResource(
                            OnboardingRes.string.mnemonic_copy_icon_description,
                        ),
                        modifier = Modifier.size(18.dp),
                        tint = MaterialTheme.colorScheme.primary,
                    )
                    // Fixed 6 dp gap between the icon and the label.
                    Spacer(modifier = Modifier.width(6.dp))
                    // Uses the bodyMedium style in the primary colour, matching the icon tint, so
                    // the pair reads as one control.
                    Text(
                        text = stringResource(OnboardingRes.string.mnemonic_copy),
                        style = MaterialTheme.typography.bodyMedium,
                        color = MaterialTheme.colorScheme.primary,
                    )
        }
    }

    /**
     * Padded 12 dp on every side, with the onErrorContainer colour for the text; the lambda sets
     * no background of its own.
     */
    internal val warningContent: @Composable (ColumnScope.() -> Unit) = {
        Text(
            text = stringResource(OnboardingRes.string.mnemonic_warning),
            modifier = Modifier.padding(12.dp),
            color = MaterialTheme.colorScheme.onErrorContainer,
            style = MaterialTheme.typography.bodyMedium,
        )
    }
}
