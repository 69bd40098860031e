/*
 * Lets the user send a test email for a campaign, either to their own account address or to an
 * address they type, and saves that choice in global preferences. onCreateDialog injects
 * dependencies, binds arguments, wires the views and restores the last choice. onClickSend passes
 * the address to the view model, and the result comes back through the resource view built by
 * sendResourceView. Success is passed on through sendSuccessful. HTTP errors are matched by
 * substrings of the response body to open one of three child alerts, each kept under its own tag
 * so its button subscriptions can be rebuilt when the dialog is recreated.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.testemail

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import androidx.appcompat.app.AlertDialog
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.meltetec.android.mcm.Argument
import com.meltetec.android.mcm.GlobalAppPrefs
import com.meltetec.android.mcm.api.value.GenericErrorResponse
import com.meltetec.android.mcm.api.value.MCMAccount
import com.meltetec.android.mcm.core.Irrelevant
import com.meltetec.android.mcm.log.Analytics
import com.meltetec.android.mcm.mvvm.SnackbarResourceView
import com.meltetec.android.mcm.mvvm.ViewModelFactory
import com.meltetec.android.mcm.ui.customview.AlertDialogFragment
import com.meltetec.android.mcm.ui.customview.OneShotProgressBar
import com.meltetec.android.mcm.ui.home.detail.campaign.R
import com.meltetec.android.mcm.util.BaseDialogFragment
import com.meltetec.android.mcm.util.MCPreference
import com.meltetec.android.uicomponents.cells.basiccells.TwoLineCell
import com.meltetec.android.uicomponents.utils.themeAndMakeSnackbar
import com.meltetec.android.uicomponents.utils.ViewUtils
import com.meltetec.android.uicomponents.validator.EmailValidationPredicate
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import retrofit2.HttpException
import timber.log.Timber

class TestEmailDialog() : BaseDialogFragment() {

    @SuppressLint("InflateParams", "AlertDialog")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Injection and argument binding must come first, because everything below reads
        // viewModel, campaignId, currentAccount or globalAppPrefs.
        TestEmailComponent.INITIALIZER(requireContext()).inject(this)
        TestEmailDialog_Arguments.bind(this)
        // The injected field is replaced by the instance the factory returns for this fragment.
        viewModel = ViewModelFactory.createAndAttachToFragment(this, viewModel)

        // The view is inflated with no parent because the AlertDialog below takes it through
        // setView; the InflateParams suppression above covers this.
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_test_email, null)
        mainContainer = view.findViewById(R.id.test_email_main_container)
        meRadioButton = view.findViewById(R.id.test_email_me_radio)
        toRadioButton = view.findViewById(R.id.test_email_to_radio)
        sendToEditText = view.findViewById(R.id.test_email_send_to_text)
        sendTestButton = view.findViewById(R.id.test_email_send_test)
        sendProgressBar = view.findViewById(R.id.test_email_send_progress)

        val meContainer: TwoLineCell = view.findViewById(R.id.test_email_me_container)
        val toContainer: LinearLayout = view.findViewById(R.id.test_email_to_container)
        val sendCancel: Button = view.findViewById(R.id.test_email_cancel)

        // The row and its radio button call the same handler, so the two radio buttons act as one
        // exclusive group.
        meContainer.setOnClickListener { onClickMe() }
        meRadioButton.setOnClickListener { onClickMe() }
        toContainer.setOnClickListener { onClickTo() }
        toRadioButton.setOnClickListener { onClickTo() }
        sendTestButton.setOnClickListener { onClickSend() }
        sendCancel.setOnClickListener { dismiss() }

        // This starts in the "me" state, so the text field is disabled even when the stored index
        // is neither 0 nor 1; the when below then applies the stored choice.
        onClickMe()
        meContainer.secondaryText = currentAccount.email()
        val globalPrefs = globalAppPrefs.get()
        when (globalPrefs.sendTestIndex()) {
            0 -> onClickMe()
            1 -> onClickTo()
        }
        // The last typed address is restored even when "me" is selected, but the field stays
        // disabled in that case.
        sendToEditText.setText(globalPrefs.sendTestEmail())

        // This runs after the views are wired. Alerts restored by the child fragment manager come
        // back without the button subscriptions made in this class, so they are found by tag and
        // subscribed again here.
        checkForDialogRecreation()

        return AlertDialog.Builder(requireActivity())
                .setView(view)
                .create()
    }

    override fun showError(messageResId: Int) {
        themeAndMakeSnackbar(mainContainer, messageResId, Snackbar.LENGTH_SHORT).show()
    }

    /**
     * The button and progress bar swap places. INVISIBLE rather than GONE keeps the layout space
     * of the hidden view.
     */
    fun showProgress(progress: Boolean) {
        if (progress) {
            sendProgressBar.visibility = View.VISIBLE
            sendTestButton.visibility = View.INVISIBLE
        } else {
            sendProgressBar.visibility = View.INVISIBLE
            sendTestButton.visibility = View.VISIBLE
        }
    }

    /**
     * Emits once per successful send, from showData in sendResourceView; a PublishSubject gives
     * late subscribers no earlier events.
     */
    fun sendSuccessful(): Observable<Irrelevant> {
        return sendSubject
    }

    fun verifyDomain(): Observable<Irrelevant> {
        return verifyDomainSubject
    }

    fun onClickTo() {
        toRadioButton.isChecked = true
        meRadioButton.isChecked = false
        sendToEditText.isEnabled = true
        sendToEditText.requestFocus()
    }

    /**
     * The keyboard is hidden because the text field no longer takes input.
     */
    fun onClickMe() {
        meRadioButton.isChecked = true
        toRadioButton.isChecked = false
        sendToEditText.isEnabled = false
        sendToEditText.clearFocus()
        ViewUtils.hideKeyboard(sendToEditText)
    }

    /**
     * "Me" sends to the account email without validation. For "to", an invalid address shows a
     * snackbar and sends nothing, yet index 1 and the typed text are still saved, so the entry
     * comes back next time. Preferences are read, changed and written back as a whole with set.
     */
    fun onClickSend() {
        val globalPrefs = globalAppPrefs.get()
        if (meRadioButton.isChecked) {
            val email = currentAccount.email()
            viewModel.sendTestEmail(campaignId, email)
            globalPrefs.setSendTestIndex(0)
        } else {
            val email = sendToEditText.text.toString()
            if (EmailValidationPredicate.isValidEmail(email)) {
                viewModel.sendTestEmail(campaignId, email)
            } else {
                showError(R.string.test_email_invalid)
            }
            globalPrefs.setSendTestIndex(1)
            globalPrefs.setSendTestEmail(email)
        }
        globalAppPrefs.set(globalPrefs)
    }

    private fun checkForDialogRecreation() {
        // Each lookup uses the same tag passed to show, so a tag must match in both places.
        var fragment = childFragmentManager.findFragmentByTag(VERIFY_DOMAIN_ALERT_DIALOG_FRAGMENT_TAG) as AlertDialogFragment?
        if (fragment != null) subscribeToVerifyDomainDialog(fragment)

        fragment = childFragmentManager.findFragmentByTag(AUDIENCE_LIMIT_ALERT_DIALOG_FRAGMENT_TAG) as AlertDialogFragment?
        if (fragment != null) subscribeToAudienceLimitationDialog(fragment)

        fragment = childFragmentManager.findFragmentByTag(TEST_EMAIL_DAILY_ALERT_DIALOG_FRAGMENT_TAG) as AlertDialogFragment?
        if (fragment != null) subscribeToDailyLimitDialog(fragment)
    }

    /**
     * The message names the domain of fromAddress; an address without "@" gives an empty domain.
     */
    fun showDomainVerificationError() {
        val fragment = AlertDialogFragment.Builder()
                .setTitleResId(R.string.test_email_error_dialog_title)
                .setMessage(getString(R.string.test_email_verify_domain_error_message, getDomainFromEmail(fromAddress)))
                .setPositiveButtonResId(R.string.test_email_verify_domain_error_positive)
                .setNegativeButtonResId(R.string.test_email_verify_domain_error_negative)
                .build()

        // A fresh alert is subscribed here; an alert restored after recreation is subscribed by
        // checkForDialogRecreation instead.
        subscribeToVerifyDomainDialog(fragment)
        fragment.show(childFragmentManager, VERIFY_DOMAIN_ALERT_DIALOG_FRAGMENT_TAG)
    }

    fun showTestEmailDailyLimitError() {
        val fragment = AlertDialogFragment.Builder()
                .setTitleResId(R.string.test_email_daily_limit_dialog_title)
                .setMessage(getString(R.string.test_email_daily_limit_error_message))
                .setPositiveButtonResId(com.meltetec.android.mcm.R.string.explore_learn_more)
                .setNegativeButtonResId(com.meltetec.android.mcm.R.string.ok)
                .build()

        subscribeToDailyLimitDialog(fragment)
        fragment.show(childFragmentManager, TEST_EMAIL_DAILY_ALERT_DIALOG_FRAGMENT_TAG)
    }

    @SuppressLint("CheckResult")
    fun subscribeToDailyLimitDialog(fragment: AlertDialogFragment) {
        // "Learn more" closes this dialog and opens the help page with ACTION_VIEW. The
        // subscription results are not kept, as the CheckResult suppression allows.
        fragment.positiveClicked().subscribe {
            dismiss()
            val uri = Uri.parse("https://help.example/about-test-email-sending-limits/" + "?utm_source=mc-kb&utm_medium=kb-site&utm_campaign=eepurl")
            val intent = Intent(Intent.ACTION_VIEW, uri)
            startActivity(intent)
        }
        // Either button ends the whole test email dialog, not only the alert.
        fragment.negativeClicked().subscribe { dismiss() }
    }

    @SuppressLint("CheckResult")
    fun subscribeToVerifyDomainDialog(fragment: AlertDialogFragment) {
        // The positive button closes only the alert, leaves this dialog open and emits on
        // verifyDomain. The negative button closes this dialog instead.
        fragment.positiveClicked().subscribe {
            verifyDomainSubject.onNext(Irrelevant.INSTANCE)
            fragment.dismiss()
        }
        fragment.negativeClicked().subscribe { dismiss() }
    }

    /**
     * contactLimit may be empty when parsing fails; it is put into the message as is.
     */
    fun showAudienceLimitationError(contactLimit: String) {
        val fragment = AlertDialogFragment.Builder()
                .setTitleResId(R.string.test_email_error_dialog_title)
                .setMessage(getString(R.string.test_email_audience_limit_error_message, contactLimit))
                .setPositiveButtonResId(R.string.test_email_audience_limit_error_positive)
                .build()

        subscribeToAudienceLimitationDialog(fragment)
        fragment.show(childFragmentManager, AUDIENCE_LIMIT_ALERT_DIALOG_FRAGMENT_TAG)
    }

    @SuppressLint("CheckResult")
    fun subscribeToAudienceLimitationDialog(fragment: AlertDialogFragment) {
        // This alert has only one button, and it dismisses this dialog.
        fragment.positiveClicked().subscribe { dismiss() }
    }

    fun getDomainFromEmail(email: String): String {
        val split = email.split("@")
        return if (split.size > 1) split[1] else ""
    }

    /**
     * A null detail gives an empty limit. Unparseable JSON is logged, and the alert is still shown
     * with an empty limit. For example, a detail of "more than 2,000 contacts" gives "2000".
     */
    fun tryParseErrorAndShowLimitDialog(errorJson: String) {
        try {
            // The contact limit is made of the digits found in the error detail.
            val contactLimit = gson.fromJson(errorJson, GenericErrorResponse::class.java)
                    .detail
                    ?.asSequence()
                    ?.filter(Char::isDigit)
                    ?.joinToString(separator = "")
                    ?: ""

            showAudienceLimitationError(contactLimit)
        } catch (exception: Exception) {
            Timber.e(exception, "error trying to parse send failure and contact limit")
            showAudienceLimitationError("")
        }
    }

    /**
     * Adapter through which the view model's send result is shown. Progress toggles the send
     * button, and errors that match none of the known phrases go to the base class handling with
     * errorText.
     */
    fun sendResourceView(): SnackbarResourceView<Irrelevant> {
        return object : SnackbarResourceView<Irrelevant>() {
            override fun snackbarAnchor(): LinearLayout {
                return mainContainer
            }

            override fun showProgress(progress: Boolean) {
                this@TestEmailDialog.showProgress(progress)
            }

            override fun showData(data: Irrelevant) {
                // Logs the send with the campaign's type and status arguments before signalling
                // success.
                Analytics.outreachTestSent(campaignId, type, status)
                sendSubject.onNext(data)
            }

            override fun showError(e: Throwable) {
                if (e is HttpException) {
                    // The body is read once and reused by every check below, because an OkHttp
                    // response body can be consumed only once.
                    val error = e.response()?.errorBody()?.string()
                    // Checks run in order, so a body that contains the daily limit phrase opens
                    // only that alert even if it also has another phrase. A null body or a body
                    // with no match goes to the default handling.
                    when {
                        error?.contains(TEST_EMAIL_DAILY_LIMIT_PART_MESSAGE) == true -> showTestEmailDailyLimitError()
                        error?.contains(SEND_FAILURE_VERIFY_DOMAIN_ERROR_MSG) == true -> showDomainVerificationError()
                        error?.contains(SEND_FAILURE_AUDIENCE_SIZE_MSG) == true -> tryParseErrorAndShowLimitDialog(error)
                        else -> super.showError(e)
                    }
                } else {
                    super.showError(e)
                }
            }

            override fun errorText(): String {
                return getString(R.string.test_email_error)
            }
        }
    }

    /**
     * These are set in onCreateDialog; the click handlers, showProgress and showError depend on
     * them.
     */
    lateinit var mainContainer: LinearLayout
    lateinit var meRadioButton: RadioButton
    lateinit var toRadioButton: RadioButton
    lateinit var sendToEditText: EditText
    lateinit var sendTestButton: Button
    lateinit var sendProgressBar: OneShotProgressBar

    /**
     * These are filled by TestEmailDialog_Arguments.bind in onCreateDialog and stay unset until
     * then.
     */
    @Argument
    lateinit var campaignId: String
    @Argument
    lateinit var fromAddress: String
    @Argument
    lateinit var status: String
    @Argument
    lateinit var type: String

    @Inject
    lateinit var gson: Gson
    @Inject
    lateinit var viewModel: TestEmailViewModel
    @Inject
    lateinit var currentAccount: MCMAccount
    @Inject
    lateinit var globalAppPrefs: MCPreference<GlobalAppPrefs>

    /**
     * Both subjects live as long as this fragment instance; events emitted while nothing
     * subscribes are lost.
     */
    private val sendSubject = PublishSubject.create<Irrelevant>()
    private val verifyDomainSubject = PublishSubject.create<Irrelevant>()

    companion object {
        // These tags link shown alerts to the lookups in checkForDialogRecreation.
        private const val VERIFY_DOMAIN_ALERT_DIALOG_FRAGMENT_TAG = "TestEmailDialog.Tag.VerifyDomainAlertDialogFragment"
        private const val AUDIENCE_LIMIT_ALERT_DIALOG_FRAGMENT_TAG = "TestEmailDialog.Tag.AudienceLimitAlertDialogFragment"
        private const val TEST_EMAIL_DAILY_ALERT_DIALOG_FRAGMENT_TAG = "TestEmailDialog.Tag.TestEmailDailyAlertDialogFragment"

        // Substrings matched against raw error bodies in sendResourceView; if the server's wording
        // differs, the error falls through to the generic handling.
        private const val TEST_EMAIL_DAILY_LIMIT_PART_MESSAGE = "many tests sent of a"
        private const val SEND_FAILURE_VERIFY_DOMAIN_ERROR_MSG = "must be verified"
        private const val SEND_FAILURE_AUDIENCE_SIZE_MSG = "Now that you've got more than"
    }
}
