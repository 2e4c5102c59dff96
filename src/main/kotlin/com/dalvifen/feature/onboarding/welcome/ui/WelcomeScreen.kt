package com.dalvifen.feature.onboarding.welcome.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.dalvifen.core.presentation.designsystem.components.ButtonStyle
import com.dalvifen.core.presentation.designsystem.components.ZeroButton
import dalvifen.feature.onboarding.generated.resources.Res
import dalvifen.feature.onboarding.generated.resources.app_name
import dalvifen.feature.onboarding.generated.resources.desc_logo
import dalvifen.feature.onboarding.generated.resources.message_have_account
import dalvifen.feature.onboarding.generated.resources.welcome_create_account
import dalvifen.feature.onboarding.generated.resources.welcome_restore
import dalvifen.feature.onboarding.generated.resources.welcome_subtitle
import dalvifen.feature.onboarding.generated.resources.welcome_title
import org.jetbrains.compose.resources.stringResource

/** The first screen without a session: create an identity or log in to one. */
@Composable
fun WelcomeScreen(
    onGetStartedClick: () -> Unit,
    onLogInClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.fillMaxSize().padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
    ) {
        // The logo's placeholder: a solid disc.
        val logoDescription = stringResource(Res.string.desc_logo)
        Box(
            Modifier.size(96.dp).background(MaterialTheme.colorScheme.primary, CircleShape)
                .semantics { contentDescription = logoDescription },
        )
        Text(stringResource(Res.string.app_name), style = MaterialTheme.typography.titleMedium)
        Text(stringResource(Res.string.welcome_title), style = MaterialTheme.typography.headlineMedium, textAlign = TextAlign.Center)
        Text(stringResource(Res.string.welcome_subtitle), style = MaterialTheme.typography.bodyLarge, textAlign = TextAlign.Center)
        ZeroButton(
            text = stringResource(Res.string.welcome_create_account),
            style = ButtonStyle.Primary,
            onClick = onGetStartedClick,
            modifier = Modifier.widthIn(max = 420.dp).fillMaxWidth(),
        )
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(stringResource(Res.string.message_have_account))
            TextButton(onClick = onLogInClick) { Text(stringResource(Res.string.welcome_restore)) }
        }
    }
}
