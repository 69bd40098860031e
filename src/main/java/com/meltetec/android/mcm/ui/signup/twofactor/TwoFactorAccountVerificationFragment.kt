/*
 * Runs the phone-code verification screen that both the login and the signup flows open, picking
 * its behaviour from the path string "Login" or "SignUp". Typing a code of the configured length
 * verifies it through the view model. The resend button, the change-number dialog and the expired
 * or incorrect code dialogs all lead back to resendVerificationCode and then empty the code field.
 * Results come back through the four ResourceView factories, which switch the shared progress
 * dialog, show snackbars, or end the activity. Success opens the next screen and finishes this
 * one. Leaving through back or the toolbar always asks for confirmation first.
 */
package com.meltetec.android.mcm.ui.signup.twofactor

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.core.widget.NestedScrollView

import com.google.android.material.snackbar.Snackbar
import com.jakewharton.rxbinding.view.RxView
import com.meltetec.android.mcm.Argument
import com.meltetec.android.mcm.Path
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.account.DefaultListUiItem
import com.meltetec.android.mcm.analytics.BaseGeneratedAnalytics
import com.meltetec.android.mcm.api.value.ResendPhoneVerificationResponse
import com.meltetec.android.mcm.api.value.RootResponse
import com.meltetec.android.mcm.api.value.SignUpInfo
import com.meltetec.android.mcm.flags.FlagManager
import com.meltetec.android.mcm.log.Analytics
import com.meltetec.android.mcm.mvvm.ResourceView
import com.meltetec.android.mcm.navigator.FeatureNavigator
import com.meltetec.android.mcm.ui.GeoHelper
import com.meltetec.android.mcm.ui.customview.OneShotProgressDialog
import com.meltetec.android.mcm.ui.customview.ScrollElevationToolbar
import com.meltetec.android.mcm.ui.twofactor.ChangePhoneNumberDialog
import com.meltetec.android.mcm.ui.twofactor.LoginUiItem
import com.meltetec.android.mcm.util.BaseFragment
import com.meltetec.android.mcm.util.ToolbarSetupUtils
import com.meltetec.android.uicomponents.text.PhoneTextWatcher
import com.meltetec.android.uicomponents.utils.themeAndMakeSnackbar
import com.meltetec.android.uicomponents.utils.ViewUtils

import javax.inject.Inject

import rx.functions.Action1

/**
 * Holds the current phoneInfo as mutable state: onPhoneNumberChange replaces it, and every later
 * verify or resend call reads the replaced value.
 */
class TwoFactorAccountVerificationFragment : BaseFragment() {

    //region FIELDS
    @Inject
    lateinit var navigator: FeatureNavigator
    @Inject
    lateinit var viewModel: TwoFactorAccountVerificationViewModel
    @Inject
    lateinit var geoHelper: GeoHelper
    @Inject
    lateinit var flagManager: FlagManager

    /**
     * Accepted under either argument key, so the login and signup flows can both supply it.
     */
    @Argument("Login", "SignUp")
    lateinit var phoneInfo: SignUpInfo.PhoneInfo

    /**
     * Compared against the literals "Login" and "SignUp" all through the class; any other value
     * skips both the analytics calls and the automatic send on view creation.
     */
    @Path
    lateinit var path: String
    //endregion

