/*
 * Runs a background check of whether the signed-in user's contact details need updating, then
 * either opens a welcome-back screen or continues to the post sign-in tasks. onCreate starts the
 * work: it stops early on a restore after the app was killed, or when the client's target AAL is
 * below 25. Otherwise an IO coroutine calls the contact info status feature, adjusts the four
 * update flags for any testing behavior, and hands the result to onCheckContactInfoStatusCompleted
 * or onCheckContactInfoStatusFailed on the main thread. Both callbacks dismiss the progress dialog
 * and broadcast a metric before routing onward.
 */
package com.intuit.spc.authorization.ui.welcomeback

import android.os.Bundle
import android.widget.ImageButton

import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.intuit.identity.IdentityConfiguration
import com.intuit.identity.Logger
import com.intuit.identity.feature.contactinfostatus.CheckContactInfoStatusResponse
import com.intuit.identity.feature.contactinfostatus.ContactInfoStatusResult
import com.intuit.identity.feature.federation.http.createIntuitInitiationContextBaggage
import com.intuit.identity.telemetry.metrics.MetricsEventBroadcaster
import com.intuit.iip.common.ErrorUtil
import com.intuit.iip.common.util.CommonUtil
import com.intuit.spc.authorization.analytics.MetricsAttributeName
import com.intuit.spc.authorization.handshake.internal.configuration.ConfigurationUtil
import com.intuit.spc.authorization.handshake.internal.security.saveUserInfoAsync
import com.intuit.spc.authorization.ui.AsyncBackgroundTaskFragment

