/*
 * Starts a one-time-password or identity-proofing verifier through an SIO GraphQL call, then
 * checks the code the user enters with the factor or proofing service that matches the challenge
 * type. requestCode must run first for every non-TOTP challenge, because it stores the verifier
 * session id that verifyCode sends back. verifyCode puts the token it gets into the identity
 * client. TOTP skips the session id and signs in directly. The class is Parcelable, but only its
 * constructor values travel through a Parcel. A recreated session therefore has no session id
 * until requestCode runs again.
 */
package com.intuit.spc.authorization.ui.challenge.onetimepassword.verifier

import android.os.Parcel
import kotlinx.parcelize.parcelableCreator
import android.os.Parcelable
import com.intuit.identity.IdentityClient
import com.intuit.identity.SecurityCategory
import com.intuit.identity.feature.sio.exception.AccessDeniedException
import com.intuit.identity.feature.sio.http.graphql.models.InitializeVerifierWithCredentialRequest
import com.intuit.identity.feature.sio.http.graphql.models.InitializeVerifierWithCredentialRequest.InitializeVerifierWithCredentialResult.InitializeEmailOneTimePasswordWithCredentialSuccess
import com.intuit.identity.feature.sio.http.graphql.models.InitializeVerifierWithCredentialRequest.InitializeVerifierWithCredentialResult.InitializeFido2WithCredentialSuccess
import com.intuit.identity.feature.sio.http.graphql.models.InitializeVerifierWithCredentialRequest.InitializeVerifierWithCredentialResult.InitializeKnowledgeBasedIdentityProofingWithCredentialSuccess
import com.intuit.identity.feature.sio.http.graphql.models.InitializeVerifierWithCredentialRequest.InitializeVerifierWithCredentialResult.InitializeTextMessageIdentityProofingWithCredentialSuccess
import com.intuit.identity.feature.sio.http.graphql.models.InitializeVerifierWithCredentialRequest.InitializeVerifierWithCredentialResult.InitializeTextMessageOneTimePasswordWithCredentialSuccess
import com.intuit.identity.feature.sio.http.graphql.models.InitializeVerifierWithCredentialRequest.InitializeVerifierWithCredentialResult.InitializeVerifierWithCredentialAccessDenied
import com.intuit.identity.feature.sio.http.graphql.models.InitializeVerifierWithCredentialRequest.InitializeVerifierWithCredentialResult.InitializeVerifierWithCredentialAuthenticationSessionNotFound
import com.intuit.identity.feature.sio.http.graphql.models.InitializeVerifierWithCredentialRequest.InitializeVerifierWithCredentialResult.InitializeVerifierWithCredentialExpiredOption
import com.intuit.identity.feature.sio.http.graphql.models.InitializeVerifierWithCredentialRequest.InitializeVerifierWithCredentialResult.InitializeVoiceCallOneTimePasswordWithCredentialSuccess
import com.intuit.identity.feature.sio.http.graphql.models.toAuthenticationProtocol
import com.intuit.identity.feature.sio.http.graphql.models.common.Intent
import com.intuit.identity.transactions.dataobjects.ChallengeOption
import com.intuit.spc.authorization.R
import com.intuit.spc.authorization.handshake.internal.http.RiskProfilerCallingContext
import com.intuit.spc.authorization.handshake.internal.transactions.mfa.BaseMFATransaction
import com.intuit.spc.authorization.mfa.data.ConfirmationCodeEntryType
import com.intuit.spc.authorization.mfa.data.getSingleConfirmationTypeFromChallengeOption
import com.intuit.spc.authorization.ui.challenge.onetimepassword.sender.SendOneTimePasswordResult

/**
 * The constructor values are fixed for the object's life, and only the two private vars at the end
 * of the class change. When challengeOption is null, confirmationEntryType must be non-null,
 * because requestCode falls back to it with a non-null assertion.
 */
