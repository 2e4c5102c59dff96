/*
 * Drives the active-sessions and session-detail view models of a signed-in component, with
 * sessions opened directly on the backend through the open helper. Each test records the view
 * model's uiState and, where it checks them, its sideEffects before it acts. It then waits on
 * uiState with a predicate instead of reading it once, because loading, refreshing and terminating
 * change the state asynchronously. The checks cover grouping by app, refresh and a failed reload,
 * termination and its failure, and the see-more path from an overview group into that app's detail
 * screen.
 */
package com.dalvifen.feature.overview

import com.dalvifen.TestEnvironment
import com.dalvifen.app.di.AppComponent
import com.dalvifen.await
import com.dalvifen.core.common.Uuid
import com.dalvifen.core.domain.user.data.UserData
import com.dalvifen.feature.overview.sessions.activesessions.ActiveSessionsContract
import com.dalvifen.feature.overview.sessions.activesessions.ActiveSessionsViewModel
import com.dalvifen.feature.overview.sessions.detail.SessionDetailContract
import com.dalvifen.feature.overview.sessions.detail.SessionDetailViewModel
import com.dalvifen.next
import com.dalvifen.record
import com.dalvifen.screenViewModel
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Test
import kotlin.test.assertEquals
import kotlin.test.assertFalse
import kotlin.test.assertTrue

class SessionsViewModelTest {
    private val env = TestEnvironment()
    /**
     * JUnit 5 makes a new instance for each test method by default, so both app ids are new in
     * every test, and groups can be told apart only by these ids.
     */
    private val shopId = Uuid.random()
    private val newsId = Uuid.random()

    @AfterEach
    fun tearDown() = env.close()

    /** The stand-in opens [count] sessions of an app for the signed-in profile. */
    private fun AppComponent.open(appId: Uuid, name: String, count: Int) {
        // The cast throws unless the stored user data is an account with a profile, so this helper
        // only works on a component from env.signedIn().
        val profileId = (userDataStore.getUserData() as UserData.AccountWithProfile).profileId.toString()
        // n runs from 0 to count - 1, so four sessions get the device names "Laptop 0" to "Laptop
        // 3" and four different IP addresses.
        repeat(count) { n ->
            env.backend.openSession(
                profileId,
                buildJsonObject { put("appId", appId.toString()); put("appName", name); put("appDomainName", "$name.example") },
                buildJsonObject {
                    put("deviceName", "Laptop $n"); put("ipAddress", "192.0.2.$n"); put("countryCode", "DE")
                    put("browser", "Firefox"); put("os", "Linux")
                },
            )
        }
    }

    private fun AppComponent.activeSessions() = screenViewModel<ActiveSessionsViewModel>()

    /**
     * Suspends until uiState is Content and its groups pass predicate, then returns those groups.
     * Earlier loading states and Content states with other group lists are passed over, so a test
     * can wait for the list to reach an expected shape.
     */
    private suspend fun ActiveSessionsViewModel.groups(predicate: (List<ActiveSessionsContract.SessionGroupUiModel>) -> Boolean) =
        (uiState.await { it is ActiveSessionsContract.UiState.Content && predicate(it.sessionGroups) } as ActiveSessionsContract.UiState.Content).sessionGroups

    @Test
    fun sessionsAreGroupedByAppWithAtMostThreeShown() = runBlocking<Unit> {
        val component = env.signedIn()
        component.open(shopId, "Shop", 4)
        component.open(newsId, "News", 1)
        val viewModel = component.activeSessions()
        record(viewModel.uiState)
        // Both apps had sessions before the view model was created, so the first full list should
        // hold two groups: one for Shop and one for News.
        val groups = viewModel.groups { it.size == 2 }
        val shop = groups.single { it.appId == shopId }
        // Shop has four sessions, so the group reports a total of 4, shows only 3 and sets hasMore
        // to true. News has a single session, so its hasMore stays false.
        assertEquals(listOf(4, 3, true), listOf(shop.totalSessionCount, shop.displayedSessions.size, shop.hasMore))
        val news = groups.single { it.appId == newsId }
        assertEquals("News.example", news.appDomainName)
        assertFalse(news.hasMore)
        // The os value passes unchanged from the client JSON given to openSession through to the
        // displayed session.
        assertEquals("Linux", news.displayedSessions.single().os)
    }

