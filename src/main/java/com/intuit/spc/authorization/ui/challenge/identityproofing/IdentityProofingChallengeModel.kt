/*
 * Keeps the state of a knowledge-based identity proofing challenge and runs its two network steps.
 * The state is a question set, a cursor into that set and a verifier session id. Each network step
 * posts its outcome to a LiveEvent as an AsyncResult. initializeVerifierWithCredential must
 * succeed before verifyIdentityProofingAnswersAsync runs, because it stores the session id that
 * verification reads. The question set must also be assigned before verifying. Meanwhile the UI
 * moves through the questions with getNextQuestion and goToPreviousQuestion, and recordAnswer
 * writes choices into the same set that verification later sends.
 */
package com.intuit.spc.authorization.ui.challenge.identityproofing

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.intuit.identity.IdentityClient
import com.intuit.identity.IntuitIdentityException
import com.intuit.identity.IntuitIdentityInternalException
import com.intuit.identity.Logger
import com.intuit.identity.SecurityCategory
import com.intuit.identity.feature.sio.exception.AccessDeniedException
import com.intuit.identity.feature.sio.http.graphql.models.InitializeVerifierWithCredentialRequest
import com.intuit.identity.feature.sio.http.graphql.models.common.Intent
import com.intuit.iip.common.LiveEvent
import com.intuit.spc.authorization.R
import com.intuit.spc.authorization.handshake.internal.http.RiskProfilerCallingContext
import com.intuit.spc.authorization.mfa.data.IdentityProofingQuestionAnswerSet
import com.intuit.spc.authorization.mfa.data.IdentityProofingQuestionAnswerSet.IdentityProofingQuestionAnswer
import com.intuit.spc.authorization.ui.async.AsyncResult
import com.intuit.spc.authorization.ui.async.launchForAsyncResult

internal class IdentityProofingChallengeModel : ViewModel() {

    /**
     * Assigned from outside the model. While it is null, getNextQuestion returns null,
     * recordAnswer does nothing, and verification logs an error and launches nothing.
     */
    var identityProofingQuestionAnswerSet: IdentityProofingQuestionAnswerSet? = null

    /**
     * Set only by a success branch of initializeVerifierWithCredential, so verification checks
     * isInitialized before reading it.
     */
    lateinit var verifierSessionId: String

    /**
     * -1 means no question has been handed out yet; getNextQuestion pre-increments, so its first
     * call returns index 0.
     */
    var currentQuestionIndex: Int = -1
        private set

    val verifyIdentityProofingAnswersEvent =
        LiveEvent<AsyncResult<VerifyIdentityProofingAnswersResult>>()

    val initializeVerifierWithCredentialEvent =
        LiveEvent<AsyncResult<String>>()

    /**
     * Advances only when a later question exists: with 3 questions and the index at 2, 2 < 2 is
     * false, so it returns null and the index stays 2.
     */
    fun getNextQuestion(): IdentityProofingQuestionAnswer? {

        return identityProofingQuestionAnswerSet?.let { it ->
            if (currentQuestionIndex < it.questions.size - 1) {
                it.questions[++currentQuestionIndex]
            } else {
                null
            }
        }
    }

    /**
     * Only moves the cursor back by one; recordAnswer then writes to that earlier question, and
     * the next getNextQuestion returns the question after it.
     */
    fun goToPreviousQuestion() {
        --currentQuestionIndex
    }

    /**
     * Stores the chosen ids on the question at the cursor and overwrites any earlier answer, so
     * getNextQuestion must have been called first for the cursor to point at a question.
     */
    fun recordAnswer(answerChoiceId: List<String>) {

        val identityProofingQuestionAnswer: IdentityProofingQuestionAnswer? =
            identityProofingQuestionAnswerSet?.questions?.get(
                currentQuestionIndex
            )

        identityProofingQuestionAnswer?.let { it ->
            it.answer = answerChoiceId
        }
    }

