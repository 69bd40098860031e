/*
 * Turns the sign-in options from a GraphQL response into ChallengeOption values, one per option
 * and in the same order, so the challenge flow can work with its own AuthChallenge kinds. The
 * single function walks the list once. For each option subtype it picks the AuthChallenge and
 * copies over only the fields that kind needs, such as id, display value, token format, country or
 * SSO query parameters. JvmName fixes the name of the Java-side class that holds this top-level
 * function.
 */
@file:JvmName("SignInOptionMapperKt")

package com.intuit.identity.feature.sio.http.graphql.models.common

import com.intuit.identity.IntuitIdentityInternalException
import com.intuit.identity.network.AuthChallenge
import com.intuit.identity.transactions.dataobjects.ChallengeOption

/**
 * mapIndexed keeps input order and feeds each position into the primary check. For options
 * [password, email OTP] with automaticOptionSelection 1, email OTP gets primary true and password
 * false, while a null or out-of-range selection leaves every option non-primary. Branches that do
 * not pass primary, such as the collect, consent and care kinds, take the constructor's default.
 * For OTP formats both minLength and maxLength come from otpFormat.length, so a length of 6 gives
 * a fixed 6-character code. An empty list yields an empty list, and a single unsupported subtype
 * throws, so no list is returned at all.
 */
