/*
 * Calls an identity-proofing verifier service over HTTP: it fetches knowledge-based questions for
 * claimed personal details, submits the chosen answers for grading, and checks a phone one-time
 * password. Each method builds a POST through OkHttpService and tags it with authorization, a
 * required flow identifier, a risk-profile context, an optional baggage header and a metric name.
 * It then executes the call and decodes the body with one of the nested serializable models. A
 * failed status becomes a thrown exception, and every exception is passed through the call's
 * errorHandler. The question set returned by the first method carries the session id and question
 * ids that the answer-verification request reads back.
 */
package com.intuit.identity.feature.idproofing.http.okhttp

import com.intuit.identity.Logger
import com.intuit.identity.feature.federation.http.IntuitBaggage
import com.intuit.identity.feature.sio.http.graphql.models.common.SignInOption
import com.intuit.identity.http.interceptors.authorization.AuthorizationCredentialType
import com.intuit.identity.http.interceptors.flowidentifier.FlowIdentifierType
import com.intuit.identity.http.okhttp.OkHttpService
import com.intuit.identity.http.okhttp.ServiceErrorResponse
import com.intuit.spc.authorization.handshake.internal.exception.NetworkCommunicationException
import com.intuit.spc.authorization.handshake.internal.http.RiskProfilerCallingContext
import com.intuit.spc.authorization.mfa.data.IdentityProofingQuestionAnswerSet
import com.intuit.spc.authorization.ui.challenge.identityproofing.VerifyIdentityProofingAnswersResult
import kotlinx.serialization.Serializable

/**
 * Holds no state beyond httpService, so calls do not affect each other through this object.
 */
class OkHttpIDProofingService(private val httpService: OkHttpService) {
    /**
     * Request payload for question generation. Every field is non-null, so all identity and
     * address parts must be supplied before the call can be built.
     */
    @Serializable
    data class ClaimedPii(
        val firstName: String,
        val lastName: String,
        val dateOfBirth: String,
        val governmentIdentifier: GovernmentIdentifier,
        val address: IdPAddress,
    )

    @Serializable
    data class GovernmentIdentifier(
        val identifier: String,
        val type: SignInOption.SignInOptionGovernmentIdType
    )

    @Serializable
    data class IdPAddress(
        val addressLine1: String,
        val cityOrLocality: String,
        val stateOrProvince: String,
        val country: String,
        val postalCode: String
    )

    @Serializable
    data class IdentityProofingQuestionSetRequest(
        val verifierSessionId: String,
        val claimedPii: ClaimedPii
    )

    /**
     * choiceId is a list so one answer can name several choices. questionId is copied unchanged
     * from the question the server sent.
     */
    @Serializable
    data class Answer(
        val questionId: String?,
        val choiceId: List<String?>,
    )

    @Serializable
    data class IdentityProofingAnswersVerificationRequest(
        val verifierSessionId: String,
        val answers: List<Answer>
    )

    /**
     * Copied onto each question of the answer set, so the caller knows whether one or several
     * choices may be picked.
     */
    @Serializable
    enum class AnswerType {
        SINGLE,
        MULTIPLE
    }

    @Serializable
    data class Choice(
        val id: String,
        val text: String
    )

    /**
     * id is nullable and passed through as-is to the answer set and back in Answer. Choice order
     * is kept as received.
     */
    @Serializable
    data class Question(
        val id: String?,
        val answerType: AnswerType,
        val text: String,
        val hint: String?,
        val choices: List<Choice>,
    )

    @Serializable
    data class IdentityProofingQuestionSetResponse(
        val questions: List<Question>
    )

    @Serializable
    data class VerifyPhoneBasedProofingOneTimePasswordResponse(
        val verifierToken: String,
    )

    @Serializable
    data class VerifyPhoneBasedProofingOneTimePasswordRequest(
        val verifierSessionId: String,
        val otp: String,
    )

    /**
     * Has only two values. A grade string outside these fails decoding inside the try block and is
     * routed to errorHandler.
     */
    @Serializable
    enum class Grade {
        PASSED,
        PENDING
    }

    /**
     * questions is nullable and is not read by verifyIdentityProofingAnswers.
     */
    @Serializable
    data class IdentityProofingAnswersVerificationResponse(
        val grade: Grade,
        val verifierToken: String?,
        val questions: List<Question>?
    )

