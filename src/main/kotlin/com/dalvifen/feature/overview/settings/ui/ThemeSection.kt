/*
 * Renders a settings card that shows the current theme and lets the user pick a new one from a
 * bottom sheet. The theme itself is not stored here: the caller passes the current mode in and
 * receives the chosen mode through a callback. The card and the sheet share one local flag that
 * decides whether the sheet is shown. Both read the same remembered option list, which pairs each
 * mode with its label, icon and test tag.
 */
package com.dalvifen.feature.overview.settings.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.BrightnessAuto
import androidx.compose.material.icons.outlined.DarkMode
import androidx.compose.material.icons.outlined.LightMode
import androidx.compose.material.icons.outlined.Palette
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.dalvifen.core.domain.theme.model.ThemeMode
import com.dalvifen.core.presentation.ui.composables.ClickableOutlinedField
import com.dalvifen.core.presentation.ui.composables.ClickableOutlinedFieldData
import com.dalvifen.core.presentation.ui.composables.OptionsBottomSheet
import com.dalvifen.core.presentation.ui.composables.PickerRow
import com.dalvifen.core.presentation.ui.composables.ZeroTextFieldDefaults
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import org.jetbrains.compose.resources.stringResource
import dalvifen.feature.overview.generated.resources.Res
import dalvifen.feature.overview.generated.resources.settings_theme
import dalvifen.feature.overview.generated.resources.settings_theme_description
import dalvifen.feature.overview.generated.resources.theme_option_automatic
import dalvifen.feature.overview.generated.resources.theme_option_dark
import dalvifen.feature.overview.generated.resources.theme_option_light

@Composable
fun ThemeSection(
    currentTheme: ThemeMode,
    onThemeChange: (ThemeMode) -> Unit,
    modifier: Modifier = Modifier
) {
    val title = stringResource(Res.string.settings_theme)
    val description = stringResource(Res.string.settings_theme_description)
    val options = rememberThemeOptions()
    // `first` throws if no option has AUTOMATIC, so this relies on rememberThemeOptions keeping an
    // AUTOMATIC entry.
    val automaticLabel = options.first { it.mode == ThemeMode.AUTOMATIC }.label
    // Only the open/closed state of the sheet lives here. It is reset when this composable leaves
    // the composition.
    var isSelectorOpen by remember { mutableStateOf(false) }

    // Any mode not found in the option list is shown with the automatic label instead of crashing.
    // For example, a mode without an entry would display the same text as AUTOMATIC.
    val currentLabel = options.firstOrNull { it.mode == currentTheme }?.label ?: automaticLabel

    Card(
        modifier = modifier
            .fillMaxWidth()
            .testTag("settings_theme_section"),
        elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)
    ) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(12.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            Text(
                text = title,
                style = MaterialTheme.typography.titleMedium,
                fontWeight = FontWeight.SemiBold
            )

            Text(
                text = description,
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant
            )

            // The field only displays the current label. Tapping it opens the sheet instead of
            // accepting typed input.
            ClickableOutlinedField(
                data = ClickableOutlinedFieldData(
                    value = currentLabel,
                    label = title,
                    leadingIcon = Icons.Outlined.Palette,
                    shortLabel = null,
                    enabled = true
                ),
                modifier = Modifier.testTag("settings_theme_field"),
                colors = ZeroTextFieldDefaults.readOnlyColors(CardDefaults.cardColors().containerColor),
                onClick = { isSelectorOpen = true }
            )
        }
    }

    // The sheet is composed only while the flag is true. A selection reports the mode first and
    // then closes the sheet. Dismissing closes it without reporting any change.
    if (isSelectorOpen) {
        ThemeChooserSheet(
            title = title,
            currentTheme = currentTheme,
            options = options,
            onSelect = {
                onThemeChange(it)
                isSelectorOpen = false
            },
            onDismiss = { isSelectorOpen = false }
        )
    }
}

/**
 * Adds one PickerRow per option, in list order. The selected mark comes from currentTheme, so a
 * tapped row appears selected only after the caller passes the new mode back in.
 */
@Composable
private fun ThemeChooserSheet(
    title: String,
    currentTheme: ThemeMode,
    options: ImmutableList<ThemeOption>,
    onSelect: (ThemeMode) -> Unit,
    onDismiss: () -> Unit
) {
    OptionsBottomSheet(
        title = title,
        onDismiss = onDismiss
    ) {
        // The order is Light, Dark, Automatic, as built by rememberThemeOptions. Each row carries
        // its option's test tag so tests can tap a specific mode.
        options.forEach { option ->
            PickerRow(
                option.icon,
                null,
                label = option.label,
                selected = option.mode == currentTheme,
                onClick = { onSelect(option.mode) },
                modifier = Modifier.testTag(option.testTag)
            )
        }
    }
}

/**
 * The labels are resolved on every composition. The list itself is rebuilt only when they change.
 */
@Composable
private fun rememberThemeOptions(): ImmutableList<ThemeOption> {
    val lightLabel = stringResource(Res.string.theme_option_light)
    val darkLabel = stringResource(Res.string.theme_option_dark)
    val automaticLabel = stringResource(Res.string.theme_option_automatic)

    // The three labels are the only keys. If any one of them changes, for example after a language
    // change, a new list is built. Otherwise the same list instance is returned on each
    // recomposition.
    return remember(lightLabel, darkLabel, automaticLabel) {
        persistentListOf(
            ThemeOption(
                mode = ThemeMode.LIGHT,
                label = lightLabel,
                icon = Icons.Outlined.LightMode,
                testTag = "settings_theme_option_light"
            ),
            ThemeOption(
                mode = ThemeMode.DARK,
                label = darkLabel,
                icon = Icons.Outlined.DarkMode,
                testTag = "settings_theme_option_dark"
            ),
            ThemeOption(
                mode = ThemeMode.AUTOMATIC,
                label = automaticLabel,
                icon = Icons.Outlined.BrightnessAuto,
                testTag = "settings_theme_option_automatic"
            )
        )
    }
}
