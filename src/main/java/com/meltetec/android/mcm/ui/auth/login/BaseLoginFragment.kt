/*
 * Runs the login screen: it reads a username and password, or a stored password credential fetched
 * when the screen is first shown, and passes them to LoginViewModel.onLoginButtonClicked. The view
 * model reports progress, results and errors through the ResourceView objects built by
 * loginResourceView, syncFeatureFlagsResourceView and resumeSignupResourceView, and it receives
 * this fragment in handleLoginResponse. The show* and resume* methods then route the user to home,
 * two-factor, account selection, signup or a deep link. Where the user ends up, and what Back
 * does, depends on originPage, path and deepLink. Fields marked @State survive recreation through
 * StateSaver in onCreate and onSaveInstanceState.
 */
package com.meltetec.android.mcm.ui.auth.login

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.credentials.Credential
import androidx.credentials.PasswordCredential
import androidx.credentials.exceptions.NoCredentialException
import androidx.lifecycle.lifecycleScope
import com.evernote.android.state.State
import com.evernote.android.state.StateSaver
import com.google.android.material.snackbar.Snackbar
import com.google.common.base.Strings
import com.meltetec.android.mcm.Argument
import com.meltetec.android.mcm.MCMApp
import com.meltetec.android.mcm.ParcelableArgument
import com.meltetec.android.mcm.Path
import com.meltetec.android.mcm.api.retrofit.asGenericErrorResponse
import com.meltetec.android.mcm.api.value.LoginResponse
import com.meltetec.android.mcm.api.value.RootResponse
import com.meltetec.android.mcm.api.value.SignUpInfo
import com.meltetec.android.mcm.api.value.TwoFactorAuthType
import com.meltetec.android.mcm.api.value.User
import com.meltetec.android.mcm.core.SmartLockClient
import com.meltetec.android.mcm.data.events.getEventViewModel
import com.meltetec.android.mcm.data.events.subscribeToEvents
import com.meltetec.android.mcm.log.Analytics
import com.meltetec.android.mcm.mvvm.ResourceView
import com.meltetec.android.mcm.mvvm.ViewModelFactory
import com.meltetec.android.mcm.navigator.FeatureNavigator
import com.meltetec.android.mcm.navigator.deeplink.DeepLink
import com.meltetec.android.mcm.ui.SingleFragmentActivity
import com.meltetec.android.mcm.ui.auth.R
import com.meltetec.android.mcm.ui.auth.databinding.FragmentLoginBinding
import com.meltetec.android.mcm.ui.auth.selectaccount.SelectAccountFragment
import com.meltetec.android.mcm.ui.auth.selectaccount.SelectAccountFragment_Arguments
import com.meltetec.android.mcm.ui.auth.twofactor.TwoFactorLoginFragment
import com.meltetec.android.mcm.ui.auth.twofactor.TwoFactorLoginFragment_Arguments
import com.meltetec.android.mcm.ui.bottomsheets.MessageBottomSheetFragment_Arguments
import com.meltetec.android.mcm.ui.customtabs.CustomTabsManager
import com.meltetec.android.mcm.ui.customview.OneShotProgressDialog
import com.meltetec.android.mcm.util.BaseFragment
import com.meltetec.android.mcm.util.viewBinding
import com.meltetec.android.mcm.widgets.addsubscribers.AddSubscriberWidgetConfigureActivity
import com.meltetec.android.uicomponents.utils.themeAndMakeSnackbar
import com.meltetec.android.uicomponents.validator.Validator
import com.meltetec.android.uicomponents.validator.ValidatorPage
import javax.inject.Inject
import kotlinx.coroutines.launch
import rx.functions.Action1
import timber.log.Timber

