/*
 * Hosts the personal data screen: it collects the view model's UI state and one-off side effects,
 * tracks unsaved edits, and routes back and management navigation through a leave controller. The
 * public composable owns the screen-level state: the dirty flag and the save and discard handlers,
 * which the form content reports through the callbacks object. It passes that state to a private
 * composable that lays out the toolbar, the snackbar host and either the form or a load error.
 * Side effects become short snackbars whose text comes from the error type mappers at the end of
 * the file.
 */
package com.dalvifen.feature.overview.personaldata.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.dalvifen.core.presentation.ui.unsavedchanges.UnsavedChangesGuard
import com.dalvifen.core.presentation.ui.unsavedchanges.UnsavedChangesLeaveController
import com.dalvifen.feature.overview.personaldata.PersonalDataContract
import com.dalvifen.feature.overview.personaldata.PersonalDataViewModel

import org.jetbrains.compose.resources.getString
import org.jetbrains.compose.resources.stringResource

import dalvifen.feature.overview.generated.resources.Res
import dalvifen.feature.overview.generated.resources.personal_data_title
import dalvifen.feature.overview.generated.resources.personal_data_save_success
import dalvifen.feature.overview.generated.resources.personal_data_error_verification_failed
import dalvifen.feature.overview.generated.resources.personal_data_error_loading
import dalvifen.feature.overview.generated.resources.personal_data_error_invalid_input
import dalvifen.feature.overview.generated.resources.personal_data_error_not_found
import dalvifen.feature.overview.generated.resources.personal_data_error_database
import dalvifen.feature.overview.generated.resources.personal_data_error_unknown
import dalvifen.feature.overview.generated.resources.personal_data_error_phone_duplicate
import dalvifen.feature.overview.generated.resources.personal_data_error_invalid_phone
import dalvifen.feature.overview.generated.resources.personal_data_error_phone_add_failed
import dalvifen.feature.overview.generated.resources.personal_data_error_email_duplicate
import dalvifen.feature.overview.generated.resources.personal_data_error_email_invalid
import dalvifen.feature.overview.generated.resources.personal_data_error_email_add_failed

// Placeholder content shown while the initial state is still loading.
private val InitialPersonalDataLoadingState = PersonalDataContract.UiState.Content(
    user = PersonalDataContract.UserDataUiModel(),
    emails = emptyList(),
)

@Composable
fun PersonalDataScreen(
    viewModel: PersonalDataViewModel,
    onBackClick: () -> Unit,
    onNavigateToEmailManagement: () -> Unit,
    onNavigateToPhoneManagement: () -> Unit,
) {
    // Collection runs only while the lifecycle is at least RESUMED, so the state stops updating
    // while the screen is paused or in the background.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle(minActiveState = Lifecycle.State.RESUMED)
    val snackbarHostState = remember { SnackbarHostState() }
    // The content reports this flag through onDirtyStateChange. It decides whether the leave guard
    // intervenes and whether the save button can be enabled.
    var hasUnsavedChanges by remember { mutableStateOf(false) }
    // The content registers these handlers through the callbacks object. They stay null until it
    // does, and every caller invokes them with ?. so a click before registration does nothing.
    var saveHandler by remember { mutableStateOf<(() -> Unit)?>(null) }
    var discardHandler by remember { mutableStateOf<(() -> Unit)?>(null) }
    // These wrappers let the navigation object, which is remembered once, always call the newest
    // lambdas the caller passed instead of the ones from the first composition.
    val currentOnBackClick = rememberUpdatedState(onBackClick)
    val currentOnNavigateToEmailManagement = rememberUpdatedState(onNavigateToEmailManagement)
    val currentOnNavigateToPhoneManagement = rememberUpdatedState(onNavigateToPhoneManagement)
    val leaveGuard = remember { UnsavedChangesLeaveController() }

    // The guard gets its save and discard actions as lambdas that read the handler state when they
    // run. A handler registered after this call is still the one that gets used.
    UnsavedChangesGuard(
        controller = leaveGuard,
        isDirty = hasUnsavedChanges,
        onSave = { saveHandler?.invoke() },
        onDiscard = { discardHandler?.invoke() },
    )

    // Keyed on the view model, so the collection restarts only when a different view model is
    // passed in. Effects are handled one at a time, because the collect block suspends while a
    // snackbar is shown.
    LaunchedEffect(viewModel) {
        viewModel.sideEffects.collect { sideEffect ->
            if (sideEffect == PersonalDataContract.SideEffect.SaveSuccess) {
                // This runs before handleSideEffects because showSnackbar suspends until the
                // snackbar is dismissed. Calling it afterwards would hold back the save completion
                // for the snackbar's whole duration.
                leaveGuard.onSaveCompleted()
            }
            handleSideEffects(sideEffect, snackbarHostState)
        }
    }

    // Each navigation action is handed to the leave controller's requestLeave, not called
    // directly. The controller decides when the wrapped navigation runs.
    val navigation = remember(leaveGuard) {
        object : PersonalDataNavigation {
            override fun onBackClick() {
                leaveGuard.requestLeave { currentOnBackClick.value() }
            }

            override fun onNavigateToEmailManagement() {
                leaveGuard.requestLeave { currentOnNavigateToEmailManagement.value() }
            }

            override fun onNavigateToPhoneManagement() {
                leaveGuard.requestLeave { currentOnNavigateToPhoneManagement.value() }
            }
        }
    }

    // Keyed on the view model only. The lambdas write through the delegated state variables rather
    // than capturing their values, so they stay valid across recompositions without being
    // recreated.
    val callbacks = remember(viewModel) {
        PersonalDataCallbacks(
            onIntent = viewModel::handleIntent,
            onSaveClick = { saveHandler?.invoke() },
            onDirtyStateChange = { hasUnsavedChanges = it },
            onSaveHandlerChange = { saveHandler = it },
            onDiscardHandlerChange = { discardHandler = it },
        )
    }

    PersonalDataScreen(
        uiState = uiState,
        navigation = navigation,
        snackbarHostState = snackbarHostState,
        isDirty = hasUnsavedChanges,
        callbacks = callbacks,
    )
}

