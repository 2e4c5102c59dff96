/*
 * Keeps the confirmation screen's fixed slot content as composable lambdas in object vals. Each
 * lambda is built once, on first access, and callers get the same instance on every composition.
 * Strings are resolved when the lambda is composed.
 */
package com.dalvifen.feature.onboarding.registration.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import org.jetbrains.compose.resources.stringResource
import dalvifen.core.presentation.ui.generated.resources.Res
import dalvifen.core.presentation.ui.generated.resources.desc_back
import dalvifen.feature.onboarding.generated.resources.Res as OnboardingRes
import dalvifen.feature.onboarding.generated.resources.mnemonic_confirm_label
import dalvifen.feature.onboarding.generated.resources.mnemonic_confirm_placeholder

object ComposableSingletonsMnemonicConfirmScreen {
    /**
     * Renders no UI at all; pass it where a slot has to be filled but should stay blank.
     */
    internal val emptyContent: @Composable (() -> Unit) = {}

    /**
     * The back arrow's description comes from the core UI resource set, not the onboarding one,
     * through the unaliased Res import.
     */
    internal val backIconContent: @Composable (() -> Unit) = {
        Icon(
            imageVector = Icons.AutoMirrored.Outlined.ArrowBack,
            contentDescription = stringResource(Res.string.desc_back)
        )
    }

    /**
     * Label text read from the onboarding resource set through the OnboardingRes alias.
     */
    internal val labelContent: @Composable (() -> Unit) = {
        Text(text = stringResource(OnboardingRes.string.mnemonic_confirm_label))
    }

    /**
     * Placeholder text, also taken from the onboarding resource set.
     */
    internal val placeholderContent: @Composable (() -> Unit) = {
        Text(text = stringResource(OnboardingRes.string.mnemonic_confirm_placeholder))
    }
}
