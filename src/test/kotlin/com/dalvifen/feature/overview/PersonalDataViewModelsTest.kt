/*
 * Tests the personal-data screens: the profile form, e-mail and phone lists, and e-mail
 * verification, each view model opened on a signed-in component and driven by intents while side
 * effects and states are recorded. The form test signs in with a directory from env.newDataDir and
 * opens a second component on the same directory to show saved data survives a restart.
 * Verification reads the mailed code from standard output, captured by captureOutput while the
 * code is sent. dateAndPhoneRules checks the domain validators on their own.
 */
package com.dalvifen.feature.overview

import com.dalvifen.TestEnvironment
import com.dalvifen.app.di.AppComponent
import com.dalvifen.await
import com.dalvifen.core.domain.profile.model.CountryCode
import com.dalvifen.core.domain.profile.model.DateOfBirth
import com.dalvifen.core.domain.profile.model.PhoneNumber
import com.dalvifen.core.domain.profile.model.ProfileError
import com.dalvifen.core.presentation.ui.composables.GenderUiModel
import com.dalvifen.feature.overview.email.EmailManagementContract
import com.dalvifen.feature.overview.email.EmailManagementContract.EmailIntent
import com.dalvifen.feature.overview.email.EmailManagementViewModel
import com.dalvifen.feature.overview.email.verification.EmailVerificationContract
import com.dalvifen.feature.overview.email.verification.EmailVerificationViewModel
import com.dalvifen.feature.overview.personaldata.PersonalDataContract
import com.dalvifen.feature.overview.personaldata.PersonalDataContract.PersonalDataIntent
import com.dalvifen.feature.overview.personaldata.PersonalDataViewModel
import com.dalvifen.feature.overview.phone.PhoneNumberManagementContract
import com.dalvifen.feature.overview.phone.PhoneNumberManagementContract.PhoneNumberIntent
import com.dalvifen.feature.overview.phone.PhoneNumberManagementViewModel
import com.dalvifen.next
import com.dalvifen.record
import com.dalvifen.screenViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Test
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import kotlin.test.assertEquals
import kotlin.test.assertFalse
import kotlin.test.assertTrue

class PersonalDataViewModelsTest {
    private val env = TestEnvironment()

    @AfterEach
    fun tearDown() = env.close()

    /**
     * Waits for a Content state whose e-mail list meets predicate and returns that list.
     */
    private suspend fun EmailManagementViewModel.emails(predicate: (List<EmailManagementContract.EmailUiModel>) -> Boolean) =
        (uiState.await { it is EmailManagementContract.UiState.Content && predicate(it.emails) } as EmailManagementContract.UiState.Content).emails

    @Test
    fun savedPersonalDataStaysAfterARestartAndABadDateIsRefused() = runBlocking<Unit> {
        val dir = env.newDataDir()
        val viewModel = env.signedIn(dir).screenViewModel<PersonalDataViewModel>()
        val effects = record(viewModel.sideEffects)
        record(viewModel.uiState)
        // Month 13 makes the date invalid, so saving yields SaveError(InvalidInput) and the form
        // lists only InvalidDateOfBirth.
        viewModel.handleIntent(PersonalDataIntent.Save("Ada", "Lovelace", "", "1815-13-10", GenderUiModel.Female))
        assertEquals(PersonalDataContract.SideEffect.SaveError(PersonalDataContract.SaveErrorType.InvalidInput), effects.next())
        val refused = viewModel.uiState.await { (it as? PersonalDataContract.UiState.Content)?.errors == listOf(PersonalDataContract.FormErrorUiModel.InvalidDateOfBirth) }
        assertFalse((refused as PersonalDataContract.UiState.Content).isFormValid)

        // The padded first name is stored trimmed, as the restarted screen shows.
        viewModel.handleIntent(PersonalDataIntent.Save(" Ada ", "Lovelace", "", "1815-12-10", GenderUiModel.Female))
        assertEquals(PersonalDataContract.SideEffect.SaveSuccess, effects.next())

        // A new component on the same directory reads back what the first one saved.
        val restarted = env.component(dir).screenViewModel<PersonalDataViewModel>()
        record(restarted.uiState)
        val saved = restarted.uiState.await { (it as? PersonalDataContract.UiState.Content)?.user?.firstName == "Ada" } as PersonalDataContract.UiState.Content
        assertTrue(saved.isFormValid)
        val user = saved.user
        assertEquals(PersonalDataContract.UserDataUiModel("Ada", "Lovelace", "1815-12-10", GenderUiModel.Female), user)
    }

