/*
 * Runs one multi-factor sign-in step in which a one-time code is sent, then typed or read from
 * SMS, then verified. onCreate registers observers on the fragment-scoped
 * OneTimePasswordChallengeModel and asks for the first code once per model. A successful send
 * stores its result in the model, places a CodeEntryFragment child and starts SMS retrieval. The
 * child's events, hooked in onAttachFragment, lead to verification, skip, edit or help.
 * Verification outcomes become the base class's passed, failed, skipped or additional-challenge
 * notifications. Editing the phone in ConfirmationEditorDialog resends, sends over a new channel,
 * or updates the account and then sends through a SignUpOneTimePasswordHandler.
 */
package com.intuit.spc.authorization.ui.challenge.onetimepassword

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Parcelable
import android.widget.ImageButton
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.intuit.identity.Logger
import com.intuit.identity.appfabric.IntuitIdentityPerformanceInteractionType
import com.intuit.identity.common.Country
import com.intuit.identity.config.CapabilityStatusSet
import com.intuit.identity.config.ConfigurationController
import com.intuit.identity.util.registerReceiverCompat
import com.intuit.iip.common.util.PhoneInputUtil
import com.intuit.spc.authorization.R
import com.intuit.spc.authorization.analytics.MetricsAttributeName
import com.intuit.spc.authorization.analytics.MetricsContext
import com.intuit.spc.authorization.analytics.MetricsEventName
import com.intuit.spc.authorization.handshake.internal.exception.AuthorizationServerException
import com.intuit.spc.authorization.handshake.internal.exception.NetworkCommunicationException
import com.intuit.spc.authorization.handshake.internal.transactions.mfa.BaseMFATransaction
import com.intuit.spc.authorization.mfa.data.ConfirmationCodeEntryType
import com.intuit.spc.authorization.mfa.data.GoogleAuthenticatorConfirmationType
import com.intuit.spc.authorization.mfa.data.SMSConfirmationType
import com.intuit.spc.authorization.mfa.data.SmsOowConfirmationType
import com.intuit.spc.authorization.ui.AuthorizationClientActivityInteraction
import com.intuit.spc.authorization.ui.async.AsyncResult
import com.intuit.spc.authorization.ui.challenge.AdditionalChallenge
import com.intuit.spc.authorization.ui.challenge.BaseChallengeFragment
import com.intuit.spc.authorization.ui.challenge.onetimepassword.codeentry.CodeEntryFragment
import com.intuit.spc.authorization.ui.challenge.onetimepassword.codeentry.CodeEntryStatus
import com.intuit.spc.authorization.ui.challenge.onetimepassword.editor.ConfirmationEditorDialog
import com.intuit.spc.authorization.ui.challenge.onetimepassword.sender.SendOneTimePasswordResult
import com.intuit.spc.authorization.ui.challenge.onetimepassword.verifier.SignUpOneTimePasswordHandler
import com.intuit.spc.authorization.ui.challenge.onetimepassword.verifier.VerifyOneTimePasswordErrorAction
import com.intuit.spc.authorization.ui.challenge.onetimepassword.verifier.VerifyOneTimePasswordException
import com.intuit.spc.authorization.ui.challenge.onetimepassword.verifier.VerifyOneTimePasswordResult
import com.intuit.spc.authorization.ui.challenge.onetimepassword.verifier.VerifySession
import kotlinx.parcelize.Parcelize

/**
 * Fragment to prompt the user to enter a confirmation code in order to verify their identity
 * as part of multi-factor authentication. The code is entered in a child [CodeEntryFragment].
 *
 * To properly instantiate the fragment, use [newInstance].
 */
open class OneTimePasswordChallengeFragment : BaseChallengeFragment<OneTimePasswordChallengeFragment.Config>() {

    /**
     * Set only by the onUserInfoUpdated observer after a successful phone update. While it is
     * null, the captchaCapableChallengeHandler getter falls back to the config's handler. It is a
     * plain field, not model state, so a new fragment instance starts with it null.
     */
    private var _captchaCapableChallengeHandler: VerifySession? = null

    /**
     * Open so subclasses can add attributes. These are merged into the screen-load and success
     * metrics and passed to every CodeEntryFragment config. The default is empty.
     */
    open val additionalMetricsAttributesOnView: Map<MetricsAttributeName, String> = emptyMap()

