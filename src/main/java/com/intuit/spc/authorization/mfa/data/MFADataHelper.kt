/*
 * Builds display confirmation types from server challenge options. The list builder maps each
 * option through the single-option factory. If SMS codes are also offered, it flags the first SMS
 * out-of-wand type to use an alternate label, then drops options with no matching type. Survivors
 * keep their input order.
 */
package com.intuit.spc.authorization.mfa.data

import android.content.Context

import com.intuit.identity.network.AuthChallenge
import com.intuit.identity.transactions.dataobjects.ChallengeOption

fun getConfirmationTypesFromChallengeOptions(challengeOptions: List<ChallengeOption>, context: Context?): List<ConfirmationType> {
    // The mapped list may hold nulls; filterIsInstance skips them, so the SMS checks below work
    // before the final filtering.
    val confirmationTypes = challengeOptions.map { getSingleConfirmationTypeFromChallengeOption(it, context); }

    val smsOowConfirmationTypes = confirmationTypes
        .filterIsInstance<SmsOowConfirmationType>()

    val smsConfirmationTypes = confirmationTypes
        .filterIsInstance<SMSConfirmationType>()

    // If we have both, flag the first OOW type to use its alternate display label.
    if (smsOowConfirmationTypes.isNotEmpty() && smsConfirmationTypes.isNotEmpty()) {
        // Only the first is flagged: with options SMS_OOW, SMS_OTP, SMS_OOW, the first OOW entry
        // gets true and the second is left untouched.
        smsOowConfirmationTypes.first().useAlternateLabel = true
    }

    // Unmatched types are removed last, so three options with one unknown type yield two
    // confirmation types.
    return confirmationTypes.filterNotNull()
}

fun getSingleConfirmationTypeFromChallengeOption(challengeOption: ChallengeOption, context: Context?): ConfirmationType? {
    return when (challengeOption.type) {
        AuthChallenge.COLLECT_PASSWORD -> CollectPasswordConfirmationType()
        AuthChallenge.COLLECT_RECOVERY_PHONE -> CollectPhoneConfirmationType()
        // A missing tokenFormat or minLength falls back to a length of 0.
        AuthChallenge.TIME_BASED_OTP-> GoogleAuthenticatorConfirmationType(
            challengeOption.tokenFormat?.minLength ?: 0,
            context)
        // SMS, voice and email copy the option's value into maskedDestination.
        AuthChallenge.SMS_OTP -> SMSConfirmationType().also { it.maskedDestination = challengeOption.value }
        AuthChallenge.VOICE_OTP -> VoiceConfirmationType().also { it.maskedDestination = challengeOption.value }
        AuthChallenge.EMAIL_OTP ->  EmailConfirmationType().also { it.maskedDestination = challengeOption.value }
        // A null country becomes an empty string.
        AuthChallenge.IDENTITY_PROOFING -> IdentityConfirmationType().also { it.country = challengeOption.country ?: "" }
        AuthChallenge.SMS_OOW -> SmsOowConfirmationType()
        AuthChallenge.PASSWORD -> PasswordInputConfirmationType(challengeOption)
        // Referenced without construction, so the same object is returned for every passkey
        // option.
        AuthChallenge.PASSKEY -> PasskeyConfirmationType
        AuthChallenge.AR_OOW_KBA -> AccountRecoveryConfirmationType()
        AuthChallenge.CARE -> CareConfirmationType()
        else -> null
    }
}
