package com.dalvifen.feature.overview.phone.di

import com.dalvifen.feature.overview.phone.PhoneNumberManagementViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Factory for creating [PhoneNumberManagementViewModel] instances.
 * The CoroutineScope is provided at creation time.
 *
 * @param create The factory function that creates a PhoneNumberManagementViewModel with a given scope.
 */
class PhoneNumberManagementViewModelFactory(
  private val create: (CoroutineScope) -> PhoneNumberManagementViewModel
) {
  /**
   * Creates a new PhoneNumberManagementViewModel instance with the given scope.
   *
   * @param scope The CoroutineScope for this ViewModel's lifecycle.
   * @return A new PhoneNumberManagementViewModel instance.
   */
  fun create(scope: CoroutineScope): PhoneNumberManagementViewModel {
    // Here `create` resolves to the constructor's function property, not this method, so there is
    // no recursion. Each call builds a new instance tied to the caller's scope.
    return create.invoke(scope)
  }
}
