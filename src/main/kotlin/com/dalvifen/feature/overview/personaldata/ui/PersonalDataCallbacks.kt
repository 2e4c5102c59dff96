/*
 * Groups the personal data screen's callbacks so one value carries intents, save clicks,
 * dirty-state reports and the installers for save and discard handlers.
 */
package com.dalvifen.feature.overview.personaldata.ui

import com.dalvifen.feature.overview.personaldata.PersonalDataContract.PersonalDataIntent

data class PersonalDataCallbacks(
    val onIntent: (PersonalDataIntent) -> Unit,
    val onSaveClick: () -> Unit,
    val onDirtyStateChange: (Boolean) -> Unit,
    val onSaveHandlerChange: (() -> Unit) -> Unit,
    val onDiscardHandlerChange: (() -> Unit) -> Unit,
)
