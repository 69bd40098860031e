/*
 * Hosts the forgot-username flow: a ViewPager with an email page and an SMS page, whose adapter
 * emits either the entered email or a country code and phone pair. Each submission is logged and
 * passed to the view model. A successful email result ends in a confirmation dialog that closes
 * the screen. The SMS result navigates to the authorize screen with the challenge id and the phone
 * values saved at submission. Injection must run in onCreate before the view model is attached,
 * and the progress dialog and adapter exist only from onViewCreated onward, so the resource views
 * and state saving depend on that order.
 */
package com.meltetec.android.mcm.ui.auth.forgotusername

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
import androidx.core.widget.NestedScrollView
import androidx.viewpager.widget.ViewPager
import com.meltetec.android.mcm.analytics.BaseGeneratedAnalytics
import com.meltetec.android.mcm.log.Analytics
import com.meltetec.android.mcm.log.McmAnalytics
import com.meltetec.android.mcm.log.McmEcsEvent
import com.meltetec.android.mcm.mvvm.ResourceView
import com.meltetec.android.mcm.mvvm.SnackbarResourceView
import com.meltetec.android.mcm.mvvm.ViewModelFactory
import com.meltetec.android.mcm.navigator.FeatureNavigator
import com.meltetec.android.mcm.ui.GeoHelper
import com.meltetec.android.mcm.ui.auth.R
import com.meltetec.android.mcm.ui.auth.databinding.FragmentForgotUsernameBinding
import com.meltetec.android.mcm.ui.auth.login.LoginComponent
import com.meltetec.android.mcm.ui.customview.OneShotProgressDialog
import com.meltetec.android.mcm.ui.customview.ScrollElevationToolbar
import com.meltetec.android.mcm.util.BaseFragment
import com.meltetec.android.mcm.util.ToolbarSetupUtils
import com.meltetec.android.mcm.util.viewBinding
import javax.inject.Inject

class ForgotUsernameFragment : BaseFragment() {

    /**
     * Set from the latest phone submission and read when the SMS challenge result arrives, so
     * navigation carries the number the user submitted.
     */
    lateinit var countryCode: String
    lateinit var phoneNumber: String

    companion object {
        fun newInstance(): ForgotUsernameFragment {
            return ForgotUsernameFragment().apply {
                arguments = Bundle()
            }
        }
    }

    @Inject lateinit var forgotUsernameViewModel: ForgotUsernameViewModel
    @Inject lateinit var mcmAnalytics: McmAnalytics
    @Inject lateinit var geoHelper: GeoHelper
    @Inject lateinit var featureNavigator: FeatureNavigator

    lateinit var forgotUsernameAdapter: ForgotUsernameAdapter

    val binding by viewBinding(FragmentForgotUsernameBinding::inflate)

    private lateinit var oneShotProgressDialog: OneShotProgressDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection fills the view model, analytics, geo helper and navigator fields, and it must
        // run before the next line, which reads the injected view model.
        LoginComponent.INITIALIZER
                .init(this)
                .inject(this)

        // The injected instance is replaced by the one createAndAttachToFragment returns, so later
        // calls go through that attached instance.
        forgotUsernameViewModel = ViewModelFactory.createAndAttachToFragment(this, forgotUsernameViewModel)
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Created for each new view so the resource views below can show and hide it; they rely on
        // onViewCreated having already run.
        oneShotProgressDialog = OneShotProgressDialog(context)

        val toolbar: ScrollElevationToolbar = binding.toolbar
        val scrollView: NestedScrollView = binding.scrollview

