/*
 * Presents a bottom-sheet form that collects a holder name, a card number, a two-digit expiry
 * month, a four-digit expiry year and a primary flag, then hands the cleaned values to onSave.
 * Field state lives in remembered Compose state inside AddCardDialog. Each field's input filter
 * limits what can be typed, and the private validate function checks every field on save, writing
 * per-field error messages back through setter lambdas. Two paths lead to a save, the Save button
 * and the save choice of UnsavedChangesGuard's prompt, and both run the same validate call and
 * strip spaces from the number. Leaving goes through state.leaveController, and the inputs, the
 * buttons and the sheet dismissal are all switched off while state.isSaving is true.
 */
package com.dalvifen.feature.overview.wallet.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.ui.unit.dp
import com.dalvifen.core.presentation.ui.unsavedchanges.UnsavedChangesGuard
import com.dalvifen.core.presentation.ui.unsavedchanges.UnsavedChangesPromptStyle
import com.dalvifen.core.presentation.ui.unsavedchanges.rememberUnsavedChangesSheetState
import org.jetbrains.compose.resources.stringResource
import dalvifen.feature.overview.generated.resources.Res
import dalvifen.feature.overview.generated.resources.dialog_add_card_title
import dalvifen.core.presentation.ui.generated.resources.Res as CoreRes
import dalvifen.core.presentation.ui.generated.resources.label_cancel
import dalvifen.feature.overview.generated.resources.dialog_button_save
import dalvifen.feature.overview.generated.resources.dialog_set_as_primary
import dalvifen.feature.overview.generated.resources.error_card_holder_required
import dalvifen.feature.overview.generated.resources.error_card_number_invalid
import dalvifen.feature.overview.generated.resources.error_card_number_required
import dalvifen.feature.overview.generated.resources.error_month_invalid
import dalvifen.feature.overview.generated.resources.error_year_invalid
import dalvifen.feature.overview.generated.resources.dialog_card_holder_name
import dalvifen.feature.overview.generated.resources.dialog_card_month
import dalvifen.feature.overview.generated.resources.dialog_card_number
import dalvifen.feature.overview.generated.resources.dialog_card_year

