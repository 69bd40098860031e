package com.intuit.iip.common.util

import com.intuit.identity.AuthorizationClient
import com.intuit.identity.IdentityClient
import com.intuit.identity.IdentityConfiguration
import com.intuit.identity.telemetry.metrics.MetricsEventBroadcaster
import com.intuit.spc.authorization.analytics.MetricsAttributeName
import com.intuit.spc.authorization.biometric.hasWeakBiometrics
import com.intuit.spc.authorization.biometric.isBiometricAuthSupported
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Each negative check in these functions broadcasts one evaluation metric naming its reason before
 * returning false.
 */
internal object FidoUtil {

    /**
     * Checks whether it is appropriate to prompt the user to register for FIDO authentication
     * (biometric or passkey) based on the state of the provided client object.
     *
     * - For clients with passkey suggestions enabled, checks whether it is appropriate to prompt
     * the user to register for FIDO passkey authentication.
     *
     * - For clients with passkey suggestions disabled, checks whether it is appropriate to prompt
     * the user to register for FIDO biometric authentication.
     *
     * @param identityClient - Instance of the IdentityClient class.
     * @return `true` if the user should be prompted to register for FIDO; otherwise, `false`.
     */
    fun shouldPromptForFidoRegistration(identityClient: IdentityClient): Boolean {
        // Check if the passkey registration suggestion support is enabled in the provided identity client object
        return if (identityClient.passkeySupport.registrationSuggestionEnabled) {
            // Perform passkey registration suggestion evaluation
            shouldPromptForPasskeyRegistration(identityClient)
        } else {
            // Perform biometric authorization suggestion evaluation
            shouldPromptForFidoBiometricRegistration(identityClient.authorizationClient)
        }
    }

    /**
     * Checks whether it is appropriate to prompt the user to register for FIDO passkey authentication
     * based on the state of the provided client object.
     *
     * @param identityClient - Instance of the IdentityClient class.
     * @return `true` if the user should be prompted to register for FIDO; otherwise, `false`.
     */
    fun shouldPromptForPasskeyRegistration(identityClient: IdentityClient): Boolean {
        // Check if the passkey registration suggestion support is disabled in the provided identity client object
        if (!identityClient.passkeySupport.registrationSuggestionEnabled) {
            // Disable passkey suggestion evaluation and return false
            return false
        }

        // Check if passkey locking is enabled in the authorization client
        if (identityClient.authorizationClient.isPasskeyLockingEnabledInternal) {
            // Send metrics indicating passkey is already enabled
            identityClient.authorizationClient.broadcastBiometricAuthSuggestionEvaluationMetricInternal(
                impressionDelivered = false,
                reason = BiometricAuthSuggestionEvaluationReason.PASSKEY_AUTH_ALREADY_ENABLED,
                immediate = true
            )
            // Disable biometric authorization suggestion evaluation and return false
            return false
        }

        // Retrieve testing configuration and check for testing override settings
        val testingConfiguration = identityClient.authorizationClient.testingConfiguration
        // The testing override is consulted only after the passkey-locking check, so it can never
        // re-prompt a user whose passkey locking is on. Metrics on this path are sent with
        // immediate = true.
        return when (testingConfiguration.biometricAuthSuggestionBehavior) {
            IdentityConfiguration.TestingConfiguration.BiometricAuthSuggestionBehavior.Suppress -> {
                // Testing override specifies never display, send metrics and return false
                identityClient.authorizationClient.broadcastBiometricAuthSuggestionEvaluationMetricInternal(
                    impressionDelivered = false,
                    reason = BiometricAuthSuggestionEvaluationReason.TESTING_OVERRIDE_SPECIFIES_NEVER_DISPLAY,
                    immediate = true
                )
                false
            }

            // This path returns true without any enrollment check in this method.
            IdentityConfiguration.TestingConfiguration.BiometricAuthSuggestionBehavior.AlwaysIfEnrolled -> {
                // Testing override specifies always display if enrolled, send metrics and return true
                identityClient.authorizationClient.broadcastBiometricAuthSuggestionEvaluationMetricInternal(
                    impressionDelivered = true,
                    reason = BiometricAuthSuggestionEvaluationReason.TESTING_OVERRIDE_SPECIFIES_ALWAYS_DISPLAY_IF_ENROLLED,
                    immediate = true
                )
                true
            }

            else -> {
                // No testing override, check if the user should be suggested for biometric authorization
                identityClient.authorizationClient.shouldSuggestBiometricAuthInternal(true)
            }
        }
    }