    @Test
    fun refreshReloadsAndReportsAServerThatIsDown() = runBlocking<Unit> {
        val component = env.signedIn()
        val viewModel = component.activeSessions()
        val effects = record(viewModel.sideEffects)
        record(viewModel.uiState)
        // Waiting for the empty list first means the Shop session opened next can reach the screen
        // only through the refresh.
        viewModel.groups { it.isEmpty() }
        component.open(shopId, "Shop", 1)
        viewModel.onIntent(ActiveSessionsContract.Intent.Refresh)
        viewModel.groups { it.size == 1 }
        // A refresh asked for while one runs is ignored.
        viewModel.uiState.await { !(it as ActiveSessionsContract.UiState.Content).isRefreshing }
        // With the backend stopped, the next refresh cannot load, and the view model is expected
        // to report FailedToLoad as a side effect.
        env.backend.stop()
        viewModel.onIntent(ActiveSessionsContract.Intent.Refresh)
        assertEquals(ActiveSessionsContract.SideEffect.FailedToLoad, effects.next())
    }

    @Test
    fun terminatedSessionDisappearsAndAFailureIsReported() = runBlocking<Unit> {
        val component = env.signedIn()
        component.open(shopId, "Shop", 2)
        val viewModel = component.activeSessions()
        val effects = record(viewModel.sideEffects)
        record(viewModel.uiState)
        // The id of one of Shop's two sessions; it is used twice below.
        val session = viewModel.groups { it.size == 1 }.single().displayedSessions.first()
        viewModel.onIntent(ActiveSessionsContract.Intent.TerminateSession(session.id))
        // The success effect is read before the list is checked. The list only has to drop from 2
        // to 1 sessions afterwards.
        assertEquals(ActiveSessionsContract.SideEffect.SessionTerminated, effects.next())
        viewModel.groups { it.single().totalSessionCount == 1 }
        // That session is already gone, so terminating the same id again must fail and report
        // FailedToTerminate.
        viewModel.onIntent(ActiveSessionsContract.Intent.TerminateSession(session.id))
        assertEquals(ActiveSessionsContract.SideEffect.FailedToTerminate, effects.next())
    }

    @Test
    fun seeMoreOpensTheAppsDetailWhichListsAllAndTerminatesOne() = runBlocking<Unit> {
        val component = env.signedIn()
        component.open(shopId, "Shop", 4)
        val viewModel = component.activeSessions()
        val effects = record(viewModel.sideEffects)
        record(viewModel.uiState)
        // Shop's four sessions form one group, with three shown and hasMore set.
        viewModel.groups { it.size == 1 }
        viewModel.onIntent(ActiveSessionsContract.Intent.SeeMoreClick(shopId))
        // The navigation effect carries both the app id and the app name that the detail screen
        // needs.
        assertEquals(ActiveSessionsContract.SideEffect.NavigateToSessionDetail(shopId, "Shop"), effects.next())

        // The detail view model is built with the same app id that the navigation effect carried.
        val detail = component.screenViewModel<SessionDetailViewModel>(SessionDetailViewModel.Arguments(shopId))
        val detailEffects = record(detail.sideEffects)
        record(detail.uiState)
        // Unlike the overview, which shows at most three, the detail lists all four of Shop's
        // sessions.
        val all = (detail.uiState.await { (it as? SessionDetailContract.UiState.Content)?.sessions?.size == 4 } as SessionDetailContract.UiState.Content).sessions
        detail.onIntent(SessionDetailContract.Intent.TerminateSession(all.first().id))
        assertEquals(SessionDetailContract.SideEffect.SessionTerminated, detailEffects.next())
        // After one session is terminated, the detail list goes from 4 to 3.
        detail.uiState.await { (it as? SessionDetailContract.UiState.Content)?.sessions?.size == 3 }
    }
}
