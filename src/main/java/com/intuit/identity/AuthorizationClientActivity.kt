/*
 * Hosts every authentication screen in one activity. onCreate reads the flow type and fragment
 * arguments from the intent, applies the window, orientation, back-button and action-bar settings,
 * and on a fresh start builds the first fragment for that flow into a single container. Fragments
 * that extend BaseAuthorizationClientActivityFragment get this activity as their interaction
 * callback, and they call back into it to swap screens, scroll, show dialogs, restart sign-in or
 * finish. The view model decides whether the sign-in-from-web screen or the regular sign-in screen
 * is shown. Alert dialogs requested while paused are held in three fields until the next onResume.
 * A failure to push a fragment or show a dialog ends in bailout, which finishes the activity.
 */
package com.intuit.identity

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.Parcelable
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.intuit.identity.BaseFlowConfiguration.FlowType
import com.intuit.identity.account.AccountFilter
import com.intuit.identity.account.AccountIdentifierGroup
import com.intuit.identity.fido.suggest.passkey.SuggestPasskeyRegistrationFragment
import com.intuit.identity.internal.signinup.signin.SignInConfigurationInternal
import com.intuit.identity.internal.signinup.signin.SignInConfigurationInternal.SignInFlowType
import com.intuit.identity.internal.signinup.signup.SignUpConfigurationInternal
import com.intuit.identity.internal.signinup.signup.SignUpConfigurationInternal.SignUpFlowType
import com.intuit.identity.internal.signinup.signup.SignUpConfigurationInternal.SignUpMode
import com.intuit.identity.telemetry.logging.TaggedIdentityLogger
import com.intuit.iip.fido.android.FidoSuggestBiometricFragment
import com.intuit.iip.sso.SignInFromWebFragment
import com.intuit.spc.authorization.AuthorizationClientActivityViewModel
import com.intuit.spc.authorization.R
import com.intuit.spc.authorization.databinding.AuthorizationClientActivityBinding
import com.intuit.spc.authorization.ui.AuthorizationClientActivityInteraction
import com.intuit.spc.authorization.ui.BaseAuthorizationClientActivityFragment
import com.intuit.spc.authorization.ui.OneIntuitAccountUIHelper
import com.intuit.spc.authorization.ui.captcha.CaptchaConfiguration
import com.intuit.spc.authorization.ui.captcha.CaptchaFragment
import com.intuit.spc.authorization.ui.common.AlertDialogFragment
import com.intuit.spc.authorization.ui.signin.SignInFragment
import com.intuit.spc.authorization.ui.signin.identifierfirst.IdentifierFirstSignInFragment
import com.intuit.spc.authorization.ui.signin.intuitworkforce.IntuitWorkforceSignInFragment
import com.intuit.spc.authorization.ui.signup.SignUpFragment
import com.intuit.spc.authorization.ui.stepup.StepUpChallengeOrchestratorFragment
import com.intuit.spc.authorization.ui.welcomeback.WelcomeBackFragment
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * It acts as the back icon's click listener and implements the fragments' interaction contract, so
 * back-icon clicks and fragment requests both land here.
 */