import java.util.EnumMap

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CheckContactInfoStatusAsyncBackgroundTaskFragment : AsyncBackgroundTaskFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Ensure that we're not restoring from a saved state.
        if (!CommonUtil.isNotFromAppKillRestore(arguments)) {
            // Returning here means a fragment recreated after the app was killed neither calls the
            // service nor advances the flow.
            return
        }

        val authorizationClient = this.authorizationClient

        // Check AAL to see if we can skip the checkContactInfo call.
        val currentAAL = authorizationClient.targetAAL
        // For example, a target AAL of 20 skips the network call and proceeds with the client's
        // username. A null AAL, or one of 25 or more, runs the check.
        if (null != currentAAL && currentAAL < 25) {
            proceedToPostSignInTasks(
                authorizationClient.username,
                requireArguments().getStringArrayList("ARG_SCOPES"),
                requireArguments().getBoolean("ARG_SKIP_FIDO_SUGGESTION_PROMPT", false)
            )
            return
        }

        // Both result callbacks are invoked on the main thread from this IO coroutine, which can
        // outlive the fragment; each callback checks attachment before touching it.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // When there is no session state the token is null, and the status check is still
                // made with a null argument.
                val authenticationToken = identityClient.authorizationClient.secureDataInternal.sessionState?.let {
                    createIntuitInitiationContextBaggage(it)
                }
                // A Failure result goes straight to the failed callback. Exceptions thrown by the
                // call itself are routed there too by the catch.
                when (val result = identityClient.contactInfoStatusFeature.checkContactInfoStatus(authenticationToken)) {

                    is ContactInfoStatusResult.Failure -> {
                        withContext(Dispatchers.Main) { onCheckContactInfoStatusFailed(result.exception) }
                    }
                    is ContactInfoStatusResult.Success -> {
                        // A null response on Success throws into the catch below, which runs the
                        // failed callback.
                        val contactInfoResponse: CheckContactInfoStatusResponse = result.checkContactInfoStatusResponse!!

                        // Each of the four flags below follows the same rule. Suppress forces it
                        // to false, Require takes it from the behavior's matching field, and any
                        // other behavior uses the server response.
                        val accountReviewBehavior = identityClient.configuration.testingConfiguration.accountReviewBehavior
                        // If testing mode is being used, align our outputs with the testing behavior selected.
                        val emailUpdateRequired = when (accountReviewBehavior) {
                            is IdentityConfiguration.TestingConfiguration.AccountReviewBehavior.Suppress -> false
                            is IdentityConfiguration.TestingConfiguration.AccountReviewBehavior.Require -> accountReviewBehavior.emailUpdate
                            else -> contactInfoResponse.emailUpdateRequired
                        }
                        val phoneUpdateRequired = when (accountReviewBehavior) {
                            is IdentityConfiguration.TestingConfiguration.AccountReviewBehavior.Suppress -> false
                            is IdentityConfiguration.TestingConfiguration.AccountReviewBehavior.Require -> accountReviewBehavior.phoneUpdate
                            else -> contactInfoResponse.phoneUpdateRequired
                        }
                        val phoneConfirmationRequired = when (accountReviewBehavior) {
                            is IdentityConfiguration.TestingConfiguration.AccountReviewBehavior.Suppress -> false
                            is IdentityConfiguration.TestingConfiguration.AccountReviewBehavior.Require -> accountReviewBehavior.phoneConfirmation
                            else -> contactInfoResponse.phoneConfirmationRequired
                        }
                        val fullNameUpdateRequired = when (accountReviewBehavior) {
                            is IdentityConfiguration.TestingConfiguration.AccountReviewBehavior.Suppress -> false
                            is IdentityConfiguration.TestingConfiguration.AccountReviewBehavior.Require -> accountReviewBehavior.fullNameUpdate
                            else -> contactInfoResponse.fullNameUpdateRequired
                        }

                        // A null user yields null for every profile field. The name comes from the
                        // first fullName entry, and the phone from the first entry whose type is
                        // recovery.
                        withContext(Dispatchers.Main) { onCheckContactInfoStatusCompleted(
                            emailUpdateRequired,
                            phoneUpdateRequired,
                            phoneConfirmationRequired,
                            fullNameUpdateRequired,
                            contactInfoResponse.user?.email?.address,
                            contactInfoResponse.user?.username,
                            contactInfoResponse.user?.fullName?.firstOrNull()?.firstName,
                            contactInfoResponse.user?.fullName?.firstOrNull()?.lastName,
                            contactInfoResponse.user?.phone?.firstOrNull {
                                // The comparison ignores case, so "Recovery" and "RECOVERY" also
                                // match.
                                it.type.equals("recovery", true)
                            }?.phoneNumber
                        ) }
                    }
                }
            } catch (e: Exception) {
                // The log line is fixed text and omits the exception itself. The exception's
                // message is logged later by the failed callback.
                Logger.getInstance().logDebug("Error checking contact info status")
                withContext(Dispatchers.Main) { onCheckContactInfoStatusFailed(e) }
            }
        }
    }

    /**
     * Runs on the main thread and may be reached after the fragment is gone, hence the attachment
     * check. It applies the testing force flags, stores the profile, and then routes either to
     * WelcomeBackFragment or to the post sign-in tasks.
     */
    fun onCheckContactInfoStatusCompleted(
        emailUpdateRequired: Boolean,
        phoneUpdateRequired: Boolean,
        phoneVerificationRequired: Boolean,
        fullNameUpdateRequired: Boolean,
        email: String?,
        username: String?,
        firstName: String?,
        lastName: String?,
        recoveryPhoneNumber: String?
    ) {
        if (!CommonUtil.isFragmentNotNullAndAttached(this)) {
            return
        }

        val authorizationClient = this.authorizationClient
        val testingConfiguration = authorizationClient.testingConfiguration

        // These local copies shadow the parameters so the testing flags can only turn an update
        // on, never off. Phone verification has no force flag.
        var fullNameUpdateRequired = fullNameUpdateRequired
        var phoneUpdateRequired = phoneUpdateRequired
        var emailUpdateRequired = emailUpdateRequired
        // Testing overrides force the corresponding update.
        if (testingConfiguration.forceFullNameUpdate) {
            Logger.getInstance().logDebug("Forcing fullNameUpdate")
            fullNameUpdateRequired = true
        }
        if (testingConfiguration.forcePhoneUpdate) {
            Logger.getInstance().logDebug("Forcing phoneUpdate")
            phoneUpdateRequired = true
        }
        if (testingConfiguration.forceEmailUpdate) {
            Logger.getInstance().logDebug("Forcing emailUpdate")
            emailUpdateRequired = true
        }

        // Save PII to storage.
        authorizationClient.secureDataInternal.saveUserInfoAsync(email, firstName, lastName, recoveryPhoneNumber, username)
        // The progress dialog is dismissed right after the save is started, without waiting for it
        // to finish.
        dismissProgressDialog()

        MetricsEventBroadcaster.broadcastEvent(
            "contact_info_success",
            EnumMap<MetricsAttributeName, String>(MetricsAttributeName::class.java).apply {
                put(MetricsAttributeName.SCREEN_ID, "contact_info_success")
                put(MetricsAttributeName.EVENT_CATEGORY, "api")
            },
            offeringId
        )

        // Numbers lacking a plus sign are assumed to be North American. For example, "5551234567"
        // becomes "+1 5551234567", while "+44 20..." and an empty string are left unchanged.
        var formattedPhoneNumber: String? = recoveryPhoneNumber
        recoveryPhoneNumber?.let { phone ->
            if (phone.isNotEmpty() && !phone.contains("+")) {
                formattedPhoneNumber = "+1 $phone"
            }
        }

        // The flags come from the response, from any testing behavior, and from the force flags
        // above.
        val needToUpdateContactInfo = emailUpdateRequired || phoneUpdateRequired || phoneVerificationRequired || fullNameUpdateRequired

        if (needToUpdateContactInfo) {
            // If the user needs to verify/update then they should be able to update it

            // Skip the update screen if only phone verification is needed and SMS isn't supported for the number's country.
            val skipAddressing = if (phoneVerificationRequired && !phoneUpdateRequired && !emailUpdateRequired && !fullNameUpdateRequired && formattedPhoneNumber != null) {

                // The number is parsed with "US" as the default region, and the region code it
                // maps to is looked up in the SMS-supported list. A parse failure is logged, and
                // the fallback region code is then looked up like any other.
                val regionCode: String = try {
                    val phoneUtil = PhoneNumberUtil.getInstance()
                    // Numbers without a country code are parsed as US numbers.
                    phoneUtil.getRegionCodeForNumber(phoneUtil.parse(formattedPhoneNumber, "US"))
                } catch (ex: Exception) {
                    Logger.getInstance().log(ex)
                    ""
                }

                // Check whether SMS is supported for this country
                if (ConfigurationUtil.supportedCountriesForSMSMessaging.contains(regionCode)) {
                    // Yes. SMS is supported for this country
                    false
                } else {
                    // No. SMS is NOT supported for this country
                    true
                }
            } else {
                // Whenever another update is needed, or there is no recovery phone, the
                // welcome-back screen is always shown.
                false
            }

            // Launch welcome back screen
            if (!skipAddressing) {
                // Asserts the username is present, so a null here throws instead of reaching the
                // post sign-in tasks. It also lets username pass as non-null into Config.
                username!!

                val scopes = requireArguments().getStringArrayList("ARG_SCOPES")

                // Phone countries list provided by the client
                val countriesArgument = requireArguments().getStringArrayList("ARG_PHONE_COUNTRIES_LIST_PROVIDED")

                // The Config carries the flags after the testing overrides and the "+1"-formatted
                // phone rather than the raw number.
                val config = WelcomeBackFragment.Config(
                    emailUpdateRequired,
                    phoneUpdateRequired,
                    phoneVerificationRequired,
                    fullNameUpdateRequired,
                    false,
                    formattedPhoneNumber,
                    username,
                    email,
                    firstName,
                    lastName,
                    scopes,
                    countriesArgument
                )

                val fragment = WelcomeBackFragment.newInstance(config)

                // The return keeps the post sign-in tasks from running here, leaving the next step
                // to the pushed screen.
                authorizationClientActivityInteraction.pushFragmentOntoStack(fragment, true, false)
                return
            }
        }

        // Reached when no update is needed, or when only verification is needed for a number whose
        // region isn't in the SMS list.
        proceedToPostSignInTasks(username, requireArguments().getStringArrayList("ARG_SCOPES"), requireArguments().getBoolean("ARG_SKIP_FIDO_SUGGESTION_PROMPT", false))
    }

    /**
     * Logs and reports the failure, then continues with the post sign-in tasks.
     */
    fun onCheckContactInfoStatusFailed(exception: Exception) {
        // Same guard as the success path; a detached fragment drops the failure without reporting
        // it.
        if (!CommonUtil.isFragmentNotNullAndAttached(this)) {
            return
        }
        dismissProgressDialog()
        Logger.getInstance().logError("Exception checking contact info status: ${exception.localizedMessage}")
        MetricsEventBroadcaster.broadcastEvent(
            "contact_info_failure",
            EnumMap<MetricsAttributeName, String>(MetricsAttributeName::class.java).apply {
                put(MetricsAttributeName.SCREEN_ID, "contact_info_failure")
                // The error domain is derived from this class's package, so every failure from
                // this fragment reports the same domain.
                put(MetricsAttributeName.ERROR_DOMAIN, MetricsEventBroadcaster.getErrorDomain(CheckContactInfoStatusAsyncBackgroundTaskFragment::class.java.`package`))
                put(MetricsAttributeName.ERROR_FILE, ErrorUtil.getFileName(2))
                put(MetricsAttributeName.ERROR_LINE, ErrorUtil.getLineNumber(2))
                put(MetricsAttributeName.EVENT_CATEGORY, "error")
            },
            offeringId
        )
        // Unlike the success path, no username is passed here, even though the client's username
        // was used in the AAL shortcut.
        proceedToPostSignInTasks(null, requireArguments().getStringArrayList("ARG_SCOPES"), requireArguments().getBoolean("ARG_SKIP_FIDO_SUGGESTION_PROMPT", false))
    }

    /**
     * Both UI hooks are empty because this fragment only shows a progress dialog while the check
     * runs.
     */
    override fun setButtonsAndLinksEnabled() {
        // Not needed for this fragment.
    }

    override fun backButtonClicked(backButton: ImageButton) {
        // Not needed for this fragment.
    }

    companion object
}
