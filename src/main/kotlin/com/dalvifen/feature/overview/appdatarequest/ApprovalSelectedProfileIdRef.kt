/*
 * Binds selectedProfileId of a view model as a no-argument callable returning the profile id the
 * view model currently reports.
 */
package com.dalvifen.feature.overview.appdatarequest

import com.dalvifen.core.common.Uuid
import kotlin.jvm.internal.FunctionReferenceImpl

private class ApprovalSelectedProfileIdRef(

    receiver: Any?

) : FunctionReferenceImpl(

    0,

    receiver,

    AppDataRequestViewModel::class.java,

    "selectedProfileId",

    "selectedProfileId-0ssPRA8()Ljava/lang/String;",

    0,

), Function0<Any?> {

    /**
     * The receiver is cast on each call, so a wrong receiver type fails only when invoked, not at
     * construction.
     */
    override operator fun invoke(): Uuid = (receiver as AppDataRequestViewModel).selectedProfileId()

}