    /**
     * Sends the claimed identity, then turns the returned questions into an
     * IdentityProofingQuestionAnswerSet keyed by verifierSessionId.
     */
    suspend fun requestIdentityProofingQuestions(
        verifierSessionId: String,
        claimedPii: ClaimedPii,
        intuitBaggage: IntuitBaggage?
    ): IdentityProofingQuestionAnswerSet {
        /**
         * Uses client credentials, unlike the OTP method, where the caller chooses.
         */
        val call = this.httpService.post("v1/verifier/generate-questions/knowledge-based-proofing", requestSerializer = IdentityProofingQuestionSetRequest.serializer(), body = IdentityProofingQuestionSetRequest(verifierSessionId = verifierSessionId, claimedPii = claimedPii))
            .authorization(AuthorizationCredentialType.Client)
            .flowIdentifier(FlowIdentifierType.FlowIdentifierRequired)
            .riskProfile( RiskProfilerCallingContext.ID_PROOFING_GENERATE_QUESTIONS )
            .intuitBaggageHeader(intuitBaggage)
            .broadcastMetric("IDProofingGenerateQuestions")

        /**
         * An exception thrown for a failed status is also caught by the outer catch below, so it
         * too passes through errorHandler.handleError before leaving.
         */
        val identityProofingQuestionSetResponse = try {
            val response = call.executeRequest()
            if (!response.isSuccessful) {
                val errorResponse: ServiceErrorResponse? = try {
                    // A null body makes the !! throw here, and the inner catch turns that into the
                    // generic fallback below.
                    call.stringFormat.decodeFromString(deserializer = IDProofingServiceErrorResponse.serializer(), string = response.body!!.string())
                } catch (e: Exception) {
                    // Gets the simple class name from the KClass text, for example "class
                    // a.b.IDProofingServiceErrorResponse" becomes
                    // "IDProofingServiceErrorResponse".
                    Logger.getInstance().logDebug("Failed to parse response error body into ${IDProofingServiceErrorResponse::class.toString().split(".").last()}.")
                    Logger.getInstance().log(e)
                    null
                }

                // A parsed service error supplies its own exception. Otherwise a generic HTTP
                // exception is built from the status code and message.
                throw errorResponse?.handleResponse(response, call.context) ?: NetworkCommunicationException.createHttpException(response.code, response.message, call.context)
            }

            // formatResponse returns a wrapper whose body is cast to the expected model just after
            // the try.
            call.formatResponse(response, IdentityProofingQuestionSetResponse.serializer())
        } catch (e: Exception) {
            throw call.errorHandler.handleError(e)
        }.body as IdentityProofingQuestionSetResponse

        /**
         * The session id is stored as encryptedSessionId. Each question keeps the server's order,
         * text, answer type and id.
         */
        return IdentityProofingQuestionAnswerSet(encryptedSessionId = verifierSessionId).apply {
            identityProofingQuestionSetResponse.questions.forEach { question ->
                val identityProofingQuestionAnswer =
                    IdentityProofingQuestionAnswerSet.IdentityProofingQuestionAnswer(questionText = question.text).apply {
                        answerType = question.answerType
                        this.questionId = question.id
                    }

                // Choices are added in server order, so positions in the set match the response.
                question.choices.forEach { choice ->
                    identityProofingQuestionAnswer.addChoice(
                        IdentityProofingQuestionAnswerSet.IdentityProofingChoice(
                            id = choice.id,
                            text = choice.text
                        )
                    )
                }

                this.addQuestion(identityProofingQuestionAnswer)
            }
        }
    }

