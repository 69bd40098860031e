/*
 * Screen where the user enters a username to ask for a password email. A Validator monitors the
 * username field and switches the confirm control through setForwardNavEnabled. Proceeding logs an
 * analytics event and hands the text to the view model. resourceView maps the request's progress,
 * error and result to a progress dialog, a snackbar message and a success dialog. On OK, that
 * dialog logs another event and goes back if the fragment is still visible. Injection in onCreate
 * has to run before the view model field is reassigned.
 */
package com.meltetec.android.mcm.ui.auth.forgotpassword

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.meltetec.android.mcm.R as McmR
import com.meltetec.android.mcm.log.McmAnalytics
import com.meltetec.android.mcm.log.McmEcsEvent
import com.meltetec.android.mcm.mvvm.ResourceView
import com.meltetec.android.mcm.mvvm.SnackbarResourceView
import com.meltetec.android.mcm.mvvm.ViewModelFactory
import com.meltetec.android.mcm.ui.auth.R
import com.meltetec.android.mcm.ui.auth.databinding.FragmentForgotPasswordBinding
import com.meltetec.android.mcm.ui.auth.login.LoginComponent
import com.meltetec.android.mcm.ui.customview.OneShotProgressDialog
import com.meltetec.android.mcm.util.BaseFragment
import com.meltetec.android.mcm.util.ToolbarSetupUtils
import com.meltetec.android.mcm.util.viewBinding
import com.meltetec.android.uicomponents.validator.Validator
import com.meltetec.android.uicomponents.validator.ValidatorPage
import javax.inject.Inject

class ForgotPasswordFragment: BaseFragment(), ValidatorPage {
    @Inject
    lateinit var forgotPasswordViewModel: ForgotPasswordViewModel
    @Inject
    lateinit var mcmAnalytics: McmAnalytics

    private lateinit var oneShotProgressDialog: OneShotProgressDialog

    val binding: FragmentForgotPasswordBinding by viewBinding(FragmentForgotPasswordBinding::inflate)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LoginComponent.INITIALIZER.init(this).inject(this)
        // The injected instance goes to the factory and the field is replaced by what it returns,
        // so later calls use that returned instance.
        forgotPasswordViewModel = ViewModelFactory.createAndAttachToFragment(this, forgotPasswordViewModel)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The dialog is created anew with each view, so resourceView callbacks need onViewCreated
        // to have run first.
        oneShotProgressDialog = OneShotProgressDialog(context)

        val toolbar = binding.toolbar
        val scrollview = binding.scrollview
        // The toolbar gets an empty title and a close icon.
        ToolbarSetupUtils.setupToolbar(this, toolbar, "", scrollview, McmR.drawable.close)
        setupView()
    }

    /**
     * Each call returns a new adapter whose callbacks read binding and oneShotProgressDialog,
     * which are only ready after onViewCreated.
     */
    fun resourceView(): ResourceView<Boolean> =
            object : SnackbarResourceView<Boolean>() {
                override fun snackbarAnchor(): ViewGroup {
                    return binding.scrollview
                }

                override fun errorText(): String {
                    return getString(McmR.string.generic_error_message)
                }

                override fun showProgress(progress: Boolean) {
                    if (progress) {
                        oneShotProgressDialog.display(R.string.forgot_password_sending)
                    } else {
                        oneShotProgressDialog.dismiss()
                    }
                }

                override fun showData(isSuccesful: Boolean?) {
                    displaySuccessDialog(isSuccesful, context)
                }
            }

    companion object {
        fun newInstance(): ForgotPasswordFragment {
            val fragment = ForgotPasswordFragment()
            // An empty bundle is attached, so arguments are non-null even though nothing is
            // passed.
            fragment.arguments = Bundle()
            return fragment
        }
    }

    fun displaySuccessDialog(isSuccesful: Boolean?, context: Context?) {
        // Only a true result opens the dialog, and a false or null result shows nothing.
        if (isSuccesful == true) {
            AlertDialog.Builder(context).setTitle(R.string.email_sent_dialog_header)
                    .setMessage(R.string.email_sent_dialog_content_password)
                    .setPositiveButton(R.string.email_sent_dialog_okay) { dialogInterface, _ ->
                        mcmAnalytics.logDynamicEvent(McmEcsEvent.LoginForgotPasswordEmailOkTapped)
                        dialogInterface.dismiss()
                        // The dialog can outlive the visible fragment, so going back happens only
                        // while it is still shown.
                        if (isVisible) {
                            systemOnBackPressed()
                        }
                    }
                    .show()
        }
    }

    private fun setupView() {
        // The control starts disabled until setForwardNavEnabled turns it on.
        binding.confirmValidatorNav.setEnabled(false)
        // normal FAB size
        binding.confirmValidatorNav.setFabSize(0)
        binding.confirmValidatorNav.setElevation(resources.getDimension(McmR.dimen.fab_elevation_default))

        val pageValidator = Validator(this)

        pageValidator.monitor(binding.usernameValidatorText).beginPrimary()

        binding.confirmValidatorNav.setPageValidator(pageValidator)

        binding.confirmValidatorNav.onProceed()
                .compose(bindUntilDestroy())
                .subscribe {
                    mcmAnalytics.logDynamicEvent(McmEcsEvent.LoginForgotPasswordUsernameEntered)
                    // The username is sent exactly as typed, with no trimming.
                    forgotPasswordViewModel
                            .onForgotPassword(binding.usernameEditText.text.toString())
                }
    }

    override fun inputMode(): Int {
        // Resize mode shrinks the layout above the soft keyboard, so the field and the confirm
        // control stay reachable.
        return WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
    }

    override fun setForwardNavEnabled(enable: Boolean) {
        binding.confirmValidatorNav.enableNext(enable)
    }
}
