/*
 * Renders an app's detail page from AppDetailViewModel's state: a top bar with the app name and a
 * back button, then a loading indicator, an error message, or a list with the app's logo, its
 * website and each requested field. The screen only reads uiState and forwards intents. Back
 * navigation returns through the view model as a NavigateBack side effect. A tap on an image field
 * goes straight to onImageClick with the app id and the parsed field id. SharedField picks a
 * localised label for known field names, draws image values as tappable thumbnails and shows other
 * values as text.
 */
package com.dalvifen.feature.apps.detail.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import com.dalvifen.core.common.Uuid
import com.dalvifen.core.domain.app.model.AppField
import com.dalvifen.core.domain.app.model.AppFieldType
import com.dalvifen.core.presentation.ui.LoadingContent
import com.dalvifen.core.presentation.ui.util.collectAsStateMultiplatform
import com.dalvifen.feature.apps.apps.ui.AppLogo
import com.dalvifen.feature.apps.detail.AppDetailContract
import com.dalvifen.feature.apps.detail.AppDetailViewModel
import dalvifen.feature.apps.generated.resources.Res
import dalvifen.feature.apps.generated.resources.app_detail_email_label
import dalvifen.feature.apps.generated.resources.app_detail_error_message
import dalvifen.feature.apps.generated.resources.app_detail_error_title
import dalvifen.feature.apps.generated.resources.app_detail_first_name_label
import dalvifen.feature.apps.generated.resources.app_detail_gender_label
import dalvifen.feature.apps.generated.resources.app_detail_last_name_label
import dalvifen.feature.apps.generated.resources.app_detail_no_data_shared
import dalvifen.feature.apps.generated.resources.app_detail_phone_label
import org.jetbrains.compose.resources.stringResource

/** An app and the data the profile shared with it; an image field opens in the image viewer. */
@Composable
fun AppDetailScreen(
    viewModel: AppDetailViewModel,
    onBackClick: () -> Unit,
    onImageClick: (appId: Uuid, fieldId: Uuid) -> Unit,
    modifier: Modifier = Modifier,
) {
    val uiState by viewModel.uiState.collectAsStateMultiplatform()
    // Holding onBackClick in updated state lets the long-running collector below call the caller's
    // latest callback without being restarted when a new lambda is passed.
    val currentOnBackClick by rememberUpdatedState(onBackClick)
    // Keyed on the view model, the collection starts once per view model and is cancelled when the
    // screen leaves composition; side effects other than NavigateBack are ignored here.
    LaunchedEffect(viewModel) {
        viewModel.sideEffects.collect { if (it == AppDetailContract.SideEffect.NavigateBack) currentOnBackClick() }
    }
    // Only the title reads this cast; while Loading or Error it is null, so the title is empty.
    val content = uiState as? AppDetailContract.UiState.Content
    Scaffold(
        modifier = modifier,
        topBar = {
            TopAppBar(
                title = { Text(content?.appWithUserData?.app?.name.orEmpty()) },
                navigationIcon = {
                    IconButton(onClick = { viewModel.onIntent(AppDetailContract.Intent.BackClick) }) { AppDetailScreenSingletons.backIconContent() }
                },
            )
        },
    ) { padding ->
        Box(Modifier.padding(padding).fillMaxSize()) {
            when (val state = uiState) {
                AppDetailContract.UiState.Loading -> LoadingContent()
                // Error is a fixed title and message centred in the box, with no retry action.
                AppDetailContract.UiState.Error -> Column(Modifier.align(Alignment.Center), horizontalAlignment = Alignment.CenterHorizontally) {
                    Text(stringResource(Res.string.app_detail_error_title), style = MaterialTheme.typography.titleMedium)
                    Text(stringResource(Res.string.app_detail_error_message), style = MaterialTheme.typography.bodyMedium)
                }
                is AppDetailContract.UiState.Content -> LazyColumn(Modifier.fillMaxSize(), contentPadding = PaddingValues(16.dp)) {
                    val app = state.appWithUserData.app
                    item {
                        Row(horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.CenterVertically) {
                            AppLogo(app)
                            Text(app.websiteUrl, style = MaterialTheme.typography.bodyMedium, color = MaterialTheme.colorScheme.onSurfaceVariant)
                        }
                    }
                    // An app with no requested fields shows a no-data note under the header
                    // instead of an empty list.
                    if (state.requestedFields.isEmpty()) {
                        item { Text(stringResource(Res.string.app_detail_no_data_shared), Modifier.padding(top = 16.dp)) }
                    }
                    // Rows are keyed by field id so they keep their identity across updates; the
                    // id string is parsed into a Uuid only when an image is tapped, and is passed
                    // with app.id to onImageClick.
                    items(state.requestedFields, key = { it.id }) { field ->
                        SharedField(field, onImageClick = { onImageClick(app.id, Uuid.parse(field.id)) })
                        HorizontalDivider()
                    }
                }
            }
        }
    }
}

@Composable
private fun SharedField(field: AppField, onImageClick: () -> Unit) {
    // The label comes from the normalized field name: both the underscored and the joined
    // spellings of first name, last name and phone number map to localised labels, as do email and
    // gender, and any other name falls back to the field's own title.
    val label = when (with(AppFieldOrder) { field.name.normalizeFieldName() }) {
        "first_name", "firstname" -> stringResource(Res.string.app_detail_first_name_label)
        "last_name", "lastname" -> stringResource(Res.string.app_detail_last_name_label)
        "email" -> stringResource(Res.string.app_detail_email_label)
        "phone_number", "phonenumber" -> stringResource(Res.string.app_detail_phone_label)
        "gender" -> stringResource(Res.string.app_detail_gender_label)
        else -> field.title
    }
    Column(Modifier.fillMaxWidth().padding(vertical = 12.dp)) {
        Text(label, style = MaterialTheme.typography.labelMedium, color = MaterialTheme.colorScheme.onSurfaceVariant)
        // Image fields hand their value to Coil as the image model at 96 dp; only the thumbnail is
        // clickable, not the label.
        if (field.type == AppFieldType.Image) {
            AsyncImage(model = field.value, contentDescription = field.title, modifier = Modifier.size(96.dp).clickable(onClick = onImageClick))
        } else {
            // Every other field type shows its raw value as text.
            Text(field.value, style = MaterialTheme.typography.bodyLarge)
        }
    }
}
