/*
 * Lists every ApiEnvironment as a selectable row under a title row, marks the selected one with a
 * trailing check and passes taps to onEnvironmentSelected. Rows are disabled while
 * isUpdatingEnvironment is true, which matches the view model ignoring selections during a store.
 */
package com.dalvifen.feature.devsettings.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.ListItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import com.dalvifen.core.domain.network.ApiEnvironment
import dalvifen.feature.devsettings.generated.resources.Res
import dalvifen.feature.devsettings.generated.resources.developer_settings_environment_local
import dalvifen.feature.devsettings.generated.resources.developer_settings_environment_production
import dalvifen.feature.devsettings.generated.resources.developer_settings_environment_staging
import org.jetbrains.compose.resources.stringResource

/** The environments to choose from; the selected one is checked, and none is while one is stored. */
@Composable
fun DeveloperSettingsEnvironmentSelector(
    selectedEnvironment: ApiEnvironment,
    isUpdatingEnvironment: Boolean,
    onEnvironmentSelected: (ApiEnvironment) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The column carries the selector's test tag so tests can find the whole group.
    Column(modifier.testTag(DeveloperSettingsTestTags.ENVIRONMENT_SELECTOR)) {
        ListItem(headlineContent = getEnvironmentTitleContent())
        // The when below has no else branch, so a new ApiEnvironment entry fails to compile until
        // it is given a label.
        ApiEnvironment.entries.forEach { environment ->
            val label = when (environment) {
                ApiEnvironment.LOCAL -> Res.string.developer_settings_environment_local
                ApiEnvironment.STAGING -> Res.string.developer_settings_environment_staging
                ApiEnvironment.PRODUCTION -> Res.string.developer_settings_environment_production
            }
            // Tapping the already selected row still calls onEnvironmentSelected, and the view
            // model drops the call as unchanged. Each row's test tag uses the lowercased entry
            // name, for example developer_settings_environment_staging.
            ListItem(
                headlineContent = { Text(stringResource(label)) },
                trailingContent = if (environment == selectedEnvironment) getSelectedCheckContent() else null,
                modifier = Modifier
                    .selectable(
                        selected = environment == selectedEnvironment,
                        enabled = !isUpdatingEnvironment,
                        onClick = { onEnvironmentSelected(environment) },
                    )
                    .testTag("developer_settings_environment_${environment.name.lowercase()}"),
            )
        }
    }
}
