/*
 * Models the sign-in options a GraphQL response can return, as kotlinx.serialization types decoded
 * polymorphically through the sealed SignInOption interface. Each implementing data class has a
 * @SerialName that the class discriminator in the JSON must match for that class to be chosen, so
 * these strings, not the Kotlin class names, form the wire contract. Most subtypes also carry an
 * optionType from SignInOptionType, whose entries likewise decode from their serial names. Helper
 * types such as the one-time-password format, the identity candidate and the SSO query parameter
 * are nested here but do not implement SignInOption, so they are decoded only as fields of a
 * subtype.
 */
package com.intuit.identity.feature.sio.http.graphql.models.common

import kotlinx.datetime.Instant
import kotlinx.datetime.serializers.InstantIso8601Serializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Being sealed and serializable, its serializer knows every subtype at compile time, and by
 * default a discriminator value that matches none of the serial names below makes decoding of that
 * option fail.
 */
@Serializable
sealed interface SignInOption {

    /**
     * Not a SignInOption, so its serial name only names its descriptor; it is used only inside
     * SignInSsoOption's list, as one key/value pair per entry.
     */
    @Serializable
    @SerialName("Identity_NativeSignInInitiateSsoQueryParameter")
    data class InitiateSsoQueryParameter(val key: String, val value: String)

    /**
     * Entries decode from the quoted serial names, so an incoming string "PasswordOption" maps to
     * PASSWORD; by default a string that matches no entry fails decoding.
     */
    @Serializable
    enum class SignInOptionType {
        @SerialName("TextMessageOneTimePasswordOption")
        TEXT_MESSAGE_ONE_TIME_PASSWORD,

        @SerialName("EmailOneTimePasswordOption")
        EMAIL_ONE_TIME_PASSWORD,

        @SerialName("VoiceCallOneTimePasswordOption")
        VOICE_CALL_ONE_TIME_PASSWORD,

        @SerialName("PasswordOption")
        PASSWORD,

        @SerialName("TimeBasedOneTimePasswordOption")
        TIME_BASED_ONE_TIME_PASSWORD,

        @SerialName("DigitalIdentitySelectionOption")
        DIGITAL_IDENTITY_SELECTION,

        @SerialName("KnowledgeBasedIdentityProofingOption")
        KNOWLEDGE_BASED_IDENTITY_PROOFING,

        @SerialName("TextMessageIdentityProofingOption")
        TEXT_MESSAGE_IDENTITY_PROOFING,

        @SerialName("CollectPasswordCredentialOption")
        COLLECT_PASSWORD_CREDENTIAL,

        @SerialName("CollectPhoneCredentialOption")
        COLLECT_PHONE_CREDENTIAL,

        @SerialName("CollectEmailCredentialOption")
        COLLECT_EMAIL_CREDENTIAL,

        @SerialName("CustomerSupportOption")
        CUSTOMER_SUPPORT,

        @SerialName("RestartSignInWithPiiOption")
        RESTART_WITH_PII,

        @SerialName("CollectUsernameOption")
        COLLECT_USERNAME,

        @SerialName("CollectUsername7216Option")
        COLLECT_7216_CONSENT,

        @SerialName("IntuitBrandingConsentForIdentityProviderPartnerOption")
        INTUIT_BRANDING_CONSENT_FOR_IDENTITY_PROVIDER_PARTNER,

        @SerialName("SsoOption")
        SSO_OPTION
    }

    /**
     * No serial names here, so the wire strings must equal the entry names exactly, for example
     * SOCIAL_SECURITY_NUMBER.
     */
    @Serializable
    enum class SignInOptionGovernmentIdType {
        SOCIAL_SECURITY_NUMBER,
        SOCIAL_INSURANCE_NUMBER
    }

    @Serializable
    @SerialName("Identity_NativeSignInDigitalIdentitySelectionOption")
    data class SignInDigitalIdentitySelectionOption(
        val optionType: SignInOptionType,
        val id: String,
        val digitalIdentities: List<SignInDigitalIdentityCandidate>
    ): SignInOption

    /**
     * Element of the digitalIdentities list; lastSignInDate is read as an ISO-8601 string through
     * the explicit serializer, and both it and identityProviderPartner accept null.
     */
    @Serializable
    data class SignInDigitalIdentityCandidate(
        val legacyAuthId: String,
        val pseudonymId: String,
        val displayName: String,
        val lastSignInDate: @Serializable(InstantIso8601Serializer::class) Instant?,
        val identityProviderPartner: SignInIdentityProviderPartner?
    )

    @Serializable
    @SerialName("Identity_NativeSignInKnowledgeBasedIdentityProofingOption")
    data class SignInKnowledgeBasedIdentityProofingOption(
        val optionType: SignInOptionType,
        val id: String?,
        val governmentIdType: SignInOptionGovernmentIdType
    ): SignInOption

    /**
     * Like SignInOptionGovernmentIdType, it is matched by exact entry name.
     */
    @Serializable
    enum class SignInOneTimePasswordType {
        NUMERIC,
        ALPHANUMERIC
    }

