/*
 * Renders the e-mail management screen from EmailManagementViewModel's uiState, forwards user
 * actions to it as intents, and turns its side effects into snackbar messages. Typed but unadded
 * input counts as unsaved. UnsavedChangesGuard and leaveController let a back press either save by
 * adding the address or discard by clearing it. The outcome of that save reaches the controller
 * when the matching side effect arrives. Tapping verify does not verify here; it navigates away
 * with the address and its id.
 */
package com.dalvifen.feature.overview.email.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.dalvifen.core.common.Uuid
import com.dalvifen.core.domain.profile.model.ProfileError
import com.dalvifen.core.presentation.ui.LoadingContent
import com.dalvifen.core.presentation.ui.unsavedchanges.UnsavedChangesGuard
import com.dalvifen.core.presentation.ui.unsavedchanges.UnsavedChangesLeaveController
import com.dalvifen.core.presentation.ui.util.collectAsStateMultiplatform
import com.dalvifen.feature.overview.email.EmailManagementContract
import com.dalvifen.feature.overview.email.EmailManagementContract.EmailIntent
import com.dalvifen.feature.overview.email.EmailManagementViewModel
import com.dalvifen.feature.overview.email.ui.composables.EmailItemActions
import com.dalvifen.feature.overview.email.ui.composables.EmailItemComponent
import dalvifen.feature.overview.generated.resources.Res
import dalvifen.feature.overview.generated.resources.email_added_success
import dalvifen.feature.overview.generated.resources.email_error_add_failed
import dalvifen.feature.overview.generated.resources.email_error_delete_failed
import dalvifen.feature.overview.generated.resources.email_error_duplicate
import dalvifen.feature.overview.generated.resources.email_error_invalid
import dalvifen.feature.overview.generated.resources.email_management_add_email_desc
import dalvifen.feature.overview.generated.resources.email_management_add_email_label
import dalvifen.feature.overview.generated.resources.email_management_add_email_placeholder
import dalvifen.feature.overview.generated.resources.email_management_title
import dalvifen.feature.overview.generated.resources.email_primary_set_success
import dalvifen.feature.overview.generated.resources.email_removed_success
import dalvifen.feature.overview.generated.resources.email_verification_sent
import dalvifen.feature.overview.generated.resources.email_verified_success
import org.jetbrains.compose.resources.getString
import org.jetbrains.compose.resources.stringResource

/**
 * The profile's e-mail addresses. An address typed but not added counts as unsaved: leaving through
 * [leaveController] asks first.
 */
