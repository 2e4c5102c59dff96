/*
 * Models for other apps asking a profile for data. A request arrives as AppDataRequestInfo with
 * its AppFields. The user's answer goes back as an AppDataApprovalRequest and comes out as an
 * AppDataApprovalResult, whose Error names a reason. Apps the profile already shared with are App
 * records, paired with their shared fields in AppWithUserData.
 */
package com.dalvifen.core.domain.app.model

import com.dalvifen.core.common.Uuid
import com.dalvifen.core.common.UuidSerializer
import kotlin.time.Instant
import kotlinx.serialization.Serializable

/** The kinds of value an app can ask for. */
enum class AppFieldType { Text, Number, Email, PhoneNumber, Date, Image, Gender, Checkbox, PaymentCard, CryptoAsset }

/** A field an app asks for, with the value given or suggested for it. */
@Serializable
data class AppField(
    val id: String,
    val name: String,
    val title: String,
    val type: AppFieldType,
    val value: String = "",
    val isRequired: Boolean = false,
    val isCustom: Boolean = false,
    val history: List<String> = emptyList(),
)

/** A pending data request as one profile sees it. */
@Serializable
data class AppDataRequestInfo(
    val name: String,
    val profileImage: String,
    val multiFactorEnabled: Boolean,
    val fields: List<AppField>,
)

/**
 * requestedData holds the answered values as string pairs; securityCode may be null, for an
 * approval sent without one.
 */
data class AppDataApprovalRequest(
    val profileId: Uuid,
    val appId: Uuid,
    val userCode: String,
    val requestedData: Map<String, String>,
    val securityCode: String?,
)

sealed interface AppDataApprovalResult {
    data object Success : AppDataApprovalResult
    data class Error(val reason: ApprovalErrorReason) : AppDataApprovalResult
}

/**
 * BadRequest alone carries a message; every other reason is a single object, compared by identity.
 */
sealed interface ApprovalErrorReason {
    data object NetworkError : ApprovalErrorReason
    data object InvalidRequestData : ApprovalErrorReason
    data object ExpiredRequest : ApprovalErrorReason
    data object AlreadyApproved : ApprovalErrorReason
    data object Denied : ApprovalErrorReason
    data object Unauthorized : ApprovalErrorReason
    data object ServerError : ApprovalErrorReason
    data object Unknown : ApprovalErrorReason
    data object UnverifiedEmail : ApprovalErrorReason
    data object SecurityCodeRejected : ApprovalErrorReason
    data object SecurityCodeMismatch : ApprovalErrorReason
    data object MultiFactorUnavailable : ApprovalErrorReason
    data class BadRequest(val message: String) : ApprovalErrorReason
}

/** An app a profile has shared data with. */
@Serializable
data class App(
    @Serializable(with = UuidSerializer::class) val id: Uuid,
    val name: String,
    val image: String?,
    val websiteUrl: String,
    @Serializable(with = UuidSerializer::class) val profileId: Uuid,
    val createdAt: Instant,
    val modifiedAt: Instant,
    val lastSync: Instant,
)

/** The data a profile shared with an app. */
@Serializable
data class AppUserData(val fields: List<AppField>)

/**
 * userData is nullable, so an app can be listed without shared fields.
 */
@Serializable
data class AppWithUserData(val app: App, val userData: AppUserData?)
