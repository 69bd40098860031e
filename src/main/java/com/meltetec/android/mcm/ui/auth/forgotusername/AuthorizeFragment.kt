/*
 * Second step of the forgot-username flow, where the user types the SMS code. When the code view
 * is complete, the code is checked with the view model, and the current challenge id is used. Two
 * ResourceView objects carry results back. Verification success opens username selection, while
 * verification errors go to the view model. A successful resend stores a new challenge id, and
 * this id is kept across recreation through StateSaver. The dialog methods let the user retry, or
 * request a new code after an incorrect or expired code.
 */
package com.meltetec.android.mcm.ui.auth.forgotusername

import android.content.DialogInterface
import android.os.Bundle
import android.view.View

import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog

import com.evernote.android.state.State
import com.evernote.android.state.StateSaver
import com.jakewharton.rxbinding.view.RxView
import com.meltetec.android.mcm.Argument
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.api.value.AuthorizeResponse
import com.meltetec.android.mcm.log.McmAnalytics
import com.meltetec.android.mcm.log.McmEcsEvent
import com.meltetec.android.mcm.mvvm.ResourceView
import com.meltetec.android.mcm.mvvm.ViewModelFactory
import com.meltetec.android.mcm.navigator.FeatureNavigator
import com.meltetec.android.mcm.ui.auth.R as AuthR
import com.meltetec.android.mcm.ui.auth.databinding.FragmentAuthorizeBinding
import com.meltetec.android.mcm.ui.auth.login.LoginComponent
import com.meltetec.android.mcm.ui.customview.OneShotProgressDialog
import com.meltetec.android.mcm.util.BaseFragment
import com.meltetec.android.mcm.util.ToolbarSetupUtils
import com.meltetec.android.mcm.util.viewBinding
import com.meltetec.android.uicomponents.utils.ViewUtils
import com.meltetec.android.uicomponents.utils.themeAndMakeSnackbar

import javax.inject.Inject

class AuthorizeFragment : BaseFragment() {

    @Inject
    lateinit var authorizeViewModel: AuthorizeViewModel

    @Inject
    lateinit var featureNavigator: FeatureNavigator

    /**
     * Created in onViewCreated and shared by verification and resend progress, so only one
     * progress message is shown at a time.
     */
    lateinit var oneShotProgressDialog: OneShotProgressDialog

    @Argument
    lateinit var countryCode: String

    @Argument
    lateinit var phoneNumber: String

    @Argument
    lateinit var smsChallengeId: String

    /**
     * Null until a resend succeeds. After that it takes the place of smsChallengeId for each
     * verification.
     */
    @State
    var resentSmsChallengeId: String? = null

    val binding by viewBinding(FragmentAuthorizeBinding::inflate)

    @Inject
    lateinit var mcmAnalytics : McmAnalytics

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come first, because the next line passes the injected authorizeViewModel
        // into createAndAttachToFragment, and reading an unset lateinit property throws.
        LoginComponent.INITIALIZER.init(this).inject(this)
        authorizeViewModel = ViewModelFactory.createAndAttachToFragment(this, authorizeViewModel)
        // Fills the @Argument fields before any code reads countryCode, phoneNumber or
        // smsChallengeId.
        AuthorizeFragment_Arguments.bind(this)
        StateSaver.restoreInstanceState(this, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val toolbar = binding.toolbar
        val scrollToolbar = binding.scrollview
        ToolbarSetupUtils.setupToolbar(this, toolbar, "", scrollToolbar, R.drawable.close)
        oneShotProgressDialog = OneShotProgressDialog(context)

        setupCodeView()
        // Clicks stop being observed when the view is destroyed. A tap only logs and opens a
        // confirmation dialog, and the resend happens only if the user confirms.
        RxView.clicks(binding.resendCodeButton)
            .compose(bindUntilDestroyView<Any>())
            .subscribe {
                mcmAnalytics.logDynamicEvent(McmEcsEvent.LoginForgotUsernameResendCodeTapped)
                resendCode()
            }
    }

    fun setupCodeView() {
        // Fires once the code view reports a full code. The keyboard is hidden before the code is
        // verified.
        binding.codeview.onCompleted()
            .compose(bindUntilDestroyView())
            .doOnNext { ViewUtils.hideKeyboard(view) }
            .subscribe { code ->
                mcmAnalytics.logDynamicEvent(McmEcsEvent.LoginForgotUsernameAuthCodeEntered)
                // For example, if the argument id is "A" and a resend returned "B", the code is
                // checked against "B".
                val challengeId: String = resentSmsChallengeId ?: smsChallengeId
                authorizeViewModel.verify(challengeId, code)
                // The field is cleared as soon as verification starts, so the entered code does
                // not stay visible whatever the result is.
                clearCode()
            }
    }