// The add-card dialog as a bottom sheet: holder name, card number,
// expiry (month / year) and whether it is the primary card.
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun AddCardDialog(
    state: WalletCardDialogState,
    onDismiss: () -> Unit,
    onSave: (cardHolderName: String, cardNumber: String, expiryMonth: Int, expiryYear: Int, isPrimary: Boolean) -> Unit,
    modifier: Modifier = Modifier,
    defaultCardHolderName: String? = null,
) {
    // Keyed on defaultCardHolderName, so a new default replaces whatever was typed in the name
    // field; the other fields are remembered without keys and keep their input across
    // recompositions.
    var cardHolderName by remember(defaultCardHolderName) { mutableStateOf(defaultCardHolderName ?: "") }
    var cardNumber by remember { mutableStateOf("") }
    var expiryMonth by remember { mutableStateOf("") }
    var expiryYear by remember { mutableStateOf("") }
    var isPrimary by remember { mutableStateOf(false) }
    // Null means no error is shown; each field's onValueChange resets its own error to null, so a
    // message disappears as soon as the user edits that field.
    var cardHolderNameError by remember { mutableStateOf<String?>(null) }
    var cardNumberError by remember { mutableStateOf<String?>(null) }
    var expiryMonthError by remember { mutableStateOf<String?>(null) }
    var expiryYearError by remember { mutableStateOf<String?>(null) }
    // Messages are read here during composition because stringResource is composable and cannot be
    // called from the click and prompt lambdas that pass them to validate.
    val errorCardHolderRequired = stringResource(Res.string.error_card_holder_required)
    val errorCardNumberRequired = stringResource(Res.string.error_card_number_required)
    val errorCardNumberInvalid = stringResource(Res.string.error_card_number_invalid)
    val errorMonthInvalid = stringResource(Res.string.error_month_invalid)
    val errorYearInvalid = stringResource(Res.string.error_year_invalid)

    // The leave callbacks below are handed to requestLeave and the guard, which may run them
    // later; reading through this state makes them call the newest onDismiss instead of the one
    // captured at first composition.
    val currentOnDismiss by rememberUpdatedState(onDismiss)
    // Dirty means any difference from the starting form: the name differs from its default (a
    // default "Ann" left unchanged counts as clean), any other text field is non-empty, or the box
    // is checked.
    val isDirty = cardHolderName != (defaultCardHolderName ?: "") ||
        cardNumber.isNotEmpty() ||
        expiryMonth.isNotEmpty() ||
        expiryYear.isNotEmpty() ||
        isPrimary
    // The unsaved-changes prompt is active only while no save is running.
    val leaveController = state.leaveController
    // When isSaving turns true the guard leaves composition, so its prompt is not composed during
    // a save.
    if (!state.isSaving) {
        // Mirrors the Save button's handler, except that a failed check is also reported to the
        // controller.
        val onSavePrompt: () -> Unit = {
            val ok = validate(
                errorCardHolderRequired, errorCardNumberRequired, errorCardNumberInvalid,
                errorMonthInvalid, errorYearInvalid,
                cardHolderName, { cardHolderNameError = it },
                cardNumber, { cardNumberError = it },
                expiryMonth, expiryYear,
                { expiryMonthError = it }, { expiryYearError = it },
            )
            if (ok) {
                // toInt cannot throw here because validate returned true only after toIntOrNull
                // parsed both strings; spaces are stripped, so "4111 1111 1111 1111" is passed as
                // "4111111111111111".
                onSave(
                    cardHolderName,
                    cardNumber.replace("\\s".toRegex(), ""),
                    expiryMonth.toInt(),
                    expiryYear.toInt(),
                    isPrimary,
                )
            } else {
                // Tells the controller the prompt's save did not go through; validate has already
                // set the field errors.
                leaveController.onSaveFailed()
            }
        }
        // Discarding closes the dialog through the latest onDismiss without saving anything.
        val onDiscardPrompt: () -> Unit = { currentOnDismiss() }
        UnsavedChangesGuard(
            controller = leaveController,
            isDirty = isDirty,
            onSave = onSavePrompt,
            onDiscard = onDiscardPrompt,
            style = UnsavedChangesPromptStyle.Dialog,
        )
    }
    // The sheet state shares the leave controller and is built with enabled off while saving, the
    // same condition that gates every other control.
    val addCardSheetState = rememberUnsavedChangesSheetState(
        leaveController = leaveController,
        onDismiss = onDismiss,
        enabled = !state.isSaving,
    )
    val sheetSurface = MaterialTheme.colorScheme.surface
    // Closing the sheet goes through the unsaved-changes check
    // and is ignored while saving.
    val onSheetDismiss: () -> Unit = {
        if (!state.isSaving) {
            // The dismiss is passed as a callback to requestLeave instead of being called, so the
            // controller shared with the guard decides when it runs.
            leaveController.requestLeave { currentOnDismiss() }
        }
    }
    ModalBottomSheet(
        onDismissRequest = onSheetDismiss,
        sheetState = addCardSheetState,
        containerColor = sheetSurface,
        modifier = modifier,
    ) {
        // verticalScroll lets the form scroll when its fields are taller than the sheet.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())
                .padding(14.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            Text(
                text = stringResource(Res.string.dialog_add_card_title),
                style = MaterialTheme.typography.titleLarge,
            )

            // Holder name (required)
            val cardHolderErrorValue = cardHolderNameError
            // Any edit is accepted as typed; a blank name is caught only by validate.
            OutlinedTextField(
                value = cardHolderName,
                onValueChange = {
                    cardHolderName = it
                    cardHolderNameError = null
                },
                enabled = !state.isSaving,
                label = { Text(stringResource(Res.string.dialog_card_holder_name)) },
                isError = cardHolderErrorValue != null,
                supportingText = cardHolderErrorValue?.let { { Text(it) } },
                singleLine = true,
                modifier = Modifier.fillMaxWidth(),
            )

            // Card number: digits and spaces only, at most 19 characters
            val cardNumberErrorValue = cardNumberError
            OutlinedTextField(
                value = cardNumber,
                onValueChange = {
                    if (it.length <= 19) {
                        // The length test runs on the raw input, so a change longer than 19
                        // characters (spaces included) is dropped whole and the field keeps its
                        // old value; shorter input loses every character other than a digit or
                        // space, e.g. "4111-1111" becomes "41111111".
                        cardNumber = it.filter { ch -> ch.isDigit() || ch == ' ' }
                        cardNumberError = null
                    }
                },
                enabled = !state.isSaving,
                label = { Text(stringResource(Res.string.dialog_card_number)) },
                isError = cardNumberErrorValue != null,
                supportingText = cardNumberErrorValue?.let { { Text(it) } },
                visualTransformation = CardNumberVisualTransformation(),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                singleLine = true,
                modifier = Modifier.fillMaxWidth(),
            )

            // Expiry: month and year on one row
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(6.dp),
            ) {
                val monthErrorValue = expiryMonthError
                OutlinedTextField(
                    value = expiryMonth,
                    onValueChange = {
                        if (it.length <= 2) {
                            // Same pattern with a two-character cap and digits only: "1a" becomes
                            // "1", and a third typed character is ignored, so the month is either
                            // empty or parsable by toIntOrNull.
                            expiryMonth = it.filter { ch -> ch.isDigit() }
                            expiryMonthError = null
                        }
                    },
                    enabled = !state.isSaving,
                    label = { Text(stringResource(Res.string.dialog_card_month)) },
                    isError = monthErrorValue != null,
                    supportingText = monthErrorValue?.let { { Text(it) } },
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                    singleLine = true,
                    modifier = Modifier.weight(1f),
                )
                val yearErrorValue = expiryYearError
                OutlinedTextField(
                    value = expiryYear,
                    onValueChange = {
                        if (it.length <= 4) {
                            // Four-character cap with digits only, so the stored year has at most
                            // four digits and stays within Int range for toInt.
                            expiryYear = it.filter { ch -> ch.isDigit() }
                            expiryYearError = null
                        }
                    },
                    enabled = !state.isSaving,
                    label = { Text(stringResource(Res.string.dialog_card_year)) },
                    isError = yearErrorValue != null,
                    supportingText = yearErrorValue?.let { { Text(it) } },
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                    singleLine = true,
                    modifier = Modifier.weight(1f),
                )
            }

            // The "primary card" check box
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The flag only affects the dirty state and the value passed to onSave; validate
                // never checks it.
                Checkbox(
                    checked = isPrimary,
                    onCheckedChange = { isPrimary = it },
                    enabled = !state.isSaving,
                )
                Spacer(Modifier.width(6.dp))
                Text(
                    text = stringResource(Res.string.dialog_set_as_primary),
                    style = MaterialTheme.typography.bodyMedium,
                )
            }

            // A Spacer with padding and no size takes 12dp (6dp on each side), on top of the
            // column's 12dp spacing.
            Spacer(Modifier.padding(6.dp))
            // A failed check here only shows the field errors; unlike the prompt's save it does
            // not call onSaveFailed.
            Button(
                onClick = {
                    val ok = validate(
                        errorCardHolderRequired, errorCardNumberRequired, errorCardNumberInvalid,
                        errorMonthInvalid, errorYearInvalid,
                        cardHolderName, { cardHolderNameError = it },
                        cardNumber, { cardNumberError = it },
                        expiryMonth, expiryYear,
                        { expiryMonthError = it }, { expiryYearError = it },
                    )
                    if (ok) onSave(
                        cardHolderName,
                        cardNumber.replace("\\s".toRegex(), ""),
                        expiryMonth.toInt(),
                        expiryYear.toInt(),
                        isPrimary,
                    )
                },
                enabled = !state.isSaving,
                shape = RoundedCornerShape(12.dp),
                modifier = Modifier.fillMaxWidth(),
            ) { Text(stringResource(Res.string.dialog_button_save)) }

            // Cancel takes the same leave path as dismissing the sheet; it needs no isSaving check
            // inside because the button itself is disabled while saving.
            val onSheetCancel: () -> Unit = { leaveController.requestLeave { currentOnDismiss() } }
            TextButton(
                enabled = !state.isSaving,
                onClick = onSheetCancel,
                modifier = Modifier.fillMaxWidth(),
            ) { Text(stringResource(CoreRes.string.label_cancel)) }

            // Bottom spacing below the cancel button, the same 12dp as the spacer above the Save
            // button.
            Spacer(Modifier.padding(6.dp))
        }
    }
}

