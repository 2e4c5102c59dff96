/*
 * Defines the apps feature's navigation destinations as serializable Route subtypes and registers
 * them, along with AppsGraph, in a polymorphic module so a Route can be encoded and decoded by its
 * concrete type.
 */
package com.dalvifen.feature.apps.navigation

import com.dalvifen.core.common.Uuid
import com.dalvifen.core.common.UuidSerializer
import com.dalvifen.core.presentation.ui.navigation.state.Route
import kotlinx.serialization.Serializable
import kotlinx.serialization.modules.PolymorphicModuleBuilder

@Serializable
sealed interface AppsRoutes : Route {

    @Serializable
    data object Apps : AppsRoutes

    @Serializable
    data class AppDetail(
        @Serializable(with = UuidSerializer::class) val appId: Uuid
    ) : AppsRoutes

    @Serializable
    data class ImageViewer(
        @Serializable(with = UuidSerializer::class) val appId: Uuid,
        @Serializable(with = UuidSerializer::class) val fieldId: Uuid,
    ) : AppsRoutes

    companion object
}

/**
 * Every subtype must be listed here; kotlinx.serialization throws when serializing or decoding an
 * unregistered subclass through the Route base type.
 */
fun PolymorphicModuleBuilder<Route>.registerAppsRoutes() {
    subclass(AppsGraph::class, AppsGraph.serializer())
    subclass(AppsRoutes.Apps::class, AppsRoutes.Apps.serializer())
    subclass(AppsRoutes.AppDetail::class, AppsRoutes.AppDetail.serializer())
    subclass(AppsRoutes.ImageViewer::class, AppsRoutes.ImageViewer.serializer())
}
