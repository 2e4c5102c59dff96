/*
 * Composes the desktop personal-data detail pane. The personal-data screen is always shown, and
 * two boolean flags open email and phone management as layered dialog containers on top of it.
 * Dismissing a container goes through that dialog's own leave controller, while the screen's back
 * click closes it directly. Email management opens a nested verification dialog. Phone management
 * opens a nested country code picker, whose selection travels back through the shared screen
 * result store to the phone view model.
 */
package com.dalvifen.feature.overview.overview.ui.detail

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import com.dalvifen.core.common.Uuid
import com.dalvifen.core.presentation.ui.di.injectViewModel
import com.dalvifen.core.presentation.ui.navigation.LocalChildScreenOwner
import com.dalvifen.core.presentation.ui.navigation.result.LocalScreenResultStore
import com.dalvifen.core.presentation.ui.unsavedchanges.UnsavedChangesLeaveController
import com.dalvifen.feature.overview.email.EmailManagementViewModel
import com.dalvifen.feature.overview.email.ui.EmailManagementScreen
import com.dalvifen.feature.overview.email.verification.EmailVerificationViewModel
import com.dalvifen.feature.overview.email.verification.ui.EmailVerificationScreen
import com.dalvifen.feature.overview.navigation.OverviewResultKeys
import com.dalvifen.feature.overview.personaldata.PersonalDataViewModel
import com.dalvifen.feature.overview.personaldata.ui.DesktopPersonalDataScreen
import com.dalvifen.feature.overview.phone.PhoneNumberManagementViewModel
import com.dalvifen.feature.overview.phone.ui.CountryCodePickerScreen
import com.dalvifen.feature.overview.phone.ui.PhoneNumberManagementScreen

/**
 * Detail-pane content for the personal data screen. Renders the personal data screen plus
 * the email / phone management dialogs, each layered in a [DetailDialogContainer].
 *
 * [onLeaveControllerChange] forwards the personal-data screen's leave controller to the caller.
 */
@Composable
fun PersonalDataDetailContent(
    onLeaveControllerChange: (UnsavedChangesLeaveController?) -> Unit = {},
) {
    var showEmailManagement by remember { mutableStateOf(false) }
    var showPhoneNumberManagement by remember { mutableStateOf(false) }
    // Read once at the top level, so the picker's put and the phone view model's consuming flow
    // use the same store instance.
    val screenResultStore = LocalScreenResultStore.current

    val personalDataViewModel: PersonalDataViewModel = injectViewModel()
    DesktopPersonalDataScreen(
        personalDataViewModel,
        onManageEmailClick = { showEmailManagement = true },
        onManagePhoneNumberClick = { showPhoneNumberManagement = true },
        onLeaveControllerChange = onLeaveControllerChange,
    )

    if (showEmailManagement) {
        // Remembered inside the branch, so the controller is created when the dialog opens and
        // dropped when the flag turns false; reopening gets a fresh one.
        val emailManagementLeaveController = remember { UnsavedChangesLeaveController() }
        // The flag is cleared only through requestLeave, so the controller can hold the dialog
        // open, for example to confirm unsaved changes; the back click below skips this check.
        DetailDialogContainer(
            onDismissRequest = {
                emailManagementLeaveController.requestLeave {
                    showEmailManagement = false
                }
            },
        ) {
            // Null means no verification dialog is shown. This state lives inside the container
            // content, so closing email management discards any pending verification.
            var emailVerificationArgs by remember { mutableStateOf<Pair<String, Uuid>?>(null) }
            val emailViewModel: EmailManagementViewModel = injectViewModel()
            EmailManagementScreen(
                viewModel = emailViewModel,
                onBackClick = { showEmailManagement = false },
                onNavigateToEmailVerification = { email, emailId ->
                    emailVerificationArgs = email to emailId
                },
                leaveController = emailManagementLeaveController,
            )
            // The pair is destructured back into email and id; onDismiss resets it to null, which
            // removes the dialog on the next recomposition.
            emailVerificationArgs?.let { (email, emailId) ->
                EmailVerificationDialog(
                    email = email,
                    emailId = emailId,
                    onDismiss = { emailVerificationArgs = null },
                )
            }
        }
    }

    if (showPhoneNumberManagement) {
        val phoneManagementLeaveController = remember { UnsavedChangesLeaveController() }
        DetailDialogContainer(
            onDismissRequest = {
                phoneManagementLeaveController.requestLeave {
                    showPhoneNumberManagement = false
                }
            },
        ) {
            var showCountryCodePicker by remember { mutableStateOf(false) }
            // The selected country code is delivered through the result store, keyed to this
            // screen owner and only valid while it is alive.
            val recipient = LocalChildScreenOwner.current
            // Keyed by the phone dialog owner's id and valid only while that owner is alive, so
            // results addressed to a disposed dialog are not kept for it.
            val countryCodeResultKey = OverviewResultKeys.countryCodeSelected(
                recipient.id,
            ) { recipient.isAlive }
            // The consuming flow is handed in as an assisted argument, so the view model receives
            // each code the picker puts under the matching key.
            val phoneViewModel: PhoneNumberManagementViewModel = injectViewModel(
                assisted = PhoneNumberManagementViewModel.Arguments(
                    screenResultStore.consumingFlow(countryCodeResultKey),
                ),
            )
            PhoneNumberManagementScreen(
                viewModel = phoneViewModel,
                onBackClick = { showPhoneNumberManagement = false },
                onNavigateToCountryCodePicker = { showCountryCodePicker = true },
                leaveController = phoneManagementLeaveController,
            )
            if (showCountryCodePicker) {
                // Nested inside the phone container, so the picker layers above phone management,
                // and dismissing it leaves phone management open.
                DetailDialogContainer(onDismissRequest = { showCountryCodePicker = false }) {
                    val pickerOwner = LocalChildScreenOwner.current
                    // Uses the same recipient id as the consumer key above, but its validity also
                    // requires the picker's own owner to be alive.
                    val pickerResultKey = OverviewResultKeys.countryCodeSelected(
                        recipient.id,
                    ) { recipient.isAlive && pickerOwner.isAlive }
                    // Selecting stores the code before closing the picker; back closes it without
                    // storing anything.
                    CountryCodePickerScreen(
                        onCountryCodeSelected = { countryCode ->
                            screenResultStore.put(pickerResultKey, countryCode)
                            showCountryCodePicker = false
                        },
                        onBackClick = { showCountryCodePicker = false },
                    )
                }
            }
        }
    }
}

/**
 * ViewModel key for an [emailId]'s verification wizard, so each email gets its own instance.
 */
fun emailVerificationViewModelKey(emailId: Uuid): String =
    "email-verification-$emailId"

/**
 * Renders the email-verification wizard in a [DetailDialogContainer]; both finishing and
 * going back dismiss it.
 */
@Composable
private fun EmailVerificationDialog(
    email: String,
    emailId: Uuid,
    onDismiss: () -> Unit,
) {
    DetailDialogContainer(onDismissRequest = onDismiss) {
        // The key is derived from the email id, so each emailId maps to its own view model
        // instance, and reopening the wizard for the same id reuses that instance.
        val verificationViewModel: EmailVerificationViewModel = injectViewModel(
            assisted = EmailVerificationViewModel.Arguments(email, emailId),
            key = emailVerificationViewModelKey(emailId),
        )
        // The same onDismiss is passed for both callbacks, so finishing and going back both clear
        // the verification arguments in the caller.
        EmailVerificationScreen(
            verificationViewModel,
            onDismiss,
            onDismiss,
        )
    }
}
