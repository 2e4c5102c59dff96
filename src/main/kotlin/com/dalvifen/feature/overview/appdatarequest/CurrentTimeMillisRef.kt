/*
 * Binds currentTimeMillis of a TimeProvider as a no-argument callable, so code holding only a
 * function reads the clock through that provider.
 */
package com.dalvifen.feature.overview.appdatarequest

import com.dalvifen.core.common.time.TimeProvider
import kotlin.jvm.internal.FunctionReferenceImpl

private class CurrentTimeMillisRef(

    receiver: Any?

) : FunctionReferenceImpl(

    0,

    receiver,

    TimeProvider::class.java,

    "currentTimeMillis",

    "currentTimeMillis()J",

    0,

), Function0<Any?> {

    /**
     * Asks the provider on every call; no value is cached.
     */
    override operator fun invoke(): Long = (receiver as TimeProvider).currentTimeMillis()

}
