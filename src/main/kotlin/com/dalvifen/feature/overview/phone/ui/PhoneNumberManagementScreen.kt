/*
 * Manages the profile's phone numbers: a list with set-primary and remove buttons, then a row that
 * adds a number from the chosen country code and the typed local number. Every user action becomes
 * a PhoneNumberIntent for the view model. The screen holds no copy of the data and draws only from
 * uiState, including the code picked on the country screen. The back button goes through
 * leaveController.requestLeave, so typed but unadded input can be saved or discarded first.
 * View-model side effects update the leave controller and then each show a snackbar.
 */
package com.dalvifen.feature.overview.phone.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.material.icons.outlined.Phone
import androidx.compose.material.icons.outlined.Star
import androidx.compose.material.icons.outlined.StarBorder
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.OutlinedButton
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.dalvifen.core.domain.profile.model.ProfileError
import com.dalvifen.core.presentation.ui.LoadingContent
import com.dalvifen.core.presentation.ui.unsavedchanges.UnsavedChangesGuard
import com.dalvifen.core.presentation.ui.unsavedchanges.UnsavedChangesLeaveController
import com.dalvifen.core.presentation.ui.util.collectAsStateMultiplatform
import com.dalvifen.feature.overview.phone.PhoneNumberManagementContract
import com.dalvifen.feature.overview.phone.PhoneNumberManagementContract.PhoneNumberIntent
import com.dalvifen.feature.overview.phone.PhoneNumberManagementViewModel
import com.dalvifen.feature.overview.phone.ui.composables.PhoneNumberItemActions
import dalvifen.feature.overview.generated.resources.Res
import dalvifen.feature.overview.generated.resources.personal_data_error_invalid_phone
import dalvifen.feature.overview.generated.resources.personal_data_error_phone_add_failed
import dalvifen.feature.overview.generated.resources.phone_added_success
import dalvifen.feature.overview.generated.resources.phone_country_code_label
import dalvifen.feature.overview.generated.resources.phone_error_delete_failed
import dalvifen.feature.overview.generated.resources.phone_error_duplicate
import dalvifen.feature.overview.generated.resources.phone_label_primary
import dalvifen.feature.overview.generated.resources.phone_local_number_hint
import dalvifen.feature.overview.generated.resources.phone_management_title
import dalvifen.feature.overview.generated.resources.phone_primary_set_success
import dalvifen.feature.overview.generated.resources.phone_remove
import dalvifen.feature.overview.generated.resources.phone_removed_success
import dalvifen.feature.overview.generated.resources.phone_set_primary
import dalvifen.core.presentation.ui.generated.resources.Res as CoreRes
import dalvifen.core.presentation.ui.generated.resources.label_ok
import org.jetbrains.compose.resources.getString
import org.jetbrains.compose.resources.stringResource

/**
 * The profile's phone numbers; a new one is the picked country code and the local number. A number
 * typed but not added counts as unsaved: leaving through [leaveController] asks first.
 */