    //region UI
    lateinit var scrollView: NestedScrollView
    lateinit var container: LinearLayout
    lateinit var toolbar: ScrollElevationToolbar
    lateinit var description: TextView
    lateinit var codeEditText: EditText
    lateinit var resendCodeButton: Button
    lateinit var differentPhoneNumberButton: Button
    lateinit var verificationText: TextView
    lateinit var resendText: TextView
    lateinit var oneShotProgressDialog: OneShotProgressDialog
    //endregion

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to come before argument binding and attachLiveData, because the lines
        // below already use viewModel and path.
        TwoFactorAccountVerificationComponent.INITIALIZER.invoke(this).inject(this)
        TwoFactorAccountVerificationFragment_Arguments.bind(this)
        oneShotProgressDialog = OneShotProgressDialog(context)
        viewModel.attachLiveData(this)
        // Logged only on first creation, so recreation after a configuration change does not count
        // the signup step twice.
        if (savedInstanceState == null && path == "SignUp")
            Analytics.signupProgress(BaseGeneratedAnalytics.SignupStepScreen.PHONE_NUMBER_ACTIVATION)
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_two_factor, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A change-number dialog left open survives in childFragmentManager across recreation, so
        // it is subscribed again here. The tag must match the one used in onPhoneButtonClick and
        // onPhoneNumberChange.
        checkForDialogRecreation()
        toolbar = view.findViewById(R.id.two_factor_toolbar)
        scrollView = view.findViewById(R.id.two_factor_scroll)
        container = view.findViewById(R.id.two_factor_container)
        resendText = view.findViewById(R.id.two_factor_resend_label)
        verificationText = view.findViewById(R.id.two_factor_verification_text)
        description = view.findViewById(R.id.two_factor_description)
        codeEditText = view.findViewById(R.id.two_factor_code_edit_text)

        resendCodeButton = view.findViewById(R.id.two_factor_button_one)
        differentPhoneNumberButton = view.findViewById(R.id.two_factor_button_two)

