/*
 * Gives each test its own local backend and app components. Each component's storage sits in a
 * fresh temporary directory. Construction starts the backend and points the app at it through a
 * system property, so components must be built after the environment. signedIn drives the real
 * registration and profile setup and waits until stored user data reports a profile. dataRequest
 * posts a request to the backend the way another app would. The await, record and next helpers
 * bound every wait in a test at 20 seconds.
 */
package com.dalvifen

import androidx.lifecycle.ViewModel
import com.dalvifen.app.di.AppComponent
import com.dalvifen.core.common.di.AssistedValue
import com.dalvifen.core.common.di.ViewModelCreationContext
import com.dalvifen.core.data.local.LocalStore
import com.dalvifen.core.domain.auth.usecase.GenerateMnemonicUseCase
import com.dalvifen.core.domain.auth.usecase.RegisterAccountUseCase
import com.dalvifen.core.domain.user.data.UserData
import com.dalvifen.feature.onboarding.profilesetup.ProfileSetupViewModel
import com.dalvifen.stubs.backend.BackendServer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse
import java.nio.file.Files
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import java.nio.file.Path

/** A backend stand-in on a free port, and program components over temporary data directories. */
class TestEnvironment : AutoCloseable {
    /**
     * Port 0 is passed in, and the port actually used is read back from backend.port for the URLs
     * below.
     */
    val backend = BackendServer(0).start()

    /**
     * The property is process-wide, so components always talk to the backend of the most recently
     * constructed environment.
     */
    init {
        System.setProperty("dalvifen.api.local", "http://localhost:${backend.port}")
    }

    /**
     * Each call returns a new empty directory. close stops only the backend and does not delete
     * these directories.
     */
    fun newDataDir(): Path = Files.createTempDirectory("dalvifen-test")

    /**
     * The default gives each component separate storage. Passing the same dir reopens the data
     * already stored there.
     */
    fun component(dir: Path = newDataDir()) = AppComponent(LocalStore(dir))

    /** A component with a registered account and its profile set up, as after registration. */
    suspend fun signedIn(dir: Path = newDataDir()): AppComponent {
        // Registers with a freshly generated mnemonic. The !! on the next line fails the test if
        // registration left no account component.
        val component = component(dir)
        RegisterAccountUseCase(component.authRepository)(GenerateMnemonicUseCase(component.authRepository)())
        component.viewModel<ProfileSetupViewModel>(ProfileSetupViewModel.Arguments(component.accountComponentManager.getAccountComponent()!!.userData))
        // The component is returned only after the stored user data becomes AccountWithProfile.
        // Otherwise await throws once 20 seconds pass.
        component.userDataStore.userDataFlow.await { it is UserData.AccountWithProfile }
        return component
    }

    /** The other app asks the stand-in for the fields; returns its app id and user code. */
    fun dataRequest(fields: String, options: String = ""): Pair<String, String> {
        // options is spliced in raw just before "fields", so it must be empty or end with a comma,
        // e.g. "\"multiFactorEnabled\":true,". fields must already be a JSON array.
        val body = """{"appName":"Shop","appDomainName":"shop.example","appProfileImage":"",$options"fields":$fields}"""
        val response = HttpClient.newHttpClient().send(
            HttpRequest.newBuilder(URI("http://localhost:${backend.port}/requests")).POST(HttpRequest.BodyPublishers.ofString(body)).build(),
            HttpResponse.BodyHandlers.ofString(),
        )
        // The response status is not checked. getValue throws if the body lacks appId or userCode.
        val created = Json.parseToJsonElement(response.body()).jsonObject
        return created.getValue("appId").jsonPrimitive.content to created.getValue("userCode").jsonPrimitive.content
    }

    /**
     * Stops the backend. Tests call this after each case.
     */
    override fun close() {
        backend.stop()
    }
}

/** Builds [T] as the program does, through the app component's view model entries. */
inline fun <reified T : ViewModel> AppComponent.viewModel(arguments: Any? = null): T =
    viewModelProvider.create(
        T::class,
        @Suppress("UNCHECKED_CAST")
        ViewModelCreationContext(arguments?.let { AssistedValue.create("arguments", it, it::class as kotlin.reflect.KClass<Any>) }),
    )

/**
 * A StateFlow always holds a value, so a value that already matches returns at once. Otherwise it
 * throws a timeout after 20000 ms.
 */
suspend fun <T> StateFlow<T>.await(predicate: (T) -> Boolean): T = withTimeout(20_000) { first(predicate) }

/** Everything [flow] emits from now on, collected apart from the caller's scope. */
fun <T> record(flow: Flow<T>): Channel<T> {
    // Unlimited capacity means send never suspends, so the collector never holds up the flow.
    val channel = Channel<T>(Channel.UNLIMITED)
    // The Unconfined dispatcher starts collecting in the caller's thread before launch returns, so
    // no emission after record returns is missed. This scope is separate from the caller's and is
    // not cancelled with it.
    CoroutineScope(Dispatchers.Unconfined).launch { flow.collect { channel.send(it) } }
    return channel
}

/**
 * Throws a timeout if nothing arrives within 20000 ms.
 */
suspend fun <T> Channel<T>.next(): T = withTimeout(20_000) { receive() }

/** Builds [T] as a signed-in screen does, through the screen component's view model entries. */
inline fun <reified T : ViewModel> AppComponent.screenViewModel(arguments: Any? = null): T =
    screenComponent.viewModelProvider.create(
        T::class,
        @Suppress("UNCHECKED_CAST")
        ViewModelCreationContext(arguments?.let { AssistedValue.create("arguments", it, it::class as kotlin.reflect.KClass<Any>) }),
    )
