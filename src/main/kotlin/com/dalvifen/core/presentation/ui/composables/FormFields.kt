/*
 * Provides two form inputs styled by ZeroTextFieldDefaults: a single-line text field with an icon,
 * and a gender chooser made of a read-only field that anchors a dropdown menu. The dropdown keeps
 * its own open state. The selected value lives with the caller, who receives each choice through
 * onGenderSelected and passes it back in through the params.
 */
package com.dalvifen.core.presentation.ui.composables

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExposedDropdownMenuAnchorType
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics

/** A one-line text field with a leading icon. */
@Composable
fun ZeroTextField(
    value: String,
    onValueChange: (String) -> Unit,
    label: String,
    icon: ImageVector,
    modifier: Modifier = Modifier,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    isError: Boolean = false,
) {
    // The icon carries no description; the label names the field.
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        label = { Text(label) },
        leadingIcon = { Icon(icon, contentDescription = null) },
        modifier = modifier,
        keyboardOptions = keyboardOptions,
        isError = isError,
        singleLine = true,
        shape = ZeroTextFieldDefaults.shape,
        colors = ZeroTextFieldDefaults.inputColors,
    )
}

enum class GenderUiModel { Male, Female, NotSpecified }

/**
 * The three option texts and the accessible description come from the caller, so the component
 * holds no strings of its own.
 */
data class GenderDropdownParams(
    val selectedGender: GenderUiModel,
    val label: String,
    val male: String,
    val female: String,
    val notSpecified: String,
    val contentDescription: String,
)

@Composable
fun GenderDropdown(
    params: GenderDropdownParams,
    onGenderSelected: (GenderUiModel) -> Unit,
    modifier: Modifier = Modifier,
) {
    var expanded by remember { mutableStateOf(false) }
    /**
     * All three enum values are keys, so getValue below cannot fail; mapOf keeps insertion order,
     * so the menu lists Male, Female, then NotSpecified.
     */
    val labels = mapOf(GenderUiModel.Male to params.male, GenderUiModel.Female to params.female, GenderUiModel.NotSpecified to params.notSpecified)
    ExposedDropdownMenuBox(expanded = expanded, onExpandedChange = { expanded = it }, modifier = modifier) {
        // The field is read-only, so typing is ignored; as the PrimaryNotEditable anchor, a click
        // on it opens the menu.
        OutlinedTextField(
            value = labels.getValue(params.selectedGender),
            onValueChange = {},
            readOnly = true,
            label = { Text(params.label) },
            trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded) },
            shape = ZeroTextFieldDefaults.shape,
            modifier = Modifier.fillMaxWidth().menuAnchor(ExposedDropdownMenuAnchorType.PrimaryNotEditable)
                .semantics { contentDescription = params.contentDescription },
        )
        // Picking an option reports it and closes the menu; the field shows the new value only
        // after the caller passes it back.
        ExposedDropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
            labels.forEach { (gender, label) ->
                DropdownMenuItem(text = { Text(label) }, onClick = {
                    onGenderSelected(gender)
                    expanded = false
                })
            }
        }
    }
}
