/*
 * Uploads a picked image for one form field and writes the resulting remote URL into the shared
 * interaction state, but only while the result still applies. Each call captures the selected
 * profile and selection version and stamps the field with a fresh operation id. isCurrent compares
 * all three after every suspension point, so stale results are dropped. The field is flagged as
 * uploading before the IO call and unflagged in finally. A failure side effect is emitted only
 * after that cleanup has run.
 */
package com.dalvifen.feature.overview.appdatarequest

import co.touchlab.kermit.Logger
import com.dalvifen.core.common.DispatcherProvider
import com.dalvifen.core.common.Uuid
import com.dalvifen.core.domain.profile.model.ProfileImageUploadResult
import com.dalvifen.core.domain.profile.repository.ProfileRepository
import java.util.concurrent.CancellationException
import kotlinx.atomicfu.atomic
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class AppDataRequestImageFieldUploader(
    private val profileRepository: ProfileRepository,
    private val dispatchers: DispatcherProvider,
    private val selectedProfileId: () -> Uuid,
    private val userInteractionState: MutableStateFlow<UserInteractionState>,
    private val emitSideEffect: suspend (AppDataRequestContract.SideEffect) -> Unit,
    private val logger: Logger,
    private val selectionVersion: () -> Long = { 0L }
) {
    // Shared by every upload on this instance, so each call gets a unique id that only grows.
    private val nextOperationId = atomic(0L)
    // Holds the latest operation id per field; a newer upload for the same field overwrites the
    // entry, which makes the earlier launch stale. For example, upload A gets id 1 and upload B
    // gets id 2; when A finishes, the map holds 2, not 1, so A's result is ignored.
    private val activeOperations = MutableStateFlow<Map<String, Long>>(emptyMap())

    fun upload(scope: CoroutineScope, fieldId: String, localPath: String) {
        val targetProfileId = selectedProfileId()
        val targetSelectionVersion = selectionVersion()
        val operationId = nextOperationId.incrementAndGet()
        activeOperations.update { it + (fieldId to operationId) }
        scope.launch {
            // The selection or a newer upload may have changed between the call and the coroutine
            // starting, so the field is not flagged as uploading for a stale request.
            if (!isCurrent(targetProfileId, fieldId, operationId, targetSelectionVersion)) return@launch
            userInteractionState.update { s ->
                s.copy(
                    uploadingImageFieldIds = s.uploadingImageFieldIds.add(fieldId)
                )
            }
            var uploadFailed = false
            try {
                val result = withContext(dispatchers.io) {
                    profileRepository.uploadProfileImage(targetProfileId, localPath)
                }
                if (!isCurrent(targetProfileId, fieldId, operationId, targetSelectionVersion)) return@launch
                when (result) {
                    is ProfileImageUploadResult.Success -> {
                        // A Success with a null imageUrl publishes nothing and is not treated as a
                        // failure.
                        result.imageUrl?.let { uploadedUrl ->
                            publishUploadedImage(fieldId, localPath, uploadedUrl)
                        }
                    }
                    is ProfileImageUploadResult.Error -> {
                        logger.e { "Failed to upload image field $fieldId" }
                        uploadFailed = true
                    }
                }
            } catch (e: CancellationException) {
                // Rethrown so that cancellation is not logged or reported as an upload failure.
                throw e
            } catch (e: Exception) {
                if (!isCurrent(targetProfileId, fieldId, operationId, targetSelectionVersion)) return@launch
                logger.e(e) { "Exception uploading image field $fieldId" }
                uploadFailed = true
            } finally {
                // Only the current operation clears the entry and the flag; a stale one leaves
                // them for the newer upload of the same field.
                if (isCurrent(targetProfileId, fieldId, operationId, targetSelectionVersion)) {
                    activeOperations.update { it - fieldId }
                    userInteractionState.update { s ->
                        s.copy(
                            uploadingImageFieldIds = s.uploadingImageFieldIds.remove(fieldId)
                        )
                    }
                }
            }
            // The operation entry is gone by now, so only the selection is checked.
            if (uploadFailed &&
                selectedProfileId() == targetProfileId &&
                selectionVersion() == targetSelectionVersion
            ) {
                emitSideEffect(AppDataRequestContract.SideEffect.ImageUploadFailed)
            }
        }
    }

    private fun publishUploadedImage(fieldId: String, localPath: String, remoteUrl: String) {
        // Besides storing the remote URL, this keeps the local path as the preview and clears the
        // field's missing-required marker.
        userInteractionState.update { s ->
            s.copy(
                updatedFields = s.updatedFields + (fieldId to remoteUrl),
                imagePreviewPaths = s.imagePreviewPaths + (fieldId to localPath),
                missingRequiredFieldIds = s.missingRequiredFieldIds.remove(fieldId)
            )
        }
    }

    private fun isCurrent(
        targetProfileId: Uuid,
        fieldId: String,
        operationId: Long,
        targetSelectionVersion: Long
    ): Boolean {
        // All three must match: the same selection version, the same profile, and this being the
        // latest operation for the field.
        return selectionVersion() == targetSelectionVersion &&
            selectedProfileId() == targetProfileId &&
            activeOperations.value[fieldId] == operationId
    }
}
