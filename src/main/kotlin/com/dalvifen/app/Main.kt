/*
 * Starts the desktop program: builds the app component once, opens one window with App in it, and
 * adds a menu whose items drive the host navigator. The menu reads the stored session, so its
 * profile-only items turn on and off as the user signs in, creates a profile or signs out.
 */
package com.dalvifen.app

import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.unit.dp
import androidx.compose.ui.input.key.KeyShortcut
import com.dalvifen.feature.accounts.navigation.AccountsRoutes
import dalvifen.core.presentation.ui.generated.resources.Res as CoreRes
import dalvifen.core.presentation.ui.generated.resources.desc_back
import dalvifen.feature.accounts.generated.resources.Res as AccountsRes
import dalvifen.feature.accounts.generated.resources.users_title
import androidx.compose.ui.window.MenuBar
import com.dalvifen.core.domain.user.data.UserData
import com.dalvifen.feature.onboarding.linking.DeviceLinkingContract
import dalvifen.feature.onboarding.generated.resources.Res
import dalvifen.feature.onboarding.generated.resources.app_name
import dalvifen.feature.onboarding.generated.resources.linking_scan_title
import org.jetbrains.compose.resources.stringResource
import androidx.compose.ui.window.Window
import androidx.compose.ui.window.application
import androidx.compose.ui.window.rememberWindowState
import com.dalvifen.app.di.AppComponent

fun main() {
    // Built outside application, so its singletons are created once and not again when the window
    // content recomposes.
    val component = AppComponent()
    application {
        Window(
            onCloseRequest = ::exitApplication,
            title = "Dalvifen",
            state = rememberWindowState(width = 1100.dp, height = 880.dp),
        ) {
            // The menu bar is drawn from inside App because it needs the navigator that App
            // creates.
            App(component) { navigator ->
                val userData by component.userDataStore.userDataFlow.collectAsState()
                MenuBar {
                    Menu(stringResource(Res.string.app_name)) {
                        // The approving side of device linking: this logged-in device reads the new one's code.
                        Item(
                            stringResource(Res.string.linking_scan_title),
                            enabled = userData is UserData.AccountWithProfile,
                            onClick = { navigator.onNavigateToDeviceLinking(DeviceLinkingContract.LinkingMode.EXISTING_DEVICE) },
                        )
                        // Pushes Users on top of the shown screen, so going back returns to that
                        // screen.
                        Item(
                            stringResource(AccountsRes.string.users_title),
                            enabled = userData is UserData.AccountWithProfile,
                            onClick = { navigator.navigate(AccountsRoutes.Users) },
                        )
                        // The desktop has no system back: Escape leaves the shown screen.
                        Item(stringResource(CoreRes.string.desc_back), shortcut = KeyShortcut(Key.Escape), onClick = navigator::goBack)
                    }
                }
            }
        }
    }
}
