/*
 * Checks the linked-devices screen with two app components from one TestEnvironment: link builds a
 * second component and joins it to the first's account by running the QR linking flow in both
 * roles, the new device showing the code and the existing one scanning it. Tests then cover
 * listing, removal after confirmation with the removed session failing, and an error state that
 * Refresh clears once the backend is back.
 */
package com.dalvifen.feature.overview

import com.dalvifen.TestEnvironment
import com.dalvifen.app.di.AppComponent
import com.dalvifen.await
import com.dalvifen.feature.onboarding.linking.DeviceLinkingContract
import com.dalvifen.feature.onboarding.linking.DeviceLinkingViewModel
import com.dalvifen.feature.overview.linkeddevices.LinkedDevicesContract
import com.dalvifen.feature.overview.linkeddevices.LinkedDevicesContract.UiState
import com.dalvifen.feature.overview.linkeddevices.LinkedDevicesViewModel
import com.dalvifen.next
import com.dalvifen.record
import com.dalvifen.screenViewModel
import com.dalvifen.viewModel
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Test
import kotlin.test.assertEquals
import kotlin.test.assertTrue

class LinkedDevicesViewModelTest {
    private val env = TestEnvironment()

    @AfterEach
    fun tearDown() = env.close()

    private fun AppComponent.linkedDevices() = screenViewModel<LinkedDevicesViewModel>()

    /** Links a new device to [existing]'s account through the stand-in. */
    private suspend fun link(existing: AppComponent): AppComponent {
        val newDevice = env.component()
        val shower: DeviceLinkingViewModel = newDevice.viewModel(DeviceLinkingViewModel.Arguments(DeviceLinkingContract.LinkingMode.NEW_DEVICE))
        // DisplayQr states with empty qrData are skipped, so the existing device only scans a
        // complete payload.
        val qr = shower.uiState.await { it is DeviceLinkingContract.UiState.DisplayQr && it.qrData.isNotEmpty() } as DeviceLinkingContract.UiState.DisplayQr
        existing.viewModel<DeviceLinkingViewModel>(DeviceLinkingViewModel.Arguments(DeviceLinkingContract.LinkingMode.EXISTING_DEVICE))
            .onIntent(DeviceLinkingContract.Intent.QrScanned(qr.qrData))
        // Linking has finished for the new device once its user data becomes non-null; callers
        // then rely on it having an account.
        newDevice.userDataStore.userDataFlow.await { it != null }
        return newDevice
    }

    @Test
    fun bothDevicesAreListedAndTheOtherIsRemovedAfterConfirming() = runBlocking<Unit> {
        val existing = env.signedIn()
        val other = link(existing)
        val viewModel = existing.linkedDevices()
        val effects = record(viewModel.sideEffects)
        val devices = (viewModel.uiState.await { (it as? UiState.Content)?.devices?.size == 2 } as UiState.Content).devices
        assertEquals(existing.deviceIdentity.id, devices.single { it.isCurrentDevice }.id)
        val otherId = devices.single { !it.isCurrentDevice }.id
        assertEquals(other.deviceIdentity.id, otherId)

        viewModel.onIntent(LinkedDevicesContract.Intent.RemoveDevice(otherId))
        // RemoveDevice only marks the device as pending; the removal follows ConfirmRemove.
        viewModel.uiState.await { (it as UiState.Content).pendingRemovalDeviceId == otherId }
        viewModel.onIntent(LinkedDevicesContract.Intent.ConfirmRemove)
        assertEquals(LinkedDevicesContract.SideEffect.Removed, effects.next())
        // Read straight from uiState.value: by the time Removed is emitted, the list must already
        // hold only this device.
        assertEquals(listOf(existing.deviceIdentity.id), (viewModel.uiState.value as UiState.Content).devices.map { it.id })
        // The removed device's session no longer works.
        assertTrue(runCatching { other.deviceRepositoryOf().getDevices() }.isFailure)
    }

    @Test
    fun serverDownShowsTheErrorAndRetryLoads() = runBlocking<Unit> {
        val component = env.signedIn()
        // Stopping the backend before the view model exists makes its first load fail.
        env.backend.stop()
        val viewModel = component.linkedDevices()
        viewModel.uiState.await { it == UiState.Error }
        env.backend.start()
        viewModel.onIntent(LinkedDevicesContract.Intent.Refresh)
        // After Refresh with the backend running, only the signed-in device is listed.
        viewModel.uiState.await { (it as? UiState.Content)?.devices?.size == 1 }
    }

    private fun AppComponent.deviceRepositoryOf() = accountComponentManager.getAccountComponent()!!.deviceRepository
}