open class BaseLoginFragment : BaseFragment(), ValidatorPage {
    /**
     * Created in onViewCreated, so it stays null until then; every use goes through ?. for that
     * reason.
     */
    @JvmField var oneShotProgressDialog: OneShotProgressDialog? = null
    /**
     * Set to true only when login used a retrieved credential, so showData does not offer to save
     * the same credential again.
     */
    @State @JvmField var isUsingSmartLockSignIn = false
    @State var loginResponse: LoginResponse? = null
    @Inject lateinit var navigator: FeatureNavigator
    @Argument("DeepLink")
    @ParcelableArgument
    @JvmField var deepLink: DeepLink? = null
    /**
     * Compared against "DeepLink" to decide whether deepLink should steer navigation after login.
     */
    @Path lateinit var path: String
    /**
     * While true, onViewCreated skips the automatic credential fetch.
     */
    @State @JvmField var smartlockDialogShowing = false
    /**
     * Passed to setupToolbar, where true hides the up arrow.
     */
    @Argument @JvmField var isLoggedOut = false
    /**
     * When true, onViewCreated shows the unauthorized dialog and returns before any credential
     * fetch.
     */
    @Argument @JvmField var isUnauthorized = false
    @Argument lateinit var originPage: OriginPage
    @Inject lateinit var tabsManager: CustomTabsManager
    /**
     * Built from typed or retrieved credentials before each login; the two-factor arguments and
     * resumeMobileVerification read it later.
     */
    @State var user: User? = null

    @Inject
    lateinit var viewModel: LoginViewModel

    val binding by viewBinding(FragmentLoginBinding::inflate)

    /**
     * The indexes follow the order of the items array built in onCantLoginClickListener: 0 is
     * forgot password, 1 is forgot username, 2 opens the help page in a custom tab. Reordering
     * either side breaks the mapping.
     */
    @JvmField
    val onCantLoginItemClickListener: DialogInterface.OnClickListener = DialogInterface.OnClickListener { _, which ->
        when (which) {
            0 -> {
                Analytics.loginForgotPassword()
                navigator.goToForgotPassword(this)
            }
            1 -> navigator.goToForgotUsername(this)
            2 -> tabsManager.launchUrl(requireActivity(), "https://support.example/help/i-cant-log-in/")
            else -> throw IllegalArgumentException("Unknown can't login item")
        }
    }

    @JvmField
    val onCantLoginClickListener = View.OnClickListener {
        AlertDialog.Builder(requireActivity(), com.meltetec.android.mcm.R.style.AlertDialogTheme)
                .setTitle(R.string.cant_login)
                .setItems(arrayOf(
                        requireContext().getText(R.string.cant_login_forgot_password),
                        requireContext().getText(R.string.cant_login_forgot_username),
                        requireContext().getText(R.string.cant_login_still_cant_login)),
                        onCantLoginItemClickListener)
                .show()
    }

