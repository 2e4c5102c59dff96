/*
 * Outcome type for registering and logging in.
 */
package com.dalvifen.core.domain.auth.model

/**
 * The outcome of registering or logging in; failures are values, never exceptions.
 */
sealed interface AuthResult<out T> {
    data class Success<out T>(val value: T) : AuthResult<T>

    /**
     * Failure extends AuthResult<Nothing>, and because T is declared out, it is a subtype of every
     * AuthResult<T>.
     */
    sealed interface Failure : AuthResult<Nothing> {
        data object NetworkError : Failure
        data object InvalidMnemonic : Failure
        data object AccountNotFound : Failure
        data object UserAlreadyExists : Failure
        data class Unknown(val message: String?) : Failure
    }
}
