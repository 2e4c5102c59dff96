package com.dalvifen.feature.overview.phone

import com.dalvifen.core.common.Uuid
import com.dalvifen.core.domain.profile.model.CountryCode
import com.dalvifen.core.domain.profile.model.ProfileError

/**
 * 전화번호 관리 화면의 MVI 계약을 정의.
 *
 * 전화번호 추가, 삭제, 목록 보기 기능을 제공.
 */
public object PhoneNumberManagementContract {
    /**
     * 전화번호 UI 모델.
     *
     * @property id 전화번호 ID.
     * @property phoneNumber 전화번호 문자열.
     * @property isPrimary 대표 전화번호 여부.
     */
    public data class PhoneNumberUiModel(
        val id: Uuid,
        val phoneNumber: String,
        val isPrimary: Boolean,
    )

    /**
     * 전화번호 관리 화면의 UI 상태를 나타낸다.
     */
    public sealed interface UiState {
        /**
         * 전화번호 데이터 로딩 중 상태.
         */
        public data object Loading : UiState

        /**
         * 전화번호 데이터 로딩 실패 상태.
         */
        public data object Error : UiState

        /**
         * 전화번호 컨텐츠 표시 상태.
         *
         * @property phoneNumbers 사용자의 전화번호 목록.
         * @property localPhoneInput 전화번호 입력 폼의 로컬 번호.
         * @property selectedCountryCode 전화번호 입력 폼의 국가 코드.
         */
        public data class Content(
            val phoneNumbers: List<PhoneNumberUiModel>,
            val localPhoneInput: String,
            val selectedCountryCode: CountryCode,
        ) : UiState
    }

    /**
     * 전화번호 관리 화면의 Intent를 정의한다.
     */
    public sealed interface PhoneNumberIntent {
        /**
         * 전화번호 입력 필드 값 변경 인텐트.
         *
         * @property phoneNumber 새로운 전화번호 입력 값.
         */
        public data class UpdateLocalPhoneInput(val phoneNumber: String) : PhoneNumberIntent

        /**
         * 전화번호 추가 인텐트.
         */
        public data object AddPhoneNumber : PhoneNumberIntent

        /**
         * 전화번호 삭제 인텐트.
         *
         * @property phoneNumberId 삭제할 전화번호 ID.
         */
        public data class RemovePhoneNumber(val phoneNumberId: Uuid) : PhoneNumberIntent

        /**
         * 전화번호를 기본 전화번호로 설정하는 인텐트.
         *
         * @property phoneNumberId 기본 전화번호로 설정할 전화번호 ID.
         */
        public data class SetPrimaryPhoneNumber(val phoneNumberId: Uuid) : PhoneNumberIntent
    }

    /**
     * 전화번호 관리 화면의 부가 효과(SideEffect)를 정의한다.
     */
    public sealed interface SideEffect {
        /**
         * 저장 성공 시 방출되는 부가 효과.
         */
        public data object SaveSuccess : SideEffect

        /**
         * 오류 발생 시 방출되는 부가 효과.
         *
         * @property error 발생한 오류 객체.
         */
        public data class Error(val error: ProfileError) : SideEffect

        /**
         * 전화번호 추가 완료 시 방출되는 부가 효과.
         */
        public data object PhoneNumberAdded : SideEffect

        /**
         * 전화번호 삭제 완료 시 방출되는 부가 효과.
         */
        public data object PhoneNumberRemoved : SideEffect
    }
}
