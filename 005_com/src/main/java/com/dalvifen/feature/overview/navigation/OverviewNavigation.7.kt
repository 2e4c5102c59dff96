package com.dalvifen.feature.overview.navigation

import androidx.compose.runtime.remember

import com.dalvifen.core.presentation.ui.navigation.injectViewModel
import com.dalvifen.core.presentation.ui.navigation.state.Navigator
import com.dalvifen.feature.overview.sessions.detail.SessionDetailViewModel
import com.dalvifen.feature.overview.sessions.detail.ui.SessionDetailScreen

internal fun RouteGraphBuilder.addOverviewNavigation(repositoryManager: RepositoryManager?) {
    route<ZeroGraphs.Overview>(ZeroGraphs.Overview) {
        val expPresenter = requireScreenDependencies<ProfileViewModel> { it.profileViewModel }.expPresenterFactory
        // basePath is null when the graph declares no root deep links.
        deepLink(name = null, basePath = ZeroGraphs.Overview.rootDeepLinks.firstOrNull())
        trackedComposable<OverviewRoutes.Home> { OverviewScreen() }
        stats()
        recentSessions()
        sessionDetailEntry()
        experimentCenterEntry()
        trackedComposable<OverviewRoutes.Projects> {
            ProjectsScreen()
        }
        val zeroWebConfig = sharedViewModel<ProfileViewModel>().zeroWebConfig
        // With no repository manager, repoNavigation is passed as null.
        CollaborationNavigation(expPresenter = expPresenter, repoNavigation = repositoryManager?.repositoryNavigation, zeroWebConfig = zeroWebConfig)
        listConfig()
        quotaConfig()
    }
}

private fun RouteGraphBuilder.sessionDetailEntry() {
    // Navigator is read once from the builder and captured by the entry.
    val navigator: Navigator = this.navigator
    trackedComposable<OverviewRoutes.SessionDetail> { route ->
        // One view model per app, keyed by the app id of the route
        val viewModel = injectViewModel<SessionDetailViewModel>(
            assisted = SessionDetailViewModel.Arguments(route.appId),
            key = "overview/session-detail/${route.appId}",
        )
        // remember keyed on navigator keeps one back lambda across recompositions, so the screen
        // gets a new callback only when the navigator changes.
        SessionDetailScreen(
            viewModel,
            remember(navigator) { { navigator.goBack() } },
        )
    }
}
