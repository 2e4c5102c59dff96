package com.dalvifen.feature.overview.appdatarequest

import com.dalvifen.core.common.Uuid
import kotlinx.coroutines.flow.MutableStateFlow

/** Dependencies shared by the app data request approval flow. */
internal data class AppDataRequestApprovalState(
	val currentUiState: () -> AppDataRequestContract.UiState,
	val selectedProfileId: () -> Uuid,
	val userInteractionState: MutableStateFlow<UserInteractionState>,
	val emitSideEffect: suspend (AppDataRequestContract.SideEffect) -> Unit,
)
