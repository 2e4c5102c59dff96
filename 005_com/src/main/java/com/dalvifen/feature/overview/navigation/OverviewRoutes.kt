package com.dalvifen.feature.overview.navigation

import com.dalvifen.core.presentation.ui.navigation.state.Route
import kotlinx.serialization.modules.PolymorphicModuleBuilder

/**
 * Registers every Overview route as a polymorphic subclass of [Route].
 */
fun PolymorphicModuleBuilder<in Route>.registerOverviewRoutes() {
    // Each Overview route, the graph route included, must be listed here with its own generated
    // serializer. A route left out cannot be encoded or decoded through the Route base type.
    // Saving or restoring a back stack holding that route then fails at runtime with a
    // serialization error.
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