        ToolbarSetupUtils.setupToolbar(this, toolbar, "", scrollView, com.meltetec.android.mcm.R.drawable.close)
        forgotUsernameAdapter = ForgotUsernameAdapter(
                requireContext(),
                geoHelper,
                binding.validationFab
        )
        forgotUsernameAdapter.apply {
            binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) = Unit
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) = Unit

                // Page 0 is the email option and page 1 the SMS option; any other index logs
                // nothing but still starts validation for that page.
                override fun onPageSelected(page: Int) {
                    when (page) {
                        0 -> mcmAnalytics.logDynamicEvent(McmEcsEvent.LoginRecoveryEmailTapped)
                        1 -> mcmAnalytics.logDynamicEvent(McmEcsEvent.LoginRecoverySmsTapped)
                    }

                    forgotUsernameAdapter.startValidation(page)
                }
            })

            // assign adapter to the viewpager
            binding.viewPager.setAdapter(this)
            binding.tablayout.setupWithViewPager(binding.viewPager)

            // email entered
            subscribeEmail()
                    .compose(bindUntilDestroyView2())
                    .subscribe {
                        mcmAnalytics.logDynamicEvent(McmEcsEvent.LoginForgotUsernameEmailEntered)
                        forgotUsernameViewModel.onForgotUsernameWithEmail(it)
                    }

            // phone entered
            subscribePhone()
                    .compose(bindUntilDestroyView2())
                    .subscribe {
                        mcmAnalytics.logDynamicEvent(McmEcsEvent.LoginForgotUsernamePhoneEntered)

                        // it.first is the country code and it.second the phone number, in the same
                        // order passed to the view model and stored below.
                        forgotUsernameViewModel.onForgotUsernameWithPhone(it.first, it.second)

                        countryCode = it.first
                        phoneNumber = it.second
                    }

            // Restoring happens only when the system recreated the fragment; on a fresh start the
            // bundle is null and nothing is restored.
            savedInstanceState?.let {
                forgotUsernameAdapter.restoreInstanceState(it)
            }
        }
    }

    override fun inputMode(): Int = SOFT_INPUT_ADJUST_RESIZE

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Relies on the adapter created in onViewCreated; the adapter writes its own page state
        // into this bundle, which onViewCreated reads back on recreation.
        forgotUsernameAdapter.saveInstanceState(outState)
    }

    /**
     * Both resource views share the one progress dialog and get snackbar error text from the view
     * model; context!! assumes the fragment is still attached when an error is reported.
     */
    fun emailResourceView(): ResourceView<String> = object : SnackbarResourceView<String>() {
        override fun snackbarAnchor() = binding.scrollview

        override fun showProgress(progress: Boolean) {
            if (progress) oneShotProgressDialog.display(R.string.forgot_username_sending) else oneShotProgressDialog.dismiss()
        }

        override fun showData(response: String?) {
            Analytics.loginForgotUsername(BaseGeneratedAnalytics.LoginRecoverMode.EMAIL)

            // A null response still logs the recovery analytics but shows no dialog, so the user
            // stays on the form.
            if (response != null) {
                displaySuccessDialog(true, context)
            }
        }

        override fun errorText(e: Throwable): String {
            return forgotUsernameViewModel.apiErrorResponse(e, context!!)
        }
    }

    fun phoneResourceView(): ResourceView<String> = object : SnackbarResourceView<String>() {
        override fun snackbarAnchor() = binding.scrollview

        override fun showProgress(progress: Boolean) {
            if (progress) oneShotProgressDialog.display(R.string.forgot_username_sending) else oneShotProgressDialog.dismiss()
        }

        override fun showData(smsChallengeId: String?) {
            Analytics.loginForgotUsername(BaseGeneratedAnalytics.LoginRecoverMode.SMS)
            // A null challenge id is passed on as an empty string; the phone values come from the
            // fields set when the number was submitted.
            featureNavigator.goToAuthorizeFragment(
                    this@ForgotUsernameFragment,
                    smsChallengeId ?: "",
                    countryCode,
                    phoneNumber
            )
        }

        override fun errorText(e: Throwable): String {
            return forgotUsernameViewModel.apiErrorResponse(e, context!!)
        }
    }

    fun displaySuccessDialog(isSuccesful: Boolean?, context: Context?) {
        // Only an explicit true shows the dialog; false or null does nothing.
        if (isSuccesful == true) AlertDialog.Builder(context)
                .setTitle(R.string.email_sent_dialog_header)
                .setMessage(R.string.email_sent_dialog_content_username)
                .setPositiveButton(R.string.email_sent_dialog_okay) { dialogInterface, _ ->
                    mcmAnalytics.logDynamicEvent(McmEcsEvent.LoginForgotUsernameEmailOkTapped)
                    dialogInterface.dismiss()
                    // Closes the screen after the user acknowledges the dialog, but only if the
                    // fragment is still visible when OK is tapped.
                    if (isVisible) systemOnBackPressed()
                }
                .show()
    }
}
