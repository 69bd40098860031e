/*
 * Provides the shared base for the authorization flow's fragments. It reaches the identity and
 * authorization clients through an interaction object that the host or a parent fragment must set
 * before any of them is used. It builds account recovery and reverse hydration URLs and opens them
 * in an external viewer, and it adds headless async task fragments to the parent fragment manager.
 * Before adding such a task it removes any instance still registered under the same class-name
 * tag, and a failed commit is either retried allowing state loss or ends in a bailout. It also
 * fills the legal links text with a time-windowed privacy notice, and after sign-in or sign-up it
 * chooses between suggesting a passkey or biometric registration and completing.
 */
package com.intuit.spc.authorization.ui

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toast

import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.intuit.identity.AuthorizationClient
import com.intuit.identity.AuthorizationClientActivity
import com.intuit.identity.BaseFlowConfiguration
import com.intuit.identity.IdentityClient
import com.intuit.identity.Logger
import com.intuit.identity.PasskeySupport
import com.intuit.identity.config.ConfigurationController
import com.intuit.identity.config.PrivacyStatementAnnouncementConfiguration
import com.intuit.identity.fido.suggest.passkey.SuggestPasskeyRegistrationFragment
import com.intuit.identity.signinup.SignUpSignInInfoObject
import com.intuit.iip.common.getFormattedLocale
import com.intuit.iip.common.util.CommonUtil
import com.intuit.iip.common.util.FidoUtil
import com.intuit.iip.common.util.safePopParentBackStack
import com.intuit.iip.fido.android.FidoSuggestBiometricFragment
import com.intuit.spc.authorization.R
import com.intuit.spc.authorization.handshake.internal.configuration.ConfigurationUtil
import com.intuit.spc.authorization.handshake.internal.security.SecureData
import com.intuit.spc.authorization.ui.signin.SignInAsyncBackgroundTaskFragment
import com.intuit.spc.authorization.ui.signup.SignUpAsyncBackgroundTaskFragment
import com.intuit.spc.authorization.ui.welcomeback.CheckContactInfoStatusAsyncBackgroundTaskFragment

import java.net.URL
import java.net.URLEncoder
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.UUID
import java.util.TimeZone

abstract class BaseAuthorizationClientActivityFragment : Fragment() {

    /**
     * Must be assigned before any getter below runs, because identityClient, authorizationClient
     * and offeringId all read through it. Reading it unset throws
     * UninitializedPropertyAccessException.
     */
    lateinit var authorizationClientActivityInteraction: AuthorizationClientActivityInteraction

    /**
     * Holds the runtime subclass name, not this base class name, because javaClass is resolved on
     * the actual instance.
     */
    val TAG: String = this.javaClass.name
    /**
     * Names the kinds of input fields that subclasses validate; nothing in this class reads it.
     */
    enum class EditFieldType {
        EMAIL,
        CONFIRMEMAIL,
        USERID,
        PASSWORD,
        CONFIRMPASSWORD,
        SECURITYQUESTIONANSWER,
        PHONE
    }

    enum class EditTextFieldErrorDisplayState(
    ) {

        /**
         * The default visible state.
         */
        DEFAULT,

        /**
         * The current visible state is an error with a non-empty string error message.
         */
        ERROR,

        /**
         * The current visible state is a warning with a non-empty string error message.
         */
        WARNING,

        /**
         * The validation for the EditText field has passed.
         */
        PASSED
    }

    val identityClient: IdentityClient
        get() = authorizationClientActivityInteraction.identityClient

    val authorizationClient: AuthorizationClient
        get() = authorizationClientActivityInteraction.authorizationClient

    /**
     * Copies this fragment's interaction into child fragments of the same base type as they
     * attach, so nested screens can use the client getters without being wired separately.
     * Children of any other type are left alone.
     */
    @Deprecated("Deprecated in Java")
    override fun onAttachFragment(childFragment: Fragment) {
        super.onAttachFragment(childFragment)
        if (childFragment is BaseAuthorizationClientActivityFragment) {
                childFragment.authorizationClientActivityInteraction = authorizationClientActivityInteraction
        }
    }

    abstract fun backButtonClicked(backButton: ImageButton)

    /**
     * A null offering id from the client becomes an empty string, so callers never receive null.
     */
    val offeringId: String get() = authorizationClient.offeringId.orEmpty()

