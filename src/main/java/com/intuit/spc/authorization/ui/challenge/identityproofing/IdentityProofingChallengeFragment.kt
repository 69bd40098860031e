/*
 * Runs an identity-proofing challenge as a parent fragment that shows one child sub-challenge at a
 * time in a single container. On first creation the shared view model initializes a verifier. Its
 * token opens the form fragment, whose submitted question-answer set is then walked one
 * out-of-wallet question fragment at a time; answers are recorded in the model until no question
 * remains, and then the answers are verified asynchronously. The verification result either passes
 * the challenge, requests post-auth challenges, or shows a dialog that restarts sign-in. Observers
 * on the current child's model are re-attached on every back-stack change, and back navigation
 * rewinds the model and pops the child stack together so the two stay in step.
 */
package com.intuit.spc.authorization.ui.challenge.identityproofing

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.widget.ImageButton
import androidx.lifecycle.ViewModelProvider
import com.intuit.identity.Logger
import com.intuit.identity.feature.sio.http.graphql.models.common.SignInOption
import com.intuit.spc.authorization.R
import com.intuit.spc.authorization.analytics.MetricsAttributeName
import com.intuit.spc.authorization.analytics.MetricsContext
import com.intuit.spc.authorization.analytics.MetricsEventName
import com.intuit.spc.authorization.analytics.MetricsScreenId
import com.intuit.spc.authorization.handshake.internal.exception.AuthorizationServerException
import com.intuit.spc.authorization.handshake.internal.exception.IdentityServerException
import com.intuit.spc.authorization.mfa.data.IdentityProofingQuestionAnswerSet
import com.intuit.spc.authorization.ui.async.AsyncResult
import com.intuit.spc.authorization.ui.challenge.AdditionalChallenge
import com.intuit.spc.authorization.ui.challenge.BaseChallengeFragment
import com.intuit.spc.authorization.ui.challenge.identityproofing.form.IdentityProofingFormFragment
import com.intuit.spc.authorization.ui.challenge.identityproofing.outofwalletquestion.OutOfWalletQuestionFragment
import kotlinx.parcelize.Parcelize

internal class IdentityProofingChallengeFragment : BaseChallengeFragment<IdentityProofingChallengeFragment.Config>() {

    internal companion object {
        /**
         * The config is assigned straight to fragmentConfig after construction, so callers get a
         * configured fragment only through this function.
         */
        fun newInstance(config: Config): IdentityProofingChallengeFragment {
            val fragment = IdentityProofingChallengeFragment()
            fragment.fragmentConfig = config
            return fragment
        }
    }

    @Parcelize
    data class Config(
        val optionId: String?,
        val country: String,
        val useClientCredentials: Boolean
    ) : Parcelable {
        val governmentIdType: SignInOption.SignInOptionGovernmentIdType =
            if (country == "CAN")
                SignInOption.SignInOptionGovernmentIdType.SOCIAL_INSURANCE_NUMBER
            else
                SignInOption.SignInOptionGovernmentIdType.SOCIAL_SECURITY_NUMBER
    }

    override val fragmentLayout: Int = R.layout.fragment_challenge_with_sub_challenges

    /**
     * Scoped to this fragment through ViewModelProvider(this), so the question set and current
     * index live beyond a single view of the children.
     */
    val identityProofingChallengeModel by lazy {
        ViewModelProvider(this).get(IdentityProofingChallengeModel::class.java)
    }

