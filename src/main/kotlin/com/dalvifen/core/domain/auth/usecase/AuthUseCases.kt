/*
 * Thin use cases over AuthRepository for making a recovery phrase, registering it and logging in.
 * Each forwards its arguments unchanged and returns the repository's result, so any checking of
 * the words happens in the repository. kotlin-inject builds each one through @Inject.
 */
package com.dalvifen.core.domain.auth.usecase

import com.dalvifen.core.domain.auth.AuthRepository
import com.dalvifen.core.domain.auth.model.AuthResult
import com.dalvifen.core.domain.user.data.UserData
import me.tatarka.inject.annotations.Inject

/** A fresh 24-word BIP39 recovery phrase. */
@Inject
class GenerateMnemonicUseCase(private val authRepository: AuthRepository) {
    operator fun invoke(): List<String> = authRepository.generateMnemonic()
}

/** Creates the account of [mnemonic] on the server and opens its session. */
@Inject
class RegisterAccountUseCase(private val authRepository: AuthRepository) {
    suspend operator fun invoke(mnemonic: List<String>): AuthResult<UserData> = authRepository.register(mnemonic)
}

/** Opens the session of the existing account of [words]. */
@Inject
class LoginWithMnemonicUseCase(private val authRepository: AuthRepository) {
    suspend operator fun invoke(words: List<String>): AuthResult<UserData> = authRepository.login(words)
}
