/*
 * Desktop personal-data pane: a header with a save button above the error banner and the form. The
 * form reports whether it is dirty and supplies its save and discard handlers through
 * PersonalDataCallbacks. Those are kept in state here and read by the header button and by
 * UnsavedChangesGuard. View-model side effects first settle the leave controller on save success
 * or failure, then go to handleSideEffects together with the snackbar host. The leave controller
 * is handed to the caller when the pane enters composition, and disposal is delegated to
 * LeaveControllerDisposable with the latest callback.
 */
package com.dalvifen.feature.overview.personaldata.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.dalvifen.core.presentation.ui.unsavedchanges.UnsavedChangesGuard
import com.dalvifen.core.presentation.ui.unsavedchanges.UnsavedChangesLeaveController
import com.dalvifen.core.presentation.ui.util.collectAsStateMultiplatform
import com.dalvifen.feature.overview.personaldata.PersonalDataContract
import com.dalvifen.feature.overview.personaldata.PersonalDataViewModel
import dalvifen.feature.overview.generated.resources.Res
import dalvifen.feature.overview.generated.resources.personal_data_desktop_header
import dalvifen.feature.overview.generated.resources.personal_data_desktop_header_subtitle
import dalvifen.feature.overview.generated.resources.personal_data_error_loading
import dalvifen.feature.overview.generated.resources.personal_data_save_button
import org.jetbrains.compose.resources.stringResource

/**
 * The personal-data pane of the desktop: the form with a save button. Its leave controller is
 * handed to the caller, which asks it before switching away with unsaved changes.
 */
@Composable
fun DesktopPersonalDataScreen(
    viewModel: PersonalDataViewModel,
    onManageEmailClick: () -> Unit = {},
    onManagePhoneNumberClick: () -> Unit = {},
    onLeaveControllerChange: (UnsavedChangesLeaveController?) -> Unit = {},
) {
    val uiState by viewModel.uiState.collectAsStateMultiplatform()
    val snackbarHostState = remember { SnackbarHostState() }
    // Starts false and changes only through onDirtyStateChange, so the button stays disabled until
    // the form reports an edit.
    var hasUnsavedChanges by remember { mutableStateOf(false) }
    // Null until the form registers a handler. Until then every saveHandler?.invoke() call here
    // does nothing.
    var saveHandler by remember { mutableStateOf<(() -> Unit)?>(null) }
    var discardHandler by remember { mutableStateOf<(() -> Unit)?>(null) }
    val leaveController = remember { UnsavedChangesLeaveController() }
    // Lets the effect below, which is keyed only on the controller, call the newest callback
    // without restarting when the caller passes a new lambda.
    val currentOnLeaveControllerChange = rememberUpdatedState(onLeaveControllerChange)
    // The controller is remembered, so this runs once per composition of the pane.
    DisposableEffect(leaveController) {
        currentOnLeaveControllerChange.value(leaveController)
        LeaveControllerDisposable(currentOnLeaveControllerChange)
    }
    // The save and discard lambdas read the handler state when they are called, so the guard
    // always uses the latest handlers the form registered.
    UnsavedChangesGuard(
        controller = leaveController,
        isDirty = hasUnsavedChanges,
        onSave = { saveHandler?.invoke() },
        onDiscard = { discardHandler?.invoke() },
    )
    // Keyed on the view model: a new instance cancels this collection and starts a new one.
    LaunchedEffect(viewModel) {
        viewModel.sideEffects.collect { sideEffect ->
            when (sideEffect) {
                // Save results go to the leave controller before the effect is passed on. All
                // other effects go only to handleSideEffects.
                PersonalDataContract.SideEffect.SaveSuccess -> leaveController.onSaveSucceeded()
                is PersonalDataContract.SideEffect.SaveError -> leaveController.onSaveFailed()
                else -> Unit
            }
            handleSideEffects(sideEffect, snackbarHostState)
        }
    }
    // Rebuilt only when the view model changes. The lambdas write into the state above, so the
    // form's reports reach the button and the guard.
    val callbacks = remember(viewModel) {
        PersonalDataCallbacks(
            onIntent = viewModel::handleIntent,
            onSaveClick = { saveHandler?.invoke() },
            onDirtyStateChange = { hasUnsavedChanges = it },
            onSaveHandlerChange = { saveHandler = it },
            onDiscardHandlerChange = { discardHandler = it },
        )
    }
    // The snackbar host is attached here, so the messages from handleSideEffects appear in this
    // pane.
    Scaffold(snackbarHost = { SnackbarHost(snackbarHostState) }) { padding ->
        Column(
            Modifier.fillMaxSize().padding(padding).padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Uses the same 760dp cap as the banner and form, so all three line up.
            Row(
                Modifier.widthIn(max = 760.dp).fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The weight makes the titles take the leftover width and keeps the button at the
                // right edge.
                Column(Modifier.weight(1f)) {
                    Text(stringResource(Res.string.personal_data_desktop_header), style = MaterialTheme.typography.headlineSmall)
                    Text(stringResource(Res.string.personal_data_desktop_header_subtitle), style = MaterialTheme.typography.bodyMedium)
                }
                // Enabled only when the form is dirty and the state is Content with isLoading
                // false. In Loading or Error the safe cast gives null, and null == false is false,
                // so the button is disabled.
                Button(
                    onClick = { saveHandler?.invoke() },
                    enabled = hasUnsavedChanges && (uiState as? PersonalDataContract.UiState.Content)?.isLoading == false,
                    modifier = Modifier.testTag("personal_data_save"),
                ) { Text(stringResource(Res.string.personal_data_save_button)) }
            }
            val content = uiState
            // Only Content carries errors. Any other state gives an empty list, so no banner is
            // shown.
            val errors = (content as? PersonalDataContract.UiState.Content)?.errors.orEmpty()
            if (errors.isNotEmpty()) {
                Column(
                    Modifier.widthIn(max = 760.dp).fillMaxWidth().background(MaterialTheme.colorScheme.errorContainer, MaterialTheme.shapes.medium),
                    content = if (PersonalDataContract.FormErrorUiModel.InvalidDateOfBirth in errors) invalidDateErrorContent else requiredFieldsErrorContent,
                )
            }
            // Only Error replaces the form with a message. Loading renders the form from an empty
            // Content, with a default user and no emails, and sets isInitialLoading.
            when (content) {
                PersonalDataContract.UiState.Error -> Text(
                    stringResource(Res.string.personal_data_error_loading),
                    color = MaterialTheme.colorScheme.error,
                )
                else -> PersonalDataContent(
                    state = content as? PersonalDataContract.UiState.Content
                        ?: PersonalDataContract.UiState.Content(user = PersonalDataContract.UserDataUiModel(), emails = emptyList()),
                    onIntent = callbacks.onIntent,
                    onNavigateToEmailManagement = onManageEmailClick,
                    onNavigateToPhoneManagement = onManagePhoneNumberClick,
                    callbacks = callbacks,
                    modifier = Modifier.widthIn(max = 760.dp).fillMaxWidth(),
                    isInitialLoading = content == PersonalDataContract.UiState.Loading,
                )
            }
        }
    }
}
