/*
 * Treats a request as expired when its countdown has run out or the server has rejected it.
 */
package com.dalvifen.feature.overview.appdatarequest

private class RequestExpiredLambda :

    suspend (Boolean, Boolean) -> Boolean {

    override suspend operator fun invoke(

        countdownElapsed: Boolean,

        rejectedByServer: Boolean,

    ): Boolean {

        // Only both flags false gives false.
        return countdownElapsed || rejectedByServer

    }

}