    /** Internal Fragment configuration, used to store initial state  */
    @Parcelize
    data class Config(
            /**
             * The challengeHandler implementer extension
             */
            internal val capableChallengeHandler: VerifySession,
            /**
             * Configure the EscapeHatch behavior (does not exist, or does exist) along with the editor
             * view contents (phone numbers, etc.)
             */
            val editBehaviour: EditBehaviour,
            /** If provided, changes the text of the skip button underneath the code entry view.  */
            @StringRes val skipLinkTextResId: Int? = null,
            val secondaryCtaDelayTime: Long? = null,
            /** The type of challenge to initalize with when the fragment loads  */
            val challengeType: BaseMFATransaction.ChallengeType = BaseMFATransaction.ChallengeType.SMS,
            @DrawableRes val logoId: Int? = null,
    ) : Parcelable

    /**
     * This layout holds subChallengeFragmentLayout, the container that addCodeEntryFragment fills
     * and that codeEntryFragment reads.
     */
    override val fragmentLayout: Int = R.layout.fragment_challenge_with_sub_challenges

    /**
     * Handler used to send and verify codes. It is replaced once the user's phone number
     * has been updated; until then the one from [Config.capableChallengeHandler] is used.
     */
    internal val captchaCapableChallengeHandler: VerifySession
        get() = _captchaCapableChallengeHandler ?: fragmentConfig.capableChallengeHandler

    /**
     * viewModels() ties the model to this fragment. Its flags, send result and recorded phone
     * outlive recreation, while the observers below are registered again on each onCreate.
     */
    internal val oneTimePasswordChallengeModel: OneTimePasswordChallengeModel by viewModels()

