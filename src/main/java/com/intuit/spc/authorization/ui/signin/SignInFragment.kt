/*
 * Presents the classic user-ID-and-password sign-in screen as a fragment, reading its settings
 * from the arguments bundle that newInstance copies from a SignInConfigurationInternal.
 * onCreateView builds no view unless hasRequiredBundle can cache that bundle. onViewCreated then
 * wires every widget through configureFragmentView, fetches a Google sign-in URL in a coroutine to
 * set up the external SSO button, and sends a page-view metric. Text listeners on both fields keep
 * userIdEntered and passwordEntered current, and signIn validates the input, stores side
 * parameters on the authorization client and hands the normalized credentials to a background task
 * fragment. Back and create-account actions remove that task fragment, ask the activity to finish
 * and emit internal identity events.
 */
package com.intuit.spc.authorization.ui.signin

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.ImageButton
import android.widget.EditText
import androidx.browser.customtabs.CustomTabsCallback
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.intuit.identity.custom.widget.TypeFacedEditText
import com.intuit.identity.InternalEvent
import com.intuit.identity.IntuitIdentityInternalException
import com.intuit.identity.Logger
import com.intuit.identity.internal.signinup.signin.SignInConfigurationInternal
import com.intuit.identity.internal.signinup.signin.SignInConfigurationInternal.SignInFlowType
import com.intuit.identity.telemetry.metrics.MetricsEventBroadcaster
import com.intuit.iip.common.util.CommonUtil
import com.intuit.iip.common.util.SignUpSignInInputServices
import com.intuit.spc.authorization.AuthorizationClientActivityViewModel
import com.intuit.spc.authorization.R
import com.intuit.spc.authorization.analytics.MetricsAttributeName
import com.intuit.spc.authorization.analytics.putExtraData
import com.intuit.spc.authorization.databinding.FragmentSignInClassicBinding
import com.intuit.spc.authorization.handshake.internal.flightrecorder.FlightRecorder
import com.intuit.spc.authorization.handshake.internal.security.SecureDataProperties
import com.intuit.spc.authorization.handshake.internal.validators.RegExTextInputValidator
import com.intuit.spc.authorization.handshake.internal.validators.TextInputValidator
import com.intuit.spc.authorization.resource.ExternalIdentitySSOResource
import com.intuit.spc.authorization.resource.ExternalIdentitySSOResource.IExternalIdentitySSOClient
import com.intuit.spc.authorization.ui.BaseAuthorizationClientActivityFragment
import com.intuit.spc.authorization.ui.common.ShakeDetector
import com.intuit.spc.authorization.ui.welcomeback.WelcomeBackFragment
import com.intuit.identity.AuthorizationState
import java.text.Normalizer
import java.util.EnumMap
import kotlinx.coroutines.launch

/**
 * When factoryProducer is given, it supplies the factory for the activity-scoped view model;
 * newInstance passes it straight through.
 */
class SignInFragment(factoryProducer: (() -> ViewModelProvider.Factory)? = null) : BaseAuthorizationClientActivityFragment() {
    /**
     * Arguments bundle cached by hasRequiredBundle. Several configure methods dereference it with
     * !!, so they depend on onCreateView having passed that check first.
     */
    private var requiredBundle: Bundle? = null
    /**
     * Set by validatePassword, and userIdEntered by validateUserId. Both must be true before the
     * button click or the keyboard Go action calls signIn.
     */
    private var passwordEntered = false
    private var userIdEntered = false
    /**
     * Filled from the authorization client in onViewCreated. validateUserInput reads its
     * userIdValidator with !!, so it must be set before signIn runs.
     */
    private var signInServices: SignUpSignInInputServices? = null
    /**
     * Password check used by validateUserInput. The pattern [\S]+ describes one or more
     * non-whitespace characters.
     */
    private val passwordValidator: TextInputValidator = RegExTextInputValidator(
        1,
        256,
        "[\\S]+",
        0
    )

    /**
     * Created in onCreate and registered as a lifecycle observer. A detected shake makes the
     * support layout visible.
     */
    private var shakeDetector: ShakeDetector? = null
    /**
     * Set to true in onResume and to false in onPause.
     */
    private var shouldExecuteAsyncTasks = false