    /**
     * Tags every metric with the government ID type name, for example SOCIAL_INSURANCE_NUMBER when
     * country is "CAN".
     */
    private val metricsContext by lazy {
        MetricsContext(
            MetricsScreenId.IDENTITY_PROOFING_PROFILE.value,
            authorizationClient.offeringId,
            additionalScreenAttributes +
                    (MetricsAttributeName.KBA_EXPERIENCE_TYPE to fragmentConfig.governmentIdType.name),
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Receives the result of verifyIdentityProofingAnswersAsync started in
        // onAllQuestionsAnswered, and first closes the progress dialog that call opened.
        identityProofingChallengeModel.verifyIdentityProofingAnswersEvent.observe(this) { asyncResult ->
            dismissProgressDialog()

            when (asyncResult) {
                is AsyncResult.Success -> {
                    identityClient.identityPerformanceInteraction
                    metricsContext.broadcastApiEvent(
                        eventName = MetricsEventName.MFA_SIGN_IN_SUCCESS
                    )

                    when (val result = asyncResult.result) {
                        is VerifyIdentityProofingAnswersResult.Passed -> {
                            // The verifier token is stored on the client before
                            // notifyChallengePassed, so it is already set when the pass is
                            // reported.
                            showProgressDialog()
                            identityClient.verifierToken =
                                result.verifierToken
                            notifyChallengePassed()
                        }
                        is VerifyIdentityProofingAnswersResult.RequiresEvaluation -> {
                            // The answers were accepted but need further evaluation, so control
                            // goes to post-auth challenges instead of passing.
                            notifyAdditionalChallengeRequired(AdditionalChallenge.PostAuthChallenges)
                        }
                    }
                }
                is AsyncResult.Error -> {
                    identityClient.identityPerformanceInteraction
                    // The error code is only filled for AuthorizationServerException and is null
                    // for other exceptions. The description falls back to localizedMessage when
                    // message is null.
                    metricsContext.broadcastError(
                        eventName = MetricsEventName.MFA_SIGN_IN_FAILURE,
                        errorDomain = javaClass.getPackage()?.name,
                        errorCode = (asyncResult.exception as? AuthorizationServerException)?.serverErrorReason,
                        errorDescription = (asyncResult.exception.message ?: asyncResult.exception.localizedMessage)
                    )
                    // Clear previous progress dialog while verifying user answers
                    dismissProgressDialog()
                    // An identity-server failure gets a non-cancelable dialog, and both of its
                    // buttons restart sign-in.
                    if (asyncResult.exception is IdentityServerException) {
                        showNonCancelableDialogWithTwoButtons(
                            getString(R.string.intuit_identity_mfa_identity_proofing_failure_dialog_title_text),
                            getString(R.string.intuit_identity_mfa_identity_proofing_failure_dialog_message_text)
                                    + " " +
                                    getString(R.string.intuit_identity_generic_sign_in_again),
                            R.string.intuit_identity_mfa_identity_proofing_failure_dialog_dismiss_button_text,
                            R.string.intuit_identity_mfa_identity_proofing_failure_dialog_alternate_button_text,
                            {
                                performSignInAgain("OOW Answers Verification Failure", isError = false)
                            },
                            {
                                performSignInAgain("OOW Answers Verification Failure", isError = false)
                                // The alternate button also opens the help page after requesting
                                // sign-in again.
                                launchSupportView()
                            }
                        )
                    } else {
                        // Any other error shows its own message, or the generic unexpected-error
                        // text when the message is null, followed by the sign-in-again text.
                        showCancelableDialog(
                            title = getString(R.string.intuit_identity_mfa_error_alert_dialog_title),
                            message = (if (asyncResult.exception.message != null)
                                asyncResult.exception.message
                            else getString(
                                R.string.intuit_identity_unexpected_error_occurred
                            )) + " " +
                                    getString(R.string.intuit_identity_generic_sign_in_again),
                        ) {
                            performSignInAgain("OOW Answers Verification Failure", isError = false)
                        }
                    }
                }
            }
        }

        // Initialization success carries the verifier token string into the form fragment, and
        // failure can only lead back to sign-in.
        identityProofingChallengeModel.initializeVerifierWithCredentialEvent.observe(
            this
        ) { asyncResult ->
            dismissProgressDialog()

            when (asyncResult) {
                is AsyncResult.Success -> addIdentityProofingFormFragment(asyncResult.result)
                is AsyncResult.Error -> {
                    showCancelableDialog(
                        title = getString(R.string.intuit_identity_mfa_error_alert_dialog_title),
                        message = getString(R.string.intuit_identity_generic_sign_in_again),
                    ) {
                        // Unlike the answer-verification failures, this restart is flagged as an
                        // error and includes the exception message in its reason.
                        performSignInAgain(
                            "Error returned from initializeVerifierWithCredential - ${asyncResult.exception.message}",
                            isError = true
                        )
                    }
                }
            }
        }

        childFragmentManager.addOnBackStackChangedListener {
            // Ensure appropriate fragment's events get observed every time we transition between back stack entries
            val currentFragment = currentFragment
            if (currentFragment is OutOfWalletQuestionFragment) {
                currentFragment.outOfWalletQuestionChallengeResultModel.removeSelectedAnswer()
            }
            observeEventsOfCurrentFragment()
            authorizationClientActivityInteraction.scrollToTop(isAnimated = false)
        }

        // Only a fresh fragment starts the verifier, so a recreated one does not repeat the
        // request.
        if (savedInstanceState == null) {
            showProgressDialog()
            identityProofingChallengeModel.initializeVerifierWithCredential(
                identityClient,
                fragmentConfig.optionId,
                fragmentConfig.useClientCredentials,
            )
        }
        // The back-stack listener only fires on changes, so children restored on recreation are
        // hooked up here.
        observeEventsOfCurrentFragment()
    }

    fun performSignInAgain(signInAgainReason: String, isError: Boolean) {
        authorizationClientActivityInteraction.signInAgain(signInAgainReason, isError)
    }

    /**
     * Whichever child currently fills the container, or null before the first child is added.
     */
    val currentFragment
        get() = childFragmentManager.findFragmentById(R.id.subChallengeFragmentLayout)

    fun addIdentityProofingFormFragment(verifierToken: String) {
        val fragment =
            IdentityProofingFormFragment.newInstance(
                IdentityProofingFormFragment.Config(
                    verifierToken = verifierToken,
                    country = fragmentConfig.country,
                )
            )

        // The form fragment goes onto the back stack like each question does.
        childFragmentManager
            .beginTransaction()
            .replace(R.id.subChallengeFragmentLayout, fragment)
            .addToBackStack(null)
            .commit()
    }

    fun observeEventsOfCurrentFragment() {
        // Any other child, or an empty container, gets no observers.
        when (val currentFragment = currentFragment) {
            is IdentityProofingFormFragment -> {
                observeIdentityProofingFormEvents(currentFragment)
            }
            is OutOfWalletQuestionFragment -> {
                observeCurrentQuestionEvents(currentFragment)
            }
        }
    }

    fun observeIdentityProofingFormEvents(
        formFragment: IdentityProofingFormFragment
    ) {
        formFragment.identityProofingFormModel.apply {
            // This runs on every back-stack change and in onCreate, so the old observers are
            // removed first. Otherwise one submission would call onFormSubmitted several times.
            onFormSubmitted.removeObservers(this@IdentityProofingChallengeFragment)

            onFormSubmitted.observe(this@IdentityProofingChallengeFragment) {
                this@IdentityProofingChallengeFragment.onFormSubmitted(it)
            }
        }
    }

    fun observeCurrentQuestionEvents(
        questionFragment: OutOfWalletQuestionFragment,
    ) {
        questionFragment.outOfWalletQuestionChallengeResultModel.apply {
            // Same de-duplication as for the form, so each answer selection advances only one
            // question.
            onAnswersSelected.removeObservers(this@IdentityProofingChallengeFragment)

            onAnswersSelected.observe(this@IdentityProofingChallengeFragment) {
                this@IdentityProofingChallengeFragment.onAnswerSelected(it)
            }
        }
    }

    fun onFormSubmitted(
        questionAnswerSet: IdentityProofingQuestionAnswerSet?
    ) {
        // A null set means there are no questions to ask, so the challenge passes immediately.
        if (questionAnswerSet == null) {
            // There is no question set. User is already verified
            notifyChallengePassed()
        } else {
            // The set must be in the model before getNextQuestion is asked for the first question.
            identityProofingChallengeModel.identityProofingQuestionAnswerSet = questionAnswerSet

            proceedToNextOutOfWalletQuestion()
        }
    }

    fun onAnswerSelected(
        choiceIds: List<String>,
    ) {
        // The answer is recorded before advancing, so the model's position moves past the question
        // just answered.
        identityProofingChallengeModel.recordAnswer(choiceIds)

        proceedToNextOutOfWalletQuestion()
    }

    fun proceedToNextOutOfWalletQuestion() {
        // A null result means every question has an answer, which triggers verification of the
        // whole set.
        val nextQuestion = identityProofingChallengeModel.getNextQuestion()

        if (nextQuestion == null) {
            onAllQuestionsAnswered()
        } else {
            // Each question is its own back-stack entry, so popping one shows the previous
            // question fragment, and popping the first shows the form.
            childFragmentManager
                .beginTransaction()
                .replace(
                    /* containerViewId = */ R.id.subChallengeFragmentLayout,
                    /* fragment = */
                    OutOfWalletQuestionFragment.newInstance(
                        OutOfWalletQuestionFragment.Config(
                            question = nextQuestion,
                            questionIndex = identityProofingChallengeModel.currentQuestionIndex,
                            governmentIdType = fragmentConfig.governmentIdType,
                        )
                    ),
                )
                .addToBackStack(null)
                .commit()
        }
    }

    fun onAllQuestionsAnswered() {
        showProgressDialog()

        identityClient.identityPerformanceInteraction
        identityProofingChallengeModel.verifyIdentityProofingAnswersAsync(
            identityClient = identityClient,
        )
    }

    override fun backButtonClicked(backButton: ImageButton) {
        val currentFragment = currentFragment
        // Back on a question steps to the previous question. Back on the form or an empty
        // container falls through to the base handling.
        if (currentFragment is OutOfWalletQuestionFragment) {
            goToPreviousQuestion()
        } else {
            super.backButtonClicked(backButton)
        }
    }

    fun goToPreviousQuestion() {
        // The model is rewound before the pop so both point at the same question. The back-stack
        // listener then clears that question's selection and re-observes it.
        identityProofingChallengeModel.goToPreviousQuestion()

        childFragmentManager.popBackStack()
    }

    fun launchSupportView() {
        try {
            // Any failure, such as no app being able to handle the view intent, is logged and
            // swallowed, and the sign-in restart already requested still proceeds.
            val signInHelpUrl: String = authorizationClient.configurationUtilInternal.getSignInHelpUrl()
            val signInHelpIntent = Intent(Intent.ACTION_VIEW, Uri.parse(signInHelpUrl))
            requireActivity().startActivity(signInHelpIntent)

        } catch (e: Exception) {
            Logger.getInstance().log(e)
        }
    }
}