@Composable
fun PhoneNumberManagementScreen(
    viewModel: PhoneNumberManagementViewModel,
    onBackClick: () -> Unit,
    onNavigateToCountryCodePicker: () -> Unit,
    leaveController: UnsavedChangesLeaveController,
) {
    val uiState by viewModel.uiState.collectAsStateMultiplatform()
    val snackbar = remember { SnackbarHostState() }
    // Remembered per view model, so the callbacks and controller captured here are those from the
    // composition in which the view model last changed.
    val actions = remember(viewModel) {
        object : PhoneNumberManagementScreenActions {
            override fun onIntent(intent: PhoneNumberIntent) = viewModel.handleIntent(intent)
            /**
             * requestLeave receives onBackClick as the action to run once leaving is allowed.
             */
            override fun onBackClick() = leaveController.requestLeave(onBackClick)
            override fun onNavigateToCountryCodePicker() = onNavigateToCountryCodePicker()
        }
    }
    // Any state other than Content gives an empty string, so the screen never counts as dirty
    // while loading or after an error.
    val input = (uiState as? PhoneNumberManagementContract.UiState.Content)?.localPhoneInput.orEmpty()
    // Dirty means the input has a non-whitespace character. Save adds the number, and discard
    // clears the input with the same update intent the field uses.
    UnsavedChangesGuard(
        controller = leaveController,
        isDirty = input.isNotBlank(),
        onSave = { actions.onIntent(PhoneNumberIntent.AddPhoneNumber) },
        onDiscard = { actions.onIntent(PhoneNumberIntent.UpdateLocalPhoneInput("")) },
    )
    LaunchedEffect(viewModel) {
        viewModel.sideEffects.collect { effect ->
            when (effect) {
                // Only an added number counts as a successful save. Every Error, even one from
                // removing a number or setting the primary number, counts as a failed save.
                // SaveSuccess and PhoneNumberRemoved do not touch the controller.
                PhoneNumberManagementContract.SideEffect.PhoneNumberAdded -> leaveController.onSaveSucceeded()
                is PhoneNumberManagementContract.SideEffect.Error -> leaveController.onSaveFailed()
                else -> Unit
            }
            // showSnackbar suspends until the snackbar is dismissed, so effects are shown one at a
            // time, in order.
            snackbar.showSnackbar(
                when (effect) {
                    // This when produces a value, so it must cover every side effect; a new effect
                    // type needs a message here.
                    PhoneNumberManagementContract.SideEffect.SaveSuccess -> getString(Res.string.phone_primary_set_success)
                    PhoneNumberManagementContract.SideEffect.PhoneNumberAdded -> getString(Res.string.phone_added_success)
                    PhoneNumberManagementContract.SideEffect.PhoneNumberRemoved -> getString(Res.string.phone_removed_success)
                    is PhoneNumberManagementContract.SideEffect.Error -> getString(
                        when (effect.error) {
                            // A duplicate number, invalid input and a missing number each get
                            // their own message.
                            ProfileError.DuplicatePhoneNumber -> Res.string.phone_error_duplicate
                            ProfileError.InvalidInput -> Res.string.personal_data_error_invalid_phone
                            // Any other ProfileError falls back to the add-failed message,
                            // whatever action caused it.
                            ProfileError.NotFound -> Res.string.phone_error_delete_failed
                            else -> Res.string.personal_data_error_phone_add_failed
                        },
                    )
                },
            )
        }
    }
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(stringResource(Res.string.phone_management_title)) },
                navigationIcon = { IconButton(onClick = actions::onBackClick, content = phoneManagementBackIcon) },
            )
        },
        snackbarHost = { SnackbarHost(snackbar) },
    ) { padding ->
        when (val state = uiState) {
            // Error shows the same loading content as Loading, with no message.
            PhoneNumberManagementContract.UiState.Loading, PhoneNumberManagementContract.UiState.Error -> LoadingContent(Modifier.padding(padding))
            is PhoneNumberManagementContract.UiState.Content -> LazyColumn(
                Modifier.fillMaxSize().padding(padding).padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // The list order is fixed: header first, then one card per number, then the add
                // row.
                item(content = phoneManagementHeaderItem)
                // Keyed by id, so ids must be unique within phoneNumbers.
                items(state.phoneNumbers, key = { it.id }) { phone ->
                    PhoneNumberItem(
                        phone,
                        object : PhoneNumberItemActions {
                            override fun onSetPrimary() = actions.onIntent(PhoneNumberIntent.SetPrimaryPhoneNumber(phone.id))
                            override fun onRemove() = actions.onIntent(PhoneNumberIntent.RemovePhoneNumber(phone.id))
                        },
                    )
                }
                item {
                    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        OutlinedButton(onClick = actions::onNavigateToCountryCodePicker, modifier = Modifier.testTag("phone_country_code")) {
                            // Shows the selected code with a plus, for example "+49" for dial code
                            // "49".
                            Text("${stringResource(Res.string.phone_country_code_label)} +${state.selectedCountryCode.dialCode}")
                        }
                        // Each keystroke is sent as an intent. The field shows
                        // state.localPhoneInput, so the text changes only after the view model
                        // updates the state.
                        OutlinedTextField(
                            value = state.localPhoneInput,
                            onValueChange = { actions.onIntent(PhoneNumberIntent.UpdateLocalPhoneInput(it)) },
                            label = { Text(stringResource(Res.string.phone_local_number_hint)) },
                            singleLine = true,
                            modifier = Modifier.weight(1f).testTag("phone_new_input"),
                        )
                        // Uses the same blank test as the dirty check, so whitespace alone can
                        // neither be added nor block leaving.
                        Button(
                            onClick = { actions.onIntent(PhoneNumberIntent.AddPhoneNumber) },
                            enabled = state.localPhoneInput.isNotBlank(),
                            modifier = Modifier.testTag("phone_add"),
                        ) { Text(stringResource(CoreRes.string.label_ok)) }
                    }
                }
            }
        }
    }
}

/**
 * One card per number, with set-primary and remove buttons that only forward to the given actions.
 */
@Composable
private fun PhoneNumberItem(phone: PhoneNumberManagementContract.PhoneNumberUiModel, actions: PhoneNumberItemActions) {
    Card(Modifier.fillMaxWidth()) {
        ListItem(
            leadingContent = { Icon(Icons.Outlined.Phone, contentDescription = null) },
            headlineContent = { Text(phone.phoneNumber) },
            supportingContent = if (phone.isPrimary) ({ Text(stringResource(Res.string.phone_label_primary)) }) else null,
            trailingContent = {
                Row {
                    // The filled star marks the primary number, and its button is disabled there.
                    // Any other number's button makes that number primary.
                    IconButton(onClick = actions::onSetPrimary, enabled = !phone.isPrimary) {
                        Icon(
                            if (phone.isPrimary) Icons.Outlined.Star else Icons.Outlined.StarBorder,
                            contentDescription = stringResource(Res.string.phone_set_primary),
                        )
                    }
                    // Remove stays enabled for every number, including the primary one.
                    IconButton(onClick = actions::onRemove) {
                        Icon(Icons.Outlined.Delete, contentDescription = stringResource(Res.string.phone_remove))
                    }
                }
            },
        )
    }
}

/** The header above the list of numbers. */
@Composable
internal fun HeaderCard() {
    // The card fills the width; its inner content comes from phoneManagementHeaderCardContent.
    Card(Modifier.fillMaxWidth(), content = phoneManagementHeaderCardContent)
}
