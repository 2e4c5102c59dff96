/*
 * Parts of the personal-data form: summary cards for email addresses and phone numbers, both drawn
 * by one private SummaryCard layout, and a text field for the date of birth. The email card shows
 * the address marked primary, or a placeholder string when none is marked. The phone card falls
 * back further: first the primary number, then the first number in the list, then an empty string.
 * So numbers [a, b] with none primary show a, and an empty list shows an empty headline. Both
 * cards put the list size into a string resource for the count line and carry a test tag.
 */
package com.dalvifen.feature.overview.personaldata.ui.composables

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.KeyboardArrowRight
import androidx.compose.material.icons.outlined.CalendarMonth
import androidx.compose.material.icons.outlined.Email
import androidx.compose.material.icons.outlined.Phone
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import com.dalvifen.core.presentation.ui.composables.ZeroTextFieldDefaults
import com.dalvifen.feature.overview.personaldata.PersonalDataContract
import dalvifen.feature.overview.generated.resources.Res
import dalvifen.feature.overview.generated.resources.desc_manage_emails
import dalvifen.feature.overview.generated.resources.desc_manage_phone_numbers
import dalvifen.feature.overview.generated.resources.email_addresses_title
import dalvifen.feature.overview.generated.resources.email_primary_placeholder
import dalvifen.feature.overview.generated.resources.emails_count_configured
import dalvifen.feature.overview.generated.resources.personal_data_date_format_hint
import dalvifen.feature.overview.generated.resources.personal_data_date_of_birth_label
import dalvifen.feature.overview.generated.resources.personal_data_date_of_birth_placeholder
import dalvifen.feature.overview.generated.resources.phone_numbers_title
import dalvifen.feature.overview.generated.resources.phones_count_configured
import kotlinx.collections.immutable.ImmutableList
import org.jetbrains.compose.resources.stringResource

/** The profile's addresses in short: the primary one and how many there are. */
@Composable
fun EmailSummaryCard(
    emails: ImmutableList<PersonalDataContract.EmailUiModel>,
    onManageEmailsClick: () -> Unit,
    modifier: Modifier = Modifier,
) = SummaryCard(
    icon = Icons.Outlined.Email,
    title = stringResource(Res.string.email_addresses_title),
    value = emails.firstOrNull { it.isPrimary }?.email ?: stringResource(Res.string.email_primary_placeholder),
    count = stringResource(Res.string.emails_count_configured, emails.size),
    manageDescription = stringResource(Res.string.desc_manage_emails),
    onManageClick = onManageEmailsClick,
    modifier = modifier.testTag("personal_data_emails"),
)

/** The profile's phone numbers in short: the primary one and how many there are. */
@Composable
fun PhoneNumberSummaryCard(
    phones: ImmutableList<PersonalDataContract.PhoneNumberUiModel>,
    onManagePhonesClick: () -> Unit,
    modifier: Modifier = Modifier,
) = SummaryCard(
    icon = Icons.Outlined.Phone,
    title = stringResource(Res.string.phone_numbers_title),
    value = (phones.firstOrNull { it.isPrimary } ?: phones.firstOrNull())?.phoneNumber ?: "",
    count = stringResource(Res.string.phones_count_configured, phones.size),
    manageDescription = stringResource(Res.string.desc_manage_phone_numbers),
    onManageClick = onManagePhonesClick,
    modifier = modifier.testTag("personal_data_phones"),
)

/**
 * Draws one card with a single ListItem: title as overline, value as headline and count as
 * supporting text. Only the trailing arrow button reacts to input and calls onManageClick.
 */
@Composable
private fun SummaryCard(
    icon: ImageVector,
    title: String,
    value: String,
    count: String,
    manageDescription: String,
    onManageClick: () -> Unit,
    modifier: Modifier,
) {
    Card(modifier) {
        // The leading icon has no content description, so accessibility services skip it. The
        // arrow below carries the only label because it is the only action.
        ListItem(
            leadingContent = { Icon(icon, contentDescription = null) },
            overlineContent = { Text(title) },
            headlineContent = { Text(value) },
            supportingContent = { Text(count) },
            trailingContent = {
                IconButton(onClick = onManageClick) {
                    Icon(Icons.AutoMirrored.Outlined.KeyboardArrowRight, contentDescription = manageDescription)
                }
            },
        )
    }
}

/** The date of birth as text, "YYYY-MM-DD". */
@Composable
fun DateOfBirthField(
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    isError: Boolean,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier goes on this wrapper, while the field itself always fills the
    // wrapper's width.
    Column(modifier) {
        // The TextFieldValue is passed through unchanged, so nothing here checks the format.
        // isError alone decides the error styling, and the format hint is shown at all times.
        OutlinedTextField(
            value = value,
            onValueChange = onValueChange,
            label = { Text(stringResource(Res.string.personal_data_date_of_birth_label)) },
            placeholder = { Text(stringResource(Res.string.personal_data_date_of_birth_placeholder)) },
            leadingIcon = { Icon(Icons.Outlined.CalendarMonth, contentDescription = null) },
            supportingText = { Text(stringResource(Res.string.personal_data_date_format_hint)) },
            isError = isError,
            singleLine = true,
            shape = ZeroTextFieldDefaults.shape,
            modifier = Modifier.fillMaxWidth().padding(top = 0.dp).testTag("personal_data_date_of_birth"),
        )
    }
}