        ToolbarSetupUtils.setupToolbarAndEnableHomeWithNoTitle(this, toolbar, scrollView)
        setupResendText()
        toolbar.setNavigationOnClickListener { showOnNavigateConfirm() }
        setupEditTextListener()
        // The Login path asks for a code every time the view is built. The SignUp path waits for
        // the user to press resend.
        if (path == "Login")
            viewModel.resendVerificationCode(phoneInfo)
        codeEditText.requestFocus()
    }

    private fun setupEditTextListener() {
        codeEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val code = s.toString()
                // Verification fires automatically on exact length, with no submit button. Both
                // shorter and longer input are ignored, and clearCode's empty text never triggers
                // it.
                if (code.length == resources.getInteger(R.integer.two_factor_code_length)) {
                    viewModel.verifyUser(phoneInfo, code)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }

    /**
     * Returning true consumes back presses; the user can only leave through the confirmation
     * dialog.
     */
    override fun onBackPressed(): Boolean {
        showOnNavigateConfirm()
        return true
    }

    fun setupResendText() {
        val phoneNumber = phoneInfo.phoneNumber()
        // The formatted number is used only for display; phoneInfo keeps the raw value.
        val formattedPhoneNumber = PhoneTextWatcher().reformat(phoneNumber, 0)
        description.text = requireContext().getString(
                R.string.two_factor_signup_description,
                formattedPhoneNumber)
        verificationText.setText(R.string.activate_account)
        resendCodeButton.visibility = View.VISIBLE
        resendCodeButton.setText(R.string.two_factor_signup_send_new_code)
        // Runs on each onViewCreated, so the click subscriptions are made anew for every view
        // instance.
        RxView.clicks(resendCodeButton)
                .compose(bindUntilDestroyView())
                .subscribe { onResendButtonClick() }
        differentPhoneNumberButton.visibility = View.VISIBLE
        differentPhoneNumberButton.setText(
                R.string.two_factor_signup_enter_diff_phone)
        RxView.clicks(differentPhoneNumberButton)
                .compose(bindUntilDestroyView())
                .subscribe { onPhoneButtonClick(it) }
        resendText.setText(R.string.two_factor_signup_did_not_receive_code)
        resendText.visibility = View.VISIBLE
    }

    //region SNACKBAR
    fun showError(@StringRes messageResId: Int) {
        // Anchored to container, while the resend success snackbar uses scrollView.
        themeAndMakeSnackbar(container, messageResId, Snackbar.LENGTH_LONG).show()
    }
    //endregion

    //region DIALOG
    private fun checkForDialogRecreation() {
        (childFragmentManager
                .findFragmentByTag("TwofactorSignupFragment.Tag.ChangePhoneNumber") as ChangePhoneNumberDialog?)
                ?.let(::subscribeToChangePhoneDialog)
    }

    /**
     * Used both for a freshly created dialog and for one restored by checkForDialogRecreation, so
     * a number change reaches onPhoneNumberChange in either case.
     */
    fun subscribeToChangePhoneDialog(dialog: ChangePhoneNumberDialog) {
        dialog.onNumberChange()
                .compose(bindUntilDestroyView())
                .subscribe { onPhoneNumberChange(it) }
    }
    //endregion

    //region VIEW CONTROLS
    fun showSuccessScreen(shouldShowCreateListPopup: Boolean) {
        // Hides the keyboard, logs success only on the SignUp path, starts the post-signup screen
        // and finishes this activity so back cannot return here.
        ViewUtils.removeKeyboard(activity)
        if (path == "SignUp")
            Analytics.signupProgress(BaseGeneratedAnalytics.SignupStepScreen.SIGNUP_SUCCESS)
        startActivity(navigator.intentFromSignup(requireContext(), shouldShowCreateListPopup))
        requireActivity().finish()
    }

    fun killScreen() {
        requireActivity().finish()
    }

    private fun clearCode() {
        // Setting empty text runs afterTextChanged with length zero, which never calls verifyUser.
        codeEditText.setText("")
    }

    fun onResendCodeResponse() {
        themeAndMakeSnackbar(scrollView, R.string.two_factor_resend_sms_sent, Snackbar.LENGTH_LONG).show()
        clearCode()
    }

    /**
     * Has one button only; the callback receives null because Action1<Void> carries no value, and
     * the field is cleared afterwards.
     */
    fun onCodeExpiredError(onConfirm: Action1<Void>) {
        AlertDialog.Builder(requireContext())
                .setTitle(R.string.whoops)
                .setMessage(R.string.two_factor_code_expired)
                .setPositiveButton(R.string.resend_sms) { _, _ ->
                    onConfirm.call(null)
                    clearCode()
                }
                .show()
    }

    /**
     * Try again only clears the field. Resend runs the callback without clearing here.
     */
    fun onCodeIncorrectError(onConfirm: Action1<Void>) {
        AlertDialog.Builder(requireContext())
                .setTitle(R.string.whoops)
                .setNegativeButton(R.string.try_again) { d, _ ->
                    clearCode()
                    d.dismiss()
                }
                .setPositiveButton(R.string.resend_sms) { _, _ -> onConfirm.call(null) }
                .setMessage(R.string.two_factor_code_incorrect)
                .show()
    }

    /**
     * The log out button starts login with NEW_TASK and CLEAR_TASK, which removes the current
     * task, so no explicit finish is needed. Cancel just dismisses.
     */
    fun showOnNavigateConfirm() {
        AlertDialog.Builder(requireContext())
                .setTitle(R.string.are_you_sure)
                .setMessage(R.string.leave_signup_twofactor)
                .setPositiveButton(R.string.log_out) { _, _ ->
                    startActivity(
                            navigator.intentForLoginFromSignup(requireContext())
                                    .apply { addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                    })
                }
                .setNegativeButton(R.string.cancel, { d, _ -> d.dismiss() })
                .show()
    }

    /**
     * Exposed as a field lambda; its AlertDialog return value is ignored by the click subscriber.
     * requireContext runs only when the lambda is invoked, not at construction.
     */
    @JvmField
    val onResendButtonClick: () -> AlertDialog = {
            AlertDialog.Builder(requireContext())
                    .setTitle(R.string.resend_sms)
                    .setMessage(R.string.two_factor_signup_resend_confirm)
                    .setPositiveButton(R.string.resend) { _, _ ->
                        viewModel.resendVerificationCode(phoneInfo)
                        clearCode()
                    }
                    .setNegativeButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }
                    .show()
    }

    /**
     * Subscribes before show so no number change emitted by the new dialog is missed.
     */
    @JvmField
    val onPhoneButtonClick: (Void?) -> Unit = {
        val dialog = ChangePhoneNumberDialog.newInstance(phoneInfo, geoHelper)
        subscribeToChangePhoneDialog(dialog)
        dialog.show(childFragmentManager, "TwofactorSignupFragment.Tag.ChangePhoneNumber")
    }

    /**
     * The parameter shadows the field. The order is dismiss, update description, store in
     * this.phoneInfo, request a new code, then clear the field, so the resend and later verifyUser
     * calls use the new number.
     */
    @JvmField
    val onPhoneNumberChange: (SignUpInfo.PhoneInfo) -> Unit = { phoneInfo ->
        (childFragmentManager
                .findFragmentByTag("TwofactorSignupFragment.Tag.ChangePhoneNumber") as ChangePhoneNumberDialog?)
                ?.dismiss()
        description.text = requireContext().getString(
                R.string.two_factor_signup_description,
                PhoneTextWatcher().reformat(phoneInfo.phoneNumber(), 0))

        this.phoneInfo = phoneInfo
        viewModel.resendVerificationCode(phoneInfo)
        clearCode()
    }

    /**
     * A single dialog serves both verify and resend, so it is always dismissed first. false only
     * hides it, and true replaces any message already showing.
     */
    fun showVerifyProgress(progress: Boolean) {
        oneShotProgressDialog.dismiss()
        if (progress) {
            oneShotProgressDialog.display(R.string.authenticating)
        }
    }


    /**
     * Same dismiss-then-display pattern as showVerifyProgress, with the resend message.
     */
    fun showResendProgress(progress: Boolean) {
        oneShotProgressDialog.dismiss()
        if (progress) {
            oneShotProgressDialog.display(R.string.two_factor_resending_code)
        }
    }

    /**
     * Each call returns a new object bound to this fragment. Errors go to
     * viewModel.onVerificationError together with the fragment, so the view model can call back
     * into it.
     */
    fun loginResourceView() = object : ResourceView<LoginUiItem> {
        override fun showProgress(progress: Boolean) = showVerifyProgress(progress)

        override fun showError(data: LoginUiItem?, error: Throwable) =
                viewModel.onVerificationError(this@TwoFactorAccountVerificationFragment, error)

        override fun showData(data: LoginUiItem) {
            ViewUtils.removeKeyboard(activity)
            // The boolean tells the view model whether this is the signup flow.
            viewModel.onVerificationSuccess(this@TwoFactorAccountVerificationFragment, data, path == "SignUp")
        }

        override fun hideError() {}
    }

    /**
     * Both outcomes clear the code field: failure through clearCode, success through
     * onResendCodeResponse.
     */
    fun resendResourceView() = object : ResourceView<ResendPhoneVerificationResponse> {
        override fun showProgress(progress: Boolean) = showResendProgress(progress)

        override fun showError(data: ResendPhoneVerificationResponse?, e: Throwable?) {
            showError(R.string.two_factor_resend_code_error)
            clearCode()
        }

        override fun hideError() {}

        override fun showData(data: ResendPhoneVerificationResponse?) {
            onResendCodeResponse()
        }
    }

    /**
     * On failure the snackbar is shown and the activity is finished straight away. On success the
     * popup flag from data passes through to the next screen.
     */
    fun createAudienceAndSyncResourceView() = object : ResourceView<DefaultListUiItem> {
        override fun showProgress(progress: Boolean) = showVerifyProgress(progress)

        override fun showError(data: DefaultListUiItem?, e: Throwable?) {
            showError(R.string.error_generic)
            killScreen()
        }

        override fun hideError() {}

        override fun showData(data: DefaultListUiItem) {
            showSuccessScreen(data.shouldShowCreateListPopup)
        }
    }

    /**
     * Same failure handling as createAudienceAndSyncResourceView; success always passes false, so
     * no create-list popup is requested.
     */
    fun syncRootResourceView() = object : ResourceView<RootResponse> {
        override fun showProgress(progress: Boolean) = showVerifyProgress(progress)

        override fun showError(data: RootResponse?, e: Throwable?) {
            showError(R.string.error_generic)
            killScreen()
        }

        override fun hideError() {}

        override fun showData(data: RootResponse?) {
            showSuccessScreen(false)
        }
    }
    //endregion

    companion object
}
