/*
 * Runs the phone-number step of sign-up: the user enters a number, confirms it in a dialog, and
 * the fragment then asks PhoneViewModel to create the account. onCreate injects dependencies
 * through PhoneComponent, which needs the host SignUpActivity's component. onViewCreated wires the
 * phone view, validator and navigation control, so it must run before any progress update. On
 * confirmation, the phone data goes into the shared SignUpInfo before createAccount reads it. The
 * ResourceView from signupResourceView maps request states to a progress dialog, error messages,
 * or success: an optional SDK contact, a credential save, then the verification screen.
 */
package com.meltetec.android.mcm.ui.signup.phone

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.View
import android.view.WindowManager
import android.view.autofill.AutofillManager
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import com.google.android.material.snackbar.Snackbar
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import com.meltetec.android.mcm.AutoValueGsonTypeAdapterFactory
import com.meltetec.android.mcm.api.value.SignUpInfo
import com.meltetec.android.mcm.api.value.SignUpResponse
import com.meltetec.android.mcm.api.value.SignupErrorResponse
import com.meltetec.android.mcm.core.SmartLockClient
import com.meltetec.android.mcm.flags.FeatureFlags
import com.meltetec.android.mcm.flags.FlagManager
import com.meltetec.android.mcm.log.Analytics
import com.meltetec.android.mcm.mvvm.ResourceView
import com.meltetec.android.mcm.mvvm.ViewModelFactory
import com.meltetec.android.mcm.ui.GeoHelper
import com.meltetec.android.mcm.ui.SingleFragmentActivity
import com.meltetec.android.mcm.ui.customview.OneShotProgressDialog
import com.meltetec.android.mcm.ui.signup.R
import com.meltetec.android.mcm.ui.signup.SignUpActivity
import com.meltetec.android.mcm.ui.signup.SignUpFragment
import com.meltetec.android.mcm.ui.signup.databinding.FragmentPhoneBinding
import com.meltetec.android.mcm.ui.signup.twofactor.TwoFactorAccountVerificationFragment
import com.meltetec.android.mcm.ui.signup.twofactor.TwoFactorAccountVerificationFragment_Arguments
import com.meltetec.android.mcm.util.BaseFragment
import com.meltetec.android.mcm.util.RetrofitException
import com.meltetec.android.mcm.util.extensions.titlecaseFirst
import com.meltetec.android.mcm.util.viewBinding
import com.meltetec.android.uicomponents.utils.themeAndMakeSnackbar
import com.meltetec.android.uicomponents.validator.Validator
import com.meltetec.sdk.api.model.Contact
import com.meltetec.sdk.api.model.ContactStatus
import com.meltetec.sdk.main.Mailchimp
import kotlinx.coroutines.launch
import timber.log.Timber
import java.io.IOException
import java.util.Locale
import javax.inject.Inject

class PhoneFragment : BaseFragment(), SignUpFragment {

    val binding: FragmentPhoneBinding by viewBinding(FragmentPhoneBinding::inflate)

    @Inject
    lateinit var phoneViewModel: PhoneViewModel

    @Inject
    lateinit var signUpInfo: SignUpInfo

    @Inject
    lateinit var geoHelper: GeoHelper

    @Inject
    lateinit var flagManager: FlagManager

    @Inject
    @JvmField
    var mailchimpSdk: Mailchimp? = null

    /**
     * Created in onViewCreated. showProgressState dereferences it with !!, so progress updates
     * must not arrive before the view exists.
     */
    private var oneShotProgressDialog: OneShotProgressDialog? = null

    /**
     * The window resizes above the soft keyboard instead of panning, so the scroll view and
     * navigation stay reachable while typing.
     */
    override fun inputMode() = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast requires the host activity to be SignUpActivity. The built component fills
        // every @Inject member of this fragment.
        PhoneComponent.INITIALIZER((activity as SignUpActivity).component()).inject(this)
        // Must follow inject, which supplies the instance passed in. The field is then replaced by
        // the instance ViewModelFactory attaches to this fragment, and later calls use that
        // replacement.
        phoneViewModel = ViewModelFactory.createAndAttachToFragment(this, phoneViewModel)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Recreated with each new view, because it needs the current context.
        this.oneShotProgressDialog = OneShotProgressDialog(context)
        binding.phonePhoneNumberView.bind(geoHelper)

        // The keyboard's continue action fires the navigation's requestProceed, so it takes the
        // same route as the navigation control's own proceed request.
        binding.phonePhoneNumberView.onKeyboardContinue().subscribe {
            binding.phoneNavigation
                .requestProceed
                .call(null)
        }

        binding.phoneNavigation.onProceed().compose(bindUntilDestroyView()).subscribe { onProceed() }

