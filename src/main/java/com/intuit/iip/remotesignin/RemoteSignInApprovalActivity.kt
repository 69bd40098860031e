/*
 * Shows a screen where the user approves or denies a sign-in request from another app, built from
 * intent extras that name the source app, polling reference, expiry time and consent details.
 * onCreate first forces every required extra to resolve; if any fails it shows an error dialog and
 * stops before the view model is ever built. Otherwise it fills the account, location, time and
 * device fields and wires the two buttons to the view model. From then on the view model's
 * LiveData drives the screen: button state, error dialogs, the deny-reason dialog, expiry and
 * finishing the task.
 */
package com.intuit.iip.remotesignin

import android.os.Bundle
import android.text.format.DateUtils
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import com.intuit.identity.AuthorizationClient
import com.intuit.identity.IdentityClient
import com.intuit.identity.Logger
import com.intuit.identity.getIdentityClient
import com.intuit.iip.common.DialogWrapper
import com.intuit.iip.common.provideViewModel
import com.intuit.iip.common.requireJsonExtra
import com.intuit.iip.common.requireStringExtra
import com.intuit.iip.remotesignin.service.approveRemoteSignIn
import com.intuit.iip.remotesignin.service.denyRemoteSignIn
import com.intuit.spc.authorization.R
import com.intuit.spc.authorization.analytics.MetricsAttributeName
import com.intuit.spc.authorization.analytics.MetricsContext
import com.intuit.spc.authorization.databinding.AuthclientActivityRemoteSignInApprovalBinding
import com.intuit.spc.authorization.ui.common.ShakeDetector
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

/**
 * Activity for handling user interaction (approve/deny) for a remote sign in request
 * coming from another app. The control flow is managed via the
 * [RemoteSignInApprovalViewModel] and this class itself.
 *
 * The user has the option to approve, or to deny and then report whether the
 * request was made by someone else.
 */
class RemoteSignInApprovalActivity : AppCompatActivity() {
    /**
     * Null until onCreate inflates the layout; the non-null accessor below relies on that.
     */
    private var _viewBinding: AuthclientActivityRemoteSignInApprovalBinding? = null
    /**
     * Lazy, so the identity client is looked up only on first use; metricsContext and the view
     * model's API calls both go through it.
     */
    private val authClient: AuthorizationClient by lazy { getIdentityClient(IdentityClient.appToken).authorizationClient }

    private val metricsContext: MetricsContext by lazy {
        MetricsContext(
            "push_authorization",
            authClient.offeringId,
        )
    }
    /**
     * Reading this before onCreate has inflated the layout throws a NullPointerException from the
     * !! operator.
     */
    val viewBinding get() = _viewBinding!!

    private val dialogWrapper by lazy { DialogWrapper(this) }
    /**
     * Each of these delegates reads an intent extra, under a key listed in requiredFields, when
     * the property is first accessed.
     */
    val sourceApp by requireStringExtra("sourceApp")
    val pollingReference by requireStringExtra("pollingReference")

    val shakeDetector by lazy {
        ShakeDetector(this, 15.0, 1500, 500)
    }
    /**
     * Stored under the extra key "token", not "deviceToken".
     */
    val deviceToken by requireStringExtra("token")
    private val intuitTid by requireStringExtra("intuitTid")
    val expireTime by requireStringExtra("expireTime")
    /**
     * Stored under the extra key "initializationContext"; this property shadows the Activity's own
     * context within this class.
     */
    val context by requireStringExtra("initializationContext")
    val claims by requireStringExtra("claims")
    val consentDisplay by requireJsonExtra<ConsentDisplay>("consentDisplay")

