/*
 * Searchable list of every entry in CountryCode.all. The query lives only in this screen, and the
 * filtered list is recomputed each time the query changes. Tapping a row passes that country to
 * onCountryCodeSelected. This screen never closes itself: both selecting and going back are left
 * to the caller's callbacks.
 */
package com.dalvifen.feature.overview.phone.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.Column
import com.dalvifen.core.domain.profile.model.CountryCode
import com.dalvifen.core.presentation.ui.util.getCountryFlag

/** Every country with its calling code, filtered by name, code or dial code. */
@Composable
fun CountryCodePickerScreen(
    onCountryCodeSelected: (CountryCode) -> Unit,
    onBackClick: () -> Unit,
) {
    // Plain remember, so the query is reset whenever the screen leaves composition.
    var query by remember { mutableStateOf("") }
    val shown = remember(query) {
        // Trimming and dropping one leading plus lets "+49" match the dial code "49". removePrefix
        // strips only one plus, so "++49" keeps one.
        val q = query.trim().removePrefix("+")
        // A country is kept if its name contains the query anywhere, its ISO code equals the query
        // ignoring case, or its dial code starts with it. For example "4" keeps every dial code
        // beginning with 4. An empty query keeps every country, because every string contains "".
        CountryCode.all.filter { it.name.contains(q, ignoreCase = true) || it.isoCode.equals(q, ignoreCase = true) || it.dialCode.startsWith(q) }
    }
    Scaffold(
        topBar = {
            TopAppBar(
                title = countryCodePickerTitle,
                navigationIcon = { IconButton(onClick = onBackClick, content = countryCodePickerBackIcon) },
            )
        },
    ) { padding ->
        Column(Modifier.fillMaxSize().padding(padding).padding(16.dp)) {
            OutlinedTextField(
                value = query,
                onValueChange = { query = it },
                placeholder = countryCodeSearchHint,
                leadingIcon = countryCodeSearchIcon,
                singleLine = true,
                modifier = Modifier.fillMaxWidth().testTag("country_code_search"),
            )
            LazyColumn {
                // Rows are keyed by ISO code so they stay stable as the filter changes. Lazy-list
                // keys must be unique, so ISO codes must be unique in CountryCode.all.
                items(shown, key = { it.isoCode }) { country ->
                    ListItem(
                        headlineContent = { Text("${country.isoCode.getCountryFlag()} ${country.name}") },
                        trailingContent = { Text("+${country.dialCode}") },
                        modifier = Modifier.clickable { onCountryCodeSelected(country) }.testTag("country_${country.isoCode}"),
                    )
                }
            }
        }
    }
}