    /**
     * Starts Account recovery for the given offeringId, and the give user id, if it exists
     * @param userId - the user's primary username
     */
    fun startAccountRecovery(userId: String?, startWithPii: Boolean, identifierFirst: Boolean) {
        // Builds the full URL, with the locale appended, and then hands it to the overload that
        // launches it.
        val accountRecoveryUrl = getAccountRecoveryUrl(userId, startWithPii, identifierFirst)
        startAccountRecovery(accountRecoveryUrl)
    }

    /**
     * Starts Account Recovery for the given url
     * @param accountRecoveryUrl - the account recovery url
     */
    fun startAccountRecovery(accountRecoveryUrl: String) {
        Logger.getInstance().logDebug("Account Recovery URL: $accountRecoveryUrl")
        try {
            // A device with no app that handles ACTION_VIEW for this URI raises
            // ActivityNotFoundException, which asks the user to install a browser. Any other
            // failure shows a generic error toast and is logged.
            val uri = Uri.parse(accountRecoveryUrl)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(
                activity,
                getString(R.string.intuit_identity_install_web_browser),
                Toast.LENGTH_LONG
            ).show()
        } catch (e: Exception) {
            Toast.makeText(
                activity,
                getString(R.string.intuit_identity_error_opening_account_recovery_url),
                Toast.LENGTH_LONG
            )
                .show()
            Logger.getInstance().log(e)
        }
    }

    /**
     * Build the Account Recovery Url with all the information needed, including userId (if it exists)
     * @param userId - the user's primary username
     */
    fun getAccountRecoveryUrl(userId: String?, startWithPii: Boolean, identifierFirst: Boolean): String {
        val dataUtil: ConfigurationUtil = authorizationClient.configurationUtilInternal
        val secureData: SecureData = authorizationClient.secureDataInternal
        val offeringId = offeringId
        // These start as null so that, if one getter in the try block throws, the values assigned
        // before it are kept and the rest stay null.
        var utf8EncodedUserId: String? = null
        var clientId: String? = null
        var sessionId: String? = null
        var namespaceId: String? = null
        try {
            // The user id is included only when it is non-null and non-empty. URLEncoder
            // form-encodes it, so "a b@c" becomes "a+b%40c".
            if (userId != null && userId.isNotEmpty()) {
                utf8EncodedUserId = URLEncoder.encode(userId, "utf-8")
            }
            // We will also need namespaceId and clientId to construct the account recovery url
            clientId = secureData.clientId
            sessionId = secureData.sessionId
            namespaceId = authorizationClient.namespaceId
        } catch (e: Exception) {
            Logger.getInstance()
                .logError("Exception getting params for getAccountRecoverUrl: $e")
        }
        val recoveryUrl = dataUtil.getAccountRecoveryUrl(offeringId, utf8EncodedUserId, namespaceId, clientId, sessionId, null, null, false, startWithPii, identifierFirst, authorizationClient.flowId)
        val locale = Locale.getDefault()
        // The locale is joined with "&" as one more query parameter after whatever the
        // configuration utility returned.
        return "$recoveryUrl&locale=${locale.getFormattedLocale()}"
    }

    /**
     * Launches the reverse hydration URL in an external viewer. A missing browser gets the install
     * toast, but every other failure is only logged and shows the user nothing.
     */
    fun startReverseHydration() {
        try {
            val reverseHydrationUrl = getReverseHydrationUrl()

            Logger.getInstance().logDebug("Reverse Hydration URL: $reverseHydrationUrl")

            val uri = Uri.parse(reverseHydrationUrl)

            //Launch reverse hydration
            val intent = Intent(Intent.ACTION_VIEW, uri)
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(
                activity,
                getString(R.string.intuit_identity_install_web_browser),
                Toast.LENGTH_LONG
            ).show()
        } catch (e: Exception) {
            Logger.getInstance().log(e)
        }
    }

    fun getReverseHydrationUrl(): String {
        val dataUtil: ConfigurationUtil = authorizationClient.configurationUtilInternal

        val clientId = authorizationClient.secureDataInternal.clientId
        val namespaceId = authorizationClient.namespaceId
        val offeringId = authorizationClient.offeringId.orEmpty()
        val requestedScopes = authorizationClient.scopes

        // A fresh random UUID is made on every call, so two calls produce URLs with different
        // nonces.
        val nonce = UUID.randomUUID().toString()

        return dataUtil.getReverseHydrationUrl(
            clientId,
            namespaceId,
            offeringId,
            requestedScopes,
            nonce,
            authorizationClient.secureDataInternal.sessionId
        )
    }

