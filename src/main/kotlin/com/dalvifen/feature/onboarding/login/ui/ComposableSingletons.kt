/*
 * Holds fixed composable lambdas used as slot content in the login UI: a back-arrow icon, a
 * placeholder text and a slot that draws nothing.
 */
package com.dalvifen.feature.onboarding.login.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import org.jetbrains.compose.resources.stringResource
import dalvifen.core.presentation.ui.generated.resources.Res
import dalvifen.core.presentation.ui.generated.resources.desc_back
import dalvifen.feature.onboarding.generated.resources.recovery_input_placeholder
import dalvifen.feature.onboarding.generated.resources.Res as OnboardingRes

internal object ComposableSingletons {
  /**
   * Kept in an object, so each composable lambda is created once and the same instance is reused
   * on every recomposition.
   */
  internal val backIconContent:
    @Composable
    () -> Unit =
    {
      Icon(
        imageVector = Icons.AutoMirrored.Outlined.ArrowBack,
        contentDescription = stringResource(Res.string.desc_back),
      )
    }

  /**
   * The text comes from the onboarding resources, imported as OnboardingRes because the back
   * icon's description uses another class also named Res.
   */
  internal val placeholderContent:
    @Composable
    () -> Unit =
    {
      Text(
        text = stringResource(OnboardingRes.string.recovery_input_placeholder),
        style = MaterialTheme.typography.bodyMedium,
      )
    }

  /**
   * Passing this fills a slot that needs content while drawing nothing in it.
   */
  internal val emptyContent: @Composable
    () -> Unit = { }
}
