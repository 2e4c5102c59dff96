/*
 * Inputs and results for editing a profile, with checks for phone numbers and dates of birth and
 * the country calling-code list. UpdateProfileParams carries the whole new set of personal data
 * and emails. Each email or phone call returns its own Success, or an Error holding a
 * ProfileError. The country list is built once, on first use, from the phone-number library.
 */
package com.dalvifen.core.domain.profile.model

import com.google.i18n.phonenumbers.PhoneNumberUtil
import kotlinx.serialization.Serializable
import java.time.LocalDate
import java.time.format.DateTimeParseException
import java.util.Locale

data class UpdateEmailParams(val emailAddress: String, val isPrimary: Boolean, val isVerified: Boolean)

/** The profile's personal data as a save replaces it. */
data class UpdateProfileParams(
    val firstName: String?,
    val lastName: String?,
    val gender: Gender?,
    val dateOfBirth: String?,
    val avatarPath: String?,
    val avatarUrl: String?,
    val emails: List<UpdateEmailParams>,
)

sealed interface EmailOperationResult {
    data class Success(val email: Email) : EmailOperationResult
    data class Error(val error: ProfileError) : EmailOperationResult
}

sealed interface EmailUpdateResult {
    data object Success : EmailUpdateResult
    data class Error(val error: ProfileError) : EmailUpdateResult
}

sealed interface PhoneNumberOperationResult {
    data class Success(val phoneNumber: PhoneNumberDetails) : PhoneNumberOperationResult
    data class Error(val error: ProfileError) : PhoneNumberOperationResult
}

sealed interface PhoneNumberUpdateResult {
    data object Success : PhoneNumberUpdateResult
    data class Error(val error: ProfileError) : PhoneNumberUpdateResult
}

/** A phone number in international form, "+<dial code><number>". */
object PhoneNumber {
    /**
     * Parsed with no default region, so only numbers that start with "+" and a country code can
     * pass; any parse exception gives false.
     */
    fun isValid(value: String): Boolean = try {
        val util = PhoneNumberUtil.getInstance()
        util.isValidNumber(util.parse(value, null))
    } catch (e: Exception) {
        false
    }
}

/** A date of birth as "YYYY-MM-DD", not in the future. */
object DateOfBirth {
    fun isValid(value: String): Boolean = try {
        // Accepts ISO "YYYY-MM-DD" only, checked against today on the system clock and zone; today
        // itself is valid.
        !LocalDate.parse(value).isAfter(LocalDate.now())
    } catch (e: DateTimeParseException) {
        false
    }
}

/** A country's calling code; [dialCode] has no "+". */
@Serializable
data class CountryCode(val isoCode: String, val name: String, val dialCode: String) {
    companion object {
        /** Every region the phone-number library knows, by name. */
        val all: List<CountryCode> by lazy {
            val util = PhoneNumberUtil.getInstance()
            // Each region becomes its code, its English name and its dial code as text, so "US"
            // gives "1"; the list is sorted by name.
            util.supportedRegions.map { region ->
                CountryCode(region, Locale("", region).getDisplayCountry(Locale.ENGLISH), util.getCountryCodeForRegion(region).toString())
            }.sortedBy { it.name }
        }

        val default: CountryCode by lazy {
            // A default locale without a country falls back to "US", as does a region the library
            // lacks.
            val region = Locale.getDefault().country.takeIf { it.isNotEmpty() } ?: "US"
            all.find { it.isoCode == region } ?: all.first { it.isoCode == "US" }
        }
    }
}

sealed interface ProfileImageUploadResult {
    /** [imageUrl]: where the server serves the stored image. */
    data class Success(val imageUrl: String?) : ProfileImageUploadResult
    data class Error(val error: ProfileError) : ProfileImageUploadResult
}

sealed interface ProfileSyncResult {
    data class Success(val profile: Profile) : ProfileSyncResult
    data class Error(val error: ProfileError) : ProfileSyncResult
}