    /**
     * Built on first access, which is the progressState observe call in onCreate, after the
     * required-extras check has passed. Both API calls post the same pollingReference.
     */
    val viewModel: RemoteSignInApprovalViewModel by provideViewModel {
        RemoteSignInApprovalViewModel(
            remoteSignInApi = object : RemoteSignInApprovalApi {
                // Runs on the view model's coroutine when the user taps approve.
                override suspend fun approve() {
                    authClient.httpClientInternal.approveRemoteSignIn(pollingReference)
                }
                override suspend fun deny() {
                    authClient.httpClientInternal.denyRemoteSignIn(pollingReference)
                }
            },
            metricsContext = metricsContext,
            // The trailing 'Z' marks the expiry time as UTC
            expirationTime = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ROOT)
                .apply { timeZone = TimeZone.getTimeZone("UTC") }
                .parse(expireTime)?.time ?: 0L,
            pollingReference = pollingReference,
        )
    }

    companion object {
        @JvmField
        val requiredFields: List<String> = listOf(
            "sourceApp",
            "pollingReference",
            "token",
            "intuitTid",
            "expireTime",
            "initializationContext",
            "claims",
            "consentDisplay",
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set before setContentView, so the flag applies from the first frame; it stops the window
        // from appearing in screenshots or on non-secure displays.
        if (authClient.isWindowManagerFlagSecure()) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
        _viewBinding = AuthclientActivityRemoteSignInApprovalBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        // Reading each delegated extra forces it to resolve now rather than later inside a click
        // or observer. An IllegalStateException from any one of them lands in the catch below.
        try {
            sourceApp
            pollingReference
            deviceToken
            intuitTid
            expireTime
            context
            claims
            consentDisplay
        } catch (exception: IllegalStateException) {
            // The dialog's dismiss action ends the task, and the return below skips all later
            // wiring, so no view model is created in this path.
            Logger.getInstance().log(exception)
            dialogWrapper.showCancelableDialog(
                title = getString(R.string.intuit_identity_remote_sign_in_error_dialog_title_text),
                message = getString(R.string.intuit_identity_unexpected_error_try_again_later),
            ) {
                finishAndRemoveTask()
            }
            // Hiding the actions, account details and subtitle leaves nothing to tap behind the
            // error dialog.
            viewBinding.authclientRemoteSignInApprovalApproveLayout.visibility = View.INVISIBLE
            viewBinding.authclientRemoteSignInApprovalDenyLayout.visibility = View.INVISIBLE
            viewBinding.authclientRemoteSignInAccountDetailsLayout.visibility = View.INVISIBLE
            viewBinding.authclientRemoteSignInApprovalSubtitleTextview.visibility = View.INVISIBLE
            return
        }

        // Shaking the device reveals the technical details of the request
        shakeDetector.apply {
            // The listener only ever makes views visible, so after a shake the technical fields
            // stay shown for the rest of the screen's life.
            shakeListener = object : ShakeDetector.ShakeListener { override fun onShakeEvent() {
                viewBinding.apply {
                    authclientRemoteSignInIpAddressLabel.visibility = View.VISIBLE
                    authclientRemoteSignInUserAgentLabel.visibility = View.VISIBLE
                    authclientRemoteSignInIpAddressTextview.visibility = View.VISIBLE
                    authclientRemoteSignInUserAgentTextview.visibility = View.VISIBLE
                    authclientRemoteSignInDeviceNameLabel.visibility = View.VISIBLE
                    authclientRemoteSignInDeviceNameTextview.visibility = View.VISIBLE
                }
            } }
        }

        // Registering with the lifecycle lets the detector follow the activity's start and stop
        // events without explicit calls here.
        lifecycle.addObserver(shakeDetector)
        viewBinding.apply {
            authclientRemoteSignInApprovalSubtitleTextview.text =
                getString(R.string.intuit_identity_remote_sign_in_approval_subtitle, sourceApp)
            authclientRemoteSignInApprovalAccountTextview.text =
                if (!consentDisplay.templateParameters.username.isNullOrBlank()) {
                    consentDisplay.templateParameters.username
                } else {
                    getString(R.string.intuit_identity_remote_sign_in_unknown)
                }
            authclientRemoteSignInApprovalLocationTextview.text =
                if (consentDisplay.templateParameters.region != null && consentDisplay.templateParameters.city != null) {
                    getString(
                        R.string.intuit_identity_remote_sign_in_location,
                        consentDisplay.templateParameters.city,
                        consentDisplay.templateParameters.region,
                    )
                } else {
                    getString(R.string.intuit_identity_remote_sign_in_unknown)
                }

            // With no initTime the current time is used, so the label shows a span relative to
            // now.
            authclientRemoteSignInApprovalDateTextview.text =
                DateUtils.getRelativeTimeSpanString(
                    consentDisplay.templateParameters.initTime?.time
                        ?: Calendar.getInstance().time.time,
                )
            // The listeners only forward to the view model; whether a tap takes effect depends on
            // the enabled state set by the progressState observer.
            authclientRemoteSignInApprovalApproveLayout.setOnClickListener { viewModel.approve() }
            authclientRemoteSignInApprovalDenyLayout.setOnClickListener { viewModel.deny() }
            authclientRemoteSignInIpAddressTextview.text =
                consentDisplay.templateParameters.ipAddress
                    ?: getString(R.string.intuit_identity_remote_sign_in_unknown)
            authclientRemoteSignInUserAgentTextview.text =
                consentDisplay.templateParameters.userAgent
                    ?: getString(R.string.intuit_identity_remote_sign_in_unknown)
            authclientRemoteSignInDeviceNameTextview.text =
                consentDisplay.templateParameters.deviceName
                    ?: getString(R.string.intuit_identity_remote_sign_in_unknown)
            // Both buttons are enabled only in the None state, so a request in flight blocks a
            // second tap on either button. A null state also disables both buttons, but it shows
            // both icons as None does.
            viewModel.progressState.observe(this@RemoteSignInApprovalActivity) {
                authclientRemoteSignInApprovalApproveLayout.isEnabled =
                    (it == RemoteSignInApprovalViewModel.ProgressState.None)
                authclientRemoteSignInApprovalDenyLayout.isEnabled =
                    it == RemoteSignInApprovalViewModel.ProgressState.None
                when (it) {
                    RemoteSignInApprovalViewModel.ProgressState.None,
                    null,
                    -> {
                        authclientRemoteSignInApprovalApproveProgressbar.visibility = View.GONE
                        authclientRemoteSignInApprovalDenyProgressbar.visibility = View.GONE
                        authclientRemoteSignInApprovalApproveImageview.visibility = View.VISIBLE
                        authclientRemoteSignInApprovalDenyImageview.visibility = View.VISIBLE
                    }

                    // While approving, the approve icon gives way to its spinner, and the deny
                    // side keeps its icon.
                    RemoteSignInApprovalViewModel.ProgressState.Approving -> {
                        authclientRemoteSignInApprovalApproveProgressbar.visibility = View.VISIBLE
                        authclientRemoteSignInApprovalDenyProgressbar.visibility = View.GONE
                        authclientRemoteSignInApprovalApproveImageview.visibility = View.GONE
                        authclientRemoteSignInApprovalDenyImageview.visibility = View.VISIBLE
                    }

                    RemoteSignInApprovalViewModel.ProgressState.Denying -> {
                        authclientRemoteSignInApprovalApproveProgressbar.visibility = View.GONE
                        authclientRemoteSignInApprovalDenyProgressbar.visibility = View.VISIBLE
                        authclientRemoteSignInApprovalApproveImageview.visibility = View.VISIBLE
                        authclientRemoteSignInApprovalDenyImageview.visibility = View.GONE
                    }
                }
            }
            // A null error is ignored, so the view model can clear the error without reopening a
            // dialog. Dismissing the dialog calls errorDismissed.
            viewModel.error.observe(this@RemoteSignInApprovalActivity) { error ->
                error?.run {
                    dialogWrapper.showCancelableDialog(
                        title =
                            getString(R.string.intuit_identity_remote_sign_in_approval_error_title),
                        message = localizedMessage,
                        onDismiss = viewModel::errorDismissed,
                    )
                }
            }
            // Only a true value opens the dialog, and a screen-loaded metric tagged "showing_deny"
            // is sent before it appears.
            viewModel.isShowingDenyReason.observe(this@RemoteSignInApprovalActivity) { isShowing ->
                if (isShowing == true) {
                    mapOf(
                        MetricsAttributeName.REMOTE_SIGN_IN_POLLING_REF to pollingReference,
                        MetricsAttributeName.UI_ELEMENT_ID to "oii_push_challenge",
                        MetricsAttributeName.UI_ELEMENT_VALUE to "showing_deny",
                    ).let(metricsContext::broadcastScreenLoaded)
                    // Only the positive button reports true, the negative button false. The
                    // dialog is not cancelable, and its dismiss listener also runs after either
                    // button, so it reports nothing.
                    dialogWrapper.showDialog(
                        title = getString(R.string.intuit_identity_remote_sign_in_approval_deny_reason_title),
                        message = getString(R.string.intuit_identity_remote_sign_in_approval_deny_reason_message),
                        negativeButton = getString(R.string.intuit_identity_alert_dismiss),
                        positiveButton = getString(R.string.intuit_identity_remote_sign_in_this_wasnt_me),
                        onNegative = { viewModel.denyReason(false) },
                        onPositive = { viewModel.denyReason(true) },
                    )
                }
            }
            // Any emitted value finishes the task, whatever its content.
            viewModel.approvalCompleted.observe(this@RemoteSignInApprovalActivity) {
                finishAndRemoveTask()
            }
            // Any emitted value sends the "showing_expired" metric and shows the expiry dialog.
            viewModel.expire.observe(this@RemoteSignInApprovalActivity) {
                mapOf(
                    MetricsAttributeName.REMOTE_SIGN_IN_POLLING_REF to pollingReference,
                    MetricsAttributeName.UI_ELEMENT_ID to "oii_push_challenge",
                    MetricsAttributeName.UI_ELEMENT_VALUE to "showing_expired",
                ).let(metricsContext::broadcastScreenLoaded)
                dialogWrapper.showCancelableDialog(
                    title = getString(R.string.intuit_identity_remote_sign_in_expire_title),
                    message = getString(R.string.intuit_identity_remote_sign_in_expire_message),
                ) {
                    // The view model is told first, then the task is finished and removed from
                    // recents.
                    viewModel.expiredNotificationDismissed()
                    finishAndRemoveTask()
                }
            }
        }
    }
}