    /**
     * The old task is removed first, so the new one can be added under the same class-name tag
     * without finding a stale instance. A null bundle is replaced, and a caller's bundle is
     * modified in place by the flag put below.
     */
    fun startSignInAsyncBackgroundTaskFragment(args: Bundle?, targetFragment: Fragment?) {
        var args = args
        removeOldAsyncFragment(SignInAsyncBackgroundTaskFragment::class.java.name)
        if (args == null) args = Bundle()
        // Marks this task as started fresh rather than recreated after the process was killed and
        // restored.
        args.putBoolean("ARG_NOT_FROM_APPKILL_RESTORE", true)
        val asyncBackgroundTaskFragment = SignInAsyncBackgroundTaskFragment()
        asyncBackgroundTaskFragment.setTargetFragment(targetFragment, 0)
        asyncBackgroundTaskFragment.arguments = args
        executeAsyncTaskFragment(asyncBackgroundTaskFragment)
    }

    /**
     * Does the same as the sign-in starter for the sign-up task. Creating the bundle before the
     * removal does not change the result.
     */
    fun startSignUpAsyncBackgroundTaskFragment(args: Bundle?, targetFragment: Fragment?) {
        var args = args
        if (args == null) args = Bundle()
        removeOldAsyncFragment(SignUpAsyncBackgroundTaskFragment::class.java.name)
        args.putBoolean("ARG_NOT_FROM_APPKILL_RESTORE", true)
        val asyncBackgroundTaskFragment = SignUpAsyncBackgroundTaskFragment()
        asyncBackgroundTaskFragment.setTargetFragment(targetFragment, 0)
        asyncBackgroundTaskFragment.arguments = args
        executeAsyncTaskFragment(asyncBackgroundTaskFragment)
    }

    /**
     * Pushes a passkey suggestion when the client enables registration suggestions and a biometric
     * suggestion otherwise. No sign-up info object is passed, because this path is used after
     * sign-in.
     */
    fun startFingerprintRegistrationFragment() {
        val passkeySupport: PasskeySupport = identityClient.passkeySupport
        val fidoRegistrationFragment: Fragment = if (passkeySupport.registrationSuggestionEnabled) {
            SuggestPasskeyRegistrationFragment(
                identityClient.configuration.appToken,
                null,
                true
            )
        } else {
            FidoSuggestBiometricFragment.newInstance()
        }
        authorizationClientActivityInteraction.pushFragmentOntoStack(
            fidoRegistrationFragment,
            false,
            false
        )
    }

    /**
     * Sets the interaction on the task directly. It is added to the parent fragment manager as a
     * sibling, so this fragment's onAttachFragment never sees it.
     */
    fun startCheckContactInfoStatusAsyncBackgroundTaskFragment(scopes: ArrayList<String>?, phoneCountriesListProvided: ArrayList<String?>?, isWelcomeBack: Boolean = false) {
        removeOldAsyncFragment(CheckContactInfoStatusAsyncBackgroundTaskFragment::class.java.name)
        var args = Bundle()
        args.putBoolean("ARG_NOT_FROM_APPKILL_RESTORE", true)
        var asyncBackgroundTaskFragment = CheckContactInfoStatusAsyncBackgroundTaskFragment()
        asyncBackgroundTaskFragment.authorizationClientActivityInteraction = authorizationClientActivityInteraction

        // The welcome-back flag is passed to the task as the instruction to skip the FIDO
        // suggestion prompt.
        args.putBoolean("ARG_SKIP_FIDO_SUGGESTION_PROMPT", isWelcomeBack)
        // Scope and phone country lists are put into the bundle only when non-null, so the task
        // sees an absent key rather than a null list.
        scopes?.let{
            args.putStringArrayList("ARG_SCOPES", it)
        }
        phoneCountriesListProvided?.let{
            args.putStringArrayList("ARG_PHONE_COUNTRIES_LIST_PROVIDED", it)
        }

        asyncBackgroundTaskFragment.arguments = args
        executeAsyncTaskFragment(asyncBackgroundTaskFragment)
    }

