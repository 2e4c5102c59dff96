package com.dalvifen.feature.overview

import com.dalvifen.TestEnvironment
import com.dalvifen.app.di.AppComponent
import com.dalvifen.await
import com.dalvifen.core.common.Uuid
import com.dalvifen.core.domain.profile.model.ProfileOperationResult
import com.dalvifen.core.domain.profile.model.UpdateProfileParams
import com.dalvifen.core.domain.user.data.UserData
import com.dalvifen.feature.overview.appdatarequest.AppDataRequestContract.AppDataRequestIntent
import com.dalvifen.feature.overview.appdatarequest.AppDataRequestContract.UiState
import com.dalvifen.feature.overview.appdatarequest.AppDataRequestViewModel
import com.dalvifen.record
import com.dalvifen.screenViewModel
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Test
import kotlin.test.assertEquals

class AppDataRequestViewModelTest {
    private val env = TestEnvironment()

    @AfterEach
    fun tearDown() = env.close()

    private val fields = """[{"name":"first_name","title":"First name","type":"Text","isRequired":true},""" +
        """{"name":"nickname","title":"Nickname","type":"Text","isRequired":true,"isCustom":true}]"""

    private suspend fun AppComponent.named(profileId: Uuid, firstName: String) =
        accountComponentManager.getAccountComponent()!!.profileRepository
            .updateProfile(profileId, UpdateProfileParams(firstName, null, null, null, null, null, emptyList()))

    private fun AppComponent.open(request: Pair<String, String>): AppDataRequestViewModel {
        val viewModel = screenViewModel<AppDataRequestViewModel>(
            AppDataRequestViewModel.Arguments(Uuid.parse(request.first), request.second, System.currentTimeMillis() + 600_000),
        )
        record(viewModel.uiState)
        return viewModel
    }

    private suspend fun AppDataRequestViewModel.content(predicate: (UiState.Content) -> Boolean = { true }) =
        uiState.await { it is UiState.Content && predicate(it) } as UiState.Content

    @Test
    fun aRequestIsFilledFromTheProfileAndSentOnceRequiredFieldsAreSet() = runBlocking<Unit> {
        val component = env.signedIn()
        component.named((component.userDataStore.getUserData() as UserData.AccountWithProfile).profileId, "Ada")
        val viewModel = component.open(env.dataRequest(fields))
        val content = viewModel.content { it.requestedFields.first().value == "Ada" }
        assertEquals("Shop", content.appName)
        val nickname = content.requestedFields.single { it.name == "nickname" }.id

        viewModel.onIntent(AppDataRequestIntent.Approve)
        viewModel.content { it.missingRequiredFieldIds == setOf(nickname) }
        viewModel.onIntent(AppDataRequestIntent.UpdateFieldValue(nickname, "Ace"))
        viewModel.onIntent(AppDataRequestIntent.Approve)
        assertEquals(UiState.Success("Shop"), viewModel.uiState.await { it is UiState.Success })
    }

    @Test
    fun anotherProfileRefillsTheFields() = runBlocking<Unit> {
        val component = env.signedIn()
        val repository = component.accountComponentManager.getAccountComponent()!!.profileRepository
        val second = (repository.createProfile("Second", isDefault = false) as ProfileOperationResult.Success).profile
        component.named(second.id, "Bob")
        val viewModel = component.open(env.dataRequest(fields))
        viewModel.content { it.availableProfiles.size == 2 }

        viewModel.onIntent(AppDataRequestIntent.SelectProfile(second.id))
        viewModel.content { it.selectedProfileId == second.id && it.requestedFields.first().value == "Bob" }
    }

    @Test
    fun aDeniedOrExpiredRequestShowsItsState() = runBlocking<Unit> {
        val component = env.signedIn()
        val denied = component.open(env.dataRequest(fields, """"denied":true,"""))
        denied.content()
        denied.onIntent(AppDataRequestIntent.UpdateFieldValue(denied.content().requestedFields.single { it.isCustom }.id, "Ace"))
        denied.onIntent(AppDataRequestIntent.UpdateFieldValue(denied.content().requestedFields.first().id, "Ada"))
        denied.onIntent(AppDataRequestIntent.Approve)
        denied.uiState.await { it == UiState.Denied }

        val expired = component.screenViewModel<AppDataRequestViewModel>(
            env.dataRequest(fields).let { AppDataRequestViewModel.Arguments(Uuid.parse(it.first), it.second, System.currentTimeMillis() - 1) },
        )
        record(expired.uiState)
        expired.uiState.await { it == UiState.Expired }
    }
}