fun mapSignInOptionsToChallengeOptions(
    signInOptions: List<SignInOption>,
    automaticOptionSelection: Int?
): List<ChallengeOption> =
    signInOptions.mapIndexed { index, option ->
        when (option) {
            is SignInOption.SignInPasswordOption -> ChallengeOption(
                AuthChallenge.PASSWORD,
                primary = index == automaticOptionSelection,
                optionID = option.id
            )

            is SignInOption.SignInPasskeyOption -> ChallengeOption(
                AuthChallenge.PASSKEY,
                primary = index == automaticOptionSelection,
                optionID = option.id
            )

            is SignInOption.SignInTextMessageOneTimePasswordOption -> ChallengeOption(
                AuthChallenge.SMS_OTP,
                primary = index == automaticOptionSelection,
                value = option.displayPhoneNumber,
                tokenFormat = ChallengeOption.TokenFormat(type = option.otpFormat.type.name, minLength = option.otpFormat.length, maxLength = option.otpFormat.length),
                optionID = option.id
            )

            is SignInOption.SignInEmailOneTimePasswordOption -> ChallengeOption(
                AuthChallenge.EMAIL_OTP,
                primary = index == automaticOptionSelection,
                value = option.displayEmailAddress,
                tokenFormat = ChallengeOption.TokenFormat(type = option.otpFormat.type.name, minLength = option.otpFormat.length, maxLength = option.otpFormat.length),
                optionID = option.id
            )

            is SignInOption.SignInKnowledgeBasedIdentityProofingOption -> ChallengeOption(
                AuthChallenge.IDENTITY_PROOFING,
                primary = index == automaticOptionSelection,
                country = when (option.governmentIdType) {
                    // This when has no else branch, so as an expression it compiles only while
                    // these two cases cover every government id type; adding a constant to that
                    // enum breaks the build until a country is given here.
                    SignInOption.SignInOptionGovernmentIdType.SOCIAL_SECURITY_NUMBER -> "USA"
                    SignInOption.SignInOptionGovernmentIdType.SOCIAL_INSURANCE_NUMBER -> "CAN"
                },
                optionID = option.id
            )

            is SignInOption.SignInCollect7216ConsentOption -> ChallengeOption(
                AuthChallenge.CONSENT_7216_TY18
            )

            is SignInOption.SignInCollectEmailCredentialOption -> ChallengeOption(
                if (option.verificationRequired) {
                    // verificationRequired chooses the confirm variant of the recovery email
                    // challenge; false maps to COLLECT_RECOVERY_EMAIL below.
                    AuthChallenge.COLLECT_CONFIRM_RECOVERY_EMAIL
                } else {
                    AuthChallenge.COLLECT_RECOVERY_EMAIL
                }
            )

            is SignInOption.SignInCollectPasswordCredentialOption -> ChallengeOption(
                if (option.isUpdate) {
                    // isUpdate decides between PASSWORD_RESET and COLLECT_PASSWORD for the same
                    // option subtype; neither branch carries an option id.
                    AuthChallenge.PASSWORD_RESET
                } else {
                    AuthChallenge.COLLECT_PASSWORD
                }
            )

            is SignInOption.SignInCollectPhoneCredentialOption -> ChallengeOption(
                if (option.verificationRequired) {
                    // Mirrors the email case: verificationRequired picks the confirm variant of
                    // the recovery phone challenge.
                    AuthChallenge.COLLECT_CONFIRM_RECOVERY_PHONE
                } else {
                    AuthChallenge.COLLECT_RECOVERY_PHONE
                }
            )

            is SignInOption.SignInCollectUsernameOption -> ChallengeOption(
                AuthChallenge.USERNAME_RESET
            )

            is SignInOption.SignInCustomerSupportOption -> ChallengeOption(
                AuthChallenge.CARE
            )

            is SignInOption.SignInDigitalIdentitySelectionOption -> ChallengeOption(
                AuthChallenge.SELECT_ACCOUNT,
                optionID = option.id,
                digitalIdentities = option.digitalIdentities
            )

            is SignInOption.SignInTextMessageIdentityProofingOption -> ChallengeOption(
                AuthChallenge.SMS_OOW,
                tokenFormat = ChallengeOption.TokenFormat(type = option.otpFormat.type.name, minLength = option.otpFormat.length, maxLength = option.otpFormat.length)
            )

            is SignInOption.SignInTimeBasedOneTimePasswordOption -> ChallengeOption(
                AuthChallenge.TIME_BASED_OTP,
                primary = index == automaticOptionSelection,
                tokenFormat = ChallengeOption.TokenFormat(type = option.otpFormat.type.name, minLength = option.otpFormat.length, maxLength = option.otpFormat.length),
                optionID = option.id
            )

            is SignInOption.SignInVoiceCallOneTimePasswordOption -> ChallengeOption(
                AuthChallenge.VOICE_OTP,
                primary = index == automaticOptionSelection,
                optionID = option.id,
                value = option.displayPhoneNumber,
                tokenFormat = ChallengeOption.TokenFormat(type = option.otpFormat.type.name, minLength = option.otpFormat.length, maxLength = option.otpFormat.length)
            )

            is SignInOption.SignInIntuitBrandingConsentOption -> ChallengeOption(
                AuthChallenge.INTUIT_BRANDING_CONSENT_FOR_IDENTITY_PROVIDER_PARTNER,
                primary = index == automaticOptionSelection,
                value = option.partnerName,
                optionID = option.optionId
            )

            is SignInOption.SignInSsoOption -> ChallengeOption(
                if (option.collectIntuitBrandingConsent) {
                    // The flag reads inversely to the constant names: true, meaning branding
                    // consent is still to be collected, gives plain FEDERATED_SSO, and false gives
                    // FEDERATED_SSO_ALREADY_CONSENTED.
                    AuthChallenge.FEDERATED_SSO
                } else {
                    AuthChallenge.FEDERATED_SSO_ALREADY_CONSENTED
                },
                primary = index == automaticOptionSelection,
                value = option.partnerUid,
                initiateSsoQueryParams = option.initiateSsoQueryParameters.associate {
                    // associate turns the parameter list into a map that keeps insertion order; if
                    // two parameters share a key, the later value replaces the earlier one, so
                    // duplicates collapse to one entry.
                    it.key to it.value
                }
            )

            else -> throw IntuitIdentityInternalException(message = "Option not supported at this time: $option")
        }
    }
