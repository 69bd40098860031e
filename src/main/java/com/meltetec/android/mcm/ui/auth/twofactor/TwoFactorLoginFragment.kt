/*
 * Drives the second-factor step of login: it takes the challenge id, auth type (Google
 * Authenticator, SMS or email), user and path from bound arguments, shows a code field, and
 * submits the code to TwoFactorLoginViewModel once its length matches the configured code length.
 * The viewModel reports back through four ResourceView objects built here (login, resend, sync,
 * expired code), which send progress into one shared OneShotProgressDialog, success into account
 * selection or home navigation, and failures into snackbars or dialogs. Arguments must be bound
 * and injection done in onCreate before onViewCreated reads authType and wires the views.
 */
package com.meltetec.android.mcm.ui.auth.twofactor

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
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
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.NestedScrollView

import com.google.android.material.snackbar.Snackbar
import com.jakewharton.rxbinding.view.RxView
import com.meltetec.android.mcm.Argument
import com.meltetec.android.mcm.MCMApp
import com.meltetec.android.mcm.ParcelableArgument
import com.meltetec.android.mcm.Path
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.api.retrofit.asGenericErrorResponse
import com.meltetec.android.mcm.api.value.LoginResponse
import com.meltetec.android.mcm.api.value.RootResponse
import com.meltetec.android.mcm.api.value.TwoFactorAuthType
import com.meltetec.android.mcm.api.value.User
import com.meltetec.android.mcm.api.value.toEcsValue
import com.meltetec.android.mcm.log.McmAnalytics
import com.meltetec.android.mcm.log.McmEcsEvent
import com.meltetec.android.mcm.mvvm.ResourceView
import com.meltetec.android.mcm.navigator.FeatureNavigator
import com.meltetec.android.mcm.navigator.deeplink.DeepLink
import com.meltetec.android.mcm.ui.SingleFragmentActivity
import com.meltetec.android.mcm.ui.auth.R as AuthR
import com.meltetec.android.mcm.ui.auth.selectaccount.SelectAccountFragment
import com.meltetec.android.mcm.ui.auth.selectaccount.SelectAccountFragment_Arguments
import com.meltetec.android.mcm.ui.customview.AlertDialogFragment
import com.meltetec.android.mcm.ui.customview.OneShotProgressDialog
import com.meltetec.android.mcm.ui.customview.ScrollElevationToolbar
import com.meltetec.android.mcm.ui.twofactor.LoginUiItem
import com.meltetec.android.mcm.util.BaseFragment
import com.meltetec.android.mcm.util.RetrofitException
import com.meltetec.android.mcm.util.ToolbarSetupUtils
import com.meltetec.android.uicomponents.R as UiComponentsR
import com.meltetec.android.uicomponents.utils.ViewUtils
import com.meltetec.android.uicomponents.utils.themeAndMakeSnackbar

import javax.inject.Inject

import retrofit2.Response

import rx.functions.Action1

import timber.log.Timber

class TwoFactorLoginFragment : BaseFragment() {
  @Inject lateinit var viewModel: TwoFactorLoginViewModel
  @Inject lateinit var mcmAnalytics: McmAnalytics
  @Inject lateinit var featureNavigator: FeatureNavigator

  /**
   * Deep link to return user to their originally desired destination instead of defaulting to
   * HomeActivity once the flow is complete.
   */
  @Argument("DeepLink")
  @ParcelableArgument
  lateinit var deepLink: DeepLink

  /** Informs path that pipes into [deepLink] logic. IMPORTANT: Do not alter this value. */
  @Path lateinit var path: String

  /**
   * Kept as a var because expiredResourceView replaces it with the challenge id from a fresh login
   * response, so later submissions and resends use the new challenge rather than the expired one.
   */
  @Argument(value = ["All\$Paths", "Widget"])
  lateinit var twoFactorChallenge: String

  /**
   * Drives the texts, buttons and dialogs chosen below; setupAuthType, onCodeExpiredError and
   * onCodeIncorrectError throw IllegalArgumentException for any value they do not handle.
   */
  @Argument(value = ["All\$Paths", "Widget"])
  lateinit var authType: TwoFactorAuthType