internal class GraphQLVerifySession(private val challengeOption: ChallengeOption? = null,
                                    private val useClientCredentials: Boolean = false,
                                    private val confirmationEntryType: ConfirmationCodeEntryType? = null) : VerifySession {

    /**
     * Builds an intent from the client configuration and sends one
     * initializeVerifierWithCredential request. It then maps the typed result to a stored session
     * id, a code length or a thrown VerifyOneTimePasswordException or AccessDeniedException.
     * challengeType is not read here; the protocol comes from the resolved entry type instead.
     */
    override suspend fun requestCode(
        identityClient: IdentityClient,
        challengeType: BaseMFATransaction.ChallengeType
    ): SendOneTimePasswordResult {
        // This value is returned unchanged when the result has no otpFormat, as in the
        // knowledge-based and text-message identity-proofing branches.
        var length = 6 // default
        // Determine confirmation type from challenge configuration
        val confirmationCodeEntryType = (if (challengeOption != null) {
            // The helper's result is cast with as?, so a null or non-matching value falls back to
            // the constructor's confirmationEntryType. The resolved type sets both the request
            // protocol and the masked destination sent for text-message proofing.
            getSingleConfirmationTypeFromChallengeOption(
                challengeOption,
                identityClient.authorizationClient.contextInternal
            )
        } else {
            null
        }) as? ConfirmationCodeEntryType ?: confirmationEntryType!!

        // If the configuration has no intended security category, the Orange text is used. The
        // profiling id comes from the risk profiler's cached profile when one exists; otherwise a
        // new profile is run for this calling context.
        val result = identityClient.sioFeature.initializeVerifierWithCredential(
            InitializeVerifierWithCredentialRequest.InitializeVerifierWithCredentialInput(
                Intent(
                    appGroup = identityClient.configuration.resolvedIntuitAppGroup.text,
                    assetAlias = identityClient.configuration.assetAlias.value,
                    securityCategory = identityClient.configuration.intendedSecurityCategory?.text
                        ?: SecurityCategory.Orange.text,
                    scopes = identityClient.authorizationClient.scopes,
                    redirectUri = identityClient.authorizationClient.configurationUtilInternal.redirectUrl
                ),
                protocol = confirmationCodeEntryType.challengeType.toAuthenticationProtocol(),
                optionId = challengeOption?.optionID,
                profilingId = identityClient.authorizationClient.riskProfiler.getCachedOrDoProfile(
                    RiskProfilerCallingContext.SIO_INITIALIZE_VERIFIER_WITH_CREDENTIAL).sessionId,
                deviceId = identityClient.deviceIdentifier.get(),
                textMessageIdentityProofing = InitializeVerifierWithCredentialRequest.InitializeVerifierWithCredentialTextMessageIdentityProofing(
                    confirmationCodeEntryType.maskedDestination
                )
            ),
            useClientCredentials = useClientCredentials,
            intuitBaggage = identityClient.intuitBaggage
        )
        // The three OTP success types each store the session id and take the code length from
        // their otpFormat. For example, a format eight characters long makes length 8 in the
        // returned result.
        when (result) {
            // Success
            is InitializeTextMessageOneTimePasswordWithCredentialSuccess -> {
                length = result.otpFormat.length
                verifierSessionId = result.verifierSessionId
            }
            is InitializeEmailOneTimePasswordWithCredentialSuccess -> {
                length = result.otpFormat.length
                verifierSessionId = result.verifierSessionId
            }
            is InitializeVoiceCallOneTimePasswordWithCredentialSuccess -> {
                length = result.otpFormat.length
                verifierSessionId = result.verifierSessionId
            }
            is InitializeKnowledgeBasedIdentityProofingWithCredentialSuccess -> {
                // The session id is read but not stored
                val verifierSessionId = result.verifierSessionId;
            }
            else -> {
                // This inner when has no else branch, so any result type not listed here leaves
                // length at its default and returns normally.
                when (result) {
                    // Errors, failures and remaining success types
                    is InitializeVerifierWithCredentialAccessDenied -> {
                        throw AccessDeniedException(identityClient.context)
                    }
                    is InitializeVerifierWithCredentialAuthenticationSessionNotFound -> {
                        // The message argument is null and the error action is NONE, so the caller
                        // gets only the generic MFA error title.
                        throw VerifyOneTimePasswordException(
                            identityClient.authorizationClient.contextInternal.getString(R.string.intuit_identity_mfa_error_alert_dialog_title),
                            VerifyOneTimePasswordErrorAction.NONE,
                            null,
                            null
                        )
                    }
                    is InitializeVerifierWithCredentialExpiredOption -> {
                        // SIGN_IN_AGAIN is paired with the authentication-failed text, which tells
                        // the UI to restart sign-in instead of letting the user retry here.
                        throw VerifyOneTimePasswordException(
                            identityClient.context.getString(R.string.intuit_identity_mfa_error_alert_dialog_title),
                            VerifyOneTimePasswordErrorAction.SIGN_IN_AGAIN,
                            identityClient.context.getString(R.string.intuit_identity_authentication_failed)
                        )
                    }
                    is InitializeTextMessageIdentityProofingWithCredentialSuccess -> {
                        // The id is stored so that verifyCode can pass it to the phone-based
                        // proofing check in the SMS_OOW branch.
                        verifierSessionId = result.verifierSessionId
                    }
                    is InitializeFido2WithCredentialSuccess -> {
                        // A FIDO2 result cannot be completed by entering a code, so it is raised
                        // like a missing session.
                        throw VerifyOneTimePasswordException(
                            identityClient.authorizationClient.contextInternal.getString(R.string.intuit_identity_mfa_error_alert_dialog_title),
                            VerifyOneTimePasswordErrorAction.NONE,
                            null,
                            null
                        )
                    }
                }
            }
        }

        // The entry type returned is the resolved one, not necessarily the constructor's, so the
        // UI sees the type the challenge option produced.
        return SendOneTimePasswordResult(confirmationCodeEntryType, length)
    }

    /**
     * Every failure is turned into a result by the catch below, so this method reports errors
     * through its return value, not by throwing.
     */
    override suspend fun verifyCode(
        identityClient: IdentityClient,
        oneTimePassword: String,
        challengeType: BaseMFATransaction.ChallengeType)
    : VerifyOneTimePasswordResult {
        try {
            // TOTP is exempt because it never uses a verifier session. This throw is caught by
            // this method's own catch and passed through handleVerifyOneTimePasswordException like
            // any service error.
            if (verifierSessionId == null && challengeType != BaseMFATransaction.ChallengeType.TOTP) {
                throw VerifyOneTimePasswordException(
                    identityClient.authorizationClient.contextInternal.getString(R.string.intuit_identity_mfa_error_alert_dialog_title),
                    VerifyOneTimePasswordErrorAction.NONE,
                    null,
                    null
                )
            } else {
                when (challengeType) {
                    BaseMFATransaction.ChallengeType.SMS -> {
                        // The branches differ only in which service checks the code: SMS, voice
                        // and email go to the factors feature, while SMS_OOW goes to ID proofing.
                        verifierToken = identityClient.factorsFeature.verifyTextMessageOneTimePassword(
                            verifierSessionId!!,
                            oneTimePassword,
                            useClientCredentials = useClientCredentials,
                            intuitBaggage = identityClient.intuitBaggage
                        )
                    }

                    BaseMFATransaction.ChallengeType.SMS_OOW -> {
                        verifierToken = identityClient.idProofingService.verifyPhoneBasedProofingOneTimePassword(
                            verifierSessionId!!,
                            oneTimePassword,
                            useClientCredentials = useClientCredentials,
                            intuitBaggage = identityClient.intuitBaggage
                        )
                    }
                    BaseMFATransaction.ChallengeType.EMAIL -> {
                        verifierToken = identityClient.factorsFeature.verifyEmailOneTimePassword(
                            verifierSessionId!!,
                            oneTimePassword,
                            useClientCredentials = useClientCredentials,
                            intuitBaggage = identityClient.intuitBaggage
                        )
                    }

                    BaseMFATransaction.ChallengeType.VOICE -> {
                        verifierToken = identityClient.factorsFeature.verifyVoiceCallOneTimePassword(
                            verifierSessionId!!,
                            oneTimePassword,
                            useClientCredentials = useClientCredentials,
                            intuitBaggage = identityClient.intuitBaggage
                        )
                    }

                    BaseMFATransaction.ChallengeType.TOTP -> {
                        // TOTP signs in directly with the option id instead of a session id. It
                        // returns from inside this branch, so identityClient.verifierToken is not
                        // set for this type.
                        val result = identityClient.signInWithTimeBasedOneTimePassword(
                            oneTimePassword,
                            challengeOption?.optionID,
                            useClientCredentials = useClientCredentials
                        )
                        // A Passed result is rebuilt to carry the challenge option's type; any
                        // other result is passed through as it came.
                        if (result is VerifyOneTimePasswordResult.Passed) {
                            return VerifyOneTimePasswordResult.Passed(challengeOption?.type)
                        }
                        return result
                    }
                    else -> {
                        // do nothing
                    }
                }
                // For types that reach the else branch, this writes whatever verifierToken already
                // held, which is null until an earlier verify call set it.
                identityClient.verifierToken = verifierToken
            }
        }
        catch (exception: Exception) {
            // Covers service errors and the missing-session throw above; TOTP results that return
            // normally never reach here.
            return handleVerifyOneTimePasswordException(exception, identityClient, challengeType)
        }

        // Returned for SMS, SMS_OOW, email, voice and unlisted types when no exception was thrown.
        return VerifyOneTimePasswordResult.Passed()
    }

    override suspend fun resendCode(
        identityClient: IdentityClient,
        challengeType: BaseMFATransaction.ChallengeType
    ) {
        // Do nothing
    }

    // Parcelable implementation

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes a presence flag before the optional challenge option, then the boolean as an int,
     * then the entry type. createFromParcel must read them in this same order. The session id and
     * token are not written.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (challengeOption == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            challengeOption.writeToParcel(parcel, flags)
        }
        parcel.writeInt(if (useClientCredentials) 1 else 0)
        parcel.writeSerializable(confirmationEntryType)
    }

    companion object CREATOR : Parcelable.Creator<GraphQLVerifySession> {
        override fun createFromParcel(parcel: Parcel): GraphQLVerifySession {
            // Named arguments are evaluated in source order, so the reads run in the same sequence
            // writeToParcel used.
            return GraphQLVerifySession(
                challengeOption = parcel.readInt().takeIf { it != 0 }?.let {
                    parcelableCreator<ChallengeOption>().createFromParcel(
                        parcel
                    )
                },
                useClientCredentials = parcel.readInt() != 0,
                confirmationEntryType = parcel.readSerializable() as ConfirmationCodeEntryType?)
        }

        /**
         * Fills the array with nulls, as the Parcelable contract expects for newArray.
         */
        override fun newArray(size: Int): Array<GraphQLVerifySession?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Set by requestCode on the success results that carry an id, and required by verifyCode for
     * every non-TOTP challenge. It starts as null after construction or unparceling.
     */
    private var verifierSessionId: String? = null
    /**
     * Holds the most recent token from a factor or proofing check until verifyCode copies it into
     * the identity client.
     */
    private var verifierToken: String? = null
}
