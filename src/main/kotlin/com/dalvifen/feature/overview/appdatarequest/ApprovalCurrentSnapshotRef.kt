/*
 * Binds the view model's currentSnapshot method as a no-argument callable, so invoking it returns
 * the view model's current UI state.
 */
package com.dalvifen.feature.overview.appdatarequest

import kotlin.jvm.internal.FunctionReferenceImpl

private class ApprovalCurrentSnapshotRef(

    receiver: Any?

) : FunctionReferenceImpl(

    0,

    receiver,

    AppDataRequestViewModel::class.java,

    "currentSnapshot",

    "currentSnapshot()Lcom/dalvifen/feature/overview/appdatarequest/AppDataRequestContract\$UiState;",

    0,

), Function0<Any?> {

    /**
     * The receiver must be an AppDataRequestViewModel; any other type throws ClassCastException
     * here.
     */
    override operator fun invoke() = (receiver as AppDataRequestViewModel).currentSnapshot()

}