    /**
     * Builds the request from the client's configuration and runs it in viewModelScope; the
     * session id or the thrown exception reaches observers through
     * initializeVerifierWithCredentialEvent.
     */
    fun initializeVerifierWithCredential(
        identityClient: IdentityClient,
        optionId: String?,
        useClientCredentials: Boolean,
    ) {
        viewModelScope.launchForAsyncResult(initializeVerifierWithCredentialEvent) {
            val sioFeature = identityClient.sioFeature
            // The security category falls back to Orange when none is configured, and the risk
            // profiler supplies a cached or freshly computed profiling session id.
            val initializeVerifierWithCredentialInput = InitializeVerifierWithCredentialRequest.InitializeVerifierWithCredentialInput(
                Intent(
                    identityClient.configuration.resolvedIntuitAppGroup.text,
                    identityClient.configuration.assetAlias.value,
                    identityClient.configuration.intendedSecurityCategory?.text ?: SecurityCategory.Orange.text,
                    identityClient.authorizationClient.scopes,
                    identityClient.authorizationClient.configurationUtilInternal.redirectUrl
                ),
                InitializeVerifierWithCredentialRequest.InitializeVerifierWithCredentialAuthenticationProtocol.KNOWLEDGE_BASED_IDENTITY_PROOFING,
                optionId,
                identityClient.authorizationClient.riskProfiler.getCachedOrDoProfile(RiskProfilerCallingContext.SIO_INITIALIZE_VERIFIER_WITH_CREDENTIAL).sessionId,
                identityClient.deviceIdentifier.get(),
                null
            )

            // Each success variant stores its session id on the model and also returns it as the
            // event value; the failure variants throw instead of returning.
            when (val result = sioFeature.initializeVerifierWithCredential(initializeVerifierWithCredentialInput, useClientCredentials, identityClient.intuitBaggage)) {
                is InitializeVerifierWithCredentialRequest.InitializeVerifierWithCredentialResult.InitializeFido2WithCredentialSuccess -> {
                    this@IdentityProofingChallengeModel.verifierSessionId = result.verifierSessionId
                    result.verifierSessionId
                }

                is InitializeVerifierWithCredentialRequest.InitializeVerifierWithCredentialResult.InitializeKnowledgeBasedIdentityProofingWithCredentialSuccess -> {
                    this@IdentityProofingChallengeModel.verifierSessionId = result.verifierSessionId
                    result.verifierSessionId
                }

                is InitializeVerifierWithCredentialRequest.InitializeVerifierWithCredentialResult.InitializeEmailOneTimePasswordWithCredentialSuccess -> {
                    this@IdentityProofingChallengeModel.verifierSessionId = result.verifierSessionId
                    result.verifierSessionId
                }

                is InitializeVerifierWithCredentialRequest.InitializeVerifierWithCredentialResult.InitializeTextMessageOneTimePasswordWithCredentialSuccess -> {
                    this@IdentityProofingChallengeModel.verifierSessionId = result.verifierSessionId
                    result.verifierSessionId
                }

                is InitializeVerifierWithCredentialRequest.InitializeVerifierWithCredentialResult.InitializeVoiceCallOneTimePasswordWithCredentialSuccess -> {
                    this@IdentityProofingChallengeModel.verifierSessionId = result.verifierSessionId
                    result.verifierSessionId
                }

                is InitializeVerifierWithCredentialRequest.InitializeVerifierWithCredentialResult.InitializeTextMessageIdentityProofingWithCredentialSuccess -> {
                    this@IdentityProofingChallengeModel.verifierSessionId = result.verifierSessionId
                    result.verifierSessionId
                }

                is InitializeVerifierWithCredentialRequest.InitializeVerifierWithCredentialResult.InitializeVerifierWithCredentialAccessDenied -> {
                    // Passes the denial code from the response; the session-not-found case below
                    // raises the same exception type without a code.
                    throw AccessDeniedException(identityClient.context, result.code)
                }

                is InitializeVerifierWithCredentialRequest.InitializeVerifierWithCredentialResult.InitializeVerifierWithCredentialAuthenticationSessionNotFound -> {
                    throw AccessDeniedException(identityClient.context)
                }

                is InitializeVerifierWithCredentialRequest.InitializeVerifierWithCredentialResult.InitializeVerifierWithCredentialExpiredOption -> {
                    // An expired option is reported as a generic authentication failure with a
                    // localized message.
                    throw IntuitIdentityException(
                        message = identityClient.context.getString(R.string.intuit_identity_authentication_failed)
                    )
                }
            }
        }
    }

    /**
     * Sends the recorded answers for verification, and the outcome goes to
     * verifyIdentityProofingAnswersEvent; with no set, observers receive no event.
     */
    fun verifyIdentityProofingAnswersAsync(identityClient: IdentityClient) {

        // The set is captured here so the async work uses the one present at call time
        val questionAnswerSet = identityProofingQuestionAnswerSet ?: run {
            Logger.getInstance().logError(
                "Trying to verify before getting a question and answer set!"
            )
            return
        }

        viewModelScope.launchForAsyncResult(verifyIdentityProofingAnswersEvent) {
            // Reading an uninitialized lateinit would throw; this check raises the library's
            // internal exception type, wrapping that error, instead.
            if (!::verifierSessionId.isInitialized) {
                throw IntuitIdentityInternalException(
                    wrappedException = UninitializedPropertyAccessException("verifierSessionId is not initialized")
                )
            }

            // The service's return value becomes the event's success value.
            identityClient.idProofingService.verifyIdentityProofingAnswers(
                verifierSessionId = verifierSessionId,
                identityProofingQuestionAnswerSet = questionAnswerSet,
                intuitBaggage = identityClient.intuitBaggage
            )
        }
    }
}
