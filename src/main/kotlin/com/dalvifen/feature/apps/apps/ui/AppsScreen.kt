/*
 * Shows the apps view model's state inside a scaffold as one of four bodies: a spinner, an empty
 * message, an error message with a retry button, or a clickable list. A row click passes the app
 * id up through onNavigateToAppDetail. Retry calls the view model directly, which restarts its
 * load and brings Loading back. Each row shows a round logo: the app's image when it has one,
 * otherwise its first letter.
 */
package com.dalvifen.feature.apps.apps.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import com.dalvifen.core.common.Uuid
import com.dalvifen.core.domain.app.model.App
import com.dalvifen.core.presentation.ui.LoadingContent
import com.dalvifen.core.presentation.ui.util.collectAsStateMultiplatform
import com.dalvifen.feature.apps.apps.AppsViewModel
import dalvifen.feature.apps.generated.resources.Res
import dalvifen.feature.apps.generated.resources.apps_empty_message
import dalvifen.feature.apps.generated.resources.apps_empty_title
import dalvifen.feature.apps.generated.resources.apps_error_message
import dalvifen.feature.apps.generated.resources.apps_error_retry
import dalvifen.feature.apps.generated.resources.apps_error_title
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.stringResource

/** The apps the profile shared data with; one opens its detail. */
@Composable
fun AppsScreen(
    viewModel: AppsViewModel,
    onNavigateToAppDetail: (Uuid) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Collected as state, so each new UiState recomposes the branches below.
    val uiState by viewModel.uiState.collectAsStateMultiplatform()
    Scaffold(modifier = modifier, topBar = appsTopAppBar) { padding ->
        Box(Modifier.padding(padding).fillMaxSize()) {
            // Copied into a local val so the Content branch can smart-cast it; a delegated
            // property cannot be smart-cast.
            when (val state = uiState) {
                AppsViewModel.UiState.Loading -> LoadingContent()
                AppsViewModel.UiState.Empty -> AppsMessage(Res.string.apps_empty_title, Res.string.apps_empty_message)
                AppsViewModel.UiState.Error -> AppsMessage(Res.string.apps_error_title, Res.string.apps_error_message) {
                    // The retry button sits below the error message as its action.
                    TextButton(onClick = viewModel::retry) { Text(stringResource(Res.string.apps_error_retry)) }
                }
                is AppsViewModel.UiState.Content -> LazyColumn(Modifier.fillMaxSize()) {
                    // Rows are keyed by app id, so each keeps its state when the sorted order
                    // changes after a new sync.
                    items(state.apps, key = { it.app.id.toString() }) { shared ->
                        AppRow(shared.app, onClick = { onNavigateToAppDetail(shared.app.id) })
                    }
                }
            }
        }
    }
}

@Composable
private fun AppsMessage(title: StringResource, message: StringResource, action: @Composable () -> Unit = {}) {
    // Centred vertically, with 8 dp between the title, the message and the action. The action
    // defaults to nothing, so the empty message has no button.
    Column(
        Modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(stringResource(title), style = MaterialTheme.typography.titleMedium)
        Text(stringResource(message), style = MaterialTheme.typography.bodyMedium, color = MaterialTheme.colorScheme.onSurfaceVariant)
        action()
    }
}

@Composable
private fun AppRow(app: App, onClick: () -> Unit) {
    // clickable comes before padding, so the whole padded row takes clicks, not only its content.
    Row(
        Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        AppLogo(app)
        Column {
            Text(app.name, style = MaterialTheme.typography.titleMedium)
            // The website URL is shown as a muted subtitle under the name.
            Text(app.websiteUrl, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
        }
    }
}

/** The app's image, or its first letter on a coloured circle. */
@Composable
internal fun AppLogo(app: App) {
    // The letter is the name's first character in upper case, so "notes" gives "N" and an empty
    // name gives an empty letter.
    val icon = AppIcon(app.name.take(1).uppercase(), MaterialTheme.colorScheme.primaryContainer)
    Box(Modifier.size(40.dp).clip(CircleShape).background(icon.color), contentAlignment = Alignment.Center) {
        // A null, empty or blank image falls back to the letter. Otherwise the image is cropped to
        // fill the 40 dp circle, and the coloured background shows until it loads.
        if (!app.image.isNullOrBlank()) {
            AsyncImage(model = app.image, contentDescription = app.name, contentScale = ContentScale.Crop, modifier = Modifier.fillMaxSize())
        } else {
            // onPrimaryContainer is the text colour that matches the primaryContainer fill.
            Text(icon.text, style = MaterialTheme.typography.titleMedium, color = MaterialTheme.colorScheme.onPrimaryContainer)
        }
    }
}
