/*
 * Maps the accounts feature's routes to screens in a Route entry provider, where the Users route
 * renders UsersLandingScreen.
 */
package com.dalvifen.feature.accounts.navigation

import androidx.navigation3.runtime.EntryProviderScope
import com.dalvifen.core.presentation.ui.navigation.state.Route

fun EntryProviderScope<Route>.accountsEntries() {
    usersEntry()
}

private fun EntryProviderScope<Route>.usersEntry() {
    entry<AccountsRoutes.Users> {
        UsersLandingScreen()
    }
}