    @Test
    fun emailsAreAddedMadePrimaryAndRemovedWithTheirErrors() = runBlocking<Unit> {
        val viewModel = env.signedIn().screenViewModel<EmailManagementViewModel>()
        val effects = record(viewModel.sideEffects)
        // Each address is typed, the input waited for, then added; waiting for newEmailInput first
        // makes AddEmail use the typed text.
        for (address in listOf("ada@example.com", "ada@work.example")) {
            viewModel.onIntent(EmailIntent.UpdateNewEmailInput(address))
            viewModel.uiState.await { (it as? EmailManagementContract.UiState.Content)?.newEmailInput == address }
            viewModel.onIntent(EmailIntent.AddEmail)
            assertEquals(EmailManagementContract.SideEffect.EmailAdded(address), effects.next())
        }
        val second = viewModel.emails { it.size == 2 }.single { it.email == "ada@work.example" }
        // A later address is not made primary on its own.
        assertFalse(second.isPrimary)
        viewModel.onIntent(EmailIntent.SetPrimaryEmail(second.id))
        assertEquals(EmailManagementContract.SideEffect.SaveSuccess, effects.next())
        assertEquals(second.id, viewModel.emails { list -> list.single { it.isPrimary }.id == second.id }.single { it.isPrimary }.id)

        // A malformed address gives InvalidInput; an upper-case copy of an existing address gives
        // DuplicateEmail, so the comparison ignores case.
        for ((input, error) in listOf("not-an-address" to ProfileError.InvalidInput, "ADA@example.com" to ProfileError.DuplicateEmail)) {
            viewModel.onIntent(EmailIntent.UpdateNewEmailInput(input))
            viewModel.uiState.await { (it as? EmailManagementContract.UiState.Content)?.newEmailInput == input }
            viewModel.onIntent(EmailIntent.AddEmail)
            assertEquals(EmailManagementContract.SideEffect.Error(error), effects.next())
        }

        // second is the primary address at this point, so this removes the primary.
        viewModel.onIntent(EmailIntent.RemoveEmail(second.id))
        assertEquals(EmailManagementContract.SideEffect.EmailRemoved("ada@work.example"), effects.next())
        // The address left takes over as primary.
        assertTrue(viewModel.emails { it.size == 1 }.single().isPrimary)
    }

    @Test
    fun theMailedCodeVerifiesTheAddressAndAWrongOneIsRefused() = runBlocking<Unit> {
        val component = env.signedIn()
        val emails = component.screenViewModel<EmailManagementViewModel>()
        val emailEffects = record(emails.sideEffects)
        emails.onIntent(EmailIntent.UpdateNewEmailInput("ada@example.com"))
        emails.uiState.await { (it as? EmailManagementContract.UiState.Content)?.newEmailInput == "ada@example.com" }
        emails.onIntent(EmailIntent.AddEmail)
        emailEffects.next()
        val address = emails.emails { it.size == 1 }.single()

        val verification = component.screenViewModel<EmailVerificationViewModel>(EmailVerificationViewModel.Arguments(address.email, address.id))
        val effects = record(verification.sideEffects)
        // Only the send is captured, so printed holds the first code; ResendCode runs outside the
        // capture.
        val printed = captureOutput {
            verification.onIntent(EmailVerificationContract.Intent.SendCode)
            assertEquals(EmailVerificationContract.SideEffect.CodeSentSuccessfully, effects.next())
        }
        // After a send, the resend cooldown starts at 60 seconds.
        assertEquals(60, verification.uiState.value.cooldownSeconds)
        verification.onIntent(EmailVerificationContract.Intent.ResendCode)
        // The code is printed as two groups of three digits joined by a dash; joining the groups
        // gives the six digits to type.
        val code = Regex("""(\d{3})-(\d{3})""").find(printed)!!.groupValues.let { it[1] + it[2] }

        verification.onIntent(EmailVerificationContract.Intent.UpdateCodeInput("12-34 56x7"))
        // Non-digits are dropped and input is cut at six digits, so "12-34 56x7" becomes "123456".
        assertEquals("123456", verification.uiState.value.codeInput)
        // A wrong code is picked so it can never match: 000000, or 111111 when the real code is
        // 000000.
        verification.onIntent(EmailVerificationContract.Intent.UpdateCodeInput(if (code == "000000") "111111" else "000000"))
        verification.onIntent(EmailVerificationContract.Intent.VerifyCode)
        assertEquals(EmailVerificationContract.SideEffect.Error(com.dalvifen.core.domain.email.model.EmailVerificationError.InvalidCode), effects.next())

        verification.onIntent(EmailVerificationContract.Intent.UpdateCodeInput(code))
        verification.onIntent(EmailVerificationContract.Intent.VerifyCode)
        assertEquals(EmailVerificationContract.SideEffect.VerificationSuccessful, effects.next())
        // The verified flag also reaches the e-mail list screen, which stayed open the whole time.
        emails.emails { it.single().isVerified }
    }

