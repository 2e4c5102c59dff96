/*
 * Builds an EmailManagementViewModel for a caller-supplied coroutine scope by calling the creation
 * function passed to the constructor.
 */
package com.dalvifen.feature.overview.email.di

import com.dalvifen.feature.overview.email.EmailManagementViewModel
import kotlinx.coroutines.CoroutineScope

class EmailManagementViewModelFactory(
    private val create: (CoroutineScope) -> EmailManagementViewModel
) {
    fun create(scope: CoroutineScope): EmailManagementViewModel {
        return create.invoke(scope)
    }
}