    /**
     * Sends the selected choice ids for every question in the set and maps the returned grade to a
     * result.
     */
    suspend fun verifyIdentityProofingAnswers(
        verifierSessionId: String,
        identityProofingQuestionAnswerSet: IdentityProofingQuestionAnswerSet,
        intuitBaggage: IntuitBaggage?
    ): VerifyIdentityProofingAnswersResult {
        // Every question in the set must already have an answer. A null answer throws here, before
        // any request is made and outside the errorHandler path.
        val verificationRequest = IdentityProofingAnswersVerificationRequest(
            verifierSessionId = verifierSessionId,
            answers = identityProofingQuestionAnswerSet.questions.map { value ->
                Answer(questionId = value?.questionId,
                    choiceId = value?.answer!!)
            }
        )
        // Uses the same auth, flow and baggage setup as question generation, with its own
        // risk-profile context and metric name.
        val call = this.httpService.post(endpoint = "v1/verifier/verify/knowledge-based-proofing",
            requestSerializer = IdentityProofingAnswersVerificationRequest.serializer(),
            body = verificationRequest)
            .authorization(AuthorizationCredentialType.Client)
            .flowIdentifier(FlowIdentifierType.FlowIdentifierRequired)
            .riskProfile(RiskProfilerCallingContext.ID_PROOFING_VERIFY_ANSWERS)
            .intuitBaggageHeader(intuitBaggage)
            .broadcastMetric("IDProofingVerifyAnswers")

        val identityProofingAnswersVerificationResponse = try {
            val response = call.executeRequest()
            if (!response.isSuccessful) {
                val errorResponse: ServiceErrorResponse? = try {
                    call.stringFormat.decodeFromString(deserializer = IDProofingServiceErrorResponse.serializer(), string = response.body!!.string())
                } catch (e: Exception) {
                    Logger.getInstance().logDebug("Failed to parse response error body into ${IDProofingServiceErrorResponse::class.toString().split(".").last()}.")
                    Logger.getInstance().log(e)
                    null
                }

                throw errorResponse?.handleResponse(response, call.context) ?: NetworkCommunicationException.createHttpException(response.code, response.message, call.context)
            }

            call.formatResponse(response, IdentityProofingAnswersVerificationResponse.serializer())
        } catch (e: Exception) {
            throw call.errorHandler.handleError(e)
        }.body as IdentityProofingAnswersVerificationResponse

        // A PENDING grade needs further checks; PASSED carries the verifierToken, which may be null.
        return when (identityProofingAnswersVerificationResponse.grade) {
            // The token is passed on even when null.
            Grade.PASSED -> VerifyIdentityProofingAnswersResult.Passed(identityProofingAnswersVerificationResponse.verifierToken)
            Grade.PENDING -> VerifyIdentityProofingAnswersResult.RequiresEvaluation
        }
    }

    /**
     * Verifies an OTP for a phone-based proofing session and returns the verifier token on
     * success.
     */
    suspend fun verifyPhoneBasedProofingOneTimePassword(
        verifierSessionId: String,
        otp: String,
        useClientCredentials: Boolean,
        intuitBaggage: IntuitBaggage?
    ): String {
        // useClientCredentials picks client or user authorization. Everything else matches the
        // other two calls.
        val call = this.httpService.post(
            endpoint = "v1/verifier/verify/phone-based-proofing",
            requestSerializer = VerifyPhoneBasedProofingOneTimePasswordRequest.serializer(),
            body = VerifyPhoneBasedProofingOneTimePasswordRequest(
                verifierSessionId = verifierSessionId,
                otp = otp)
        ).authorization(credentialType = if (useClientCredentials) AuthorizationCredentialType.Client else AuthorizationCredentialType.User)
            .flowIdentifier(FlowIdentifierType.FlowIdentifierRequired)
            .broadcastMetric("IDProofingVerifyOTP")
            .riskProfile(RiskProfilerCallingContext.ID_PROOFING_VERIFY_OTP)
            .intuitBaggageHeader(intuitBaggage)

        val verifyPhoneBasedProofingOneTimePasswordResponse = try {
            val response = call.executeRequest()
            if (!response.isSuccessful) {
                val errorResponse: ServiceErrorResponse? = try {
                    call.stringFormat.decodeFromString(deserializer = IDProofingServiceErrorResponse.serializer(), string = response.body!!.string())
                } catch (e: Exception) {
                    Logger.getInstance().logDebug("Failed to parse response error body into ${IDProofingServiceErrorResponse::class.toString().split(".").last()}.")
                    Logger.getInstance().log(e)
                    null
                }

                throw errorResponse?.handleResponse(response, call.context) ?: NetworkCommunicationException.createHttpException(response.code, response.message, call.context)
            }

            call.formatResponse(response, VerifyPhoneBasedProofingOneTimePasswordResponse.serializer())
        } catch (e: Exception) {
            throw call.errorHandler.handleError(e)
        }.body as VerifyPhoneBasedProofingOneTimePasswordResponse

        // verifierToken is non-null in the model, so a response without it fails decoding and
        // never reaches this line.
        return verifyPhoneBasedProofingOneTimePasswordResponse.verifierToken
    }
}
