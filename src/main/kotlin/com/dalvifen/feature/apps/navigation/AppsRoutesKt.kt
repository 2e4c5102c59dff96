@file:JvmName("AppsRoutesKt")

package com.dalvifen.feature.apps.navigation

import com.dalvifen.core.presentation.ui.navigation.state.Route
import kotlinx.serialization.modules.PolymorphicModuleBuilder

/**
 * Each subtype serialized as Route needs a subclass entry here; one left out fails polymorphic
 * encoding or decoding.
 */
fun PolymorphicModuleBuilder<in Route>.registerAppsRoutes() {
    subclass(AppsGraph::class, AppsGraph.serializer())
    subclass(AppsRoutes.Apps::class, AppsRoutes.Apps.serializer())
    subclass(AppsRoutes.AppDetail::class, AppsRoutes.AppDetail.serializer())
    subclass(AppsRoutes.ImageViewer::class, AppsRoutes.ImageViewer.serializer())
}