    /**
     * Adds the headless task under its class name, which is the same tag that
     * removeOldAsyncFragment looks up.
     */
    fun executeAsyncTaskFragment(asyncBackgroundTaskFragment: AsyncBackgroundTaskFragment) {
        try {
            // parentFragmentManager throws when this fragment is not attached. In that case the
            // target fragment's manager is used instead, and a null target makes !! throw, which
            // the outer catch turns into a bailout.
            var fragmentManager: FragmentManager? =
                try { parentFragmentManager } catch (e: IllegalStateException) { Logger.getInstance().log(e);null }
            if (null == fragmentManager) fragmentManager = asyncBackgroundTaskFragment.targetFragment!!.parentFragmentManager
            val fragmentTransaction = fragmentManager.beginTransaction().add(asyncBackgroundTaskFragment, asyncBackgroundTaskFragment.javaClass.name)
            try {
                fragmentTransaction.commit()
            } catch (commitException: IllegalStateException) {
                // The commit is retried with commitAllowingStateLoss on a freshly built
                // transaction only for the saved-state error message, matched ignoring case, or
                // for any commit failure of the contact-info status task. Every other
                // IllegalStateException is rethrown.
                if (commitException.message.equals("Can not perform this action after onSaveInstanceState", ignoreCase = true) || asyncBackgroundTaskFragment is CheckContactInfoStatusAsyncBackgroundTaskFragment) {
                    val retryTransaction = fragmentManager.beginTransaction().add(
                        asyncBackgroundTaskFragment,
                        asyncBackgroundTaskFragment.javaClass.name
                    )
                    Logger.getInstance()
                        .logWarn(
                            "fragmentTransaction.commit() failed for " + asyncBackgroundTaskFragment.javaClass.name.toString() +
                                    "; attempting to use commitAllowingStateLoss()"
                        )
                    retryTransaction.commitAllowingStateLoss()
                }
                else {
                    Logger.getInstance().logError(commitException.toString())
                    throw commitException
                }
            }
        } catch (failure: Throwable) {
            Logger.getInstance().logWarn(TAG + ":" + failure)
            authorizationClientActivityInteraction.bailout()
        }
    }

    /**
     * The keyboard is dismissed even when the fragment is detached. The back stack is popped only
     * while an activity exists and the fragment is added.
     */
    fun dismissKeyboardAndGoBack() {
        authorizationClientActivityInteraction.dismissKeyboard()
        val activity = activity ?: return
        if (!isAdded) {
            return
        }
        safePopParentBackStack()
    }

    /**
     * Falls back to the default product name resource when there is no activity, when the label is
     * null, or when loading the label throws.
     */
    val appNameFromInfo: String
        get() {
            try {
                val context: Context? = activity
                if (context != null) {
                    val label = context.applicationInfo.loadLabel(context.packageManager)
                    if (label != null) {
                        return label.toString()
                    }
                }
            } catch (e: Exception) {
                Logger.getInstance()
                    .logError("Exception trying to get the app name from the ApplicationInfo: $e")
            }
            return getString(R.string.intuit_identity_default_product_name)
        }

    /**
     * This method assumes that the async task with the tag passed in was executed. It will be removed if it exists in the FragmentManager.
     */
    fun removeOldAsyncFragment(asyncTaskTag: String?) {
        try {
            val fragmentManager = parentFragmentManager
            if (null == asyncTaskTag) {
                return
            }

            // After an app kill and restore, we need to remove the instance of their AsyncBackgroundTaskFragment since it is no longer relevant
            var asyncTaskFragment: AsyncBackgroundTaskFragment =
                fragmentManager.findFragmentByTag(asyncTaskTag) as AsyncBackgroundTaskFragment? ?: return
            try {
                // executePendingTransactions applies the removal right away, so a following add
                // under the same tag does not overlap the old instance. A failed removal is only
                // logged as a warning.
                fragmentManager.beginTransaction().remove(asyncTaskFragment).commit()
                fragmentManager.executePendingTransactions()
                Logger.getInstance().logInfo("removed pre-existed $asyncTaskTag")
            } catch (illegal: IllegalStateException) {
                Logger.getInstance()
                    .logWarn("Failed to remove old async fragment - $asyncTaskTag")
            }
        } catch (e: IllegalStateException) {
            Logger.getInstance().log(e)
        }
    }


