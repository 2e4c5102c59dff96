/*
 * Manages the phone numbers of the active profile. The UI state combines three sources: the
 * repository's profile stream, the text the user is typing, and the country code from the assisted
 * arguments. Intents either change the typed text or call the repository. Each repository call
 * runs in viewModelScope and reports its outcome through sideEffects, not through uiState. The
 * list itself refreshes only when observeProfile emits again.
 */
package com.dalvifen.feature.overview.phone

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import co.touchlab.kermit.Logger

import com.dalvifen.core.common.Uuid
import com.dalvifen.core.domain.profile.model.CountryCode
import com.dalvifen.core.domain.profile.model.PhoneNumberOperationResult
import com.dalvifen.core.domain.profile.model.PhoneNumberUpdateResult
import com.dalvifen.core.domain.profile.model.ProfileError
import com.dalvifen.core.domain.profile.repository.ProfileRepository
import com.dalvifen.core.domain.user.data.UserData

import kotlin.time.Duration.Companion.seconds

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

import me.tatarka.inject.annotations.Assisted
import me.tatarka.inject.annotations.Inject

import com.dalvifen.core.common.di.ContributesViewModel

@ContributesViewModel
@Inject
class PhoneNumberManagementViewModel(
    @Assisted private val args: Arguments,
    userData: UserData.AccountWithProfile,
    private val profileRepository: ProfileRepository
) : ViewModel() {

  /**
   * Read once at construction, so a later change of active profile is not picked up; only
   * observation and adding use it.
   */
  private val profileId = userData.activeProfileId
  private val logger = Logger.withTag("PhoneNumberManagementViewModel")

  private val localPhoneInput = MutableStateFlow("")
  /**
   * Started eagerly so that onAddPhoneNumber can read the value synchronously, even before the UI
   * collects anything; it holds CountryCode.default until the argument flow emits.
   */
  private val selectedCountryCode =
      args.countryCodeFlow.stateIn(
          viewModelScope,
          SharingStarted.Eagerly,
          CountryCode.default,
      )

  /**
   * With no replay or buffer, emit waits for collectors that are present, while an event emitted
   * with no collector subscribed is dropped.
   */
  private val _sideEffects = MutableSharedFlow<PhoneNumberManagementContract.SideEffect>()
  val sideEffects: SharedFlow<PhoneNumberManagementContract.SideEffect> = _sideEffects.asSharedFlow()

  /**
   * combine produces nothing until every source has emitted once, so the state stays Loading until
   * the first profile arrives; a null profile yields an empty list. Upstream stays active for 5000
   * ms after the last subscriber leaves.
   */
  val uiState: StateFlow<PhoneNumberManagementContract.UiState> =
      combine(
              profileRepository.observeProfile(profileId),
              localPhoneInput,
              selectedCountryCode,
          ) { profile, localPhone, countryCode ->
            val phoneNumbers =
                profile
                    ?.phoneNumbers
                    ?.map {
                      PhoneNumberManagementContract.PhoneNumberUiModel(
                          id = it.id,
                          phoneNumber = it.phoneNumber,
                          isPrimary = it.isPrimary,
                      )
                    }
                    .orEmpty()

            PhoneNumberManagementContract.UiState.Content(
                phoneNumbers = phoneNumbers,
                localPhoneInput = localPhone,
                selectedCountryCode = countryCode,
            )
          }
          .catch<PhoneNumberManagementContract.UiState> {
            // Any exception from the sources or the mapping replaces the state with Error and ends
            // that collection.
            emit(PhoneNumberManagementContract.UiState.Error)
          }
          .stateIn(
              viewModelScope,
              SharingStarted.WhileSubscribed(5.seconds.inWholeMilliseconds),
              PhoneNumberManagementContract.UiState.Loading,
          )

  data class Arguments(
      val countryCodeFlow: Flow<CountryCode>,
  )

  fun handleIntent(intent: PhoneNumberManagementContract.PhoneNumberIntent) {
    when (intent) {
      is PhoneNumberManagementContract.PhoneNumberIntent.UpdateLocalPhoneInput ->
          localPhoneInput.value = intent.phoneNumber
      is PhoneNumberManagementContract.PhoneNumberIntent.AddPhoneNumber -> onAddPhoneNumber()
      is PhoneNumberManagementContract.PhoneNumberIntent.RemovePhoneNumber ->
          onRemovePhoneNumber(intent.phoneNumberId)
      is PhoneNumberManagementContract.PhoneNumberIntent.SetPrimaryPhoneNumber ->
          onSetPrimaryPhoneNumber(intent.phoneNumberId)
    }
  }

  private fun onAddPhoneNumber() {
    // Outer whitespace is trimmed, but inner spaces are kept, and blank input does nothing.
    val local = localPhoneInput.value.trim()
    if (local.isBlank()) return

    // Prefix the local input with the selected country's dial code
    val fullNumber = "+${selectedCountryCode.value.dialCode}$local"

    viewModelScope.launch {
      val result = profileRepository.addPhoneNumberToProfile(profileId, fullNumber, false)
      when (result) {
        is PhoneNumberOperationResult.Success -> {
          // The input is cleared only on success, so after a failure the user can retry with the
          // same text.
          localPhoneInput.value = ""
          _sideEffects.emit(PhoneNumberManagementContract.SideEffect.PhoneNumberAdded)
        }
        is PhoneNumberOperationResult.Error -> {
          logger.e("Failed to add phone number: ${result.error::class.simpleName}")
          _sideEffects.emit(PhoneNumberManagementContract.SideEffect.Error(result.error))
        }
      }
    }
  }

  private fun onRemovePhoneNumber(phoneNumberId: Uuid) {
    viewModelScope.launch {
      // Only the phone number's id is sent; profileId is not involved.
      val result = profileRepository.deletePhoneNumber(phoneNumberId)
      when (result) {
        is PhoneNumberUpdateResult.Success -> {
          _sideEffects.emit(PhoneNumberManagementContract.SideEffect.PhoneNumberRemoved)
        }
        is PhoneNumberUpdateResult.Error -> {
          logger.e("Failed to remove phone number: ${result.error::class.simpleName}")
          _sideEffects.emit(PhoneNumberManagementContract.SideEffect.Error(result.error))
        }
      }
    }
  }

  private fun onSetPrimaryPhoneNumber(phoneNumberId: Uuid) {
    // The number is looked up in the last published state, so while the state is Loading or Error,
    // or the id is not in the list, the lookup finds nothing.
    val currentContent = uiState.value as? PhoneNumberManagementContract.UiState.Content
    val currentPhone = currentContent?.phoneNumbers?.find { it.id == phoneNumberId }
    if (currentPhone != null) {
      viewModelScope.launch {
        // The stored number is resent unchanged together with true, so only the primary setting is
        // meant to differ.
        val result =
            profileRepository.updatePhoneNumber(phoneNumberId, currentPhone.phoneNumber, true)
        when (result) {
          is PhoneNumberUpdateResult.Success -> {
            _sideEffects.emit(PhoneNumberManagementContract.SideEffect.SaveSuccess)
          }
          is PhoneNumberUpdateResult.Error -> {
            logger.e("Failed to set primary phone number: ${result.error::class.simpleName}")
            _sideEffects.emit(PhoneNumberManagementContract.SideEffect.Error(result.error))
          }
        }
      }
    } else {
      // emit suspends, so even this immediate error has to be sent from a coroutine.
      viewModelScope.launch {
        _sideEffects.emit(PhoneNumberManagementContract.SideEffect.Error(ProfileError.Unknown))
      }
    }
  }
}