@Composable
fun EmailManagementScreen(
    viewModel: EmailManagementViewModel,
    onBackClick: () -> Unit,
    onNavigateToEmailVerification: (email: String, emailId: Uuid) -> Unit,
    leaveController: UnsavedChangesLeaveController,
) {
    // Collected as Compose state, so every uiState emission recomposes the screen.
    val uiState by viewModel.uiState.collectAsStateMultiplatform()
    val snackbar = remember { SnackbarHostState() }
    // Holds the newest navigation callback, so the remembered actions object, built once per view
    // model, still calls the latest lambda passed in.
    val currentOnNavigate by rememberUpdatedState(onNavigateToEmailVerification)
    // Bundles the screen's callbacks into one object per view model, so the children below receive
    // the same instance across recompositions.
    val actions = remember(viewModel) {
        object : EmailManagementScreenActions {
            override fun onIntent(intent: EmailIntent) = viewModel.onIntent(intent)
            /**
             * Back does not navigate directly; it goes through the leave controller, which is
             * handed onBackClick to call when leaving goes ahead.
             */
            override fun onBackClick() = leaveController.requestLeave(onBackClick)
            /**
             * The id arrives as a string from the list item and is parsed back into a Uuid before
             * the callback is invoked.
             */
            override fun onNavigateToVerification(email: String, emailId: String) = currentOnNavigate(email, Uuid.parse(emailId))
        }
    }
    // Outside Content the input counts as empty, so the screen is not dirty while loading or after
    // an error.
    val input = (uiState as? EmailManagementContract.UiState.Content)?.newEmailInput.orEmpty()
    // Whitespace-only input is not dirty, matching addEmail, which ignores blank input. Saving
    // sends AddEmail, and its result arrives later as a side effect; discarding clears the field.
    UnsavedChangesGuard(
        controller = leaveController,
        isDirty = input.isNotBlank(),
        onSave = { actions.onIntent(EmailIntent.AddEmail) },
        onDiscard = { actions.onIntent(EmailIntent.UpdateNewEmailInput("")) },
    )
    // Keyed on viewModel, so one collector runs for as long as the screen is composed with this
    // view model.
    LaunchedEffect(viewModel) {
        // The controller is told the save outcome before the snackbar is shown, because
        // showSnackbar suspends until the message is dismissed and would otherwise hold it back.
        // Effects arriving meanwhile wait in the view model's buffer. Any Error effect, not only
        // one from adding, is reported as a failed save.
        viewModel.sideEffects.collect { effect ->
            when (effect) {
                is EmailManagementContract.SideEffect.EmailAdded -> leaveController.onSaveSucceeded()
                is EmailManagementContract.SideEffect.Error -> leaveController.onSaveFailed()
                else -> Unit
            }
            // Each effect shows exactly one message. For example, an Error carrying DuplicateEmail
            // shows the duplicate-address text.
            snackbar.showSnackbar(
                when (effect) {
                    EmailManagementContract.SideEffect.SaveSuccess -> getString(Res.string.email_primary_set_success)
                    is EmailManagementContract.SideEffect.EmailAdded -> getString(Res.string.email_added_success)
                    is EmailManagementContract.SideEffect.EmailRemoved -> getString(Res.string.email_removed_success)
                    is EmailManagementContract.SideEffect.VerificationSent -> getString(Res.string.email_verification_sent)
                    is EmailManagementContract.SideEffect.EmailVerified -> getString(Res.string.email_verified_success)
                    is EmailManagementContract.SideEffect.Error -> getString(
                        when (effect.error) {
                            ProfileError.DuplicateEmail -> Res.string.email_error_duplicate
                            ProfileError.InvalidInput -> Res.string.email_error_invalid
                            // NotFound, which the view model emits when an id is not in the shown
                            // list, uses the delete-failed text. Every error not matched above
                            // falls back to the add-failed text.
                            ProfileError.NotFound -> Res.string.email_error_delete_failed
                            else -> Res.string.email_error_add_failed
                        },
                    )
                },
            )
        }
    }
    // The scaffold hosts snackbars from the state remembered above, so messages sent by the effect
    // collector appear here.
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(stringResource(Res.string.email_management_title)) },
                navigationIcon = { IconButton(onClick = actions::onBackClick, content = EmailManagementScreenSingletons.backIcon) },
            )
        },
        snackbarHost = { SnackbarHost(snackbar) },
    ) { padding ->
        when (val state = uiState) {
            // Loading and Error both render the same loading content; only Content shows the list
            // and the input row.
            EmailManagementContract.UiState.Loading, EmailManagementContract.UiState.Error -> LoadingContent(Modifier.padding(padding))
            is EmailManagementContract.UiState.Content -> LazyColumn(
                Modifier.fillMaxSize().padding(padding).padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // The header is always the first item, ahead of the addresses.
                item(content = EmailManagementScreenSingletons.headerCardItem)
                // Rows are keyed by id, so each keeps its identity when the list reorders or an
                // address is removed.
                items(state.emails, key = { it.id }) { email ->
                    EmailItemComponent(
                        emailItem = email,
                        actions = object : EmailItemActions {
                            // Verify navigates to the verification flow with the address and its
                            // id, rather than sending the VerifyEmail intent.
                            override fun onVerify() = actions.onNavigateToVerification(email.email, email.id.toString())
                            // Set-primary and remove pass only the id; the view model resolves it
                            // against its current list.
                            override fun onSetPrimary() = actions.onIntent(EmailIntent.SetPrimaryEmail(email.id))
                            override fun onRemove() = actions.onIntent(EmailIntent.RemoveEmail(email.id))
                        },
                    )
                }
                item {
                    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        // Every keystroke goes to the view model, and the field shows the value
                        // that comes back through uiState.
                        OutlinedTextField(
                            value = state.newEmailInput,
                            onValueChange = { actions.onIntent(EmailIntent.UpdateNewEmailInput(it)) },
                            label = { Text(stringResource(Res.string.email_management_add_email_label)) },
                            placeholder = { Text(stringResource(Res.string.email_management_add_email_placeholder)) },
                            singleLine = true,
                            modifier = Modifier.weight(1f).testTag("email_new_input"),
                        )
                        // The button is enabled only for non-blank input, the same test addEmail
                        // applies after trimming.
                        Button(
                            onClick = { actions.onIntent(EmailIntent.AddEmail) },
                            enabled = state.newEmailInput.isNotBlank(),
                            modifier = Modifier.testTag("email_add"),
                        ) { Text(stringResource(Res.string.email_management_add_email_desc)) }
                    }
                }
            }
        }
    }
}

/** The header above the list of addresses. */
@Composable
internal fun HeaderCard() {
    // A full-width card whose content is the shared lambda held alongside the header item.
    Card(Modifier.fillMaxWidth(), content = EmailManagementScreenSingletons.headerCardContent)
}