    /**
     * Computed once, on first read. It is true for every EditBehaviour except NotEditable. It is
     * passed to each code-entry child and decides how onHelp reacts.
     */
    val isConfirmationEditable: Boolean by lazy {
        fragmentConfig.editBehaviour !is EditBehaviour.NotEditable
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Assigned on every onCreate, so it always starts from the configured type. The editor
        // handler compares against this value to detect a channel switch.
        oneTimePasswordChallengeModel.currentChallengeType = fragmentConfig.challengeType


        // Receives results of the first send, of sendChallenge and of the send that follows a
        // phone update. All of these arrive through this one observer.
        oneTimePasswordChallengeModel.onSendOneTimePasswordComplete.observe(this) { result: AsyncResult<SendOneTimePasswordResult> ->
            dismissProgressDialog()

            when (result) {
                is AsyncResult.Success -> {
                    // This must come before the metricsContext read below. metricsContext's lazy
                    // initializer dereferences this result with !!, so reading it before any
                    // successful send would throw.
                    oneTimePasswordChallengeModel.sendOneTimePasswordResult = result.result

                    metricsContext.broadcastScreenLoaded(
                            additionalMetricsAttributesOnView + mapOf(
                                    MetricsAttributeName.CHALLENGE_TYPE to result.result.confirmationCodeEntryType.challengeType.name
                            )
                    )

                    // The transaction uses replace(), so a later send (for example after switching
                    // SMS to VOICE) swaps in a fresh entry child with the new type and code
                    // length.
                    addCodeEntryFragment(
                            result.result.confirmationCodeEntryType,
                            result.result.codeLength,
                            shouldDelaySkip = false,
                            delayTime = fragmentConfig.secondaryCtaDelayTime
                    )

                    // onResume also calls this, but at that point the send may not be finished.
                    // This call covers a send that completes after resume.
                    startSmsRetrieverIfCapable()
                }

                is AsyncResult.Error -> {
                    Logger.getInstance().log(result.exception)
                    // Closing the dialog fails the challenge, which hands control back to the host
                    // flow.
                    showCancelableDialog(
                            getString(R.string.intuit_identity_default_error),
                            result.exception.localizedMessage
                    ) {
                        notifyChallengeFailed()
                    }
                }
            }

        }


        // OneTimePasswordSmsReceiver posts into this LiveData. The code is forwarded to the
        // child's autofill value, and it is dropped if no code-entry child is attached.
        oneTimePasswordChallengeModel.onRetrievedOneTimePassword.observe(this) { code: String ->
            codeEntryFragment?.codeEntryModel?.codeAutoFillLiveData?.value = code
        }


        // Fed by verifyOneTimePasswordAsync, which the child's onCodeEntered event triggers.
        oneTimePasswordChallengeModel.onVerifyOneTimePasswordComplete.observe(this) { asyncResult: AsyncResult<VerifyOneTimePasswordResult> ->
            when (asyncResult) {
                is AsyncResult.Success -> {
                    challengeToInteractionType()?.let {
                        identityClient.identityPerformanceInteraction
                    }

                    metricsContext.broadcastApiEvent(
                            MetricsEventName.MFA_SIGN_IN_SUCCESS,
                            additionalMetricsAttributesOnView
                    )

                    // The entry child is marked complete before the progress dialog appears.
                    codeEntryFragment?.codeEntryModel?.codeEntryStatus?.postValue(
                            CodeEntryStatus.COMPLETE
                    )

                    // The progress dialog stays up while the host reacts to the pass or to the
                    // next challenge request.
                    showProgressDialog()
                    // Notify challenge passed, or ask for the additional challenge that is still required
                    val result: VerifyOneTimePasswordResult = asyncResult.result
                    // Passed ends the challenge with its result. RequiresEvaluation without
                    // options asks for post-auth challenges, and with options asks for the
                    // authenticator follow-up carrying them. A result of neither kind leaves only
                    // the progress dialog shown.
                    if (result is VerifyOneTimePasswordResult.Passed) {
                        notifyChallengePassed(result.challenge)
                    } else if (result is VerifyOneTimePasswordResult.RequiresEvaluation) {
                        if (result.challengeOptions == null) {
                            notifyAdditionalChallengeRequired(AdditionalChallenge.PostAuthChallenges)
                        } else {
                            notifyAdditionalChallengeRequired(
                                    AdditionalChallenge.PostGoogleAuthenticatorChallenge(
                                            result.challengeOptions
                                    )
                            )
                        }
                    }
                }

                is AsyncResult.Error -> {
                    Logger.getInstance().log(asyncResult.exception)

                    challengeToInteractionType()?.let {
                        identityClient.identityPerformanceInteraction
                    }

                    // The server reason is sent only when the exception is an
                    // AuthorizationServerException, and null otherwise. The package name of this
                    // class is sent as the source.
                    metricsContext.broadcastError(
                            MetricsEventName.MFA_SIGN_IN_FAILURE,
                            javaClass.`package`?.name,
                            (asyncResult.exception as? AuthorizationServerException)?.serverErrorReason,
                            asyncResult.exception.message,
                    )

                    codeEntryFragment?.codeEntryModel?.codeEntryStatus
                        ?.postValue(CodeEntryStatus.FAILED)

                    // Falls back to the generic error text when the exception has no localized
                    // message.
                    val errorMessage = asyncResult.exception.localizedMessage
                            ?: getString(R.string.intuit_identity_default_error)

                    // There are three cases. Verification exceptions supply their own title and
                    // follow-up action. Network failures may offer the escape hatch. Any other
                    // error gets a generic failure dialog.
                    when (val exception = asyncResult.exception) {
                        is VerifyOneTimePasswordException,
                        -> {
                            showCancelableDialog(
                                    exception.title,
                                    errorMessage
                            ) {
                                // These actions run when the dialog is closed. SIGN_IN_AGAIN
                                // restarts sign-in through the host activity if it implements
                                // AuthorizationClientActivityInteraction, and fails the challenge
                                // otherwise. RETURN_TO_CHALLENGE_OPTIONS_LIST fails the challenge.
                                // Any other action only closes the dialog and leaves the user on
                                // the entry screen.
                                when (exception.errorAction) {
                                    VerifyOneTimePasswordErrorAction.SIGN_IN_AGAIN -> {
                                        val interaction =
                                                activity as? AuthorizationClientActivityInteraction

                                        if (interaction == null) {
                                            Logger.getInstance()
                                                    .logError("Failed to call signInAgain()")
                                            notifyChallengeFailed()
                                        } else {
                                            interaction.signInAgain(errorMessage, true)
                                        }
                                    }

                                    VerifyOneTimePasswordErrorAction.RETURN_TO_CHALLENGE_OPTIONS_LIST -> {
                                        notifyChallengeFailed()
                                    }

                                    else -> {}
                                }
                            }
                        }

                        is NetworkCommunicationException,
                        -> {
                            // The escape hatch is offered only when shouldShowEscapeHatch reports
                            // that the configured channel's capability is not Available.
                            if (shouldShowEscapeHatch()) {
                                showCancelableDialogWithEscapeHatch(errorMessage)
                            } else {
                                showCancelableDialog(
                                        getString(R.string.intuit_identity_mfa_confirmation_code_entry_failure_dialog_title_text),
                                        errorMessage,
                                )
                            }
                        }

                        else -> {
                            showCancelableDialog(
                                    getString(R.string.intuit_identity_mfa_confirmation_code_entry_failure_dialog_title_text),
                                    errorMessage
                            )
                        }
                    }

                }
            }
        }

        // Fed by resendChallenge. A resend yields Unit, so on success the entry child is rebuilt
        // from the type and code length stored by the earlier send.
        oneTimePasswordChallengeModel.onResendOneTimePasswordComplete.observe(this) { result2: AsyncResult<Unit> ->
            when (result2) {
                is AsyncResult.Success -> {
                    try {
                        // The !! throws if no send has succeeded yet. That exception is caught and
                        // logged, and the current child stays in place.
                        addCodeEntryFragment(
                                oneTimePasswordChallengeModel
                                        .sendOneTimePasswordResult!!.confirmationCodeEntryType,
                                oneTimePasswordChallengeModel.sendOneTimePasswordResult!!.codeLength,
                                false,
                                fragmentConfig.secondaryCtaDelayTime
                        )
                    } catch (e: Exception) {
                        Logger.getInstance().log(e)
                    }
                }

                is AsyncResult.Error -> {
                    if (shouldShowEscapeHatch()) {
                        showCancelableDialogWithEscapeHatch(result2.exception.localizedMessage)
                    } else {
                        showCancelableDialog(
                                getString(R.string.intuit_identity_default_error),
                                result2.exception.localizedMessage
                        )
                    }
                }
            }
            // The dismissal runs after both branches here. The other observers dismiss the
            // progress dialog first.
            dismissProgressDialog()
        }

        // Fed by updateUserInfoAsync, which the editor calls when the user enters a different
        // phone number.
        oneTimePasswordChallengeModel.onUserInfoUpdated.observe(
                this
        ) { result: AsyncResult<Unit> ->
            dismissProgressDialog()

            when (result) {
                is AsyncResult.Success -> {
                    // Both values are expected in the model once a phone update succeeds. A null
                    // one throws out of this observer callback.
                    val phoneNumber = oneTimePasswordChallengeModel.recordedPhoneNumber
                            ?: throw Exception("No recorded phone in onUserInfoUpdated!")

                    val challengeType = oneTimePasswordChallengeModel.recordedChallengeType
                            ?: throw Exception("No recorded challenge type in onUserInfoUpdated!")

                    // Replacing the handler changes what captchaCapableChallengeHandler returns.
                    // From here on, every send, resend and verification uses the new number's
                    // handler.
                    _captchaCapableChallengeHandler = SignUpOneTimePasswordHandler(phoneNumber)

                    oneTimePasswordChallengeModel.sendOneTimePasswordAsync(
                            captchaCapableChallengeHandler,
                            identityClient,
                            challengeType
                    )
                }

                is AsyncResult.Error -> {
                    presentPhoneUpdateFailureDialog(result.exception)
                }
            }
        }

        // The first code is sent only once per model
        if (!oneTimePasswordChallengeModel.didSendOneTimePassword) {
            // The flag is set before the async call, so a recreated fragment sharing this model
            // never requests a second first code. The observers are registered above so that the
            // result is delivered to them.
            oneTimePasswordChallengeModel.didSendOneTimePassword = true
            showProgressDialog(R.string.intuit_identity_sending_code)
            oneTimePasswordChallengeModel.sendOneTimePasswordAsync(
                    captchaCapableChallengeHandler,
                    identityClient,
                    fragmentConfig.challengeType
            )
        }
    }

