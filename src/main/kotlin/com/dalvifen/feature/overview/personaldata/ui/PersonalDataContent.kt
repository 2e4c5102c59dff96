/*
 * Renders a personal-data form with editable first name, last name, date of birth and gender, plus
 * read-only email and phone summaries and two kinds of loading indicator. PersonalDataContent
 * seeds local saveable field state from state.user and compares the current values with that seed
 * to get a dirty flag. It hands the flag, a discard handler and a save handler to the host through
 * callbacks, so controls outside this composable can reset the fields or send a Save intent.
 * Because every field is keyed on state.user, a different user value discards local edits.
 * Validation results come in as state.errors and are mapped onto individual fields.
 */
package com.dalvifen.feature.overview.personaldata.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Person
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.progressBarRangeInfo
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp

import com.dalvifen.core.presentation.ui.composables.GenderDropdown
import com.dalvifen.core.presentation.ui.composables.GenderDropdownParams
import com.dalvifen.core.presentation.ui.composables.GenderUiModel
import com.dalvifen.core.presentation.ui.composables.ZeroTextField
import com.dalvifen.feature.overview.personaldata.PersonalDataContract
import com.dalvifen.feature.overview.personaldata.PersonalDataFormData
import com.dalvifen.feature.overview.personaldata.toFormData
import com.dalvifen.feature.overview.personaldata.ui.composables.DateOfBirthField
import com.dalvifen.feature.overview.personaldata.ui.composables.EmailSummaryCard
import com.dalvifen.feature.overview.personaldata.ui.composables.PhoneNumberSummaryCard

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toPersistentList

import org.jetbrains.compose.resources.stringResource

import dalvifen.core.presentation.ui.generated.resources.Res as CoreRes
import dalvifen.core.presentation.ui.generated.resources.desc_loading
import dalvifen.feature.overview.generated.resources.Res
import dalvifen.feature.overview.generated.resources.desc_select_gender
import dalvifen.feature.overview.generated.resources.personal_data_first_name_label
import dalvifen.feature.overview.generated.resources.personal_data_gender_female
import dalvifen.feature.overview.generated.resources.personal_data_gender_label
import dalvifen.feature.overview.generated.resources.personal_data_gender_male
import dalvifen.feature.overview.generated.resources.personal_data_gender_not_specified
import dalvifen.feature.overview.generated.resources.personal_data_last_name_label

/**
 * Field edits stay in local state until the registered save handler runs. Navigation to the email
 * and phone screens goes straight to the given lambdas rather than through onIntent.
 */
@Composable
fun PersonalDataContent(
    state: PersonalDataContract.UiState.Content,
    onIntent: (PersonalDataContract.PersonalDataIntent) -> Unit,
    onNavigateToEmailManagement: () -> Unit,
    onNavigateToPhoneManagement: () -> Unit,
    callbacks: PersonalDataCallbacks,
    modifier: Modifier = Modifier,
    isInitialLoading: Boolean = false,
) {
    // Baseline snapshot used both for the dirty comparison and for discard; it is rebuilt only
    // when state.user changes.
    val initialFormData = remember(state.user) { state.user.toFormData() }

    var firstName by rememberSaveable(state.user) { mutableStateOf(initialFormData.firstName) }
    var lastName by rememberSaveable(state.user) { mutableStateOf(initialFormData.lastName) }
    // TextFieldValue needs its own Saver to survive configuration change. The initial selection
    // puts the caret after the last character, so a 10-character date starts with TextRange(10).
    var dateOfBirth by rememberSaveable(state.user, stateSaver = TextFieldValue.Saver) {
        mutableStateOf(TextFieldValue(text = initialFormData.dateOfBirth, selection = TextRange(initialFormData.dateOfBirth.length)))
    }
    var selectedGender by rememberSaveable(state.user) { mutableStateOf(initialFormData.gender) }

    // Keyed on dateOfBirth.text rather than the whole TextFieldValue, so moving the caret or
    // changing the selection neither rebuilds the form data nor affects hasChanges.
    val currentFormData = remember(firstName, lastName, dateOfBirth.text, selectedGender) {
        PersonalDataFormData(
            firstName = firstName,
            lastName = lastName,
            dateOfBirth = dateOfBirth.text,
            gender = selectedGender,
        )
    }
    // Depends on PersonalDataFormData's equals, since the result is currentFormData !=
    // initialFormData.
    val hasChanges = remember(currentFormData, initialFormData) { currentFormData != initialFormData }

    // Restarts only when hasChanges flips, so the host hears about transitions rather than every
    // keystroke. It also runs once on first composition with the starting value.
    LaunchedEffect(hasChanges) {
        callbacks.onDirtyStateChange(hasChanges)
    }

    // Not keyed on the field values: the handler lambdas read the delegated state when invoked, so
    // save always sends the latest input. Keying on state.user re-registers both handlers, so they
    // point at the fresh state holders and the new baseline.
    LaunchedEffect(state.user, callbacks, onIntent) {
        callbacks.onDiscardHandlerChange {
            firstName = initialFormData.firstName
            lastName = initialFormData.lastName
            dateOfBirth = TextFieldValue(text = initialFormData.dateOfBirth, selection = TextRange(initialFormData.dateOfBirth.length))
            selectedGender = initialFormData.gender
            // Reports clean immediately instead of waiting for recomposition to recompute
            // hasChanges and rerun the effect above.
            callbacks.onDirtyStateChange(false)
        }
        callbacks.onSaveHandlerChange {
            // The form has no phone field, so phoneNumber is always sent as an empty string; phone
            // numbers appear only in the summary card.
            onIntent(
                PersonalDataContract.PersonalDataIntent.Save(
                    firstName = firstName,
                    lastName = lastName,
                    phoneNumber = "",
                    dateOfBirth = dateOfBirth.text,
                    gender = selectedGender,
                ),
            )
        }
    }

    Box(modifier = modifier) {
        // The whole form scrolls as one column, and the loading layers below are drawn over it
        // inside the same Box.
        Column(
            modifier = Modifier.verticalScroll(rememberScrollState()).padding(horizontal = 8.dp, vertical = 8.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            PersonalDataHeaderCard()

            // Each list is converted to an immutable list, as the child composables' parameters
            // require.
            NameContent(
                firstName = firstName,
                lastName = lastName,
                onFirstNameChange = { firstName = it },
                onLastNameChange = { lastName = it },
                errors = state.errors.toPersistentList(),
            )

            EmailSummaryCard(
                emails = state.emails.toPersistentList(),
                onManageEmailsClick = onNavigateToEmailManagement,
                modifier = Modifier.fillMaxWidth(),
            )

            PhoneNumberSummaryCard(
                phones = state.phoneNumbers.toPersistentList(),
                onManagePhonesClick = onNavigateToPhoneManagement,
                modifier = Modifier.fillMaxWidth(),
            )

            // Unlike the name fields, the date field shows an error whenever InvalidDateOfBirth is
            // present, whatever it currently contains.
            DateOfBirthField(
                value = dateOfBirth,
                onValueChange = { dateOfBirth = it },
                isError = state.errors.contains(PersonalDataContract.FormErrorUiModel.InvalidDateOfBirth),
                modifier = Modifier.fillMaxWidth(),
            )

            // Strings are resolved here so the shared dropdown receives plain text and stays free
            // of this feature's resources.
            val genderParams = GenderDropdownParams(
                selectedGender = selectedGender,
                label = stringResource(Res.string.personal_data_gender_label),
                male = stringResource(Res.string.personal_data_gender_male),
                female = stringResource(Res.string.personal_data_gender_female),
                notSpecified = stringResource(Res.string.personal_data_gender_not_specified),
                contentDescription = stringResource(Res.string.desc_select_gender),
            )

            GenderDropdown(
                params = genderParams,
                onGenderSelected = { selectedGender = it },
                modifier = Modifier.fillMaxWidth(),
            )
        }

        // Initial loading takes priority and gets the input-blocking overlay. A later
        // state.isLoading only draws a centred spinner with no click handling of its own.
        if (isInitialLoading) {
            PersonalDataLoadingOverlay(modifier = Modifier.fillMaxSize())
        } else if (state.isLoading) {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator()
            }
        }
    }
}

