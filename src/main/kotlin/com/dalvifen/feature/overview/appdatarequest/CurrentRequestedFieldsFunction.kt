package com.dalvifen.feature.overview.appdatarequest

import kotlinx.collections.immutable.ImmutableList

/**
 * Returns the currently requested fields for the loaded app data and user interaction state.
 */
private class CurrentRequestedFieldsFunction(
  private val mapper: AppDataRequestFieldMapper,
) : (LoadedAppData, UserInteractionState) -> ImmutableList<AppDataRequestContract.RequestedField> {
  /**
   * Delegates to the mapper, so this can be passed wherever a two-argument function of these types
   * is expected.
   */
  override fun invoke(
    appData: LoadedAppData,
    interaction: UserInteractionState,
  ): ImmutableList<AppDataRequestContract.RequestedField> =
    mapper.getCurrentRequestedFields(appData, interaction)
}