    /**
     * Shared with the hosting activity. performBackAction uses it to hand control back to the
     * sign-in-from-web flow.
     */
    private val activityViewModel: AuthorizationClientActivityViewModel by activityViewModels(factoryProducer = factoryProducer)

    /**
     * Assigned inside the onViewCreated coroutine. Because it is lateinit, it must be set before
     * configureSignInWithGoogleButton reads it, so that call comes after the assignment in the
     * same coroutine.
     */
    private lateinit var googleSSOClient: IExternalIdentitySSOClient
    /**
     * Replaced each time the Google button is configured. The previous instance's custom tabs
     * service is unbound before replacement, and the current one is unbound in onDestroy.
     */
    private var googleSSOResource: ExternalIdentitySSOResource? = null

    /**
     * Set in onCreateView. It stays null when the required bundle is missing, and viewBinding then
     * throws on any access.
     */
    private var _viewBinding: FragmentSignInClassicBinding? = null /* ktlint-disable identifier-naming */
    val viewBinding get() = _viewBinding!! /* ktlint-disable identifier-naming */

    /**
     * Any exception while reading the stored provider is logged and turned into null, so a failed
     * read is treated like no provider stored.
     */
    private val externalIdentityProvider: SecureDataProperties.ExternalIdentityProvider?
        get() = try {
            authorizationClient.secureDataInternal.externalIdentityProvider
        } catch (exception: Exception) {
            Logger.getInstance().log(exception)
            null
        }