@Composable
private fun PersonalDataScreen(
    uiState: PersonalDataContract.UiState,
    navigation: PersonalDataNavigation,
    snackbarHostState: SnackbarHostState,
    isDirty: Boolean,
    callbacks: PersonalDataCallbacks,
) {
    // Save is enabled only when all three conditions hold. For example, Loading gives false,
    // Content with isLoading set gives false, and dirty Content that is not loading gives true.
    Scaffold(
        topBar = {
            Toolbar(
                onBackClick = navigation::onBackClick,
                onSaveClick = callbacks.onSaveClick,
                isSaveEnabled = isDirty && uiState is PersonalDataContract.UiState.Content && !uiState.isLoading,
            )
        },
        snackbarHost = { SnackbarHost(snackbarHostState) },
        containerColor = MaterialTheme.colorScheme.surface,
        contentWindowInsets = WindowInsets.statusBars,
    ) { paddingValues ->
        Box(modifier = Modifier.padding(paddingValues)) {
            // Loading still renders the form, filled with the placeholder content, so the layout
            // shows during the first load. Only Error maps to null and swaps the form for an error
            // message.
            val contentState = when (uiState) {
                PersonalDataContract.UiState.Loading -> InitialPersonalDataLoadingState
                is PersonalDataContract.UiState.Content -> uiState
                PersonalDataContract.UiState.Error -> null
            }

            if (contentState == null) {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        text = stringResource(Res.string.personal_data_error_loading),
                        color = MaterialTheme.colorScheme.error,
                        style = MaterialTheme.typography.bodyLarge,
                    )
                }
            } else {
                // This is true only for the Loading state. A Content state that carries its own
                // isLoading flag still passes false here, though that flag does disable the save
                // button.
                val isLoading = uiState is PersonalDataContract.UiState.Loading
                PersonalDataContent(
                    state = contentState,
                    onIntent = callbacks.onIntent,
                    onNavigateToEmailManagement = navigation::onNavigateToEmailManagement,
                    onNavigateToPhoneManagement = navigation::onNavigateToPhoneManagement,
                    callbacks = callbacks,
                    modifier = Modifier.fillMaxSize(),
                    isInitialLoading = isLoading,
                )
            }
        }
    }
}

@Composable
private fun Toolbar(
    onBackClick: () -> Unit,
    onSaveClick: () -> Unit,
    isSaveEnabled: Boolean,
) {
    val screenTitle = stringResource(Res.string.personal_data_title)
    // The title slot gets emptyContent, while the semantics modifier puts the localized screen
    // title on the bar's content description for accessibility services.
    TopAppBar(
        title = emptyContent,
        modifier = Modifier.semantics {
            contentDescription = screenTitle
        },
        navigationIcon = {
            IconButton(onClick = onBackClick, content = backIconContent)
        },
        actions = {
            Button(
                onClick = onSaveClick,
                enabled = isSaveEnabled,
                shape = RoundedCornerShape(12.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = MaterialTheme.colorScheme.primary,
                    contentColor = MaterialTheme.colorScheme.onPrimary,
                    disabledContainerColor = MaterialTheme.colorScheme.surfaceVariant,
                    disabledContentColor = MaterialTheme.colorScheme.onSurfaceVariant,
                ),
                modifier = Modifier.padding(end = 6.dp),
                content = saveButtonContent,
            )
        },
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = Color.Transparent,
        ),
    )
}