    /**
     * Open so subclasses can build the entry child differently. The config carries the entry type,
     * expected code length, whether editing is allowed, skip text, skip delay settings, metrics
     * attributes and logo. Every call in this class passes shouldDelaySkip as false.
     */
    open fun addCodeEntryFragment(
            confirmationCodeEntryType: ConfirmationCodeEntryType,
            codeLength: Int,
            shouldDelaySkip: Boolean,
            delayTime: Long?
    ) {
        childFragmentManager.beginTransaction().replace(
                R.id.subChallengeFragmentLayout,
                CodeEntryFragment.newInstance(
                        CodeEntryFragment.Config(
                                confirmationCodeEntryType,
                                codeLength,
                                isConfirmationEditable,
                                fragmentConfig.skipLinkTextResId,
                                shouldDelaySkip,
                                delayTime,
                                additionalMetricsAttributesOnView,
                                fragmentConfig.logoId,
                        )
                )
        ).commit()
    }

    /**
     * Uses the configured challenge type, not the model's current one. EMAIL, SMS and VOICE return
     * true when their capability is anything other than Available; for example, SMS with
     * text-message verification not Available gives true. Every other type gives false.
     */
    fun shouldShowEscapeHatch(): Boolean {
        return when (val challengeType = fragmentConfig.challengeType) {
            BaseMFATransaction.ChallengeType.EMAIL -> ConfigurationController.config.capabilityStatusSet.emailVerification != CapabilityStatusSet.AvailabilityStatus.Available
            BaseMFATransaction.ChallengeType.SMS -> ConfigurationController.config.capabilityStatusSet.phoneVerificationViaTextMessage != CapabilityStatusSet.AvailabilityStatus.Available
            BaseMFATransaction.ChallengeType.VOICE -> ConfigurationController.config.capabilityStatusSet.phoneVerificationViaVoiceCall != CapabilityStatusSet.AvailabilityStatus.Available
            else -> false
        }
    }