// Checks the form's fields and sets errors through the given lambdas.
// Returns true only if every check passes.
private fun validate(
    errorCardHolderRequired: String,
    errorCardNumberRequired: String,
    errorCardNumberInvalid: String,
    errorMonthInvalid: String,
    errorYearInvalid: String,
    cardHolderName: String,
    setCardHolderNameErr: (String?) -> Unit,
    cardNumber: String,
    setCardNumberErr: (String?) -> Unit,
    expiryMonth: String,
    expiryYear: String,
    setExpiryMonthErr: (String?) -> Unit,
    setExpiryYearErr: (String?) -> Unit,
): Boolean {
    // Every check runs even after one fails, so all invalid fields get their messages in one pass.
    var valid = true
    // 1. Holder name
    if (cardHolderName.isBlank()) {
        setCardHolderNameErr(errorCardHolderRequired); valid = false
    } else {
        // Clearing on success removes a message left from an earlier attempt.
        setCardHolderNameErr(null)
    }
    // 2. Card number (length + Luhn)
    val numberClean = cardNumber.replace("\\s".toRegex(), "")
    // Whitespace is removed first, so a number made only of spaces counts as missing, and the
    // length and Luhn checks see only digits given the input filter.
    if (numberClean.isBlank()) {
        setCardNumberErr(errorCardNumberRequired); valid = false
    } else if (numberClean.length < MIN_CARD_NUMBER_LENGTH) {
        // Fewer than 13 digits is rejected before the Luhn check, e.g. "4111 1111 111" leaves 11
        // digits and gets the invalid message.
        setCardNumberErr(errorCardNumberInvalid); valid = false
    } else if (!CardNumberValidator.isValidLuhn(numberClean)) {
        // A long enough number must also pass CardNumberValidator.isValidLuhn; both failures show
        // the same message.
        setCardNumberErr(errorCardNumberInvalid); valid = false
    } else {
        setCardNumberErr(null)
    }
    // 3. Expiry
    val monthInt = expiryMonth.toIntOrNull()
    // An empty field fails here too, since toIntOrNull returns null for "".
    val yearInt = expiryYear.toIntOrNull()
    if (monthInt == null || yearInt == null) {
        // Only a field that failed to parse gets a message in this branch; the other field's
        // existing error is left as it was.
        if (monthInt == null) {
            setExpiryMonthErr(errorMonthInvalid); valid = false
        }
        if (yearInt == null) {
            setExpiryYearErr(errorYearInvalid); valid = false
        }
    } else if (!CardNumberValidator.isValidExpiry(monthInt, yearInt)) {
        // The expiry validator judges month and year as a pair, so a rejection marks both fields.
        setExpiryMonthErr(errorMonthInvalid)
        setExpiryYearErr(errorYearInvalid)
        valid = false
    } else {
        // Both expiry errors are cleared only when the pair parses and passes.
        setExpiryMonthErr(null)
        setExpiryYearErr(null)
    }

    // True only if no branch above set valid to false.
    return valid
}

/**
 * Minimum digit count after spaces are removed; the 19-character input cap, which also counts
 * spaces, bounds the other end.
 */
private const val MIN_CARD_NUMBER_LENGTH = 13