    /**
     * Falls back to Normal when the argument is absent or is not a SignInFlowType.
     * requireArguments throws if the fragment has no arguments at all.
     */
    internal val flowType: SignInFlowType
        get() = requireArguments().getSerializable("ARG_SIGN_IN_FLOW_TYPE") as? SignInFlowType ?: SignInFlowType.Normal

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        shakeDetector = ShakeDetector(
            requireActivity(),
            15.0,
            1500,
            500
        )
        // The only reaction to a shake is making the support layout visible.
        shakeDetector?.shakeListener = object : ShakeDetector.ShakeListener {
            override fun onShakeEvent() = showDebugButton()
        }
        // The !! cannot fail here because shakeDetector was assigned just above. Registering it
        // lets the detector follow this fragment's lifecycle.
        lifecycle.addObserver(shakeDetector!!)
    }

    override fun onPause() {
        super.onPause()
        // Pausing clears shouldExecuteAsyncTasks, and onResume sets it again.
        cancelAsyncRequests()
    }

    override fun onResume() {
        super.onResume()
        enableAsyncRequests()
    }

    override fun onDestroy() {
        // Releases the custom tabs service held by the current SSO resource, if one was created.
        googleSSOResource?.unbindCustomTabsService()
        super.onDestroy()
    }

    fun enableAsyncRequests() {
        Logger.getInstance().logDebug("SignInFragment enabling async activity")
        shouldExecuteAsyncTasks = true
    }

    fun cancelAsyncRequests() {
        Logger.getInstance().logDebug("SignInFragment cancelling all async activity")
        shouldExecuteAsyncTasks = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Without an arguments bundle nothing is inflated. Returning null leaves _viewBinding
        // unset, and the framework then skips onViewCreated.
        if (!hasRequiredBundle()) {
            Logger.getInstance().logError("Failed to get required bundle in SignInFragment\$onCreateView()")
            return null
        }

        _viewBinding = FragmentSignInClassicBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs in the fragment's lifecycle scope, so the work is cancelled when the fragment is
        // destroyed. A failed URL fetch is logged and leaves signInUrl null, which the SSO client
        // later reports as an empty string.
        lifecycleScope.launch {
            val signInUrl: String? = try {
                authorizationClient.retrieveGoogleSignInUrlInternal()
            } catch (ex: Exception) {
                Logger.getInstance().log(ex)
                null
            }

            try {
                // The client answers the SSO resource's callbacks: it returns a logging tab
                // callback, routes initialization failures to handleSSOFailure, and returns the
                // URL fetched above.
                googleSSOClient = object : IExternalIdentitySSOClient {
                    override fun getCustomTabsCallback(): CustomTabsCallback =
                        ChromeTabCallback()

                    override fun onExternalIdentitySSOInitializationFailure(exception: Exception) =
                        handleSSOFailure(exception)

                    override fun getExternalIdentitySignInUrl(): String =
                        signInUrl.orEmpty()
                }
            } catch (e: Exception) {
                Logger.getInstance().log(e)
            }
            // Must follow the googleSSOClient assignment, because reading the lateinit property
            // earlier would throw.
            configureSignInWithGoogleButton()
        }
        // Widgets are configured synchronously here, separately from the Google button setup in
        // the coroutine.
        configureFragmentView()
        // Must be set before any signIn, because validateUserInput dereferences it.
        signInServices = authorizationClient.signUpInputValidatorsInternal()

        // Page-view metric. IDENTIFIER_FIRST is always "false" on this screen, and KNOWN_DEVICE is
        // true when a username is already persisted. extraData is filled by putExtraData from the
        // authorization client.
        broadcastMetricsEvent(
            "pageView",
            element = null,
            category = "page",
            authState = authorizationClient.authorizationState,
            additionalAttributes = object : HashMap<MetricsAttributeName, String>() {
                init {
                    put(MetricsAttributeName.IDENTIFIER_FIRST, "false")
                    put(MetricsAttributeName.KNOWN_DEVICE, isKnownDevice().toString())
                }
            },
            extraData = object : HashMap<String, String>() {
                init {
                    authorizationClient.putExtraData(this)
                }
            }
        )
    }

    /**
     * A device counts as known when the authorization client already holds a username.
     */
    fun isKnownDevice(): Boolean = authorizationClient.username != null

    /**
     * configureSignInButton runs after configureUserIdEditText, so the button starts disabled
     * whatever the user-ID check did. Each layout-hiding step only sets GONE, so those steps
     * cannot undo one another.
     */
    fun configureFragmentView() {
        configureVariableTitles()
        configureUserIdEditText()
        configurePasswordEditText()
        configureSignInButton()
        configureSignUpLayout()
        configureLegalPrivacy()
        configureSignUpDisplayOption()
        configureSignInFlowType()
        configureDebugButton()
    }

    fun configureSignInWithGoogleButton() {
        // Does nothing unless ARG_USE_GOOGLE_SSO is true. Any exception during setup is only
        // logged.
        if (requiredBundle!!.getBoolean("ARG_USE_GOOGLE_SSO")) {
            try {
                // The earlier resource is unbound before it is replaced, so the replaced one does
                // not stay bound.
                googleSSOResource?.unbindCustomTabsService()
                googleSSOResource = ExternalIdentitySSOResource(
                    externalIdentitySSOClient = googleSSOClient,
                    authorizationClientActivityInteraction = authorizationClientActivityInteraction,
                    activity = requireActivity()
                )
                // Prepares the custom tab before the user clicks.
                googleSSOResource!!.warmUpChromeTab()
                with(viewBinding.googleSignInButton) {
                    visibility = View.VISIBLE
                    setText(R.string.intuit_identity_sign_in_with_google)
                    setOnClickListener {
                        broadcastMetricsEvent(
                            event = "click",
                            element = "Sign in with Google",
                            category = "dom",
                            authState = null
                        )
                        // Stores the same side parameters as a password sign-in before the
                        // external flow starts. It then records GOOGLE as the provider in secure
                        // data, which later stops configureUserIdEditText from prefilling the
                        // persisted username.
                        setForcedVerificationParams()
                        setPhoneProofingHelpUrlParams()
                        googleSSOResource!!.signInWithExternalProvider()
                        authorizationClient.secureDataInternal.transactionAsync {
                            this.externalIdentityProvider = SecureDataProperties.ExternalIdentityProvider.GOOGLE
                        }
                    }
                }
                viewBinding.thirdPartySignInLayout.visibility = View.VISIBLE
            } catch (ex: Exception) {
                Logger.getInstance().log(ex)
            }
        }
    }

    fun handleSSOFailure(exception: Exception) {
        // Emits a sign-in failure event that wraps the exception. It then asks the activity to
        // show an alert built from the title, message and exception in args, under the tag
        // UnableToSignInAlertDialog.
        authorizationClient.internalIdentityEvents.tryEmit(InternalEvent.SignIn.Failure(IntuitIdentityInternalException(exception)))
        val args = Bundle()
        args.putInt("ARG_ALERT_DIALOG_TITLE_RES_ID", R.string.intuit_identity_sign_in_failure)
        args.putString(
            "ARG_ALERT_DIALOG_MESSAGE_STRING_VALUE",
            getString(R.string.intuit_identity_webview_error_message_text)
        )
        args.putSerializable("ARG_ALERT_EXCEPTION_OBJECT", exception)
        authorizationClientActivityInteraction.presentAlertDialog(
            args,
            null,
            "UnableToSignInAlertDialog"
        )
    }

    private fun configureDebugButton() {
        // A click calls presentDebugAlert. The button is shown only after a shake or when the
        // testing configuration forces it.
        viewBinding.hiddenDebugButtonTV.setOnClickListener { presentDebugAlert() }
        if (authorizationClient.testingConfiguration.forceDisplaySecretDebugButton) {
            showDebugButton()
        }
    }

    fun configureVariableTitles() {
        // A title override from the arguments wins; otherwise the title is formatted with the
        // application display name.
        val titleOverride = requiredBundle!!.getString("ARG_SIGNIN_TITLE_OVERRIDE")
        val titleTextView = viewBinding.cardTitleHeaderTV
        if (titleOverride != null) {
            titleTextView.text = titleOverride
            Logger.getInstance().logInfo("Overrode title: $titleOverride")
        } else {
            titleTextView.text = getString(
                R.string.intuit_identity_lets_get_you_in_product_title,
                getApplicationDisplayName()
            )
        }
    }

    /**
     * presentDebugAlert passes the same appNameFromInfo value as both the application name and the
     * display name.
     */
    override fun getApplicationDisplayName(): String = appNameFromInfo

    /**
     * Prefill order: an explicit ARG_USER_NAME always wins. Otherwise the persisted username is
     * used only when no external identity provider is stored; for example, after a Google sign-in
     * has stored GOOGLE, the field stays empty.
     */
    fun configureUserIdEditText() {
        val persistedUsername = authorizationClient.username
        val persistedExternalIdentityProvider = externalIdentityProvider

        if (requiredBundle!!.containsKey("ARG_USER_NAME")) {
            viewBinding.emailOrUsernameEditText.setText(requiredBundle!!.getString("ARG_USER_NAME")!!.trim())
        } else if (persistedUsername != null && persistedExternalIdentityProvider == null) {
            viewBinding.emailOrUsernameEditText.setText(persistedUsername.trim())
        }

        // Validates the prefilled text at once, so userIdEntered reflects it before the user types
        // anything.
        validateUserId(viewBinding.emailOrUsernameEditText.text.toString())
        // Read-only mode removes the key listener and disables the field. None of the listeners in
        // the else branch are attached in that case.
        if (isUserIdReadOnly(persistedUsername)) {
            viewBinding.emailOrUsernameEditText.keyListener = null
            viewBinding.emailOrUsernameEditText.isEnabled = false
        } else {
            // Focus loss, text changes and the Next action all re-run validateUserId. The focus
            // and Next paths trim first, while afterTextChanged passes raw text, which
            // validateUserId trims anyway.
            viewBinding.emailOrUsernameEditText.setOnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) {
                    validateUserId(viewBinding.emailOrUsernameEditText.text.toString().trim())
                }
            }
            // Sends a focusout metric carrying the autofill flag that TypeFacedEditText passes in.
            viewBinding.emailOrUsernameEditText.setOnFocusOutTextChangedListener(object : TypeFacedEditText.OnFocusOutTextChangedListener {
                override fun onFocusOutTextChanged(view: EditText?, text: CharSequence?, wasAutoFilled: Boolean) {
                    broadcastMetricsEvent("focusout", "User ID", "dom", null,
                        additionalAttributes = object: HashMap<MetricsAttributeName, String>() {
                            init {
                                put(MetricsAttributeName.AUTO_FILLED, wasAutoFilled.toString())
                            }
                        }
                    )
                }
            })
            viewBinding.emailOrUsernameEditText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
                    // we don't need to do anything before text changed
                }

                override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                    // we don't need to do anything during text change (we will wait for it to change)
                }

                override fun afterTextChanged(editable: Editable) {
                    validateUserId(editable.toString())
                }
            })
            viewBinding.emailOrUsernameEditText.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    validateUserId(viewBinding.emailOrUsernameEditText.text.toString().trim())
                    // Returning true consumes Next after moving focus to the password field; false
                    // lets any other action use the default handling.
                    viewBinding.passwordEditText.requestFocus()
                    true
                } else {
                    false
                }
            }
        }
    }

    /**
     * Read-only needs both the ARG_USERNAME_READ_ONLY flag and a username source. For example, the
     * flag set with no persisted username and no ARG_USER_NAME leaves the field editable.
     */
    fun isUserIdReadOnly(persistedUsername: String?): Boolean =
        requiredBundle!!.getBoolean("ARG_USERNAME_READ_ONLY") && (persistedUsername != null || requiredBundle!!.containsKey("ARG_USER_NAME"))

    fun configurePasswordEditText() {
        with(viewBinding.passwordEditText) {
            // Inside with, this is the password field, so text refers to the password content.
            onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) {
                    validatePassword(this.text.toString().trim())
                }
            }
            setOnFocusOutTextChangedListener(object : TypeFacedEditText.OnFocusOutTextChangedListener {
                override fun onFocusOutTextChanged(view: EditText?, text: CharSequence?, wasAutoFilled: Boolean) {
                    broadcastMetricsEvent("focusout", "Password", "dom", null,
                        additionalAttributes = object: HashMap<MetricsAttributeName, String>() {
                            init {
                                put(MetricsAttributeName.AUTO_FILLED, wasAutoFilled.toString())
                            }
                        }
                    )
                }
            })
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
                    // we don't need to do anything before text changed
                }

                override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                    // we don't need to do anything during text change (we will wait for it to change)
                }

                override fun afterTextChanged(editable: Editable) {
                    validatePassword(editable.toString())
                }
            })
            // Go signs in only when both flags are already set; otherwise false leaves the action
            // to the keyboard. validatePassword re-checks the current text just before signIn.
            setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_GO && userIdEntered && passwordEntered) {
                    validatePassword(this.text.toString())
                    broadcastMetricsEvent("click", "Keyboard", "dom", null)
                    signIn()
                    true
                } else {
                    false
                }
            }
        }
    }

    private fun configureSignInButton() {
        // Starts disabled. validateUserId and validatePassword enable it once both fields pass
        // their checks.
        disableSignInButton()
        val signInButtonOverride = requireArguments().getString("ARG_SIGNIN_SIGNIN_BUTTON_TEXT_OVERRIDE")
        if (signInButtonOverride != null) {
            with(viewBinding.signInButton) {
                text = signInButtonOverride
                setCompoundDrawables(null, null, null, null) // remove the button's icons
            }
        }
        viewBinding.signInButton.setOnClickListener {
            // A click is ignored unless both flags are set. Clearing focus first also fires the
            // focus-loss validator of the focused field.
            if (userIdEntered && passwordEntered) {
                if (requireActivity().currentFocus != null) {
                    requireActivity().currentFocus!!.clearFocus()
                }
                broadcastMetricsEvent("click", "Bottom Button", "dom", null)
                signIn()
            }
        }
    }

    private fun configureSignUpLayout() {
        if (requiredBundle!!.getBoolean("ARG_HIDE_CREATE_ACCOUNT")) {
            viewBinding.signUpLayout.visibility = View.GONE
        }
        // Create Account removes any pending sign-in task fragment and asks the activity to
        // finish. It then emits SignUpRequested with a copy of the required bundle, so the
        // receiver gets the same configuration.
        viewBinding.signUpLayout.setOnClickListener {
            cancelAllAsyncTasks()
            broadcastMetricsEvent(
                "click",
                "Create Account",
                "dom",
                null
            )
            authorizationClientActivityInteraction.activityShouldFinish(this@SignInFragment)
            authorizationClient.internalIdentityEvents.tryEmit(
                InternalEvent.SignIn.SignUpRequested(Bundle(requiredBundle))
            )
        }
    }

    fun configureSignInFlowType() {
        // Only Reauthenticate changes the layout: it hides the title, the sign-up link and the
        // legal text.
        when (flowType) {
            SignInFlowType.Reauthenticate -> {
                hideTitles()
                hideLicenseLinks()
            }
            else -> {
            }
        }
    }

    fun hideLicenseLinks() {
        viewBinding.signUpLayout.visibility = View.GONE
        viewBinding.legalText.legalPrivacyTv.visibility = View.GONE
    }

    fun hideTitles() {
        viewBinding.cardTitleHeaderTV.visibility = View.GONE
    }

    fun configureSignUpDisplayOption() {
        // The sign-up option stays visible when the key is absent.
        if (!requiredBundle!!.getBoolean("ARG_DISPLAY_SIGNUP_OPTION", true)) {
            viewBinding.signUpLayout.visibility = View.GONE
        }
    }

    fun configureLegalPrivacy() {
        // Retrieve the referenced views and string(s)
        val textViewStringRef: Int = R.string.intuit_identity_sign_in_intuit_account_terms_privacy
        val aggregatedTextView = viewBinding.legalText.legalPrivacyTv
        val updatedOnTextView = viewBinding.legalText.updatedOnTextView
        val legalPrivacyString = getString(textViewStringRef)

        // Apply the legal and privacy links to the text views
        configureLegalLinks(aggregatedTextView, updatedOnTextView, legalPrivacyString)
    }

    fun validateUserId(value: String?) {
        // The trimmed value goes to CommonUtil.notNullOrEmpty. When that check holds, the flag is
        // set and the button is enabled only if passwordEntered is also true; otherwise the flag
        // is cleared and the button disabled. For example, "  " trims to empty and disables the
        // button.
        if (with(CommonUtil) { (value?.trim()).notNullOrEmpty() }) {
            userIdEntered = true
            if (passwordEntered) {
                enableSignInButton()
            }
        } else {
            userIdEntered = false
            disableSignInButton()
        }
    }

    fun validatePassword(value: String?) {
        // Mirrors validateUserId, but for the password flag, enabling only when userIdEntered is
        // already true.
        if (with(CommonUtil) { (value?.trim()).notNullOrEmpty() }) {
            passwordEntered = true
            if (userIdEntered) {
                enableSignInButton()
            }
        } else {
            passwordEntered = false
            disableSignInButton()
        }
    }

    fun disableSignInButton() {
        viewBinding.signInButton.isEnabled = false
    }

    fun enableSignInButton() {
        viewBinding.signInButton.isEnabled = true
    }

    /**
     * Caches arguments into requiredBundle on first use. It returns false and logs a warning only
     * when the fragment has no arguments.
     */
    fun hasRequiredBundle(): Boolean {
        if (requiredBundle == null) {
            requiredBundle = arguments
        }
        if (requiredBundle == null) {
            Logger.getInstance().logWarn("Required bundle missing for SignIn. ${getString(R.string.bail_out_message)}")
            return false
        }
        return true
    }

    fun signIn() {
        // Invalid input shows an error on the matching field and stops here, so the typed password
        // is kept.
        if (validateUserInput()) {
            authorizationClientActivityInteraction.dismissKeyboard()
            setForcedVerificationParams()
            setPhoneProofingHelpUrlParams()

            // Clears authContextId in secure data before each new attempt.
            authorizationClient.secureDataInternal.transactionAsync {
                authContextId = null
            }
            // When skipSignIn is set in the testing configuration, no task fragment starts, but
            // the password is still cleared.
            if (!shouldSkipSignInForTesting()) {
                // Both values are trimmed and converted to NFC form, so composed and decomposed
                // spellings give the same string. For example, é as one code point and e plus a
                // combining accent normalize alike.
                val username =
                    Normalizer.normalize(viewBinding.emailOrUsernameEditText.text.toString().trim(), Normalizer.Form.NFC)
                val password = Normalizer.normalize(viewBinding.passwordEditText.text.toString().trim(), Normalizer.Form.NFC)
                // The bundle from storeUsernameAndPassword goes to the task fragment together with
                // this fragment.
                startSignInAsyncBackgroundTaskFragment(storeUsernameAndPassword(username, password), this@SignInFragment)
            }
            // Runs whether or not the task started. It also moves focus back to the user ID field.
            clearEnteredPassword()
        }
    }

    fun shouldSkipSignInForTesting() = authorizationClient.testingConfiguration.skipSignIn

    /**
     * When arguments exist, the username is also written into the fragment's own arguments
     * bundle; the password goes only into the returned copy.
     */
    fun storeUsernameAndPassword(username: String, password: String): Bundle {
        // The copy carries every existing argument, so the task fragment sees the same
        // configuration plus the credentials.
        val args = arguments?.let { Bundle(it) } ?: Bundle()
        arguments?.putString("ARG_USER_NAME", username)
        args.putString("ARG_USER_NAME", username)
        args.putString("ARG_PASSWORD", password)
        if (requireArguments().getStringArrayList("ARG_PHONE_COUNTRIES_LIST_PROVIDED") != null) {
            args.putStringArrayList(
                "ARG_PHONE_COUNTRIES_LIST_PROVIDED",
                requireArguments().getStringArrayList("ARG_PHONE_COUNTRIES_LIST_PROVIDED")
            )
        }
        return args
    }

    fun setForcedVerificationParams() {
        // Forwards ARG_SIGNIN_FORCE_PHONE_VERIFICATION, false when absent, as the welcome-back
        // screen's parameters, keyed by the TAG of a newly created WelcomeBackFragment.
        val forcePhoneVerification = requireArguments().getBoolean("ARG_SIGNIN_FORCE_PHONE_VERIFICATION", false)
        val fragmentParams = Bundle()
        fragmentParams.putBoolean(
            "ARG_WELCOME_BACK_FORCE_PHONE_VERIFICATION",
            forcePhoneVerification
        )
        authorizationClient.setFragmentParamsInternal(WelcomeBackFragment().TAG, fragmentParams)
    }

    fun setPhoneProofingHelpUrlParams() {
        // Passes the help URL from the arguments, which may be null, to the client.
        authorizationClient._setPhoneProofingHelpUrlInternal(
            requireArguments().getString("ARG_PHONEPROOFING_HELP_URL")
        )
    }

    fun clearEnteredPassword() {
        viewBinding.passwordEditText.setText("")
        viewBinding.emailOrUsernameEditText.requestFocus()
        // Places the cursor after the last character of the user ID.
        viewBinding.emailOrUsernameEditText.setSelection(viewBinding.emailOrUsernameEditText.text!!.length)
    }

    fun validateUserInput(): Boolean {
        // Checks stop at the first failure, so with both fields invalid only the user-ID error
        // shows. The password validator sees untrimmed text; on success both errors are cleared.
        if (!signInServices!!.userIdValidator.isValid(viewBinding.emailOrUsernameEditText.text.toString())) {
            viewBinding.emailOrUsernameTextInputLayout.error = getString(R.string.intuit_identity_invalid_user_id)
            return false
        } else if (!passwordValidator.isValid(viewBinding.passwordEditText.text.toString())) {
            viewBinding.passwordTextInputLayout.error = getString(R.string.intuit_identity_invalid_password)
            return false
        } else {
            viewBinding.emailOrUsernameTextInputLayout.error = null
            viewBinding.passwordTextInputLayout.error = null
        }
        return true
    }

    override fun backButtonClicked(backButton: ImageButton) {
        // The toolbar back button counts as a back action, not as a cancel.
        performBackAction(false)
    }

    fun performBackAction(viaCancelButton: Boolean) {
        // When the screen was opened from the sign-in-from-web flow, back only re-enables that
        // flow in the shared view model and sets shouldNotAutoRedirectToSignIn. In that case the
        // activity is not asked to finish and no event is emitted.
        if (requireArguments().getBoolean("ARG_SIGN_IN_IS_TRIGGERED_FROM_SIGN_IN_FROM_WEB", false)) {
            activityViewModel.setSignInFromWebEnabled(true)
            activityViewModel.shouldNotAutoRedirectToSignIn = true
        } else {
            // Otherwise this removes any task fragment, dismisses the keyboard, sends a Cancel
            // click metric and asks the activity to finish. It then emits Cancel or BackButton
            // depending on viaCancelButton.
            cancelAllAsyncTasks()
            dismissKeyboardAndGoBack()
            broadcastMetricsEvent(
                "click",
                element = "Cancel",
                category = "dom",
                authState = null
            )
            authorizationClientActivityInteraction.activityShouldFinish(this@SignInFragment)
            if (viaCancelButton) authorizationClient.internalIdentityEvents.tryEmit(InternalEvent.SignIn.Cancel)
            else authorizationClient.internalIdentityEvents.tryEmit(InternalEvent.SignIn.BackButton)
        }
    }

    /**
     * The task fragment to remove is identified by its class name.
     */
    fun cancelAllAsyncTasks() = removeOldAsyncFragment(SignInAsyncBackgroundTaskFragment::class.java.name)

    fun broadcastMetricsEvent(
        event: String,
        element: String?,
        category: String?,
        authState: AuthorizationState?,
        additionalAttributes: Map<MetricsAttributeName, String>? = null,
        extraData: Map<String, String>? = null
    ) {
        // SCREEN_ID is always "Sign In". Element and category are added only when non-empty, and
        // authState only when non-null. additionalAttributes are applied last, so they replace any
        // of these keys they also contain.
        val attributeMap = EnumMap<MetricsAttributeName, String>(MetricsAttributeName::class.java)
        attributeMap[MetricsAttributeName.SCREEN_ID] = "Sign In"
        if (element != null && element.isNotEmpty()) {
            attributeMap[MetricsAttributeName.UI_ELEMENT_ID] = element
        }
        if (category != null && category.isNotEmpty()) {
            attributeMap[MetricsAttributeName.EVENT_CATEGORY] = category
        }
        if (authState != null) {
            attributeMap[MetricsAttributeName.EVENT_AUTH_STATE] = authState.toString()
        }
        if (additionalAttributes != null) {
            attributeMap.putAll(additionalAttributes)
        }
        // Sent with this fragment's offeringId and with extraData passed through unchanged.
        MetricsEventBroadcaster.broadcastEvent(event, attributeMap, offeringId, extraData)
    }

    fun showDebugButton() {
        viewBinding.supportLayout.visibility = View.VISIBLE
    }

    fun hideDebugButton() {
        viewBinding.supportLayout.visibility = View.GONE
    }

    fun presentDebugAlert() {
        val deviceInformationString = FlightRecorder.getDeviceInfo()
        // Falls back to "" without arguments or when the key is absent.
        val loggingAuthorityString = if (hasRequiredBundle()) requiredBundle!!.getString("ARG_LOGGING_PROVIDER_AUTHORITY", "") else ""
        showSupportDebugButton(
            debugMessage = deviceInformationString,
            loggingAuthority = loggingAuthorityString!!,
            applicationName = appNameFromInfo,
            applicationDisplayName = getApplicationDisplayName()
        )
        // After the alert, the support layout is hidden again unless testing forces it visible, so
        // each shake reveals it for one use.
        if (!authorizationClient.testingConfiguration.forceDisplaySecretDebugButton) {
            hideDebugButton()
        }
    }

    /**
     * Only logs the navigation events reported by the custom tab.
     */
    internal class ChromeTabCallback : CustomTabsCallback() {
        override fun onNavigationEvent(navigationEvent: Int, extras: Bundle?) {
            Logger.getInstance().logDebug("navigationEvent=$navigationEvent")
        }
    }

    companion object {
        /**
         * The fragment reads its settings from config.bundle, so any setting absent from that
         * bundle takes its default.
         */
        fun newInstance(
            config: SignInConfigurationInternal,
            factoryProducer: (() -> ViewModelProvider.Factory)? = null
        ): SignInFragment =
            SignInFragment(factoryProducer).apply { arguments = config.bundle }
    }
}