    /**
     * Looked up on each read rather than cached, so it follows each replace(). It is null before
     * the first child is added or when the container holds another fragment type.
     */
    internal val codeEntryFragment: CodeEntryFragment?
        get() {
            return (childFragmentManager.findFragmentById(R.id.subChallengeFragmentLayout)
                    as? CodeEntryFragment)
        }

    /**
     * Returns null for any challenge type outside these four.
     */
    fun challengeToInteractionType(): IntuitIdentityPerformanceInteractionType? {
        return when (fragmentConfig.challengeType) {
            BaseMFATransaction.ChallengeType.SMS ->
                IntuitIdentityPerformanceInteractionType.VerifyTextMessageOneTimePassword
            BaseMFATransaction.ChallengeType.VOICE ->
                IntuitIdentityPerformanceInteractionType.VerifyVoiceOneTimePassword
            BaseMFATransaction.ChallengeType.EMAIL ->
                IntuitIdentityPerformanceInteractionType.VerifyEmailOneTimePassword
            BaseMFATransaction.ChallengeType.TOTP ->
                IntuitIdentityPerformanceInteractionType.VerifyTimeBasedOneTimePassword
            else -> null
        }
    }

    /**
     * Reveals the child's skip button first. The dialog's OK button only closes it, while its
     * negative button skips the challenge with a null skip action.
     */
    fun showCancelableDialogWithEscapeHatch(message: String?) {
        codeEntryFragment?.codeEntryModel?.showSkipButton()

        AlertDialog.Builder(requireContext(), R.style.AlertDialogTheme)
                .setTitle(getString(R.string.intuit_identity_default_error))
                .setMessage(message)
                .setPositiveButton(android.R.string.ok) { dI, _ -> dI.dismiss() }
                .setNegativeButton(
                        R.string.intuit_identity_sign_up_use_classic_sign_up
                ) { _, _ -> notifyChallengeSkipped(null) }.create().show()
    }

