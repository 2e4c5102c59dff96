/*
 * Turns the stream of one profile, picked by the assisted profile id, into the image viewer's UI
 * state, collected eagerly in viewModelScope with Loading as its first value.
 */
package com.dalvifen.feature.overview.imageviewer

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalvifen.core.common.Uuid
import com.dalvifen.core.common.di.ContributesViewModel
import com.dalvifen.core.domain.profile.model.Profile
import com.dalvifen.core.domain.profile.repository.ProfileRepository
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import me.tatarka.inject.annotations.Assisted
import me.tatarka.inject.annotations.Inject

/**
 * Reads fullName, which becomes the viewer's title.
 */
private val Profile.displayName: String
    get() = fullName

/** The profile's picture, titled with its name. */
@Inject
@ContributesViewModel
class OverviewImageViewerViewModel(
    @Assisted private val args: Arguments,
    profileRepository: ProfileRepository,
) : ViewModel() {
    val uiState: StateFlow<OverviewImageViewerContract.UiState> = profileRepository.observeProfile(args.profileId).map { profile ->
        val image = profile?.avatarDisplayPath
        // A missing profile and a profile without an avatar path both stay Loading, so Content is
        // only built once an image path exists.
        if (profile == null || image == null) {
            OverviewImageViewerContract.UiState.Loading
        } else {
            OverviewImageViewerContract.UiState.Content(image, profile.displayName)
        }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, OverviewImageViewerContract.UiState.Loading)

    /**
     * Passed as an assisted argument, given at creation time rather than injected.
     */
    data class Arguments(val profileId: Uuid)
}