    /**
     * Callbacks for the verification result. Progress drives the shared dialog, and success passes
     * the returned usernames on to the navigator.
     */
    fun syncResourceView(): ResourceView<AuthorizeResponse> {
        return object : ResourceView<AuthorizeResponse> {
            override fun showProgress(progress: Boolean) {
                showVerifyProgress(progress)
            }

            override fun showData(data: AuthorizeResponse) {
                featureNavigator.goToSelectUsername(this@AuthorizeFragment, data.usernames)
                clearCode()
            }

            /**
             * Which dialog or message to show for a failed verification is decided by the view
             * model, which receives this fragment.
             */
            override fun showError(data: AuthorizeResponse?, error: Throwable) {
                authorizeViewModel.onVerificationError(this@AuthorizeFragment, error)
            }

            override fun hideError() {

            }

        }
    }

    /**
     * Callbacks for a resend request. The string it delivers is the new challenge id.
     */
    fun resendResourceView(): ResourceView<String> {
        return object : ResourceView<String> {
            override fun showProgress(progress: Boolean) {
                showResendProgress(progress)
            }

            override fun showData(data: String) {
                themeAndMakeSnackbar(binding.scrollview, R.string.two_factor_resend_sms_sent, 0).show()
                // Later verifications use this id instead of the one passed in as an argument.
                resentSmsChallengeId = data
                clearCode()
            }

            override fun showError(data: String?, error: Throwable) {
                showError(R.string.two_factor_resend_code_error)
            }

            override fun hideError() {

            }

        }
    }

    fun resendCode() {
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.resend_sms)
            .setMessage(R.string.two_factor_signup_resend_confirm)
            .setPositiveButton(R.string.resend) { _: DialogInterface, _: Int ->
                authorizeViewModel.resendCode(countryCode, phoneNumber)
                clearCode()
            }
            .setNegativeButton(R.string.cancel) { dialog: DialogInterface, _: Int -> dialog.dismiss() }
            .show()
    }

    fun showVerifyProgress(progress: Boolean) {
        // Dismissing first hides any previous message, so progress=false only hides the dialog and
        // progress=true replaces the message with this one.
        oneShotProgressDialog.dismiss()
        if (progress) {
            oneShotProgressDialog.display(R.string.authenticating)
        }
    }

    fun showResendProgress(progress: Boolean) {
        oneShotProgressDialog.dismiss()
        if (progress) {
            oneShotProgressDialog.display(R.string.two_factor_resending_code)
        }
    }

    fun clearCode() {
        binding.codeview.clear()
    }

    fun showError(@StringRes messageResId: Int) {
        themeAndMakeSnackbar(binding.container, messageResId, 0).show()
    }

    /**
     * Offers only a resend button, so the user can leave this dialog only by requesting a new code
     * or by dismissing it in ways the builder allows by default.
     */
    fun onCodeExpiredError() {
        AlertDialog.Builder(requireContext())
            .setTitle(AuthR.string.authorize_dialog_whoops)
            .setMessage(AuthR.string.authorize_dialog_code_expired)
            .setPositiveButton(AuthR.string.authorize_dialog_resend_sms) { _: DialogInterface, _: Int ->
                authorizeViewModel.resendCode(countryCode, phoneNumber)
                clearCode()
            }
            .show()
    }

    /**
     * Try again only clears the field. Resend requests a new code for the same country code and
     * phone number.
     */
    fun onCodeIncorrectError() {
        AlertDialog.Builder(requireContext())
            .setTitle(AuthR.string.authorize_dialog_whoops)
            .setNegativeButton(AuthR.string.authorize_try_again) { dialogInterface: DialogInterface, _: Int ->
                clearCode()
                dialogInterface.dismiss()
            }
            .setPositiveButton(AuthR.string.authorize_dialog_resend_sms) { _: DialogInterface, _: Int ->
                authorizeViewModel.resendCode(countryCode, phoneNumber)
                clearCode()
            }
            .setMessage(AuthR.string.authorize_incorrect_code)
            .show()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Writes resentSmsChallengeId into the bundle that restoreInstanceState in onCreate reads
        // later.
        StateSaver.saveInstanceState(this, outState)
    }

}