    /**
     * Used by the email, text-message, voice-call, time-based and text-message proofing options to
     * give the expected code's character type and length.
     */
    @Serializable
    data class SignInOneTimePasswordFormat(val type: SignInOneTimePasswordType, val length: Int)

    @Serializable
    @SerialName("Identity_NativeSignInEmailOneTimePasswordOption")
    data class SignInEmailOneTimePasswordOption(
        val optionType: SignInOptionType,
        val id: String?,
        val displayEmailAddress: String,
        val otpFormat: SignInOneTimePasswordFormat
    ): SignInOption

    /**
     * The email and phone collection options have the same fields, so only the matched serial name
     * tells them apart.
     */
    @Serializable
    @SerialName("Identity_NativeSignInCollectEmailCredentialOption")
    data class SignInCollectEmailCredentialOption(
        val optionType: SignInOptionType,
        val verificationRequired: Boolean
    ): SignInOption

    @Serializable
    @SerialName("Identity_NativeSignInCollectPhoneCredentialOption")
    data class SignInCollectPhoneCredentialOption(
        val optionType: SignInOptionType,
        val verificationRequired: Boolean
    ): SignInOption

    @Serializable
    @SerialName("Identity_NativeSignInCollectPasswordCredentialOption")
    data class SignInCollectPasswordCredentialOption(
        val optionType: SignInOptionType,
        val isUpdate: Boolean
    ): SignInOption

    /**
     * The JSON key here is optionId, unlike the id used by the other option classes.
     */
    @Serializable
    @SerialName("Identity_NativeSignInIntuitBrandingConsentForIdentityProviderPartnerOption")
    data class SignInIntuitBrandingConsentOption(
        val optionType: SignInOptionType,
        val optionId: String,
        val partnerName: String
    ): SignInOption

    /**
     * Like the other options below that hold only optionType, its meaning comes entirely from
     * which serial name was matched.
     */
    @Serializable
    @SerialName("Identity_NativeSignInCollectUsernameOption")
    data class SignInCollectUsernameOption(
        val optionType: SignInOptionType
    ): SignInOption

    @Serializable
    @SerialName("Identity_NativeSignInCollect7216ConsentOption")
    data class SignInCollect7216ConsentOption(
        val optionType: SignInOptionType
    ): SignInOption

    @Serializable
    @SerialName("Identity_NativeSignInCustomerSupportOption")
    data class SignInCustomerSupportOption(
        val optionType: SignInOptionType
    ): SignInOption

    /**
     * Query parameters arrive as a list of pairs rather than a map, so their order and any
     * duplicate keys are kept as received.
     */
    @Serializable
    @SerialName("Identity_NativeSignInSsoOption")
    data class SignInSsoOption(
        val optionType: SignInOptionType,
        val partnerUid: String,
        val initiateSsoQueryParameters: List<InitiateSsoQueryParameter>,
        val collectIntuitBrandingConsent: Boolean
    ): SignInOption

    /**
     * id is nullable but has no default, so under default Json settings the key must still be
     * present, possibly as null.
     */
    @Serializable
    @SerialName("Identity_NativeSignInPasswordOption")
    data class SignInPasswordOption(val optionType: SignInOptionType, val id: String?): SignInOption

    @Serializable
    @SerialName("Identity_NativeSignInRestartSignInWithPiiOption")
    data class SignInRestartSignInWithPiiOption(
        val optionType: SignInOptionType
    ): SignInOption

    /**
     * The only subtype without optionType, and SignInOptionType has no entry for it; because its
     * serial name differs from the class name, renaming the class leaves the wire form unchanged.
     */
    @Serializable
    @SerialName("Identity_NativeSignInFido2Option")
    data class SignInPasskeyOption(val id: String?): SignInOption

    @Serializable
    @SerialName("Identity_NativeSignInTextMessageIdentityProofingOption")
    data class SignInTextMessageIdentityProofingOption(
        val optionType: SignInOptionType,
        val otpFormat: SignInOneTimePasswordFormat
    ): SignInOption

    @Serializable
    @SerialName("Identity_NativeSignInTextMessageOneTimePasswordOption")
    data class SignInTextMessageOneTimePasswordOption(
        val optionType: SignInOptionType,
        val id: String?,
        val displayPhoneNumber: String,
        val otpFormat: SignInOneTimePasswordFormat
    ): SignInOption

    @Serializable
    @SerialName("Identity_NativeSignInTimeBasedOneTimePasswordOption")
    data class SignInTimeBasedOneTimePasswordOption(
        val optionType: SignInOptionType,
        val id: String?,
        val otpFormat: SignInOneTimePasswordFormat
    ): SignInOption

    @Serializable
    @SerialName("Identity_NativeSignInVoiceCallOneTimePasswordOption")
    data class SignInVoiceCallOneTimePasswordOption(
        val optionType: SignInOptionType,
        val id: String?,
        val displayPhoneNumber: String,
        val otpFormat: SignInOneTimePasswordFormat
    ): SignInOption
}
