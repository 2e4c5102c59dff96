/*
 * Defines the Overview feature's navigation destinations as a sealed interface of serializable
 * types that extend Route, and registers each one with a polymorphic module so a back stack typed
 * as Route can be encoded and restored. Argument-free screens are data objects, while screens that
 * need input are data classes whose Uuid fields go through UuidSerializer. registerOverviewRoutes
 * must run inside the Route polymorphic builder before any of these routes is serialized, because
 * kotlinx.serialization rejects unregistered subclasses in a polymorphic context.
 */
package com.dalvifen.feature.overview.navigation

import com.dalvifen.core.common.Uuid
import com.dalvifen.core.common.UuidSerializer
import com.dalvifen.core.presentation.ui.navigation.state.Route
import kotlinx.serialization.Serializable
import kotlinx.serialization.modules.PolymorphicModuleBuilder

/**
 * Registers every Overview route as a polymorphic subclass of [Route].
 */
fun PolymorphicModuleBuilder<Route>.registerOverviewRoutes() {
    // Each call pairs a class with its generated serializer, and the graph route is registered
    // alongside the screen routes. A new OverviewRoutes member needs its own line here, and
    // kotlinx.serialization refuses to register the same class twice in one module.
    subclass(OverviewRoutes.OverviewGraph::class, OverviewRoutes.OverviewGraph.serializer())
    subclass(OverviewRoutes.Overview::class, OverviewRoutes.Overview.serializer())
    subclass(OverviewRoutes.PersonalData::class, OverviewRoutes.PersonalData.serializer())
    subclass(OverviewRoutes.Verification::class, OverviewRoutes.Verification.serializer())
    subclass(OverviewRoutes.Wallet::class, OverviewRoutes.Wallet.serializer())
    subclass(OverviewRoutes.ActiveSessions::class, OverviewRoutes.ActiveSessions.serializer())
    subclass(OverviewRoutes.LinkedDevices::class, OverviewRoutes.LinkedDevices.serializer())
    subclass(OverviewRoutes.SessionDetail::class, OverviewRoutes.SessionDetail.serializer())
    subclass(OverviewRoutes.EmailManagement::class, OverviewRoutes.EmailManagement.serializer())
    subclass(OverviewRoutes.PhoneManagement::class, OverviewRoutes.PhoneManagement.serializer())
    subclass(OverviewRoutes.CountryCodePicker::class, OverviewRoutes.CountryCodePicker.serializer())
    subclass(OverviewRoutes.Settings::class, OverviewRoutes.Settings.serializer())
    subclass(OverviewRoutes.AppDataRequest::class, OverviewRoutes.AppDataRequest.serializer())
    subclass(OverviewRoutes.EmailVerification::class, OverviewRoutes.EmailVerification.serializer())
    subclass(OverviewRoutes.ImageViewer::class, OverviewRoutes.ImageViewer.serializer())
}

/**
 * Type-safe navigation destinations for the overview feature.
 */
@Serializable
sealed interface OverviewRoutes : Route {

    @Serializable
    data object OverviewGraph : OverviewRoutes

    @Serializable
    data object Overview : OverviewRoutes

    @Serializable
    data object PersonalData : OverviewRoutes

    @Serializable
    data object Verification : OverviewRoutes

    /**
     * The email address travels as plain text next to its id, so the screen gets both without a
     * lookup.
     */
    @Serializable
    data class EmailVerification(
        val email: String,
        @Serializable(with = UuidSerializer::class)
        val emailId: Uuid
    ) : OverviewRoutes

    @Serializable
    data object Wallet : OverviewRoutes

    @Serializable
    data object ActiveSessions : OverviewRoutes

    @Serializable
    data object LinkedDevices : OverviewRoutes

    @Serializable
    data class SessionDetail(
        @Serializable(with = UuidSerializer::class)
        val appId: Uuid
    ) : OverviewRoutes

    /**
     * Because fromDeepLink defaults to false, callers may omit it, and encoded data that lacks the
     * field decodes as false.
     */
    @Serializable
    data class AppDataRequest(
        @Serializable(with = UuidSerializer::class)
        val appId: Uuid,
        val userCode: String,
        val expires: Long,
        val fromDeepLink: Boolean = false
    ) : OverviewRoutes

    @Serializable
    data object EmailManagement : OverviewRoutes

    @Serializable
    data object PhoneManagement : OverviewRoutes

    @Serializable
    data object CountryCodePicker : OverviewRoutes

    /**
     * Only the profile id is passed, so the viewer receives just that id and not the image itself.
     */
    @Serializable
    data class ImageViewer(
        @Serializable(with = UuidSerializer::class)
        val profileId: Uuid
    ) : OverviewRoutes

    @Serializable
    data object Settings : OverviewRoutes
}