    /**
     * Delegates to CommonUtil with this fragment's target fragment, which may be null.
     */
    public fun isTargetFragmentNotNullAndAttached(): Boolean {
        return CommonUtil.isFragmentNotNullAndAttached(targetFragment)
    }

    /**
     * Configure the "We care about your privacy..." text view with Intuit Account, User License agreement and Privacy statement links
     * @param legalCopyLinksTextView
     * @param privacyUpdateTextView
     */
    fun configureLegalLinks(legalCopyLinksTextView: TextView, privacyUpdateTextView: TextView, stringId: String) {
        configureLegalLinks(legalCopyLinksTextView, privacyUpdateTextView, false, stringId)
    }

    /**
     * Fills the legal copy with three links and shows or hides the privacy update notice based on
     * the configured activation, effective and deactivation times.
     */
    fun configureLegalLinks(legalCopyLinksTextView: TextView, privacyUpdateTextView: TextView, hideUpdatedOn: Boolean, stringId: String) {
        val termsOfServiceURL: URL? = identityClient.configuration.termsOfServiceUrl
        val privacyStatementURL: String? = authorizationClient.configurationUtilInternal.privacyStatementUrl
        val intuitAccountURL: String? = authorizationClient.configurationUtilInternal.intuitAccountLearnMoreLink

        val privacyStatementAnnouncementConfiguration: PrivacyStatementAnnouncementConfiguration = ConfigurationController.config.privacyStatementAnnouncement

        //  Handle privacy announcement updates
        if (hideUpdatedOn || !privacyStatementAnnouncementConfiguration.isEnabled) {
            privacyUpdateTextView.setVisibility(View.GONE)
        }
        else {
            val currentDateTime = Calendar.getInstance().time
            val activationDateTime = parseDateTime(privacyStatementAnnouncementConfiguration.activationDateTime)
            val effectiveDateTime = parseDateTime(privacyStatementAnnouncementConfiguration.effectiveDateTime)
            val deactivationDateTime = parseDateTime(privacyStatementAnnouncementConfiguration.deactivationDateTime)

            // If any of the three times fails to parse, the notice stays hidden rather than using
            // a partial window.
            if (activationDateTime == null || effectiveDateTime == null || deactivationDateTime == null) {
                privacyUpdateTextView.setVisibility(View.GONE)
            }
            else if (currentDateTime.before(activationDateTime)) {
                privacyUpdateTextView.setVisibility(View.GONE)
            }
            else if (currentDateTime.before(effectiveDateTime)) {// Set update announcement text and make it visible
                privacyUpdateTextView.setText(
                    getString(
                        R.string.intuit_identity_license_privacy_update_notice,
                        DateFormat.getDateInstance(DateFormat.LONG, Locale.getDefault()).format(effectiveDateTime)
                    )
                )
                privacyUpdateTextView.setVisibility(View.VISIBLE)
            }
            else if (currentDateTime.before(deactivationDateTime)) {// Set updated on text and make it visible
                privacyUpdateTextView.setText(
                    getString(
                        R.string.intuit_identity_license_privacy_updated_on,
                        DateFormat.getDateInstance(DateFormat.LONG, Locale.getDefault()).format(effectiveDateTime)
                    )
                )
                privacyUpdateTextView.setVisibility(View.VISIBLE)
            }
            else {
                privacyUpdateTextView.setVisibility(View.GONE)
            }
        }

        // Configure privacy statement/user license agreement links
        // Add the hyperlinks to the Intuit Account, the License Agreement  and the  Privacy Statement text views
        val disclaimerSpannable: Spanned = HtmlCompat.fromHtml(
            String.format(
                stringId,
                "<a href=\"$intuitAccountURL\">${getString(R.string.intuit_identity_intuit_account)}</a>",
                "<a href=\"$termsOfServiceURL\">${getString(R.string.intuit_identity_license_agreement)}</a>",
                "<a href=\"$privacyStatementURL\">${getString(R.string.intuit_identity_privacy_statement)}</a>"
            ),
            HtmlCompat.FROM_HTML_MODE_COMPACT
        )
        legalCopyLinksTextView.setText(disclaimerSpannable)
        // Configure TextView for links
        legalCopyLinksTextView.setMovementMethod(LinkMovementMethod.getInstance())

        // Defaults to false when the fragment has no arguments or the key is absent. The flag is
        // then handed to the helper that replaces the link spans.
        val useBrowser = arguments?.getBoolean("ARG_USE_BROWSER", false) ?: false
        CommonUtil.applyDefensiveURLSpan(
            legalCopyLinksTextView,
            authorizationClientActivityInteraction,
            useBrowser
        )
    }