    /**
     * Each new CodeEntryFragment instance gets its own set of observers when it attaches, with
     * this fragment as lifecycle owner. Since addCodeEntryFragment replaces the child, every
     * rebuilt child is wired here again.
     */
    @Deprecated("")
    override fun onAttachFragment(childFragment: Fragment) {
        super.onAttachFragment(childFragment)
        if (childFragment is CodeEntryFragment) {
            val fragment: CodeEntryFragment = childFragment
            // The child's skip action string is passed on unchanged and may be null.
            fragment.codeEntryModel.onSkip.observe(this) { skipAction: String? ->
                notifyChallengeSkipped(
                        skipAction
                )
            }
            fragment.codeEntryModel.onEdit.observe(this) {
                editConfirmation()
            }
            // Help needs a finished send. When editing is allowed it opens the editor flow;
            // otherwise it fails the challenge.
            fragment.codeEntryModel.onHelp.observe(this) {
                if (oneTimePasswordChallengeModel.sendOneTimePasswordResult?.confirmationCodeEntryType == null) {
                    Logger.getInstance()
                            .logError("onEdit event fired, but confirmationCodeEntryType is null!")
                    return@observe
                }
                if (isConfirmationEditable) {
                    editConfirmation()
                } else {
                    notifyChallengeFailed()
                }
            }
            // Verification uses the challenge type of the latest send result, not the configured
            // one. After switching SMS to VOICE in the editor, codes are therefore verified as
            // VOICE.
            fragment.codeEntryModel.onCodeEntered.observe(this) { confirmationCode: String ->
                val challengeType =
                        oneTimePasswordChallengeModel.sendOneTimePasswordResult?.confirmationCodeEntryType?.challengeType
                if (challengeType == null) {
                    Logger.getInstance()
                            .logError("onCodeEntered event fired, but confirmationCodeEntryType is null!")
                    return@observe
                }

                challengeToInteractionType()?.let {
                    identityClient.identityPerformanceInteraction
                }

                oneTimePasswordChallengeModel.verifyOneTimePasswordAsync(
                        captchaCapableChallengeHandler, identityClient, confirmationCode, challengeType
                )
            }
            // Only the authenticator-app entry type reacts to this event. If the package has no
            // launch intent, the !! throws, and that exception, like any failure from
            // startActivity, is caught and logged.
            fragment.codeEntryModel.onAppLink.observe(this) {
                if (oneTimePasswordChallengeModel.sendOneTimePasswordResult?.confirmationCodeEntryType == null) {
                    Logger.getInstance()
                            .logError("onEdit event fired, but confirmationCodeEntryType is null!")
                    return@observe
                }
                val type: ConfirmationCodeEntryType? =
                    oneTimePasswordChallengeModel.sendOneTimePasswordResult?.confirmationCodeEntryType
                if (type is GoogleAuthenticatorConfirmationType) {
                    metricsContext.broadcastTap(
                            "Open Google Authenticator"
                    )
                    try {
                        startActivity(
                                activity?.packageManager?.getLaunchIntentForPackage(
                                        GOOGLE_AUTHENTICATOR_PACKAGE_NAME
                                )!!
                        )
                    } catch (e: Exception) {
                        Logger.getInstance().log(e)
                    }
                }
            }
        }
    }

    /**
     * The dialog cannot be cancelled, so the user must choose. Dismiss leaves the user on this
     * screen, while skip calls notifyChallengePassed() with no result and continues the flow.
     */
    fun presentPhoneUpdateFailureDialog(error: Exception) {
        error.printStackTrace()

        showNonCancelableDialogWithTwoButtons(
                getString(R.string.intuit_identity_phone_update_request_failure_title),
                error.localizedMessage,
                R.string.intuit_identity_alert_dismiss,
                R.string.intuit_identity_skip,
                { dialog -> dialog.dismiss() }
        ) { notifyChallengePassed() }
    }

    /**
     * The retriever is restarted on every resume. The receiver is still registered only once,
     * because startSmsRetrieverIfCapable checks smsReceiver first.
     */
    override fun onResume() {
        super.onResume()
        startSmsRetrieverIfCapable()
    }

    /**
     * Unregisters the receiver and clears the field, so a later start can register a new receiver.
     */
    override fun onDetach() {
        super.onDetach()

        smsReceiver?.let {
            // With no host activity, the receiver stays registered and smsReceiver keeps its
            // value.
            when (val hostActivity: Activity? = activity) {
                null -> {}
                else -> {
                    context?.unregisterReceiver(smsReceiver)
                    smsReceiver = null
                }
            }
        }
    }

    /**
     * Non-null from registration in startSmsRetrieverIfCapable until onDetach clears it.
     */
    private var smsReceiver: OneTimePasswordSmsReceiver? = null