    @Test
    fun phonesAreAddedWithTheCountryCodeMadePrimaryAndRemoved() = runBlocking<Unit> {
        // The country code is a MutableStateFlow passed in Arguments, so the test can switch it
        // while the screen is open.
        val countryCode = MutableStateFlow(CountryCode.all.first { it.isoCode == "DE" })
        val viewModel = env.signedIn().screenViewModel<PhoneNumberManagementViewModel>(PhoneNumberManagementViewModel.Arguments(countryCode))
        val effects = record(viewModel.sideEffects)
        record(viewModel.uiState)
        // add types a local number, waits until the state shows it, requests the addition and
        // returns the next side effect.
        suspend fun add(local: String): PhoneNumberManagementContract.SideEffect {
            viewModel.handleIntent(PhoneNumberIntent.UpdateLocalPhoneInput(local))
            viewModel.uiState.await { (it as? PhoneNumberManagementContract.UiState.Content)?.localPhoneInput == local }
            viewModel.handleIntent(PhoneNumberIntent.AddPhoneNumber)
            return effects.next()
        }
        assertEquals(PhoneNumberManagementContract.SideEffect.PhoneNumberAdded, add("30123456"))
        // Switching to FR must reach selectedCountryCode before the next add uses it.
        countryCode.value = CountryCode.all.first { it.isoCode == "FR" }
        viewModel.uiState.await { (it as PhoneNumberManagementContract.UiState.Content).selectedCountryCode.isoCode == "FR" }
        assertEquals(PhoneNumberManagementContract.SideEffect.PhoneNumberAdded, add("612345678"))
        // Adding the same French number again is refused as DuplicatePhoneNumber.
        assertEquals(PhoneNumberManagementContract.SideEffect.Error(ProfileError.DuplicatePhoneNumber), add("612345678"))
        val numbers = (viewModel.uiState.value as PhoneNumberManagementContract.UiState.Content).phoneNumbers
        // Numbers are stored as + dial code + local digits in the order added: 49 with 30123456
        // gives +4930123456.
        assertEquals(listOf("+4930123456", "+33612345678"), numbers.map { it.phoneNumber })
        val french = numbers.single { it.phoneNumber == "+33612345678" }
        viewModel.handleIntent(PhoneNumberIntent.SetPrimaryPhoneNumber(french.id))
        assertEquals(PhoneNumberManagementContract.SideEffect.SaveSuccess, effects.next())
        // numbers.first() is the German number; after removing it, only the French one, now
        // primary, remains.
        viewModel.handleIntent(PhoneNumberIntent.RemovePhoneNumber(numbers.first().id))
        assertEquals(PhoneNumberManagementContract.SideEffect.PhoneNumberRemoved, effects.next())
        viewModel.uiState.await { (it as PhoneNumberManagementContract.UiState.Content).phoneNumbers.map { p -> p.id } == listOf(french.id) }
    }

    @Test
    fun dateAndPhoneRules() {
        // 2000 is a leap year and 2001 is not; the dotted form is not accepted, and a date far in
        // the future is refused.
        assertTrue(DateOfBirth.isValid("2000-02-29"))
        assertFalse(DateOfBirth.isValid("2001-02-29"))
        assertFalse(DateOfBirth.isValid("29.02.2000"))
        assertFalse(DateOfBirth.isValid("2999-01-01"))
        assertTrue(PhoneNumber.isValid("+4930123456"))
        // Too few digits after the country prefix is invalid.
        assertFalse(PhoneNumber.isValid("+49123"))
        assertEquals("49", CountryCode.all.single { it.isoCode == "DE" }.dialCode)
    }

    private suspend fun captureOutput(block: suspend () -> Unit): String {
        // System.out is swapped for an autoflushing PrintStream over buffer and restored in
        // finally even when block throws, so later tests print normally; output from any thread
        // during block is captured too.
        val original = System.out
        val buffer = ByteArrayOutputStream()
        System.setOut(PrintStream(buffer, true))
        try {
            block()
        } finally {
            System.setOut(original)
        }
        // toString decodes with the platform default charset.
        return buffer.toString()
    }
}
