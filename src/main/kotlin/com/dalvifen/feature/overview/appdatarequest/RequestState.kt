/*
 * Possible states of a request: active, expired or denied.
 */
package com.dalvifen.feature.overview.appdatarequest

enum class RequestState {
    Active,
    Expired,
    Denied,
}
