/*
 * Sign-up page where the user enters email, username and password, then confirms the email before
 * the username is checked. The fragment injects itself through the host SignUpActivity's component
 * and uses the view model returned by ViewModelFactory. Proceeding shows a confirmation dialog; on
 * confirm the credentials go into the shared SignUpInfo and the view model checks the username.
 * Results come back through credentialsResourceView: progress drives a dialog, and success goes to
 * buildAccount, which either flags the username as taken or publishes countries and moves to the
 * next page.
 */
package com.meltetec.android.mcm.ui.signup.credentials

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
import androidx.appcompat.app.AlertDialog
import androidx.core.widget.NestedScrollView
import com.meltetec.android.mcm.analytics.BaseGeneratedAnalytics
import com.meltetec.android.mcm.api.value.SignUpInfo
import com.meltetec.android.mcm.api.value.SignUpOptions
import com.meltetec.android.mcm.log.Analytics
import com.meltetec.android.mcm.mvvm.ResourceView
import com.meltetec.android.mcm.mvvm.ViewModelFactory
import com.meltetec.android.mcm.ui.customview.OneShotProgressDialog
import com.meltetec.android.mcm.ui.signup.R
import com.meltetec.android.mcm.ui.signup.SignUpActivity
import com.meltetec.android.mcm.ui.signup.SignUpFragment
import com.meltetec.android.mcm.ui.signup.databinding.FragmentCredentialsBinding
import com.meltetec.android.mcm.util.BaseFragment
import com.meltetec.android.mcm.util.viewBinding
import com.meltetec.android.uicomponents.utils.ViewUtils
import com.meltetec.android.uicomponents.validator.Validator
import javax.inject.Inject

class CredentialsFragment : BaseFragment(), SignUpFragment {

    @Inject
    lateinit var credentialsViewModel: CredentialsViewModel

    @Inject
    lateinit var signUpInfo: SignUpInfo

    val binding: FragmentCredentialsBinding by viewBinding(FragmentCredentialsBinding::inflate)
    private var oneShotProgressDialog: OneShotProgressDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Requires the host activity to be a SignUpActivity; any other host makes this cast throw.
        CredentialsComponent.INITIALIZER.invoke((activity as SignUpActivity).component())
            .inject(this)

        // The instance returned by the factory replaces the injected one, so every later call in
        // this fragment uses it.
        credentialsViewModel = ViewModelFactory.createAndAttachToFragment(this, credentialsViewModel)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Created here, not in onCreate, and used with !! by showProgress, so progress states must
        // not arrive before the view exists.
        oneShotProgressDialog = OneShotProgressDialog(context)

        // Proceed events are composed with bindUntilDestroyView and lead to onProceed, the email
        // confirmation step.
        binding.credentialsNavigation
            .onProceed()
            .compose(bindUntilDestroyView())
            .subscribe { onProceed() }

        val validator = Validator(this)
        validator.monitor(binding.credentialsEmail)
            .monitor(binding.credentialsUsername)
            .monitor(binding.credentialsPassword)
            .beginPrimary()

        registerPopulateUsernameFocusChangeListener()

        binding.credentialsNavigation.setPageValidator(validator)

        binding.credentialsPasswordText
            .onDoneEditorAction()
            .subscribe {
                // Routes the keyboard's done action through the navigation's requestProceed rather
                // than calling onProceed directly.
                binding.credentialsNavigation.requestProceed.call(null)
            }