        // The phone number view is the primary monitored field. Giving the validator to the
        // navigation lets that control judge whether the page is complete.
        val validator = Validator(this)
        validator.monitor(binding.phonePhoneNumberView)
            .beginPrimary()
        binding.phoneNavigation.setPageValidator(validator)
    }

    /**
     * Hook from SignUpFragment that turns the next control on or off.
     */
    override fun setForwardNavEnabled(enable: Boolean) {
        binding.phoneNavigation.enableNext(enable)
    }

    override fun scrollView(): NestedScrollView {
        return binding.phoneScroll
    }

    /**
     * The message string is passed through Html.fromHtml, so markup in the resource renders around
     * the formatted number. Verify continues to account creation. Edit passes a null listener, so
     * it only closes the dialog and the user can change the number.
     */
    private fun onProceed() {
        AlertDialog.Builder(context, com.meltetec.android.mcm.R.style.AlertDialogTheme)
            .setTitle(R.string.verify_phone_number)
            .setMessage(
                Html.fromHtml(
                    getString(
                        R.string.signup_credentials_verify_phone,
                        binding.phonePhoneNumberView.formattedPhoneNumber()
                    )
                )
            )
            .setPositiveButton(R.string.verify) { dialog, which ->
                onCreateAccountConfirm(dialog, which)
            }
            .setNegativeButton(R.string.edit, null)
            .show()
    }

    /**
     * Both values are force-unwrapped, so the phone view must return a calling code and a number
     * whenever Verify can be pressed. setPhoneInfo must run before createAccount, because the
     * request is built from the same SignUpInfo object.
     */
    fun onCreateAccountConfirm(dialog: DialogInterface, which: Int) {
        val phoneNumberCc: String? = binding.phonePhoneNumberView.callingCode()
        val phoneNumberRaw: String? = binding.phonePhoneNumberView.phoneNumber()
        setPhoneInfo(phoneNumberCc!!, phoneNumberRaw!!)
        phoneViewModel.createAccount(signUpInfo)
    }

    /**
     * Combines the phone fields with the username and email already stored in signUpInfo, so the
     * earlier credential and email steps must have filled those. Each call replaces the previous
     * PhoneInfo, so confirming again after Edit overwrites the old number.
     */
    fun setPhoneInfo(
        countryCode: String,
        phoneNumber: String
    ) {
        signUpInfo.setPhoneInfo(
            SignUpInfo.PhoneInfo.builder()
                .phoneNumber(phoneNumber)
                .phoneNumberCc(countryCode)
                .username(signUpInfo.credentialsInfo().username())
                .email(signUpInfo.email())
                .build()
        )

    }

    /**
     * The dialog changes only when the requested state differs from what is shown. For example,
     * the sequence true, true, false displays it once and dismisses it once.
     */
    private fun showProgressState(inProgress: Boolean) {

        if (inProgress && !oneShotProgressDialog!!.isShowing) {
            oneShotProgressDialog!!.display(R.string.signing_up)
        } else if (!inProgress && oneShotProgressDialog!!.isShowing) {
            oneShotProgressDialog!!.dismiss()
        }
    }

    /**
     * Adapts the view model's resource states for sign-up to this screen's dialogs, snackbars and
     * navigation.
     */
    fun signupResourceView(): ResourceView<SignUpResponse> {
        return object : ResourceView<SignUpResponse> {

            override fun showProgress(
                progress: Boolean
            ) {
                showProgressState(progress)
            }

            override fun showError(
                response: SignUpResponse?,
                error: Throwable
            ) {
                // The partial response is ignored; only the throwable decides which message is
                // shown.
                handleError(error)
            }

            override fun hideError() {
                // no-op
            }

            override fun showData(
                data: SignUpResponse
            ) {

                // A failure here is only logged, so account creation still moves on to the
                // credential save and verification.
                try {
                    createSdkContact(data.accountId(), data.datacenter())
                } catch (e: Exception) {
                    Timber.e(e)
                }

                val credentialsInfo = signUpInfo.credentialsInfo()

                // Launched in the view lifecycle scope, so the work is cancelled if the view is
                // destroyed first. showVerification runs after the save attempt whether it
                // succeeded or threw; only the analytics event differs.
                viewLifecycleOwner.lifecycleScope.launch {
                    try {
                        SmartLockClient.saveCredentialsToGoogle(
                            requireActivity(),
                            credentialsInfo.username(),
                            credentialsInfo.password()
                        )
                        Analytics.smartlockCredentialsSaved()
                    } catch (e: Exception) {
                        Timber.e(e)
                        Analytics.smartlockCredentialsSaveRejected()
                    }
                    showVerification()
                }
            }
        }
    }

    fun showVerification() {
        Analytics.accountCreated()

        // the user has successfully created their account, so we commit the autofill context
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // AutofillManager exists only from API 26, hence the version check. getSystemService
            // may return null, hence the safe call.
            requireContext().getSystemService(AutofillManager::class.java)?.commit()
        }
        // The verification screen opens in a SingleFragmentActivity and receives the PhoneInfo
        // stored by setPhoneInfo. This fragment is not finished.
        startActivity(
            SingleFragmentActivity.createIntentForTargetFragment(
                context,
                TwoFactorAccountVerificationFragment::class.java,
                TwoFactorAccountVerificationFragment_Arguments.argsSignUp(signUpInfo.phoneInfo())
            )
        )
    }

    /**
     * Only HTTP failures are inspected. If a body parses into a SignupErrorResponse with at least
     * one error, only the first error is used: a non-blank mapped text appears in a dialog,
     * otherwise the generic snackbar is shown, and the method returns. An HTTP failure whose cause
     * is an IOException shows the network message. Everything else shows the generic message,
     * including unparseable bodies, whose parse error is only logged.
     */
    private fun handleError(error: Throwable) {
        var signupErrorResponse: SignupErrorResponse? = null
        var requestSignupError = false
        if (error is RetrofitException.Http) {
            val errorBodyString = error.errorBodyString
            if (errorBodyString != null) {
                try {
                    // The AutoValue adapter factory is registered so Gson can build the
                    // SignupErrorResponse type. A new instance is built on each error.
                    val gson =
                        GsonBuilder().registerTypeAdapterFactory(
                            AutoValueGsonTypeAdapterFactory.create()
                        )
                            .create()
                    signupErrorResponse =
                        gson.fromJson(errorBodyString, SignupErrorResponse::class.java)
                } catch (e: JsonSyntaxException) {
                    Timber.e(e)
                }
            }
            if (signupErrorResponse != null && signupErrorResponse.errors()
                .isNotEmpty()
            ) {
                val clientError = signupErrorResponse.errors()[0]
                val errorStringUiFormat = parseErrorString(clientError)
                if (errorStringUiFormat != null && !errorStringUiFormat.isBlank()) {
                    showSignupError(errorStringUiFormat)
                } else {
                    showError(R.string.generic_sign_up_error)
                }
                return
            } else if (error.cause is IOException) {
                requestSignupError = true
            }
        }
        if (requestSignupError) {
            showError(R.string.network_error_sign_up)
        } else {
            showError(R.string.generic_sign_up_error)
        }
    }

    /**
     * Returns null unless SignupErrorMapper yields non-blank text for both the field and the
     * message. For example, message "x" and screen "y" give "x on the y screen"; a blank screen
     * gives null, and the caller falls back to the generic snackbar.
     */
    fun parseErrorString(error: SignupErrorResponse.Error): String? {
        val screen: String? = SignupErrorMapper.getScreen(error.field())
        val message: String? = SignupErrorMapper.getMessage(error.message())
        return if (!screen.isNullOrBlank() && !message.isNullOrBlank()) {
            String.format("%s on the %s screen", message, screen)
        } else {
            null
        }
    }

    /**
     * The snackbar is anchored to the navigation view and shown for LENGTH_LONG.
     */
    fun showError(messageResId: Int) {
        themeAndMakeSnackbar(binding.phoneNavigation, messageResId, Snackbar.LENGTH_LONG)
            .show()
    }

    /**
     * titlecaseFirst with the default locale turns "x on the y screen" into "X on the y screen".
     */
    fun showSignupError(error: String) {
        AlertDialog
            .Builder(context)
            .setTitle(R.string.signup_phone_error)
            .setMessage(error.titlecaseFirst(Locale.getDefault()))
            .setPositiveButton(com.meltetec.android.mcm.R.string.ok
            ) { dialog: DialogInterface, _: Int -> dialog.dismiss() }
            .show()
    }

    /**
     * Does nothing unless the AUDIENCE_SDK_V3 flag is on. The contact is keyed by the sign-up
     * email, tagged, marked subscribed, given three marketing permissions, and given username and
     * name merge fields. The account id and datacenter come from the sign-up response.
     */
    fun createSdkContact(
        userId: String?,
        datacenter: String?
    ) {
        val flagState = flagManager.getBoolean(FeatureFlags.AUDIENCE_SDK_V3)

        if (flagState) {
            val email = signUpInfo.email()
            val contactBuilder = Contact.Builder(email)
                .addTag("mobile_signup")
                .setContactStatus(ContactStatus.SUBSCRIBED)
                .setMarketingPermission("faf7fa7ad4", true)
                .setMarketingPermission("db9b6dfac1", true)
                .setMarketingPermission("2f8789f509", true)
                .setMergeField(
                    mergeTag = "USERNAME", mergeFieldValue = signUpInfo.credentialsInfo().username()
                )
                .setMergeField(mergeTag = "FNAME", mergeFieldValue = signUpInfo.nameInfo().firstName())
                .setMergeField(mergeTag = "LNAME", mergeFieldValue = signUpInfo.nameInfo().lastName())

            // A null id or datacenter is left out rather than sent as an empty merge field.
            if (userId != null) {
                contactBuilder.setMergeField(mergeTag = "USER_ID", mergeFieldValue = userId)
            }

            if (datacenter != null) {
                contactBuilder.setMergeField(mergeTag = "DATACENTER", mergeFieldValue = datacenter)
            }

            val contact = contactBuilder.build()
            mailchimpSdk?.createOrUpdateContact(contact)
        }
    }

    companion object {
        /**
         * Takes no arguments; all state arrives through injection and the shared SignUpInfo.
         */
        fun newInstance() = PhoneFragment()
    }
}
