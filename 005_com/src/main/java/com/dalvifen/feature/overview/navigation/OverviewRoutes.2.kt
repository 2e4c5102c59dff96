package com.dalvifen.feature.overview.navigation

import com.dalvifen.core.common.Uuid
import com.dalvifen.core.common.UuidSerializer
import com.dalvifen.core.presentation.ui.navigation.state.Route
import kotlinx.serialization.Serializable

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
     * Every Uuid argument in these routes names UuidSerializer explicitly because route fields
     * must be serializable for type-safe navigation. A new Uuid field needs the same annotation.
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
     * fromDeepLink defaults to false, so a caller that leaves it out builds the same route as
     * ordinary in-app navigation.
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

    @Serializable
    data class ImageViewer(
        @Serializable(with = UuidSerializer::class)
        val profileId: Uuid
    ) : OverviewRoutes

    @Serializable
    data object Settings : OverviewRoutes
}
