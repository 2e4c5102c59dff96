/*
 * Bundles what AppDataRequestApprovalHandler needs into one value: the screen arguments, the app,
 * MFA and profile repositories, the pre-fill use case, dispatchers, a logger and
 * recoverSecurityCode, a suspend callback that the handler calls with the selected profile id and
 * name after a security code mismatch.
 */
package com.dalvifen.feature.overview.appdatarequest

import co.touchlab.kermit.Logger
import com.dalvifen.core.common.DispatcherProvider
import com.dalvifen.core.common.Uuid
import com.dalvifen.core.domain.app.repository.AppsRepository
import com.dalvifen.core.domain.app.usecase.GetPrePopulatedFieldValueUseCase
import com.dalvifen.core.domain.mfa.repository.MfaRepository
import com.dalvifen.core.domain.profile.repository.ProfileRepository

internal data class AppDataRequestApprovalDependencies(
    val args: AppDataRequestViewModel.Arguments,
    val appsRepository: AppsRepository,
    val mfaRepository: MfaRepository,
    val profileRepository: ProfileRepository,
    val getPrePopulatedFieldValue: GetPrePopulatedFieldValueUseCase,
    val dispatchers: DispatcherProvider,
    val logger: Logger,
    val recoverSecurityCode: suspend (Uuid, String) -> Unit
)