    /**
     * Checks whether it is appropriate to prompt the user to register for FIDO biometric
     * authentication based on the state of the provided client object.
     *
     * @param authClient - Instance of the AuthorizationClient class.
     * @return `true` if the user should be prompted to register for FIDO; otherwise, `false`.
     */
    fun shouldPromptForFidoBiometricRegistration(authClient: AuthorizationClient): Boolean {
        // Ensure that the auth client instance is primary
        if (authClient.authorizedIdentitySlot != 0) {
            // Biometric authorization suggestion evaluation is only performed on the primary
            // authorization client instance (authorizedIdentitySlot of zero).
            authClient.broadcastBiometricAuthSuggestionEvaluationMetricInternal(
                impressionDelivered = false,
                reason = BiometricAuthSuggestionEvaluationReason.NOT_PRIMARY_AUTH_CLIENT_INSTANCE,
                immediate = false
            )
            // The slot check runs first, so non-primary instances never query device biometric
            // state.
            return false
        }

        // Check if biometric auth is supported
        if (!authClient.contextInternal.isBiometricAuthSupported()) {
            // Check if weak biometrics are available
            if (authClient.contextInternal.hasWeakBiometrics) {
                // If only weak biometrics are available, send metrics and return false
                authClient.broadcastBiometricAuthSuggestionEvaluationMetricInternal(
                    impressionDelivered = false,
                    reason = BiometricAuthSuggestionEvaluationReason.ONLY_WEAK_BIOMETRICS_AVAILABLE,
                    immediate = false
                )
            } else {
                // If biometric auth is not available, send metrics and return false
                authClient.broadcastBiometricAuthSuggestionEvaluationMetricInternal(
                    impressionDelivered = false,
                    reason = BiometricAuthSuggestionEvaluationReason.BIOMETRIC_AUTH_NOT_AVAILABLE_OR_ENROLLED,
                    immediate = false
                )
            }
            // Weak-only and no biometrics both return false. They differ only in the metric
            // reason.
            return false
        }

        // Check if biometric locking is enabled
        if (authClient.isBiometricLockingEnabledInternal) {
            // If biometric auth is already enabled, send metrics and return false
            authClient.broadcastBiometricAuthSuggestionEvaluationMetricInternal(
                impressionDelivered = false,
                reason = BiometricAuthSuggestionEvaluationReason.BIOMETRIC_AUTH_ALREADY_ENABLED,
                immediate = false
            )
            return false
        }

        // Retrieve testing configuration and check for testing override settings
        val testingConfiguration = authClient.testingConfiguration
        // The override applies only after the hardware and locking checks pass, so neither value
        // can force a prompt on an unsupported device or an already-enabled account. This path
        // sends metrics with immediate = false and passes false to the evaluation.
        return when (testingConfiguration.biometricAuthSuggestionBehavior) {
            IdentityConfiguration.TestingConfiguration.BiometricAuthSuggestionBehavior.Suppress -> {
                // Testing override specifies never display, send metrics and return false
                authClient.broadcastBiometricAuthSuggestionEvaluationMetricInternal(
                    impressionDelivered = false,
                    reason = BiometricAuthSuggestionEvaluationReason.TESTING_OVERRIDE_SPECIFIES_NEVER_DISPLAY,
                    immediate = false
                )
                false
            }

            // This is reached only when isBiometricAuthSupported returned true and biometric
            // locking is off.
            IdentityConfiguration.TestingConfiguration.BiometricAuthSuggestionBehavior.AlwaysIfEnrolled -> {
                // Testing override specifies always display if enrolled, send metrics and return true
                authClient.broadcastBiometricAuthSuggestionEvaluationMetricInternal(
                    impressionDelivered = true,
                    reason = BiometricAuthSuggestionEvaluationReason.TESTING_OVERRIDE_SPECIFIES_ALWAYS_DISPLAY_IF_ENROLLED,
                    immediate = false
                )
                true
            }

            else -> {
                // No testing override, check in the evaluation if the user should be suggested for biometric authorization
                authClient.shouldSuggestBiometricAuthInternal(false)
            }
        }
    }