    /**
     * Used both by the login button's proceed stream and by the keyboard Done action, so both
     * paths apply the same checks.
     */
    @JvmField
    val onLoginClickListener = Action1 { _: Void? ->
        val username = binding.loginUsername.editText!!.text.toString()
        val password = binding.loginPassword.editText!!.text.toString()
        // If either field is empty, the click is silently ignored. For example, username "ann"
        // with an empty password sends nothing to the view model.
        if (username.isNotEmpty() && password.isNotEmpty()) {
            // Clears any server error left by a previous attempt before a new one starts.
            binding.loginPassword.error = null
            user = User.builder()
                    .username(username)
                    .password(password)
                    .build()
            viewModel.onLoginButtonClicked(user!!)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments must be bound first, because later steps read originPage, path and deepLink.
        BaseLoginFragment_Arguments.bind(this)
        // Injection supplies navigator, tabsManager and the viewModel instance that the next lines
        // depend on.
        LoginComponent.INITIALIZER.init(this).inject(this)
        // Restoring after injection lets the saved loginResponse, user and flags overwrite the
        // defaults.
        StateSaver.restoreInstanceState(this, savedInstanceState)
        // Replaces the injected view model with the instance returned by
        // createAndAttachToFragment, so later calls use that one.
        viewModel = ViewModelFactory.createAndAttachToFragment(this, viewModel)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(isLoggedOut)
        oneShotProgressDialog = OneShotProgressDialog(context)

        binding.loginCantLoginButton.setOnClickListener(onCantLoginClickListener)
        binding.loginLoginButton.setFabSize(0)
        // The subscription is limited to the view's lifetime by bindUntilDestroyView.
        binding.loginLoginButton.onProceed()
                .compose(bindUntilDestroyView())
                .subscribe(onLoginClickListener)
        // The validator is given this page, and it enables or disables the login button through
        // setForwardNavEnabled below.
        val validator = Validator(this)
        validator.monitor(binding.loginUsername)
                .monitor(binding.loginPassword).beginPrimary()
        binding.loginLoginButton.setPageValidator(validator)
        // Pressing Done on the password keyboard runs the same handler as the login button.
        binding.loginPasswordEditText
                .onDoneEditorAction()
                .subscribe { _: Void? -> onLoginClickListener.call(null) }

        when {
            isUnauthorized -> {
                showUnauthorizedError()
                return
            }
            // Credentials are fetched only on a fresh creation (no saved state) and not when
            // arriving from logout or add-account. For example, origin SIGNUP on first creation
            // fetches, while the same screen after rotation does not.
            originPage != OriginPage.LOGOUT && originPage != OriginPage.ADD_ACCOUNT && !smartlockDialogShowing && savedInstanceState == null -> {
                // Launched in the view's lifecycle scope, so the fetch is cancelled if the view is
                // destroyed first. Any exception goes to onFailedCredentialResult.
                viewLifecycleOwner.lifecycleScope.launch {
                    try {
                        val result = SmartLockClient.getCredentials(requireActivity())
                        onSuccessfulCredentialResult(result.credential)
                    } catch (e: Exception) {
                        onFailedCredentialResult(e)
                    }
                }
            }
        }
    }

    /**
     * Runs on every start, so a user who is already logged in is sent home again, unless they are
     * adding an account or arrived through a deep link.
     */
    override fun onStart() {
        super.onStart()
        tabsManager.bindCustomTabsService(activity)
        // Only this state should try to automatically log in.
        // Any other state should not be logged in and force
        // a fresh log in.
        if (originPage != OriginPage.ADD_ACCOUNT && path != "DeepLink") {
            val app = requireActivity().application as MCMApp
            // Any API key other than "logged_out_apikey" counts as logged in.
            if (app.appComponent.currentAccount().apikey() != "logged_out_apikey") {
                requireContext().startActivities(navigator.intentsForHome(requireContext(), true))
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        StateSaver.saveInstanceState(this, outState)
    }

    override fun onRestart() {
        super.onRestart()
        // Puts a username chosen on another screen into the username field when that event
        // arrives.
        subscribeToEvents(this, getEventViewModel(this).usernameSelectedLiveData) { usernameSelected ->
            usernameSelected?.let {
                binding.loginUsernameEditText.setText(it.username)
            }
        }
    }

    override fun onStop() {
        super.onStop()
        tabsManager.unbindCustomTabsService(activity)
    }

    fun loginResourceView(): ResourceView<LoginResponse> = object : ResourceView<LoginResponse> {

        // Always dismisses any dialog first, then shows a new one only when pullToRefresh is true,
        // so false just hides the progress.
        override fun showProgress(pullToRefresh: Boolean) {
            oneShotProgressDialog?.dismiss()
            if (pullToRefresh) {
                oneShotProgressDialog?.display(R.string.logging_in)
            }
        }

        override fun showData(loginResponse: LoginResponse) {
            // Reads the field values now, before the coroutine, so the saved credential matches
            // what was submitted.
            val username = binding.loginUsername.editText!!.text.toString()
            val password = binding.loginPassword.editText!!.text.toString()
            this@BaseLoginFragment.loginResponse = loginResponse
            // Only save to smartlock if the user logged in normally and
            // is not already using smartlock to log in.
            if (SmartLockClient.isPlayServicesAvailable(requireContext()) && !isUsingSmartLockSignIn) {
                viewLifecycleOwner.lifecycleScope.launch {
                    try {
                        SmartLockClient.saveCredentialsToGoogle(requireActivity(),
                            username, password)
                        Analytics.smartlockCredentialsSaved()
                    } catch (e: Exception) {
                        Timber.e(e)
                        Analytics.smartlockCredentialsSaveRejected()
                    }
                    Analytics.loginSuccessful()
                    viewModel.handleLoginResponse(loginResponse, this@BaseLoginFragment)
                }
            } else {
                Analytics.loginSuccessful()
                viewModel.handleLoginResponse(loginResponse, this@BaseLoginFragment)
            }
        }

        // A generic error response sets the password field error to its detail, or to the generic
        // error text when detail is null or empty. Any other failure shows the login error on the
        // button.
        override fun showError(loginResponse: LoginResponse?, e: Throwable) {
            val error = e.asGenericErrorResponse()
            error?.let {
                binding.loginPassword.error = if (Strings.isNullOrEmpty(it.detail)) requireContext().getString(com.meltetec.android.mcm.R.string.error_generic) else it.detail
                return
            }
            binding.loginLoginButton.showError(R.string.login_error)
        }

        override fun hideError() {
            // no op
        }
    }

    /**
     * A successful feature-flag sync goes home. On failure the account is cleared and a snackbar
     * is shown, so the user stays on login.
     */
    fun syncFeatureFlagsResourceView(): ResourceView<RootResponse> =
            object : ResourceView<RootResponse> {
                override fun showProgress(pullToRefresh: Boolean) {
                    oneShotProgressDialog?.dismiss()
                    if (pullToRefresh) {
                        oneShotProgressDialog?.display(R.string.setting_up_account)
                    }
                }

                override fun showData(rootResponse: RootResponse) {
                    showHome()
                }

                override fun showError(rootResponse: RootResponse?, e: Throwable) {
                    viewModel.clearAccount(requireContext())
                    themeAndMakeSnackbar(binding.loginScroll, R.string.login_error, Snackbar.LENGTH_LONG)
                            .show()
                }

                override fun hideError() {
                    // no op
                }
            }

    /**
     * On success the user continues to signup completion with the returned info. On failure a
     * toast tells them to resume web signup.
     */
    fun resumeSignupResourceView(): ResourceView<SignUpInfo> =
            object : ResourceView<SignUpInfo> {
                override fun showProgress(pullToRefresh: Boolean) {
                    oneShotProgressDialog?.dismiss()
                    if (pullToRefresh) {
                        oneShotProgressDialog?.display(R.string.setting_up_account)
                    }
                }

                override fun showData(signUpInfo: SignUpInfo) {
                    navigator.goToFinishSignup(requireActivity(), signUpInfo)
                }

                override fun showError(signUpInfo: SignUpInfo?, e: Throwable) {
                    resumeWebSignupError()
                }

                override fun hideError() {
                    // no op
                }
            }

    override fun setForwardNavEnabled(enable: Boolean) {
        binding.loginLoginButton.enableNext(enable)
    }

    /**
     * Makes the window resize when the soft keyboard opens, so the fields stay reachable.
     */
    override fun inputMode(): Int {
        return WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
    }

    /**
     * Returns true when the back press is handled here. SIGNUP and LOGOUT go to the intro screen,
     * and WIDGET ends configuration with the quit result. ADD_ACCOUNT returns false, so default
     * handling applies.
     */
    override fun onBackPressed(): Boolean {
        if (originPage == OriginPage.SIGNUP || originPage == OriginPage.LOGOUT) {
            startActivity(navigator.intentForIntro(requireContext()))
            requireActivity().finish()
            return true
        } else if (originPage == OriginPage.WIDGET) {
            requireActivity().setResult(Activity.RESULT_OK, AddSubscriberWidgetConfigureActivity.quitWidgetConfigureIntent())
            requireActivity().finish()
            return true
        }
        return false
    }

    /**
     * A widget flow just finishes. Otherwise a deep link opens only if the user logged into the
     * matching account, and every other case opens home.
     */
    fun showHome() {
        if (originPage == OriginPage.WIDGET) {
            requireActivity().finish()
        } else {
            val app = requireActivity().application as MCMApp
            val accountHelper = app.appComponent.incomingAccountHelper()
            if (path == "DeepLink" && deepLink != null) {
                if (accountHelper.didUserLoginToAccountAssociatedWithDeepLink(deepLink!!.accountMatchingInfo)) {
                    requireContext().startActivities(deepLink!!.intentsAsArray())
                    return
                }
            }
            requireContext().startActivities(navigator.intentsForHome(requireContext(), true))
        }
    }

    fun showNoActiveAccountsDialog() {
        // The tag lookup stops repeated calls from stacking several bottom sheets.
        if (childFragmentManager.findFragmentByTag("no_active_account_dialog_tag") == null) {
            val message = getString(com.meltetec.android.mcm.R.string.no_active_accounts_login_message)
            val fragment = MessageBottomSheetFragment_Arguments.newInstance(message)
            fragment.show(childFragmentManager, "no_active_account_dialog_tag")
        }
    }

    /**
     * The arguments are chosen in this order: widget, then deep link (both a non-null deepLink and
     * path "DeepLink" are needed), then the plain form. user may still be null here.
     */
    fun showTwoFactorScreen(challenge: String, authType: TwoFactorAuthType) {
        val launchedFromWidget = originPage == OriginPage.WIDGET
        val twoFactorLoginFragmentArguments: Bundle = when {
            launchedFromWidget -> {
                TwoFactorLoginFragment_Arguments.argsWidget(challenge, authType, user)
            }
            deepLink != null && path == "DeepLink" -> {
                TwoFactorLoginFragment_Arguments.argsDeepLink(challenge, authType, user, deepLink)
            }
            else -> {
                TwoFactorLoginFragment_Arguments.args(challenge, authType, user)
            }
        }
        startActivity(SingleFragmentActivity.createIntentForTargetFragment(
                requireContext(),
                TwoFactorLoginFragment::class.java,
                twoFactorLoginFragmentArguments))
        // Finish the activity if logging in from add widget configure activity
        if (launchedFromWidget) {
            requireActivity().finish()
        }
    }

    /**
     * Uses the same order as showTwoFactorScreen: widget, then deep link, then default. In the
     * widget flow the current activity finishes after the new one starts.
     */
    fun showSelectAccountScreen(loginResponse: LoginResponse) {
        val isFromAddWidget = originPage == OriginPage.WIDGET
        val selectAccountFragmentArgs: Bundle = when {
            isFromAddWidget -> {
                SelectAccountFragment_Arguments.argsWidget(loginResponse)
            }
            deepLink != null && path == "DeepLink" -> {
                SelectAccountFragment_Arguments.argsDeepLink(loginResponse, deepLink!!)
            }
            else -> {
                SelectAccountFragment_Arguments.args(loginResponse)
            }
        }
        startActivity(SingleFragmentActivity.createIntentForTargetFragment(
                requireContext(),
                SelectAccountFragment::class.java,
                selectAccountFragmentArgs))
        // Finish the activity if logging in from add widget configure activity
        if (isFromAddWidget) {
            requireActivity().finish()
        }
    }

    /**
     * Passing true removes the up arrow. The title is always hidden, and the toolbar is bound to
     * the scroll view.
     */
    fun setupToolbar(hideUpArrow: Boolean) {
        val activity = requireActivity() as AppCompatActivity
        activity.setSupportActionBar(binding.loginToolbar)
        val ab = activity.supportActionBar
        binding.loginToolbar.bind(binding.loginScroll)
        ab?.setDisplayHomeAsUpEnabled(!hideUpArrow)
        ab?.setDisplayShowTitleEnabled(false)
    }

    fun showUnauthorizedError() {
        AlertDialog.Builder(context, com.meltetec.android.mcm.R.style.AlertDialogTheme)
                .setTitle(com.meltetec.android.mcm.R.string.generic_error_message_title)
                .setMessage(com.meltetec.android.mcm.R.string.unauthorized_error)
                .setPositiveButton(android.R.string.ok) { dialog, _ -> dialog.dismiss() }
                .show()
    }

    fun resumeMobileVerification() {
        // Needs both loginResponse and user to be set by an earlier login; if either is null, the
        // !! throws.
        val signUpInfo = viewModel.buildPhoneInfo(loginResponse!!, user!!.username())
        navigator.goToTwoFactorSignupLogin(requireActivity(), signUpInfo)
    }

    fun resumeWebSignupError() {
        Toast.makeText(context, R.string.login_resume_web_signup, Toast.LENGTH_LONG).show()
    }

    /**
     * Only password credentials are used; any other credential type is ignored. The fields are
     * filled, the sign-in is marked as a credential login so showData skips saving, and login
     * starts right away.
     */
    fun onSuccessfulCredentialResult(credential: Credential) {
        if (credential is PasswordCredential) {
            // On credential received
            Analytics.smartlockCredentialsRetrieved()
            val userName = credential.id
            val password = credential.password
            binding.loginPassword.error = null
            binding.loginUsername.editText!!.setText(userName)
            binding.loginPassword.editText!!.setText(password)
            user = User.builder()
                    .username(userName)
                    .password(password)
                    .build()
            isUsingSmartLockSignIn = true
            viewModel.onLoginButtonClicked(user!!)
        }
    }

    fun onFailedCredentialResult(e: Exception) {
        // Having no stored credential is expected, so it is not logged.
        if (e !is NoCredentialException) Timber.e(e)
    }

    /**
     * The origin decides whether credentials are auto-fetched (not after LOGOUT or ADD_ACCOUNT),
     * whether onStart auto-navigates home (not for ADD_ACCOUNT), and what Back and post-login
     * navigation do.
     */
    enum class OriginPage {
        SIGNUP,
        ADD_ACCOUNT,
        LOGOUT,
        WIDGET
    }

    companion object
}