    /**
     * Returns quietly when there is no context or no send result yet. Otherwise it needs all three
     * of the following: a telephony feature, an app hash from authorizationClient, and an SMS or
     * SMS out-of-wand entry type. A VOICE or EMAIL type, for instance, stops at the check below.
     */
    fun startSmsRetrieverIfCapable() {
        val currentContext = context ?: return
        val result = oneTimePasswordChallengeModel.sendOneTimePasswordResult ?: return
        val telephonyAvailable = currentContext.packageManager
            .hasSystemFeature(PackageManager.FEATURE_TELEPHONY)
        val smsAppHashAvailable = authorizationClient.smsAppHash != null

        val isSmsType =
                (result.confirmationCodeEntryType is SMSConfirmationType)
                        || (result.confirmationCodeEntryType is SmsOowConfirmationType)
        if (!(telephonyAvailable && smsAppHashAvailable && isSmsType)) {
            // Code retrieval through SMS is not possible here.
            return
        }

        // The receiver is registered only from the success listener; when the retriever fails to
        // start, the failure is just logged.
        val task = SmsRetriever.getClient(currentContext).startSmsRetriever()
        task.addOnSuccessListener {
            Logger
                .getInstance()
                .logInfo("Successfully started retriever, expect broadcast intent")

            // Register SMS Receiver if not registered yet
            if (smsReceiver == null) {
                // The receiver gets the expected code length and the model's LiveData, which the
                // onCreate observer forwards to the entry child.
                smsReceiver = OneTimePasswordSmsReceiver(
                        result.codeLength,
                        oneTimePasswordChallengeModel.onRetrievedOneTimePassword
                )
                currentContext.registerReceiverCompat(smsReceiver!!, IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION))
            }
        }
        task.addOnFailureListener { exception: Exception ->
            Logger
                .getInstance()
                .logError("Failed to start retriever: " + exception.localizedMessage)
        }
    }

    /**
     * Initiates a change of the user's confirmation destination. If editing is not available, the challenge fails.
     * Otherwise the confirmation code Editor Dialog is shown.
     */
    fun editConfirmation() {
        // Editing needs a finished send; without one, the event is logged and ignored.
        if (oneTimePasswordChallengeModel.sendOneTimePasswordResult?.confirmationCodeEntryType == null) {
            Logger.getInstance().logError("onEdit event fired, but confirmationCodeEntryType is null!")
            return
        }

        // Only ShowEditorDialog opens the editor. Any other behaviour fails the challenge.
        when (val editBehaviour = fragmentConfig.editBehaviour) {
            is EditBehaviour.ShowEditorDialog -> showConfirmationEditor(editBehaviour)
            else -> notifyChallengeFailed()
        }
    }

    /**
     * The phone prefers the number recorded in the model by an earlier update over the configured
     * one, and the recorded country likewise overrides the one derived from the configured phone.
     * For example, after a change to a new number, reopening the editor shows the new number.
     */
    @SuppressLint("ImplicitSamInstance")
    fun showConfirmationEditor(showEditorDialog: EditBehaviour.ShowEditorDialog) {
        val confirmationEditorData = showEditorDialog.confirmationEditorData
        val updateUserInfoDelegate = showEditorDialog.updateUserInfoDelegate

        var confirmationCountry = PhoneInputUtil.countryFromPhone(
                requireContext(),
                confirmationEditorData.confirmationPhone,
                confirmationEditorData.defaultPhoneCountryList
        )
        val recordedPhone = oneTimePasswordChallengeModel.recordedPhoneNumber
                ?: confirmationEditorData.confirmationPhone
        oneTimePasswordChallengeModel.recordedPhoneCountry?.let {
            confirmationCountry = it
        }
        val recordedCountry = PhoneInputUtil.countryFromPhone(
                requireContext(),
                confirmationEditorData.confirmationPhone,
                confirmationEditorData.defaultPhoneCountryList
        )

        // Both ARG_CONF_PHONE and ARG_RECORDED_PHONE receive recordedPhone. ARG_CONF_USE_SMS is
        // always true.
        confirmationEditorDialog = ConfirmationEditorDialog().apply {
            val bundle = Bundle()
            bundle.putString(
                    "ARG_CONF_PHONE",
                    recordedPhone
            )
            bundle.putSerializable(
                    "ARG_CONFIRMATION_COUNTRY",
                    confirmationCountry
            )
            bundle.putString(
                    "ARG_RECORDED_PHONE",
                    recordedPhone
            )
            bundle.putSerializable(
                    "ARG_RECORDED_COUNTRY",
                    recordedCountry
            )
            // The country list argument is added only when one is configured.
            if (confirmationEditorData.defaultPhoneCountryList != null) {
                bundle.putStringArrayList(
                        "ARG_PHONE_COUNTRIES_LIST_PROVIDED",
                        ArrayList(confirmationEditorData.defaultPhoneCountryList)
                )
            }
            bundle.putBoolean(
                    "ARG_CONF_USE_SMS",
                    true
            )

            bundle.putLong(
                    "ARG_START_TIME",
                    confirmationEditorData.phoneEditorTimerStartTime,
            )

            // The arguments are set before show() below, so the dialog has them when it is
            // created.
            arguments = bundle

            setActionHandler(object : ConfirmationEditorDialog.ConfirmationCodeEditHandler {
                override fun onRetryPhoneVerification(
                        newCountry: Country,
                        newNumber: String,
                        type: ConfirmationEditorDialog.ConfirmationType
                ) {
                    // The dialog closes before any send or update starts.
                    this@apply.dismiss()

                    // A null confirmation type is treated as SMS.
                    val newChallengeType = when (type) {
                        null,
                        ConfirmationEditorDialog.ConfirmationType.CONF_TYPE_SMS -> BaseMFATransaction.ChallengeType.SMS

                        ConfirmationEditorDialog.ConfirmationType.CONF_TYPE_VOICE -> BaseMFATransaction.ChallengeType.VOICE
                    }
                    // The comparison uses the model's type from before this choice, and the model
                    // is then updated. The next edit therefore compares against this choice.
                    val challengeTypeChanged =
                            newChallengeType != oneTimePasswordChallengeModel.currentChallengeType
                    oneTimePasswordChallengeModel.currentChallengeType = newChallengeType

                    // The number matches when it equals recordedPhone in its country. A matching
                    // number with a changed channel triggers a full send, to get the new entry
                    // type and length; a matching number with the same channel triggers a resend.
                    // A different number updates the account, and the follow-up send happens in
                    // the onUserInfoUpdated observer.
                    if (PhoneInputUtil.doNumbersMatch(
                                    confirmationCountry.iso2,
                                    recordedPhone,
                                    newCountry.iso2,
                                    newNumber
                            )
                    ) {
                        if (challengeTypeChanged) {
                            Logger.getInstance()
                                    .logInfo("Changed challenge type send the confirmation code")
                            sendChallenge(newChallengeType)
                        } else {
                            Logger.getInstance()
                                    .logInfo("No changes, just resend the confirmation code")
                            resendChallenge(newChallengeType)
                        }
                    } else {
                        Logger.getInstance()
                                .logInfo("Changed phone number... need to update the account")
                        showProgressDialog()
                        oneTimePasswordChallengeModel.updateUserInfoAsync(
                                updateUserInfoDelegate,
                                identityClient,
                                newNumber,
                                newCountry,
                                newChallengeType,
                        )
                    }
                }
            })
            show(this@OneTimePasswordChallengeFragment.childFragmentManager, "TAG_CONFIRMATION_EDITOR_DIALOG")
        }
    }

    /**
     * The result arrives in onSendOneTimePasswordComplete, which replaces the stored send result
     * and rebuilds the entry child.
     */
    fun sendChallenge(newChallengeType: BaseMFATransaction.ChallengeType) {
        // send the code again after the challenge type was changed
        showProgressDialog(R.string.intuit_identity_sending_code)
        oneTimePasswordChallengeModel.sendOneTimePasswordAsync(
                captchaCapableChallengeHandler,
                identityClient,
                newChallengeType
        )
    }

    /**
     * The result arrives in onResendOneTimePasswordComplete, which reuses the entry type and
     * length from the stored send result.
     */
    fun resendChallenge(challengeType: BaseMFATransaction.ChallengeType) {
        showProgressDialog(R.string.intuit_identity_sending_code)
        oneTimePasswordChallengeModel.resendOneTimePasswordAsync(
                captchaCapableChallengeHandler,
                identityClient,
                challengeType
        )
    }

    /**
     * Back is acted on only once a send result exists. Before that, both the tap metric and the
     * base class's back handling are skipped.
     */
    override fun backButtonClicked(backButton: ImageButton) {
        oneTimePasswordChallengeModel.sendOneTimePasswordResult?.confirmationCodeEntryType?.let {
            metricsContext.broadcastTap(
                    it.negativeMetricsEventValue,
            )

            super.backButtonClicked(backButton)
        }
    }

    /**
     * Holds the last dialog built by showConfirmationEditor.
     */
    private var confirmationEditorDialog: ConfirmationEditorDialog? = null

    /**
     * Built once, from the first send result's screen id. Later sends with a different entry type
     * keep that first id. It must not be read before a send succeeds, because the initializer uses
     * !!.
     */
    internal val metricsContext by lazy {
        MetricsContext(
                oneTimePasswordChallengeModel.sendOneTimePasswordResult!!.confirmationCodeEntryType.metricsScreenIdValue,
                authorizationClient.offeringId,
                additionalScreenAttributes,
        )
    }

    companion object {
        /**
         * The package name used to get the authenticator app's launch intent in the onAppLink
         * handler.
         */
        private const val GOOGLE_AUTHENTICATOR_PACKAGE_NAME = "com.google.android.apps.authenticator2"

        /**
         * Sets fragmentConfig on the new instance, which onCreate and most methods read.
         */
        fun newInstance(config: Config) = OneTimePasswordChallengeFragment()
                .apply { fragmentConfig = config }
    }
}