/**
 * Each side effect becomes one short snackbar. showSnackbar suspends until the snackbar is
 * dismissed, so this function returns only after that. Messages are fetched with the suspending
 * getString because this runs in a coroutine, outside composition. Verification errors use one
 * fixed message whatever they carry, while save, email and phone errors go through a mapper keyed
 * on their error type.
 */
internal suspend fun handleSideEffects(
    sideEffect: PersonalDataContract.SideEffect,
    snackbarHostState: SnackbarHostState,
) {
    when (sideEffect) {
        PersonalDataContract.SideEffect.SaveSuccess -> {
            snackbarHostState.showSnackbar(
                message = getString(Res.string.personal_data_save_success),
                duration = SnackbarDuration.Short,
            )
        }
        is PersonalDataContract.SideEffect.SaveError -> {
            val message = mapToSaveErrorMessage(sideEffect)
            snackbarHostState.showSnackbar(
                message = message,
                duration = SnackbarDuration.Short,
            )
        }
        is PersonalDataContract.SideEffect.EmailAddError -> {
            val message = mapToEmailAddErrorMessage(sideEffect)
            snackbarHostState.showSnackbar(
                message = message,
                duration = SnackbarDuration.Short,
            )
        }
        is PersonalDataContract.SideEffect.VerificationError -> {
            snackbarHostState.showSnackbar(
                message = getString(Res.string.personal_data_error_verification_failed),
                duration = SnackbarDuration.Short,
            )
        }
        is PersonalDataContract.SideEffect.PhoneNumberAddError -> {
            val message = mapToPhoneNumberAddError(sideEffect)
            snackbarHostState.showSnackbar(
                message = message,
                duration = SnackbarDuration.Short,
            )
        }
    }
}

/**
 * The when is used as an expression with no else branch, so it must be exhaustive. Adding a new
 * save error type stops compilation until the new type is mapped to a message here.
 */
private suspend fun mapToSaveErrorMessage(error: PersonalDataContract.SideEffect.SaveError): String {
    return when (error.errorType) {
        PersonalDataContract.SaveErrorType.InvalidInput -> {
            getString(Res.string.personal_data_error_invalid_input)
        }
        PersonalDataContract.SaveErrorType.NotFound -> {
            getString(Res.string.personal_data_error_not_found)
        }
        PersonalDataContract.SaveErrorType.DatabaseError -> {
            getString(Res.string.personal_data_error_database)
        }
        PersonalDataContract.SaveErrorType.Unknown -> {
            getString(Res.string.personal_data_error_unknown)
        }
    }
}

/**
 * Duplicate and invalid numbers get their own messages. Unknown falls back to a general message
 * that the phone number could not be added. Like the other mappers, it has no else branch, so any
 * new type must be listed here.
 */
private suspend fun mapToPhoneNumberAddError(error: PersonalDataContract.SideEffect.PhoneNumberAddError): String {
    return when (error.errorType) {
        PersonalDataContract.PhoneNumberAddErrorType.DuplicatePhoneNumber ->
            getString(Res.string.personal_data_error_phone_duplicate)
        PersonalDataContract.PhoneNumberAddErrorType.InvalidPhoneNumber ->
            getString(Res.string.personal_data_error_invalid_phone)
        PersonalDataContract.PhoneNumberAddErrorType.Unknown ->
            getString(Res.string.personal_data_error_phone_add_failed)
    }
}

/**
 * This mirrors the phone mapper for email addition errors. Duplicate and invalid addresses get
 * specific messages, and Unknown uses the general failure text for adding an email.
 */
private suspend fun mapToEmailAddErrorMessage(error: PersonalDataContract.SideEffect.EmailAddError): String {
    return when (error.errorType) {
        PersonalDataContract.EmailAddErrorType.DuplicateEmail ->
            getString(Res.string.personal_data_error_email_duplicate)
        PersonalDataContract.EmailAddErrorType.InvalidEmail ->
            getString(Res.string.personal_data_error_email_invalid)
        PersonalDataContract.EmailAddErrorType.Unknown ->
            getString(Res.string.personal_data_error_email_add_failed)
    }
}