    /**
     * An enum representing reasons for evaluating biometric authorization suggestion.
     * Each reason is used for broadcasting metrics that explain the evaluation parameters
     * and final evaluation value.
     *
     * @param text The [String] value broadcasted by the enum.
     */
    @Suppress("EnumEntryName")
    enum class BiometricAuthSuggestionEvaluationReason(private val text: String) {
        /**
         * The broadcast value is the camelCase text, not the constant name. Renaming a constant
         * keeps metric values, while editing the text changes them.
         */
        BIOMETRIC_AUTH_NOT_AVAILABLE_OR_ENROLLED("biometricAuthNotAvailableOrEnrolled"),
        PASSKEY_AUTH_NOT_AVAILABLE_OR_ENROLLED("passkeyAuthNotAvailableOrEnrolled"),
        BIOMETRIC_AUTH_ALREADY_ENABLED("biometricAuthAlreadyEnabled"),
        PASSKEY_AUTH_ALREADY_ENABLED("passkeyAuthAlreadyEnabled"),
        TESTING_OVERRIDE_SPECIFIES_ALWAYS_DISPLAY_IF_ENROLLED("testingOverrideSpecifiesAlwaysDisplayIfEnrolled"),
        TESTING_OVERRIDE_SPECIFIES_NEVER_DISPLAY("testingOverrideSpecifiesNeverDisplay"),
        MAX_PROMPT_COUNT_LIMIT_REACHED("maxPromptCountLimitReached"),
        SUFFICIENT_TIME_ELAPSED_SINCE_LAST_PROMPT("sufficientTimeElapsedSinceLastPrompt"),
        INSUFFICIENT_TIME_ELAPSED_SINCE_LAST_PROMPT("insufficientTimeElapsedSinceLastPrompt"),
        NOT_PROMPTED_PREVIOUSLY("notPromptedPreviously"),
        APP_ACCEPTED_PROMPT_DISPLAY("appAcceptedPromptDisplay"),
        APP_DENIED_PROMPT_DISPLAY("appDeniedPromptDisplay"),
        NOT_PRIMARY_AUTH_CLIENT_INSTANCE("notPrimaryAuthClientInstance"),
        ONLY_WEAK_BIOMETRICS_AVAILABLE("onlyWeakBiometricsAvailable");

        /**
         * This override makes string templates and concatenation emit the text, for example
         * "onlyWeakBiometricsAvailable" rather than "ONLY_WEAK_BIOMETRICS_AVAILABLE".
         */
        override fun toString(): String {
            return this.text
        }
    }
}

/** A suggestion is shown at most this many times, and no sooner than this many days after the last one. */
private const val MAX_FIDO_SUGGESTION_PROMPTS = 3
private const val MIN_DAYS_BETWEEN_FIDO_SUGGESTION_PROMPTS = 30L

/**
 * Sends one evaluation of the FIDO registration suggestion: whether it is shown, why, and whether
 * it was evaluated for the passkey suggestion (immediate) or the biometric one.
 */
internal fun AuthorizationClient.broadcastBiometricAuthSuggestionEvaluationMetricInternal(
    impressionDelivered: Boolean,
    reason: FidoUtil.BiometricAuthSuggestionEvaluationReason,
    immediate: Boolean
) {
    MetricsEventBroadcaster.broadcastEvent(
        "biometric_auth_suggestion_evaluation",
        mapOf(
            MetricsAttributeName.BIOMETRIC_AUTH_SUGGESTION_EVALUATION_RESULT to impressionDelivered.toString(),
            MetricsAttributeName.BIOMETRIC_AUTH_SUGGESTION_EVALUATION_REASON to reason.toString(),
            MetricsAttributeName.BIOMETRIC_AUTH_SUGGESTION_EVALUATION_MODE to if (immediate) "immediate" else "deferred"
        ),
        offeringId
    )
}

/**
 * Evaluates the prompt history of the passkey suggestion (isPasskeySuggestion) or of the biometric
 * one: shown when never shown, or when fewer than the maximum prompts were shown and enough days
 * passed since the last; the outcome is broadcast with its reason.
 */
internal fun AuthorizationClient.shouldSuggestBiometricAuthInternal(isPasskeySuggestion: Boolean): Boolean {
    val history = if (isPasskeySuggestion) {
        secureDataInternal.fidoPasskeyRegistrationPromptHistory
    } else {
        secureDataInternal.fidoBiometricPromptedDateTimeList
    }
    val lastPrompt = history.maxOrNull()
    val (show, reason) = when {
        lastPrompt == null -> true to FidoUtil.BiometricAuthSuggestionEvaluationReason.NOT_PROMPTED_PREVIOUSLY
        history.size >= MAX_FIDO_SUGGESTION_PROMPTS -> false to FidoUtil.BiometricAuthSuggestionEvaluationReason.MAX_PROMPT_COUNT_LIMIT_REACHED
        Date().time - lastPrompt.time >= TimeUnit.DAYS.toMillis(MIN_DAYS_BETWEEN_FIDO_SUGGESTION_PROMPTS) ->
            true to FidoUtil.BiometricAuthSuggestionEvaluationReason.SUFFICIENT_TIME_ELAPSED_SINCE_LAST_PROMPT
        else -> false to FidoUtil.BiometricAuthSuggestionEvaluationReason.INSUFFICIENT_TIME_ELAPSED_SINCE_LAST_PROMPT
    }
    broadcastBiometricAuthSuggestionEvaluationMetricInternal(show, reason, isPasskeySuggestion)
    return show
}