  @Argument(value = ["All\$Paths", "Widget"]) lateinit var user: User

  /**
   * Null when the package manager has no launch intent for the authenticator package; that null
   * picks the "get authenticator" label and the store link instead of opening the app.
   */
  private var googleAuthLaunchIntent: Intent? = null
  /**
   * One dialog shared by the authenticate, resend and sync progress methods; it is created in
   * onViewCreated, so those methods must not run before the view exists.
   */
  private lateinit var oneShotProgressDialog: OneShotProgressDialog
  private lateinit var toolbar: ScrollElevationToolbar
  private lateinit var container: LinearLayout
  private lateinit var description: TextView
  private lateinit var verificationText: TextView
  private lateinit var openAuthButton: Button
  private lateinit var codeEditText: EditText
  private lateinit var resendTextButton: Button
  private lateinit var scrollView: NestedScrollView

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Arguments are bound first so authType, path and twoFactorChallenge are set before anything
    // reads them.
    TwoFactorLoginFragment_Arguments.bind(this)

    TwoFactorLoginComponent.INITIALIZER.invoke(this).inject(this)

    // viewModel only exists after inject above, so attaching its live data must come after
    // injection.
    viewModel.attachLiveData(this)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View = inflater.inflate(R.layout.fragment_two_factor, container, false)

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    toolbar = view.findViewById(R.id.two_factor_toolbar)
    container = view.findViewById(R.id.two_factor_container)
    description = view.findViewById(R.id.two_factor_description)
    verificationText = view.findViewById(R.id.two_factor_verification_text)
    openAuthButton = view.findViewById(R.id.two_factor_button_one)
    codeEditText = view.findViewById(R.id.two_factor_code_edit_text)
    resendTextButton = view.findViewById(R.id.two_factor_resend_button)
    scrollView = view.findViewById(R.id.two_factor_scroll)
    oneShotProgressDialog = OneShotProgressDialog(context)
    googleAuthLaunchIntent = requireContext()
      .packageManager
      .getLaunchIntentForPackage("com.google.android.apps.authenticator2")

    // The close icon set by setupToolbarIcon replaces the default home icon configured here, so
    // that call has to come after this one.
    ToolbarSetupUtils.setupToolbarAndEnableHomeWithNoTitle(this, toolbar, scrollView)

    codeEditText.requestFocus()

    setupAuthType()
    setupToolbarIcon()
    // The button is only made visible for SMS and email in setupAuthType, and onResendButtonClick
    // returns early for Google Auth.
    RxView.clicks(resendTextButton).compose(bindUntilDestroy()).subscribe { onResendButtonClick() }
    toolbar.setNavigationOnClickListener { returnToLogin() }

    // A maintenance dialog restored by the fragment manager after recreation has no subscriber, so
    // its positive-button handler is attached again here.
    checkForDialogRecreation()
    setupEditTextListener()

