/*
 * Lays out the profiles list beneath a headline in one full-size column, with ProfilesViewModel
 * built through injectViewModel.
 */
package com.dalvifen.feature.accounts.navigation

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dalvifen.core.presentation.ui.di.injectViewModel
import com.dalvifen.feature.accounts.overview.ProfilesViewModel
import com.dalvifen.feature.accounts.overview.ui.ProfilesScreen
import dalvifen.feature.accounts.generated.resources.Res
import dalvifen.feature.accounts.generated.resources.users_title
import org.jetbrains.compose.resources.stringResource

/** The account's profiles under their title. */
@Composable
fun UsersLandingScreen() {
    Column(Modifier.fillMaxSize()) {
        // The title has 16 dp padding on every side and uses the headlineSmall style.
        Text(stringResource(Res.string.users_title), Modifier.padding(16.dp), style = MaterialTheme.typography.headlineSmall)
        // The column measures its children in order, so fillMaxSize here takes only the space left
        // under the title.
        ProfilesScreen(viewModel = injectViewModel<ProfilesViewModel>(), modifier = Modifier.fillMaxSize())
    }
}
