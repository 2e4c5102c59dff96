/*
 * Contract for mailing a verification code to a profile's address and checking it.
 */
package com.dalvifen.core.domain.email.repository

import com.dalvifen.core.common.Uuid
import com.dalvifen.core.domain.email.model.SendVerificationCodeResult
import com.dalvifen.core.domain.email.model.VerifyEmailCodeResult

/** The server mails a code to an address of the profile; the code marks the address verified. */
interface EmailVerificationRepository {
    /**
     * Comes before verifyEmailCode, which checks the code sent for the same profile and address.
     */
    suspend fun sendVerificationCode(profileId: Uuid, emailAddress: String): SendVerificationCodeResult

    /** [verificationCode] is "123-456". */
    suspend fun verifyEmailCode(profileId: Uuid, emailAddress: String, verificationCode: String): VerifyEmailCodeResult
}