/**
 * Dims whatever lies below with the surface colour at 45% alpha and shows an indeterminate
 * spinner.
 */
@Composable
fun PersonalDataLoadingOverlay(modifier: Modifier = Modifier) {
    // A remembered source together with indication = null lets the swallowed taps produce no
    // ripple.
    val interactionSource = remember { MutableInteractionSource() }

    val loadingDescription = stringResource(CoreRes.string.desc_loading)

    Box(
        modifier = modifier
            .background(MaterialTheme.colorScheme.surface.copy(alpha = 0.45f))
            // Swallows clicks so the content underneath can't be used while loading.
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = {}
            )
            .clearAndSetSemantics {
                // clearAndSetSemantics replaces the spinner's own semantics, so accessibility
                // services get one node announcing the loading description.
                contentDescription = loadingDescription
                // Indeterminate because no progress value is available.
                progressBarRangeInfo = ProgressBarRangeInfo.Indeterminate
            },
        contentAlignment = Alignment.Center,
    ) {
        CircularProgressIndicator()
    }
}

/**
 * Shows the two name fields, each flagged from the shared error list.
 */
@Composable
private fun NameContent(
    firstName: String,
    lastName: String,
    onFirstNameChange: (String) -> Unit,
    onLastNameChange: (String) -> Unit,
    errors: ImmutableList<PersonalDataContract.FormErrorUiModel>,
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // An error shows only while RequiredFieldMissing is present and this field is blank, so
        // typing one character clears it before validation runs again.
        ZeroTextField(
            value = firstName,
            onValueChange = onFirstNameChange,
            label = stringResource(Res.string.personal_data_first_name_label),
            icon = Icons.Outlined.Person,
            modifier = Modifier.fillMaxWidth(),
            keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.Words),
            isError = errors.any { it == PersonalDataContract.FormErrorUiModel.RequiredFieldMissing } && firstName.isBlank(),
        )
        ZeroTextField(
            value = lastName,
            onValueChange = onLastNameChange,
            label = stringResource(Res.string.personal_data_last_name_label),
            icon = Icons.Outlined.Person,
            modifier = Modifier.fillMaxWidth(),
            keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.Words),
            isError = errors.any { it == PersonalDataContract.FormErrorUiModel.RequiredFieldMissing } && lastName.isBlank(),
        )
    }
}
/**
 * A full-width rounded card whose body is the personalDataHeaderContent lambda.
 */
@Composable
fun PersonalDataHeaderCard() {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(20.dp),
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.surfaceContainerHigh
        ),
        content = personalDataHeaderContent,
    )
}
