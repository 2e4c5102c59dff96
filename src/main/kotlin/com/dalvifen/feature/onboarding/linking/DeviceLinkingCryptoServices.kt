package com.dalvifen.feature.onboarding.linking

import com.dalvifen.core.crypto.encryption.ProfileEncryptor
import com.dalvifen.core.crypto.keys.DeviceKeyGenerator
import com.dalvifen.core.crypto.signing.MessageSigner
import com.dalvifen.core.crypto.storage.DeviceKeyStorage
import com.dalvifen.core.crypto.storage.DeviceKeyStrengthStore
import me.tatarka.inject.annotations.Inject

/**
 * Crypto services used for device linking, bundled into a single [Inject] class.
 */
@Inject
internal data class DeviceLinkingCryptoServices(
    val deviceKeyGenerator: DeviceKeyGenerator,
    val deviceKeyStorage: DeviceKeyStorage,
    val deviceKeyStrengthStore: DeviceKeyStrengthStore,
    val messageSigner: MessageSigner,
    val profileEncryptor: ProfileEncryptor
)