    mcmAnalytics.logDynamicEvent(McmEcsEvent.LoginAuthScreenViewed(authType.toEcsValue()))
  }

  fun setupEditTextListener() {
    codeEditText.addTextChangedListener(object : TextWatcher {
      override fun afterTextChanged(s: Editable?) {
        val code = s.toString()
        // Submission fires only when the length is exactly the configured value: with a length of
        // 6, typing the sixth character submits once, while clearCode's empty text (length 0) or
        // any other length never submits.
        if (code.length == resources.getInteger(R.integer.two_factor_code_length)) {
          mcmAnalytics.logDynamicEvent(McmEcsEvent.LoginAuthCodeEntered(authType.toEcsValue()))
          viewModel.submitTwoFactorCode(twoFactorChallenge, code)
        }
      }

      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
      }

      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    })
  }

  /**
   * Back is routed to the same login navigation as the toolbar close icon instead of leaving this
   * step some other way.
   */
  override fun onBackPressed(): Boolean {
    returnToLogin()
    return true
  }

  // Two delicate elements here:
  // 1. Single progress bar for 3 different network calls.
  // 2. Prevent dialog merging.
  fun showAuthenticateProgress(progress: Boolean) {
    // Dismissing first means a call with false only hides the dialog, and a call with true swaps
    // the message, e.g. authenticate(true) followed by sync(true) leaves only the account set-up
    // message showing.
    oneShotProgressDialog.dismiss()
    if (progress) {
      oneShotProgressDialog.display(R.string.authenticating)
    }
  }

  fun showResendCodeProgress(progress: Boolean) {
    oneShotProgressDialog.dismiss()
    if (progress) {
      oneShotProgressDialog.display(R.string.two_factor_resending_code)
    }
  }

  fun showSyncAccountProgress(progress: Boolean) {
    oneShotProgressDialog.dismiss()
    if (progress) {
      oneShotProgressDialog.display(AuthR.string.setting_up_account)
    }
  }

  /**
   * Setting empty text fires the TextWatcher with length 0, which does not submit.
   */
  private fun clearCode() {
    codeEditText.setText("")
  }

  fun showError(@StringRes messageResId: Int) {
    themeAndMakeSnackbar(container, messageResId, Snackbar.LENGTH_LONG).show()
  }

  /**
   * Opens the authenticator app when a launch intent was found, otherwise a store page for it; if
   * no activity can handle either, the snackbar names the missing target ("Authenticator" or "Play
   * Store") and the exception is logged.
   */
  private val openGoogleAuthenticator = {
    try {
      if (googleAuthLaunchIntent == null) {
        requireContext().startActivity(
          Intent(
            Intent.ACTION_VIEW,
            Uri.parse("market://details?id=com.google.android.apps.authenticator2"),
          ),
        )
      } else {
        requireContext().startActivity(googleAuthLaunchIntent)
      }
    } catch (e: ActivityNotFoundException) {
      val feature = if (googleAuthLaunchIntent == null) "Play Store" else "Authenticator"
      themeAndMakeSnackbar(container,
        requireContext().getString(R.string.two_factor_cant_find_app, feature),
        Snackbar.LENGTH_LONG,
      ).show()
      Timber.e(e)
    }
  }

  /**
   * Shows the maintenance dialog only when the error is an HTTP RetrofitException flagged as
   * account under maintenance and an error body could be read; other errors with a body map their
   * detail text, and errors without a body get the generic login error.
   */
  fun handleSyncError(e: Throwable) {
    val errorBody = e.asGenericErrorResponse()
    val isMaintenanceError = e is RetrofitException.Http && e.isAccountUnderMaintenance()

    if (errorBody != null) {
      if (isMaintenanceError) {
        val title = errorBody.title ?: getString(R.string.generic_error_message_title)
        val detail = errorBody.detail ?: getString(R.string.generic_error_message)
        showAccountMaintenanceErrorDialog(title, detail)
      } else {
        // Default for a non-null detail that does not contain "deactivated"; e.g. detail "Account
        // deactivated" becomes login_error_deactivated, while a null detail or "Bad code" stays
        // login_error. The match is case-sensitive.
        var stringId: Int = AuthR.string.login_error
        when {
          errorBody.detail == null -> {
            stringId = AuthR.string.login_error
          }

          errorBody.detail!!.contains("deactivated") -> {
            stringId = AuthR.string.login_error_deactivated
          }
        }
        themeAndMakeSnackbar(container, stringId, Snackbar.LENGTH_LONG).show()
      }
    } else {
      val stringId = AuthR.string.login_error
      themeAndMakeSnackbar(container, stringId, Snackbar.LENGTH_LONG).show()
    }
  }

  /**
   * Shown under DIALOG_TAG so checkForDialogRecreation can find the same dialog after recreation
   * and attach its handler again.
   */
  private fun showAccountMaintenanceErrorDialog(title: String, message: String) {
    val dialog = AlertDialogFragment.Builder()
      .setTitle(title)
      .setMessage(message)
      .setPositiveButtonResId(AuthR.string.got_it)
      .build()
    subscribeToDialog(dialog)
    dialog.show(parentFragmentManager, DIALOG_TAG)
  }

  @SuppressLint("CheckResult")
  private fun subscribeToDialog(dialog: AlertDialogFragment) {
    // Tapping the positive button sends the user back to login; the subscription is tied to the
    // view lifecycle, which is why it is re-created whenever the view is.
    dialog.positiveClicked().compose(bindUntilDestroyView2()).subscribe { returnToLogin() }
  }

  private fun checkForDialogRecreation() {
    val dialog = parentFragmentManager.findFragmentByTag(DIALOG_TAG) as? AlertDialogFragment
    dialog?.let {
      subscribeToDialog(it)
    }
  }

  /**
   * Picks the message and positive button for the expired code by auth type. The dialog has only a
   * positive button; tapping it runs the caller's onConfirm with a null argument and then empties
   * the code field.
   */
  fun onCodeExpiredError(onConfirm: Action1<Void>) {
    var messageId: Int
    val titleId = R.string.whoops
    val positiveButtonId: Int
    when (authType) {
      TwoFactorAuthType.GOOGLE_AUTH -> {
        messageId = R.string.google_auth_expired
        positiveButtonId = R.string.reset_code
      }
      TwoFactorAuthType.SMS -> {
        messageId = R.string.two_factor_code_expired
        positiveButtonId = R.string.resend_sms
      }
      TwoFactorAuthType.EMAIL -> {
        messageId = AuthR.string.email_two_factor_code_expired
        positiveButtonId = AuthR.string.resend_email
      }
      else -> {
        throw IllegalArgumentException("Illegal auth type")
      }
    }

    AlertDialog.Builder(requireContext())
      .setTitle(titleId)
      .setMessage(messageId)
      .setPositiveButton(positiveButtonId) { _, _ ->
        onConfirm.call(null)
        clearCode()
      }
      .show()
  }

  fun onCodeIncorrectError(onConfirm: Action1<Void>) {
    val titleId = R.string.whoops
    val messageId: Int
    val resId: Int
    // Built before the when so the SMS and email branches can add their resend button; Google Auth
    // gets only "Try again", which logs, clears the code and dismisses.
    val builder = AlertDialog.Builder(requireContext())
      .setTitle(titleId)
      .setNegativeButton(R.string.try_again) { d, _ ->
        mcmAnalytics.logDynamicEvent(McmEcsEvent.LoginAuthTryAgainTapped(authType.toEcsValue()))
        clearCode()
        d.dismiss()
      }

    when (authType) {
      TwoFactorAuthType.GOOGLE_AUTH -> {
        messageId = R.string.two_factor_code_auth_incorrect
      }
      TwoFactorAuthType.SMS -> {
        resId = R.string.resend_sms
        messageId = R.string.two_factor_code_incorrect
        builder.setPositiveButton(resId) { _, _ ->
          mcmAnalytics.logDynamicEvent(McmEcsEvent.LoginAuthResendCodeTapped(authType.toEcsValue()))
          onConfirm.call(null)
        }
      }
      TwoFactorAuthType.EMAIL -> {
        resId = AuthR.string.resend_email
        messageId = R.string.two_factor_code_incorrect
        builder.setPositiveButton(resId) { _, _ ->
          mcmAnalytics.logDynamicEvent(McmEcsEvent.LoginAuthResendCodeTapped(authType.toEcsValue()))
          onConfirm.call(null)
        }
      }
      else -> {
        throw IllegalArgumentException("Invalid auth type.")
      }
    }

    builder.setMessage(messageId).show()
  }

  fun showSelectAccount(loginResponse: LoginResponse) {
    // "Widget" and "DeepLink" carry their own argument sets, with the deep link passed on so
    // account selection can still reach it; any other path uses the default arguments.
    val args = when (path) {
      "Widget" -> {
        SelectAccountFragment_Arguments.argsWidget(loginResponse)
      }
      "DeepLink" -> {
        SelectAccountFragment_Arguments.argsDeepLink(loginResponse, deepLink)
      }
      else -> {
        SelectAccountFragment_Arguments.args(loginResponse)
      }
    }

    // Inside apply, this is the SelectAccountFragment class handed to
    // createIntentForTargetFragment.
    SelectAccountFragment::class.java.apply {
      val intent = SingleFragmentActivity.createIntentForTargetFragment(context, this, args)
      startActivity(intent)
    }
    // Finishing the host activity keeps this step out of the back stack once account selection
    // opens.
    requireActivity().finish()
  }

  fun returnToLogin() {
    requireContext().apply {
      startActivity(featureNavigator.intentForLoginFromLogout(this))
    }
  }

  /**
   * The close icon is tinted with primary_action_color; a null drawable would throw at the !!
   * below.
   */
  fun setupToolbarIcon() {
    val drawable = ResourcesCompat.getDrawable(
      resources,
      R.drawable.close,
      null,
    )

    val tintedDrawable = ViewUtils.addTint(
      drawable!!,
      ResourcesCompat.getColor(
        resources,
        UiComponentsR.color.primary_action_color,
        null,
      ),
    )

    toolbar.setNavigationIcon(tintedDrawable)
  }

  /**
   * Sets the description per auth type; Google Auth also shows the open/get authenticator button,
   * while SMS and email reveal the resend button with its label.
   */
  fun setupAuthType() {
    val textId: Int
    when (authType) {
      TwoFactorAuthType.GOOGLE_AUTH -> {
        textId = R.string.two_factor_authenticator
        setupGoogleAuth()
      }
      TwoFactorAuthType.SMS -> {
        textId = R.string.two_factor_sms
        resendTextButton.text = resources.getText(R.string.two_factor_login_resend_code_message)
        resendTextButton.visibility = View.VISIBLE
      }
      TwoFactorAuthType.EMAIL -> {
        textId = AuthR.string.two_factor_email
        resendTextButton.text = resources.getText(R.string.two_factor_login_resend_code_message)
        resendTextButton.visibility = View.VISIBLE
      }
      else -> {
        throw IllegalArgumentException("Unknown two factor auth type.")
      }
    }
    description.setText(textId)
  }

  // Only show "Open Authenticator button" if Google Auth option selected
  fun setupGoogleAuth() {
    openAuthButton.visibility = View.VISIBLE
    if (googleAuthLaunchIntent == null) {
      openAuthButton.setText(R.string.two_factor_get_authenticator)
    } else {
      openAuthButton.setText(R.string.two_factor_open_authenticator)
    }
    RxView.clicks(openAuthButton).subscribe { openGoogleAuthenticator() }
  }

  /**
   * The tap is logged before the auth type check, so it is recorded even for Google Auth, which
   * then returns without a dialog.
   */
  fun onResendButtonClick() {
    mcmAnalytics.logDynamicEvent(McmEcsEvent.LoginAuthResendRequestTapped(authType.toEcsValue()))
    val titleId: Int
    val messageId: Int
    when (authType) {
      TwoFactorAuthType.GOOGLE_AUTH -> {
        return
      }
      TwoFactorAuthType.SMS -> {
        titleId = R.string.resend_sms
        messageId = R.string.two_factor_signup_resend_confirm
      }
      TwoFactorAuthType.EMAIL -> {
        titleId = AuthR.string.resend_email
        messageId = AuthR.string.email_two_factor_signup_resend_confirm
      }
    }

    AlertDialog.Builder(requireContext())
      .setTitle(titleId)
      .setMessage(messageId)
      .setPositiveButton(R.string.resend) { _, _ ->
        mcmAnalytics.logDynamicEvent(McmEcsEvent.LoginAndroidResendConfTapped(authType.toEcsValue()))
        // Resends for the current challenge; the outcome arrives through resendResourceView.
        viewModel.onResendCodeClicked(twoFactorChallenge)
      }
      .setNegativeButton(R.string.cancel) { d, _ ->
        mcmAnalytics.logDynamicEvent(McmEcsEvent.LoginAndroidCancelResendTapped)
        d.dismiss()
      }
      .show()
  }

  /**
   * Clears the code so the user types the new one; an empty field does not trigger submission.
   */
  fun onResendTwoFactorCodeResponse() {
    clearCode()
    themeAndMakeSnackbar(requireView(), R.string.two_factor_resend_sms_sent, Snackbar.LENGTH_LONG).show()
  }

  /**
   * The keyboard is removed first. The widget path ends by returning RESULT_OK to its caller; the
   * deep link path replays the link's intents only when the account that signed in matches the
   * link's account info, and every other case opens home.
   */
  fun showHome() {
    ViewUtils.removeKeyboard(activity)

    if (path == "Widget") {
      requireActivity().setResult(Activity.RESULT_OK)
      requireActivity().finish()
      return
    }

    val app = requireActivity().application as MCMApp
    val helper = app.appComponent.incomingAccountHelper()

    val intents = if (path == "DeepLink") {
      if (helper.didUserLoginToAccountAssociatedWithDeepLink(deepLink.accountMatchingInfo)) {
        deepLink.intentsAsArray()
      } else {
        featureNavigator.intentsForHome(requireContext(), true)
      }
    } else {
      featureNavigator.intentsForHome(requireContext(), true)
    }

    // startActivities launches the array in order, so the last intent ends up on top with the
    // earlier ones beneath it.
    requireContext().startActivities(intents)
  }

  /**
   * Receives the result of submitTwoFactorCode. On success, the fragment, data and context are
   * handed back to the viewModel to decide the next step; on failure, the viewModel decides which
   * error to show.
   */
  fun loginResourceView() = object : ResourceView<LoginUiItem> {
    override fun showProgress(progress: Boolean) {
      showAuthenticateProgress(progress)
    }

    override fun showData(data: LoginUiItem) {
      ViewUtils.removeKeyboard(activity)
      viewModel.onTwoFactorCodeSubmitted(this@TwoFactorLoginFragment, data, requireContext())
    }

    override fun hideError() {
    }

    override fun showError(data: LoginUiItem?, e: Throwable) {
      viewModel.onTwoFactorCodeError(this@TwoFactorLoginFragment, e)
    }
  }

  /**
   * Receives the result of onResendCodeClicked; success clears the code and confirms, failure is
   * logged and shown as a snackbar.
   */
  fun resendResourceView() = object : ResourceView<Response<Void>> {
    override fun showProgress(progress: Boolean) {
      showResendCodeProgress(progress)
    }

    override fun showData(data: Response<Void>) {
      onResendTwoFactorCodeResponse()
    }

    override fun hideError() {
    }

    override fun showError(data: Response<Void>?, e: Throwable) {
      Timber.e(e, "Resending TFA code failed.")
      themeAndMakeSnackbar(container, R.string.two_factor_resend_code_error, Snackbar.LENGTH_LONG).show()
    }
  }

  /**
   * Any success from the account sync, even with null data, leads to showHome; failures go through
   * handleSyncError.
   */
  fun syncResourceView() = object : ResourceView<RootResponse> {
    override fun showProgress(progress: Boolean) {
      showSyncAccountProgress(progress)
    }

    override fun showData(data: RootResponse?) {
      showHome()
    }

    override fun hideError() {
    }

    override fun showError(data: RootResponse?, e: Throwable) {
      handleSyncError(e)
    }
  }

  fun expiredResourceView() = object : ResourceView<ExpiredCodeLoginUiItem> {
    override fun showProgress(progress: Boolean) {
      showResendCodeProgress(progress)
    }

    override fun showData(data: ExpiredCodeLoginUiItem) {
      // Stores the new challenge id before confirming; the !! throws if the fresh login response
      // carries no challenge id.
      twoFactorChallenge = data.loginResponse.twoFactorChallengeId!!
      onResendTwoFactorCodeResponse()
    }

    override fun hideError() {
    }

    override fun showError(data: ExpiredCodeLoginUiItem?, e: Throwable) {
      Timber.e(e, "Resending TFA code failed.")
      themeAndMakeSnackbar(container, R.string.two_factor_resend_code_error, Snackbar.LENGTH_LONG).show()
    }
  }

  companion object {
    /**
     * Shared by showAccountMaintenanceErrorDialog and checkForDialogRecreation, so both must use
     * this same tag.
     */
    private const val DIALOG_TAG = "TwoFactorLogin.Tag.MaintenanceDialog"
  }
}