internal open class AuthorizationClientActivity :
    AppCompatActivity(),
    View.OnClickListener,
    AuthorizationClientActivityInteraction {

    internal val logger = TaggedIdentityLogger("Identity/View/Activity")

    // region - Variables
    private var _binding: AuthorizationClientActivityBinding? = null
    /**
     * Throws if read before onCreate inflates the binding, or after onCreate bailed out early on a
     * null flow type; onAttachFragment inflates one if it is still missing.
     */
    val binding: AuthorizationClientActivityBinding get() = _binding!!

    /**
     * Set to the default product name early in onCreate so it is initialised on every path; on a
     * fresh start configureAppNameFromBundle may overwrite it before the sign-in fragments copy it
     * into their configs.
     */
    lateinit var applicationDisplayName: String

    /**
     * Filled by init from the INTENT_AUTHORIZED_IDENTITY_SLOT extra; 0 when the extra is absent.
     */
    private var authorizedIdentitySlot: Int = 0

    /**
     * True only between onResume and onPause; presentAlertDialog uses it to choose between showing
     * a dialog now and caching the request.
     */
    private var isActive: Boolean = false

    /**
     * Held so onResume can cancel the previous collector before it launches a new one; onPause
     * leaves it running, and lifecycleScope cancels it when the activity is destroyed.
     */
    private var internalEventsJob: Job? = null

    // Keep a reference to the alertDialogFragmentArguments and targetFragment until the activity is active and we can show the alert dialog again.
    private var pendingAlertDialogFragmentArguments: Bundle? = null
    /**
     * The three pending fields are set together when presentAlertDialog runs while inactive, and
     * onResume clears them together. Each new request overwrites the last, so only the latest
     * dialog requested while paused is shown.
     */
    private var pendingFragmentPresentingAlertDialog: Fragment? = null
    private var pendingAlertDialogFragmentTag: String? = null

    /**
     * Created from this activity's viewModelStore on first access, so it outlives configuration
     * changes; building it reads authorizationClient, which needs the AppToken extra.
     */
    val activityViewModel: AuthorizationClientActivityViewModel by ViewModelLazy(
        AuthorizationClientActivityViewModel::class,
        { viewModelStore },
        {
            object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    // Only this one view model class can be built; isAssignableFrom confirms that
                    // T accepts it before the unchecked cast.
                    return if (modelClass.isAssignableFrom(AuthorizationClientActivityViewModel::class.java)) {
                        AuthorizationClientActivityViewModel(
                            this@AuthorizationClientActivity.authorizationClient
                        ) as T
                    } else {
                        // Any other requested class fails here instead of returning a wrong type.
                        throw IllegalArgumentException("Unknown ViewModel class")
                    }
                }
            }
        }
    )

    // endregion

    // region - Lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Handle the back button
        onBackPressedDispatcher.addCallback(owner = this) {
            // Both the system back gesture and the back icon go through handleBackEvent, so the
            // top fragment decides what back means and the activity never finishes on its own
            // here.
            handleBackEvent()
        }

        // Get flow type and fragment arguments
        val flowType = intent.getSerializableExtra("INTENT_AUTHORIZATION_FLOW_TYPE") as? FlowType
        // May be null; then no fragment is built, pushFragmentOntoStack ignores the null, and the
        // container stays empty.
        val fragmentArguments = intent.getBundleExtra("INTENT_FRAGMENT_ARGUMENTS")
        // Assigned before the flowType check so the lateinit field is set even on the bailout
        // path.
        applicationDisplayName = getString(R.string.intuit_identity_default_product_name)

        // Without a flow type there is nothing to show. The return skips inflating the binding, so
        // nothing may read binding after this path.
        if (flowType == null) {
            logger.e("flowType is null")
            bailout()
            return
        }

        // Initialize the activity
        _binding = AuthorizationClientActivityBinding.inflate(layoutInflater).also {
            // The content view must exist before the configure calls below, because
            // configureBackButton reads the binding.
            setContentView(it.root)
        }

        // init reads only the intent. The other steps change the window, the orientation, the back
        // icon and the action bar, and none of them depends on another's result.
        init()
        configureSecureWindow()
        configureScreenOrientation()
        configureBackButton()
        hideSupportActionBar()

        // Fresh start: present the initial fragment
        if (savedInstanceState == null) {
            // Mark the arguments so a fragment can tell it is presented fresh rather than after an app kill restore.
            fragmentArguments?.putBoolean("ARG_NOT_FROM_APPKILL_RESTORE", true)
            // Must run before configureInitialFragment, because the sign-in configs copy
            // applicationDisplayName at build time.
            configureAppNameFromBundle(fragmentArguments)

            // For example, SIGN_IN with ARG_IS_IDENTIFIER_FIRST true yields an
            // IdentifierFirstSignInFragment. The first screen is not added to the back stack, so
            // there is no empty container to go back to. On a restore this whole block is skipped:
            // the fragment manager restores the fragments itself and the flow id is not reset.
            val fragment: Fragment? = fragmentArguments?.let { configureInitialFragment(flowType, it) }
            pushFragmentOntoStack(fragment, false, false)

            // Resets the flow id at the start of the flow
            configureFlowIdentifier(flowType)
        }

        // Each emission replaces whatever fragment is in the container, so the sign-in-from-web
        // choice made in configureSignInFromWeb can override the initial sign-in fragment.
        activityViewModel.isSignInFromWebEnabled.observe(this) { isSignInFromWebEnabled ->
            if (isSignInFromWebEnabled) {
                // A new instance of SignInFromWebFragment is created explicitly instead of restoring its state from the fragment stack.
                val fragment: Fragment? = fragmentArguments?.let { configureSignInFromWebFragment(it) }
                pushFragmentOntoStack(fragment, false, false)
            } else {
                // With this flag set before the fragment is built, an identifier-first screen gets
                // isTriggeredBySignInFromWeb = true.
                fragmentArguments?.putBoolean("ARG_SIGN_IN_IS_TRIGGERED_FROM_SIGN_IN_FROM_WEB", true)
                val fragment: Fragment? = fragmentArguments?.let { configureSignInFragment(it) }
                pushFragmentOntoStack(fragment, false, false)
            }
        }
    }


    @Deprecated("Deprecated in Java")
    override fun onAttachFragment(fragment: Fragment) {
        // This also covers fragments the manager restores after recreation, which never pass
        // through the code that pushed them, so they still get their callback.
        super.onAttachFragment(fragment)
        if (fragment is BaseAuthorizationClientActivityFragment) {
            fragment.authorizationClientActivityInteraction = this
        }

        // Keeps the scroll call below from throwing; a binding inflated here is not passed to
        // setContentView.
        if (_binding == null) {
            _binding = AuthorizationClientActivityBinding.inflate(layoutInflater)
        }
        // Each attached fragment starts with the scroll view at the top.
        binding.authorizationClientActivityScrollView.scrollTo(0, 0)
    }

    override fun onResume() {
        super.onResume()
        isActive = true

        // Present an alert dialog if one is pending
        pendingAlertDialogFragmentArguments?.let { alertDialogFragmentArguments ->
            presentAlertDialog(alertDialogFragmentArguments, null, pendingAlertDialogFragmentTag)

            // presentAlertDialog runs before these are cleared, because it falls back to
            // pendingFragmentPresentingAlertDialog as the target when it is passed null. Clearing
            // them keeps a later resume from showing the same dialog again.
            this.pendingAlertDialogFragmentArguments = null
            this.pendingFragmentPresentingAlertDialog = null
            this.pendingAlertDialogFragmentTag = null
        }

        // One collector at a time. It keeps running while paused, because the events are not
        // replayed and a sign-in may finish while another screen covers this one.
        internalEventsJob?.cancel()
        // The single event checked finishes this activity; every other internal event is ignored
        // here.
        internalEventsJob = lifecycleScope.launch {
            identityClient.internalEvents.collect { event ->
                if (event == InternalEvent.SignIn.GoogleSSOSuccess) {
                    finish()
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        isActive = false
    }

    // endregion


    // region - UI

    override fun pushFragmentOntoStack(fragment: Fragment?, shouldAddToBackStack: Boolean, allowStateLoss: Boolean) {

        // A null fragment is ignored, since FragmentTransaction.replace below needs a fragment.
        fragment?.let {
            // Any Throwable, from dismissing the keyboard, building the transaction or a rethrown
            // commit error, ends in bailout.
            try {
                dismissKeyboard()
                val fragmentTransaction: FragmentTransaction = getFragmentTransaction(
                    supportFragmentManager, it, shouldAddToBackStack
                )

                // The caller picks commit or commitAllowingStateLoss; allowStateLoss true accepts
                // that the change can be lost if the state is already saved.
                try {
                    if (allowStateLoss) {
                        fragmentTransaction.commitAllowingStateLoss()
                    } else {
                        fragmentTransaction.commit()
                    }
                } catch (e: IllegalStateException) {
                    val message = e.message
                    // The message is compared case-insensitively. CaptchaFragment and
                    // WelcomeBackFragment fall back on any IllegalStateException; other fragments
                    // fall back only on this one message. A fresh transaction is built for the
                    // retry instead of reusing the one whose commit threw.
                    if ("Can not perform this action after onSaveInstanceState".equals(message, true) ||
                        fragment is CaptchaFragment || fragment is WelcomeBackFragment) {
                        logger.w("fragmentTransaction.commit() failed for ${fragment.javaClass.name}; attempting to use commitAllowingStateLoss()")
                        val commitAllowingStateLossFragmentTransaction = getFragmentTransaction(supportFragmentManager, it, shouldAddToBackStack)
                        commitAllowingStateLossFragmentTransaction.commitAllowingStateLoss()
                    } else {
                        // Any other failure reaches the outer catch and bails out.
                        throw e
                    }
                }
            } catch (t: Throwable) {
                logger.e("Failed to push fragment onto stack", t)
                bailout()
            }
        }
    }

    // If shouldAddToBackStack is `true`, we add newFragment to backstack; else we don't.
    fun getFragmentTransaction(fragmentManager: FragmentManager, newFragment: Fragment, shouldAddToBackStack: Boolean): FragmentTransaction {

        // replace removes the fragment now in the container, so only one screen is shown at a
        // time. The class name serves as both the fragment tag and the back-stack entry name; for
        // example, pushing SignUpFragment with true lets back pop to the screen it replaced.
        return fragmentManager.beginTransaction().apply {
            replace(R.id.authorization_client_activity_fragment_container, newFragment, newFragment.javaClass.name)
            if (shouldAddToBackStack) {
                addToBackStack(newFragment.javaClass.name)
            }
        }
    }

    /**
     * The only view given this listener is the back icon, in configureBackButton.
     */
    override fun onClick(v: View) {
        handleBackEvent()
    }

    // called when a fragment requests to dismiss the keyboard
    override fun dismissKeyboard() {
        // With no focused view there is no window token to hide against, so nothing happens.
        currentFocus?.let {
            val inputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(it.windowToken, 0)
        }
    }

    /**
     * callingFragment is not consulted; every request finishes the activity.
     */
    override fun activityShouldFinish(callingFragment: Fragment?) {
        finish()
    }

    override fun scrollToYPosition(y: Int, isAnimated: Boolean) {
        val scrollView = binding.authorizationClientActivityScrollView
        // smoothScrollTo animates to y, and scrollTo jumps there at once.
        if (isAnimated) scrollView.smoothScrollTo(0, y) else scrollView.scrollTo(0, y)
    }

    override fun scrollToTop(isAnimated: Boolean) = scrollToYPosition(0, isAnimated)

    /**
     * Uses the height of the scroll view's first child, or 0 if it has none. For example, 1800 px
     * of content gives scrollTo(0, 1800), which the scroll view limits to its maximum scroll.
     */
    override fun scrollToBottom(isAnimated: Boolean) =
        scrollToYPosition(binding.authorizationClientActivityScrollView.getChildAt(0)?.height ?: 0, isAnimated)

    /**
     * The bound on T requires the target to be a Fragment that also implements
     * AlertDialogFragment.OnClickListener, so the dialog can report clicks back to it.
     */
    override fun <T> presentAlertDialog(alertDialogFragmentArguments: Bundle, fragmentPresentingAlertDialog: T?, alertDialogFragmentTag: String?) where T : Fragment, T : AlertDialogFragment.OnClickListener {

        // fragmentPresentingAlertDialog is the fragment that presents the alert dialog;
        // it is set as the 'targetFragment' of the AlertDialogFragment.

        if (!isActive) {
            // If the activity is not active, cache the arguments, fragment and tag until the activity is resumed again.
            pendingAlertDialogFragmentArguments = alertDialogFragmentArguments
            // Caching happens even when a null fragment is passed, so a pending target can be
            // null.
            pendingFragmentPresentingAlertDialog = fragmentPresentingAlertDialog
            pendingAlertDialogFragmentTag = alertDialogFragmentTag
        } else {
            // Otherwise, present the alert dialog now.
            AlertDialogFragment().apply {
                // The caller's bundle becomes the dialog's arguments as is.
                arguments = alertDialogFragmentArguments

                // If the fragment passed in during the method call was 'null', we use 'pendingFragmentPresentingAlertDialog'
                // Otherwise, we use the fragment passed in during the method call.
                val parentFragment = fragmentPresentingAlertDialog ?: pendingFragmentPresentingAlertDialog
                // The target can still be null when neither a fragment nor a pending one exists.
                setTargetFragment(parentFragment, 0)
                isCancelable = true
                try {
                    // A failed show is treated like a failed push: it is logged and the flow bails
                    // out.
                    show(supportFragmentManager, alertDialogFragmentTag)
                } catch (ex: Exception) {
                    logger.e("Failed to show alert dialog fragment", ex)
                    bailout()
                }
            }
        }
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        return super.onKeyUp(keyCode, event)
    }

    /**
     * The keyboard is dismissed first so that back does not only close the keyboard.
     */
    fun handleBackEvent() {
        dismissKeyboard()
        // Reads the fragment currently in the single container that pushFragmentOntoStack
        // replaces.
        val topFragment = supportFragmentManager.findFragmentById(R.id.authorization_client_activity_fragment_container)

        // The nullable type check also matches null, which the safe call then ignores; a fragment
        // of any other type gets no back handling at all.
        if (topFragment is BaseAuthorizationClientActivityFragment?) {
            topFragment?.backButtonClicked(binding.backIconButton)
        }
    }


    private fun init() {
        // Defaults to 0 when the extra is absent.
        authorizedIdentitySlot = intent.getIntExtra("INTENT_AUTHORIZED_IDENTITY_SLOT", 0)
    }

    /**
     * Reads the extra again on each access instead of caching it.
     */
    val isStepUpFlow: Boolean
        get() = intent.getSerializableExtra("INTENT_AUTHORIZATION_FLOW_TYPE") as? FlowType == FlowType.STEP_UP

    fun configureBackButton() {
        // The back icon shows unless the caller passes false explicitly.
        var backButtonVisibility = if (intent.getBooleanExtra("INTENT_SHOULD_DISPLAY_BACK_ICON", true)) View.VISIBLE else View.GONE

        // The back icon is always hidden in the step-up flow.
        if (isStepUpFlow) {
            // Step-up overrides the intent extra.
            backButtonVisibility = View.GONE
        }

        binding.backIconButton.visibility = backButtonVisibility
        // Visibility is already set, so a failure here leaves the icon visible without an image or
        // click listener; the failure is logged, not bailed out.
        try {
            binding.backIconButton.setImageResource(R.drawable.authclient_back_icon_image)
            binding.backIconButton.setOnClickListener(this)
        } catch (ex: Exception) {
            logger.e("Failed to configure back button", ex)
        }
    }

    fun hideSupportActionBar() = supportActionBar?.hide()

    fun configureScreenOrientation() {
        // The orientation changes only when the extra holds a value other than UNSPECIFIED.
        val orientation: Int = intent.getIntExtra("INTENT_SCREEN_ORIENTATION_OVERRIDE", ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)

        if (orientation != ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) {
            this.requestedOrientation = orientation
        }
    }

    override fun bailout() {
        // The activity finishes first. The exception is built only to carry the bail-out message
        // to the logger and is never thrown.
        finish()
        logger.e("Bailout", IntuitIdentityException(sourceContext = null, isRetryable = false, context = this, resId = R.string.bail_out_message))
    }

    /**
     * Restarts the sign in flow with the current fragment arguments.
     */
    override fun signInAgain(message: String, isError: Boolean) {
        // Keeps the saved username by default.
        signInAgain(message, isError, shouldClearUsername = false)
    }

    /**
     * Open so subclasses can change how the restart happens.
     */
    open fun signInAgain(message: String, isError: Boolean, shouldClearUsername: Boolean) {
        if (isError) {
            logger.e(message)
        } else {
            logger.w(message)
        }

        try {
            // The current activity finishes before the new one is started. The new activity is
            // started from applicationContext, so it does not depend on this instance.
            finish()

            // A missing bundle throws here and is caught below, so the activity only finishes,
            // without a restart.
            val fragmentArguments = intent.getBundleExtra("INTENT_FRAGMENT_ARGUMENTS")
                ?: throw IntuitIdentityException(sourceContext = null, isRetryable = false, context = this, resId = R.string.bail_out_message)

            if (shouldClearUsername) {
                // Clearing is requested before the restart; whether it completes first depends on
                // transactionAsync.
                authorizationClient.secureDataInternal.transactionAsync { username = null }
            }

            // The restart is always a sign-in flow, whatever flow this activity ran, and it uses
            // the same fragment arguments and app token.
            authorizationClient.startAuthorizationClientActivity(
                context = applicationContext,
                flowConfigs = SignInConfigurationInternal(fragmentArguments),
                appToken = identityClient.configuration.appToken.value
            )
        } catch (ex: Exception) {
            logger.e("Failed to sign in again", ex)
        }
    }

    override fun signUpInUpdateMode(skipFidoSuggestionPrompt: Boolean?) {
        // Nothing happens when the intent carries no fragment arguments.
        intent.getBundleExtra("INTENT_FRAGMENT_ARGUMENTS")?.let { fragmentArguments ->
            fragmentArguments.putSerializable("ARG_SIGN_UP_MODE", SignUpMode.ACCOUNT_UPDATE)

            fragmentArguments.putSerializable("ARG_SIGN_UP_FLOW_TYPE", SignUpFlowType.NORMAL)
            // A null argument is stored as null under this key.
            fragmentArguments.putSerializable("ARG_SKIP_FIDO_SUGGESTION_PROMPT", skipFidoSuggestionPrompt)

            // Lets a caller on any thread ask for this; the fragment transaction runs on the main
            // thread.
            runOnUiThread {
                // The sign-up screen replaces the current screen and is not added to the back
                // stack.
                pushFragmentOntoStack(
                    SignUpFragment.newInstance(SignUpConfigurationInternal(fragmentArguments)),
                    false,
                    false
                )
            }
        }
    }

    /**
     * Looked up again on each access from the AppToken extra; without that extra this throws, and
     * so do authorizationClient and the view model factory.
     */
    override val identityClient: IdentityClient
        get() = intent.getStringExtra("AppToken")?.let { appToken ->
            getIdentityClient(appToken = AppToken(appToken))
        } ?: throw IntuitIdentityInternalException(message = "Missing AppToken in AuthorizationClientActivity")

    override val authorizationClient: AuthorizationClient
        get() = identityClient.authorizationClient
    // endregion - UI

    // region - Configuration

    fun configureAppNameFromBundle(fragmentArguments: Bundle?) {
        if (fragmentArguments != null) {
            // The default applies when the key is missing or holds null; getAppNameFromInfo is
            // evaluated even when the key is present.
            applicationDisplayName = fragmentArguments.getString("ARG_ONE_INTUIT_ACCOUNT_APP_NAME", getAppNameFromInfo())
        }
    }

    private fun getAppNameFromInfo(): String {
        return try {
            // Falls back to the default product name string if reading the application label
            // throws.
            applicationInfo.loadLabel(packageManager).toString()
        } catch (ex: Exception) {
            logger.e("Exception trying to get the app name from the ApplicationInfo", ex)
            getString(R.string.intuit_identity_default_product_name)
        }
    }

    fun configureSecureWindow() {
        // FLAG_SECURE is on unless the caller passes false explicitly; it blocks screenshots and
        // display on non-secure screens.
        if (intent.getBooleanExtra("INTENT_WINDOW_MANAGER_FLAG_SECURE", true)) {
            window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
        } else {
            logger.w("!! FLAG_SECURE is set to false. Screen capture on sensitive data is enabled !!")
        }
    }
    // endregion

    // region - Internal
    // function to configure the initialFragment
    fun configureInitialFragment(flowType: FlowType, arguments: Bundle): Fragment {
        // Used as an expression, so every FlowType case must yield a Fragment.
        return when (flowType) {
            FlowType.SIGN_UP -> {
                SignUpFragment.newInstance(SignUpConfigurationInternal(arguments))
            }
            FlowType.STEP_UP -> {
                // getInt returns 0 for a missing key, so containsKey turns an absent value into
                // null instead of 0.
                val toAAL = if (arguments.containsKey("ARG_TARGET_AAL")) arguments.getInt("ARG_TARGET_AAL") else null
                StepUpChallengeOrchestratorFragment.newInstance(
                    StepUpChallengeOrchestratorFragment.Config(
                        targetAal = toAAL,
                        policyNames = arguments.getStringArrayList("ARG_POLICY_NAMES")
                    )
                )
            }
            FlowType.SIGN_IN -> {
                // The sign-in-from-web check starts before the sign-in fragment is built; if the
                // view model then reports it enabled, the observer in onCreate replaces this
                // fragment.
                setTitle(R.string.intuit_identity_sign_in_signIn_header)
                configureSignInFromWeb(arguments)
                configureSignInFragment(arguments)
            }
            FlowType.RECAPTCHA -> {
                CaptchaFragment.newInstance(CaptchaConfiguration(arguments))
            }
            FlowType.BIOMETRIC_REGISTRATION -> {
                // Suggest passkey registration when enabled, otherwise the FIDO biometric suggestion.
                authorizationClient.identityClient?.takeIf {
                    it.passkeySupport.registrationSuggestionEnabled
                }?.let {
                    SuggestPasskeyRegistrationFragment.invoke(appToken = it.configuration.appToken)
                } ?: FidoSuggestBiometricFragment.newInstance()
            }
        }
    }

    fun configureSignInFromWeb(arguments: Bundle) {
        // The view model's isSignInFromWebEnabled, observed in onCreate, reports the outcome of
        // this call.
        activityViewModel.configureSignInFromWeb(arguments)
    }

    fun configureSignInFromWebFragment(arguments: Bundle): SignInFromWebFragment {
        // The pseudonym comes from secure data, and the name is whatever applicationDisplayName
        // holds at build time.
        return SignInFromWebFragment.newInstance(
            config = SignInFromWebFragment.Config(
                userIdPseudonym = authorizationClient.secureDataInternal.signInFromWebUserIdPseudonym,
                appDisplayName = applicationDisplayName,
                productLogos = OneIntuitAccountUIHelper.getOneIntuitAccountLogoArgs(arguments).toList()
            )
        )
    }

    fun configureSignInFragment(fragmentArguments: Bundle): BaseAuthorizationClientActivityFragment {
        // A missing flow type, or a value of another type, becomes null and takes the else branch.
        return when (fragmentArguments.getSerializable("ARG_SIGN_IN_FLOW_TYPE") as? SignInFlowType) {
            SignInFlowType.IntuitWorkforce -> {
                IntuitWorkforceSignInFragment.newInstance(fragmentArguments.getBoolean("ARG_SIGNIN_INTUIT_WORKFORCE_STICKY_SESSION_ENABLED", false))
            }
            else -> if (fragmentArguments.getBoolean("ARG_IS_IDENTIFIER_FIRST", false)) {
                // Used only when ARG_IS_IDENTIFIER_FIRST is true. The sign-up option defaults to
                // shown, while Google sign-in, app-to-app SSO and the from-web flag default to
                // off.
                IdentifierFirstSignInFragment.newInstance(
                    IdentifierFirstSignInFragment.Config(
                        appDisplayName = applicationDisplayName,
                        productLogos = OneIntuitAccountUIHelper.getOneIntuitAccountLogoArgs(fragmentArguments).toList(),
                        showSignInWithGoogle = fragmentArguments.getBoolean("ARG_USE_GOOGLE_SSO", false),
                        showSignUpOption = fragmentArguments.getBoolean("ARG_DISPLAY_SIGNUP_OPTION", true),
                        usernameOverride = fragmentArguments.getString("ARG_USER_NAME"),
                        accountIdentifierGroup = fragmentArguments.getParcelable<Parcelable>("ARG_ACCOUNT_IDENTIFIER_GROUP") as? AccountIdentifierGroup,
                        accountExclusionFilter = fragmentArguments.getParcelable<Parcelable>("ARG_ACCOUNT_EXCLUSION_FILTER") as? AccountFilter,
                        defaultPhoneNumberCountryCodes = fragmentArguments.getStringArrayList("ARG_PHONE_COUNTRIES_LIST_PROVIDED"),
                        loggingAuthorityProvider = fragmentArguments.getString("ARG_LOGGING_PROVIDER_AUTHORITY"),
                        isTriggeredBySignInFromWeb = fragmentArguments.getBoolean(
                            "ARG_SIGN_IN_IS_TRIGGERED_FROM_SIGN_IN_FROM_WEB", false
                        ),
                        allowAppToAppSso = fragmentArguments.getBoolean("ARG_SIGNIN_ALLOW_APP_TO_APP_SSO", false)
                    )
                )
            } else {
                // Otherwise the whole argument bundle goes into SignInConfigurationInternal.
                return SignInFragment.newInstance(SignInConfigurationInternal(fragmentArguments))
            }
        }
    }

    
    // function to configure the flow identifier
    fun configureFlowIdentifier(flowType: FlowType) {

        // function to manage flowID's based on flowType
        when (flowType) {
            // These three flow types start a new flow id; RECAPTCHA and BIOMETRIC_REGISTRATION
            // keep the current one.
            FlowType.SIGN_UP, FlowType.STEP_UP, FlowType.SIGN_IN -> {
                authorizationClient.resetFlowId()
            }

            else -> {
            }
        }
    }

    // endregion
}