        // A null state means a first creation rather than a restore, so the keyboard is raised on
        // the email field only then.
        if (savedInstanceState == null) {
            ViewUtils.showKeyboard(binding.credentialsEmailEdittext)
        }
    }

    /**
     * Pre-populates an empty username with the entered email address the first time the
     * username field gains focus.
     */
    fun registerPopulateUsernameFocusChangeListener() {
        binding.credentialsUsernameEdittext.apply {
            onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    // A null text also compares false here, so it is treated like an empty one and
                    // may be filled in.
                    if (text?.isNotBlank() == true) {
                        // There's already a username supplied, the user is editing
                        // so we should not perform any overriding
                        return@OnFocusChangeListener
                    }

                    val mailEntry = binding.credentialsEmail.editText?.text
                    if (mailEntry?.isNotBlank() == true) {
                        // There's already an email address; prepopulate the username
                        // in the event it is used, then remove the focus listener so
                        // it is not applied a second time
                        binding.credentialsUsername.editText?.setText(mailEntry)
                        onFocusChangeListener = null
                    }
                }
            }
        }
    }

    fun credentialsResourceView(): ResourceView<CredentialsUiItem> {
        return object : ResourceView<CredentialsUiItem> {

            override fun showData(data: CredentialsUiItem) {
                credentialsViewModel.buildAccount(data, this@CredentialsFragment)
            }

            override fun showProgress(showProgress: Boolean) {
                // The isShowing checks mean a repeated true does not redisplay the dialog, and a
                // false does nothing when nothing is shown.
                if (showProgress && !oneShotProgressDialog!!.isShowing) {
                    oneShotProgressDialog!!.display(R.string.signing_up)
                } else if (!showProgress && oneShotProgressDialog!!.isShowing) {
                    oneShotProgressDialog!!.dismiss()
                }
            }

            /**
             * Every failure, whatever the item or throwable, shows the same username error on the
             * navigation.
             */
            override fun showError(data: CredentialsUiItem?, error: Throwable?) {
                showErrorState(R.string.error_username)
            }

            override fun hideError() {}
        }
    }

    fun showErrorState(messageResId: Int) {
        binding.credentialsNavigation.showError(messageResId)
    }

    override fun inputMode() = SOFT_INPUT_ADJUST_RESIZE

    override fun scrollView(): NestedScrollView {
        return binding.credentialsScroll
    }

    override fun setForwardNavEnabled(enable: Boolean) {
        binding.credentialsNavigation.enableNext(enable)
    }

    /**
     * Puts the message on the username field itself, unlike showErrorState, which uses the
     * navigation.
     */
    fun showUsernameTakenError(usernameTakenError: Int) {
        binding.credentialsUsername.error = getString(usernameTakenError)
    }

    fun publishCountries(countries: List<SignUpOptions.Country>) {
        signUpInfo.setCountries(countries)
    }

    /**
     * Advances the host activity, raises the keyboard for the next page and records the ABOUT step
     * in analytics.
     */
    fun nextPage() {
        (activity as SignUpActivity).nextPage()
        ViewUtils.showKeyboard(activity)

        Analytics.signupProgress(BaseGeneratedAnalytics.SignupStepScreen.ABOUT)
    }

    fun email(): String {
        val editText = binding.credentialsEmail.editText!!
        return editText.text.toString()
    }

    private fun onProceed() {
        // The snapshot is taken when proceed fires, before the dialog, and is saved to SignUpInfo
        // only if the user confirms.
        val credentialsInfo = SignUpInfo.CredentialsInfo.builder()
            .email(email())
            .username(binding.credentialsUsername.editText!!.text.toString())
            .password(binding.credentialsPassword.editText!!.text.toString())
            .build()

        // Show user their email address and ask them to confirm it
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.verify_email_address)
            .setMessage(email())
            .setNegativeButton(R.string.edit) { dialog: DialogInterface, _: Int ->
                dialog.dismiss()
                // Edit closes the dialog and returns focus to the email field; nothing is stored.
                binding.credentialsEmail.requestFocus()
            }
            .setPositiveButton(com.meltetec.android.mcm.R.string.confirm) { _: DialogInterface?, _: Int ->
                // The user has confirmed their email address
                signUpInfo.setCredentialsInfo(credentialsInfo)
                // The availability result arrives later through credentialsData and the resource
                // view, not as a return value.
                credentialsViewModel.checkAccountAvailability(binding.credentialsUsername.editText!!.text.toString())
            }
            .show()
    }

    companion object {
        fun newInstance(): CredentialsFragment {
            return CredentialsFragment()
        }
    }
}
