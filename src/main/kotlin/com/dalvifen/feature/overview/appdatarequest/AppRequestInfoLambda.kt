/*
 * Streams the app data request info for one profile into a given collector, taking the app id and
 * user code from the view model's args and the profile id from each call.
 */
package com.dalvifen.feature.overview.appdatarequest

import com.dalvifen.core.common.Uuid
import com.dalvifen.core.domain.app.model.AppDataRequestInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class AppRequestInfoLambda(

    private val viewModel: AppDataRequestViewModel,

) : suspend (FlowCollector<AppDataRequestInfo?>, Uuid) -> Unit {

    override suspend operator fun invoke(

        collector: FlowCollector<AppDataRequestInfo?>,

        profileId: Uuid,

    ) {

        // All three values go to observeAppRequest; only profileId varies between calls.
        val requestInfo: Flow<AppDataRequestInfo?> =
            viewModel.appsRepository.observeAppRequest(viewModel.args.appId, viewModel.args.userCode, profileId)

        // emitAll suspends until the repository flow completes, forwarding each item, null ones
        // included, unchanged.
        collector.emitAll(requestInfo)

    }

}
