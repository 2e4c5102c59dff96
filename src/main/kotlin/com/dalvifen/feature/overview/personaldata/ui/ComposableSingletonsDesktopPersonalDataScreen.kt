package com.dalvifen.feature.overview.personaldata.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import org.jetbrains.compose.resources.stringResource
import dalvifen.feature.overview.generated.resources.Res
import dalvifen.feature.overview.generated.resources.personal_data_error_invalid_date
import dalvifen.feature.overview.generated.resources.personal_data_error_required_fields

// Card content shown when required personal data fields are missing.
internal val requiredFieldsErrorContent: @Composable ColumnScope.() -> Unit = {
    Text(stringResource(Res.string.personal_data_error_required_fields),
            modifier = Modifier.padding(12.dp),
            color = MaterialTheme.colorScheme.onErrorContainer,
            style = MaterialTheme.typography.bodyMedium,)
}

// Card content shown when the date of birth is not a valid date.
internal val invalidDateErrorContent: @Composable ColumnScope.() -> Unit = {
    Text(stringResource(Res.string.personal_data_error_invalid_date),
            modifier = Modifier.padding(12.dp),
            color = MaterialTheme.colorScheme.onErrorContainer,
            style = MaterialTheme.typography.bodyMedium,)
}
