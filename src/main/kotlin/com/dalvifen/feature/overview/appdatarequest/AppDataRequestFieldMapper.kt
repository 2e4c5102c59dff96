/*
 * Builds the UI models for an app's data request from the request itself and the user's profiles.
 * toLoadedAppData picks a profile: the requested one, or else the first. It prefills each
 * requested field from that profile and builds the email, phone and profile choices.
 * getCurrentRequestedFields then lays the user's edits and image previews, keyed by field id, over
 * those loaded fields. Field names that mean a verification status get their own type and take
 * their value from the profile's KYC status.
 */
package com.dalvifen.feature.overview.appdatarequest

import com.dalvifen.core.common.Uuid
import com.dalvifen.core.domain.app.model.AppDataRequestInfo
import com.dalvifen.core.domain.app.model.AppField
import com.dalvifen.core.domain.app.model.AppFieldType
import com.dalvifen.core.domain.app.usecase.GetPrePopulatedFieldValueUseCase
import com.dalvifen.core.domain.profile.model.Profile
import com.dalvifen.feature.overview.appdatarequest.AppDataRequestContract.FieldTypeUiModel
import com.dalvifen.feature.overview.appdatarequest.AppDataRequestContract.RequestedField
import com.dalvifen.feature.overview.kyc.toUiStatus
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toPersistentList

/** Maps domain data into UI contract models for app data requests. */
internal class AppDataRequestFieldMapper(
	private val getPrePopulatedFieldValue: GetPrePopulatedFieldValueUseCase,
) {
	fun toLoadedAppData(
		appInfo: AppDataRequestInfo,
		availableProfiles: List<Profile>,
		requestedSelectedProfileId: Uuid,
	): LoadedAppData {
		// If the requested id is not in the list, the first profile is used. An empty list gives
		// null, so fields get no profile data and the email and phone options come out empty.
		val selectedProfile =
			availableProfiles.firstOrNull { it.id == requestedSelectedProfileId }
				?: availableProfiles.firstOrNull()
		// Prefill requested fields from the selected profile
		val requestedFields =
			appInfo.fields.map { field ->
				field.toUiModel(
					profile = selectedProfile,
				)
			}.toPersistentList()

		// A blank icon URL becomes null. selectedProfileId falls back to the requested id only
		// when no profile could be chosen.
		return LoadedAppData(
			appName = appInfo.name,
			appIconUrl = appInfo.profileImage.ifEmpty { null },
			multiFactorEnabled = appInfo.multiFactorEnabled,
			requestedFields = requestedFields,
			availableEmails = createAvailableEmails(selectedProfile),
			availablePhones = createAvailablePhones(selectedProfile),
			availableProfiles = createProfileOptions(availableProfiles),
			selectedProfileId = selectedProfile?.id ?: requestedSelectedProfileId,
		)
	}

	fun getCurrentRequestedFields(
		loadedData: LoadedAppData,
		interaction: UserInteractionState,
	): ImmutableList<RequestedField> {
		// Reuse loaded fields when nothing has changed.
		if (
			interaction.updatedFields.isEmpty() &&
			interaction.imagePreviewPaths.isEmpty()
		) {
			// Hands back the loaded list itself, so nothing is copied when there are no edits and
			// no previews.
			return loadedData.requestedFields
		}

		return loadedData.requestedFields
			.map { field ->
				val currentValue = interaction.updatedFields[field.id] ?: field.value
				val imagePreviewPath = interaction.imagePreviewPaths[field.id] ?: field.imagePreviewPath
				field.copy(
					value = currentValue,
					imagePreviewPath = imagePreviewPath,
				)
			}.toPersistentList()
	}

	private fun createAvailableEmails(profile: Profile?): ImmutableList<AppDataRequestContract.EmailOption> =
		(profile?.emails ?: emptyList())
			.map { emailInfo ->
				AppDataRequestContract.EmailOption(
					address = emailInfo.emailAddress,
					isVerified = emailInfo.isVerified,
				)
			}.toPersistentList()

	private fun createAvailablePhones(profile: Profile?): ImmutableList<AppDataRequestContract.PhoneOption> =
		(profile?.phoneNumbers ?: emptyList())
			.map { phoneInfo ->
				AppDataRequestContract.PhoneOption(
					number = phoneInfo.phoneNumber,
				)
			}.toPersistentList()

	private fun createProfileOptions(profiles: List<Profile>): ImmutableList<AppDataRequestContract.ProfileOption> =
		profiles.map { profile ->
			AppDataRequestContract.ProfileOption(
				id = profile.id,
				name = profile.fullName,
				avatarUrl = profile.avatarDisplayPath,
				kycStatus = profile.kycStatus.toUiStatus(),
			)
		}.toPersistentList()

	private fun AppField.toUiModel(profile: Profile?): RequestedField {
		val uiFieldType = type.toUiFieldType(name)
		// Identity verification fields should reflect the selected profile's KYC status.
		val prePopulatedValue =
			when {
				name.isVerificationStatusField() -> {
					// Verification fields ignore any stored value and show the lowercased name of
					// the profile's KYC UI status, so a status named Verified would give
					// "verified". With no profile or no status the value is empty.
					profile?.kycStatus?.toUiStatus()?.name?.lowercase().orEmpty()
				}

				else -> {
					// A value already on the field is kept. Only an empty value asks the use case
					// for one derived from the field name and the selected profile.
					value.ifEmpty { getPrePopulatedFieldValue(name, profile) }
				}
			}
		// Only image fields take the profile's avatar path as their preview. The field's history
		// becomes its suggestions.
		return RequestedField(
			id = id,
			name = name,
			title = title,
			type = uiFieldType,
			value = prePopulatedValue,
			imagePreviewPath = if (uiFieldType == FieldTypeUiModel.Image) profile?.avatarDisplayPath else null,
			isRequired = isRequired,
			isCustom = isCustom,
			suggestions = history.toPersistentList(),
		)
	}

	private fun AppFieldType.toUiFieldType(fieldName: String): FieldTypeUiModel =
		when {
			// The field name overrides the declared type, so a verification-status name maps to
			// VerificationStatus whatever AppFieldType says.
			fieldName.isVerificationStatusField() -> {
				FieldTypeUiModel.VerificationStatus
			}

			else -> {
				when (this) {
					AppFieldType.Text -> FieldTypeUiModel.Text
					AppFieldType.Number -> FieldTypeUiModel.Number
					AppFieldType.Email -> FieldTypeUiModel.Email
					AppFieldType.PhoneNumber -> FieldTypeUiModel.PhoneNumber
					AppFieldType.Date -> FieldTypeUiModel.Date
					AppFieldType.Image -> FieldTypeUiModel.Image
					AppFieldType.Gender -> FieldTypeUiModel.Gender
					AppFieldType.Checkbox -> FieldTypeUiModel.Checkbox
					AppFieldType.PaymentCard -> FieldTypeUiModel.PaymentCard
					AppFieldType.CryptoAsset -> FieldTypeUiModel.CryptoAsset
				}
			}
		}

	/**
	 * Non-alphanumeric characters are dropped and the rest is lowercased before matching, so "KYC
	 * Status", "kyc_status" and "kycStatus" all count.
	 */
	private fun String.isVerificationStatusField(): Boolean {
		val normalized =
			filter { it.isLetterOrDigit() }
				.lowercase()
		return normalized in
			setOf(
				"kyc",
				"verificationstatus",
				"identityverificationstatus",
				"kycstatus",
			)
	}
}