    /**
     * Simple utility method to parse the dateTime string used for the privacy statement update announcement
     * @param dateTimeString - the string to be parsed,  assumed to be in the format  [{yyyy-mm-dd}T{HH:mm:ss}Z]
     */
    fun parseDateTime(dateTimeString: String?): Date? {
        try {
            // The 'Z' is a quoted literal, not a zone pattern, so the format's time zone is set to
            // UTC explicitly. A null input makes !! throw, which is logged and
            // gives null.
            val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault())
            dateFormat.timeZone = TimeZone.getTimeZone("UTC")
            return dateFormat.parse(dateTimeString!!)
        } catch (e: Exception) {
            Logger.getInstance().logError("Failed to parse dateTime: $e")
        }

        return null
    }

    /**
     * A convenience wrapper for getApplicationDisplayName on the AuthorizationClientActivity.
     *
     * @return the application display name or an empty string if it has not been set.
     */
    open fun getApplicationDisplayName(): String {
        // requireActivity throws when the fragment is detached. An empty string is returned when
        // the host is not an AuthorizationClientActivity or its display name is null.
        val activity = requireActivity()
        return if (activity is AuthorizationClientActivity) activity.applicationDisplayName ?: "" else ""
    }

    /**
     * Unlocks the application first, then either pushes a FIDO suggestion screen and returns
     * without completing sign-up here, or completes sign-up through CommonUtil. The prompt is
     * shown only when FidoUtil allows it and the caller did not ask to skip it.
     */
    fun proceedToPostSignUpTasks(
        username: String?, scopes: Collection<String>?, signUpInfoObject: SignUpSignInInfoObject,
        skipFidoSuggestionPrompt: Boolean = false,
    ) {
        authorizationClient.unlockApplicationInternal()
        if (FidoUtil.shouldPromptForFidoRegistration(identityClient) && !skipFidoSuggestionPrompt) {
            val fidoRegistrationFragment: Fragment
            val passkeySupport: PasskeySupport = identityClient.passkeySupport
            // After sign-up, a passkey is suggested only when suggestions are enabled and
            // registration after sign-up is allowed. Otherwise the biometric suggestion is used,
            // carrying the SIGN_UP flow type and the sign-up info.
            fidoRegistrationFragment = if (passkeySupport.registrationSuggestionEnabled && passkeySupport.allowRegistrationAfterSignUp) {
                SuggestPasskeyRegistrationFragment(
                    identityClient.configuration.appToken,
                    signUpInfoObject,
                    true)
            } else {
                FidoSuggestBiometricFragment.newInstance(BaseFlowConfiguration.FlowType.SIGN_UP, signUpInfoObject)
            }
            authorizationClientActivityInteraction.pushFragmentOntoStack(
                fidoRegistrationFragment, false,
                false
            )
            return
        }
        CommonUtil.proceedToSignedUp(username, scopes, signUpInfoObject, this.authorizationClientActivityInteraction,this)
    }

    /**
     * Mirrors the sign-up path, but the prompt goes through startFingerprintRegistrationFragment,
     * which checks only whether suggestions are enabled, not whether registration after sign-up is
     * allowed.
     */
    fun proceedToPostSignInTasks(
        username: String?, scopes: Collection<String>?,
        skipFidoSuggestionPrompt: Boolean = false,
    ) {
        authorizationClient.unlockApplicationInternal()
        // When the prompt is shown, the method returns before proceedToSignedIn, so the signed-in
        // completion is not called from here on that path.
        if (FidoUtil.shouldPromptForFidoRegistration(identityClient) &&!skipFidoSuggestionPrompt) {
            startFingerprintRegistrationFragment()
            return
        }
        CommonUtil.proceedToSignedIn(username, scopes, authorizationClientActivityInteraction, this)
    }

    /**
     * The companion object is empty and declares no shared members.
     */
    companion object {
    }
}
