/*
 * Binds recoverSecurityCode of a given view model as a suspend callable taking a profile id and a
 * code; invoking it forwards both unchanged and returns that method's result.
 */
package com.dalvifen.feature.overview.appdatarequest

import com.dalvifen.core.common.Uuid
import kotlin.jvm.internal.FunctionReferenceImpl

private class ApprovalRecoverSecurityCodeRef(

    receiver: Any?

) : FunctionReferenceImpl(

    3,

    receiver,

    AppDataRequestViewModel::class.java,

    "recoverSecurityCode",

    "recoverSecurityCode-sIokiE0(Ljava/lang/String;Ljava/lang/String;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",

    0,

), suspend (Uuid, String) -> Any? {

    /**
     * Suspends for as long as recoverSecurityCode does; the cast throws ClassCastException if the
     * receiver is not an AppDataRequestViewModel.
     */
    override suspend operator fun invoke(

        profileId: Uuid,

        code: String,

    ) = (receiver as AppDataRequestViewModel).recoverSecurityCode(profileId, code)

}
