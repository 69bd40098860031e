/*
 * Runs a sign-up one-time-password challenge to a phone number over SMS or voice call. requestCode
 * builds an intent and a risk-profile session from the identity client. It then starts a verifier
 * session on the server and keeps the returned session id in verifierSessionId. verifyCode for SMS
 * or voice, and resendCode for any type, fail with an IntuitIdentityException until requestCode
 * has set that id. A successful verify stores the encrypted verifier token on the identity client.
 * Only the phone number goes into a Parcel, so a restored handler has no session id until
 * requestCode runs again.
 */
package com.intuit.spc.authorization.ui.challenge.onetimepassword.verifier

import android.os.Parcel
import android.os.Parcelable
import com.intuit.identity.IdentityClient
import com.intuit.identity.IntuitIdentityException
import com.intuit.identity.SecurityCategory
import com.intuit.identity.feature.sio.http.graphql.models.InitializeVerifierWithCredentialRequest
import com.intuit.identity.feature.sio.http.graphql.models.common.Intent
import com.intuit.spc.authorization.handshake.internal.http.RiskProfilerCallingContext
import com.intuit.spc.authorization.handshake.internal.transactions.mfa.BaseMFATransaction
import com.intuit.spc.authorization.mfa.data.PhoneNumberConfirmationType
import com.intuit.spc.authorization.mfa.data.SMSConfirmationType
import com.intuit.spc.authorization.mfa.data.VoiceConfirmationType
import com.intuit.spc.authorization.ui.challenge.onetimepassword.sender.SendOneTimePasswordResult

class SignUpOneTimePasswordHandler(
    val phoneNumber: String
) : VerifySession {

    /**
     * Set only by requestCode, from a success response, and not written to the Parcel, so it is
     * null again after restoring from one.
     */
    var verifierSessionId: String? = null

    override suspend fun requestCode(
        identityClient: IdentityClient,
        challengeType: BaseMFATransaction.ChallengeType
    ): SendOneTimePasswordResult {
        val challengeConfig = identityClient.authorizationClient

        val authenticationProtocol: InitializeVerifierWithCredentialRequest.InitializeVerifierWithCredentialAuthenticationProtocol
        val confirmationType: PhoneNumberConfirmationType

        // The protocol sent to the server and the confirmation type returned must match the
        // challenge; any type other than SMS or VOICE throws here, before any network call is
        // made.
        when (challengeType) {
            BaseMFATransaction.ChallengeType.SMS -> {
                authenticationProtocol = InitializeVerifierWithCredentialRequest.InitializeVerifierWithCredentialAuthenticationProtocol.TEXT_MESSAGE_ONE_TIME_PASSWORD
                confirmationType = SMSConfirmationType()
            }
            BaseMFATransaction.ChallengeType.VOICE -> {
                authenticationProtocol = InitializeVerifierWithCredentialRequest.InitializeVerifierWithCredentialAuthenticationProtocol.VOICE_CALL_ONE_TIME_PASSWORD
                confirmationType = VoiceConfirmationType()
            }
            else -> {
                throw IllegalArgumentException("Unsupported challenge type: $challengeType")
            }
        }

        val sioFeature = identityClient.sioFeature
        val intuitAppGroup = identityClient.configuration.resolvedIntuitAppGroup.text
        val assetAlias = identityClient.configuration.assetAlias.value
        // Falls back to the Orange category's text when the configuration leaves the intended
        // security category null.
        val intendedSecurityCategory = identityClient.configuration.intendedSecurityCategory?.text ?: SecurityCategory.Orange.text
        val scope = challengeConfig.scopes
        val redirectUrl = challengeConfig.configurationUtilInternal.redirectUrl

        val intent = Intent(
            intuitAppGroup,
            assetAlias,
            intendedSecurityCategory,
            scope,
            redirectUrl
        )

        // Reuses a cached risk profile when one exists, otherwise profiles now; only its session
        // id is sent with the request.
        val profile = challengeConfig.riskProfiler.getCachedOrDoProfile(
            RiskProfilerCallingContext.SIO_INITIALIZE_VERIFIER_WITH_CREDENTIAL
        )

        val profileSessionId = profile.sessionId
        val deviceId = identityClient.deviceIdentifier.get()

        // Arguments are positional: intent, protocol, profile session id and device id, with the
        // two nulls passed unset.
        val request = InitializeVerifierWithCredentialRequest.InitializeVerifierWithCredentialInput(
            intent,
            authenticationProtocol,
            null,
            profileSessionId,
            deviceId,
            null
        )

        val response = sioFeature.initializeVerifierWithCredential(request, false)

        // Used as is when the success response has no OTP format, as in the knowledge-based
        // proofing branch; otherwise the format string's length wins, so an eight-character format
        // gives 8.
        var length = 6

        // Any of the four success variants is accepted, whichever protocol was requested; any
        // other response throws and leaves an earlier verifierSessionId untouched.
        when (response) {
            is InitializeVerifierWithCredentialRequest.InitializeVerifierWithCredentialResult.InitializeEmailOneTimePasswordWithCredentialSuccess -> {
                length = response.otpFormat.length
                verifierSessionId = response.verifierSessionId
            }
            is InitializeVerifierWithCredentialRequest.InitializeVerifierWithCredentialResult.InitializeTextMessageOneTimePasswordWithCredentialSuccess -> {
                length = response.otpFormat.length
                verifierSessionId = response.verifierSessionId
            }
            is InitializeVerifierWithCredentialRequest.InitializeVerifierWithCredentialResult.InitializeVoiceCallOneTimePasswordWithCredentialSuccess -> {
                length = response.otpFormat.length
                verifierSessionId = response.verifierSessionId
            }
            is InitializeVerifierWithCredentialRequest.InitializeVerifierWithCredentialResult.InitializeKnowledgeBasedIdentityProofingWithCredentialSuccess -> {
                verifierSessionId = response.verifierSessionId
            }
            else -> {
                throw IntuitIdentityException(message = "Unable to initialize session: $response")
            }
        }

        // The confirmation type carries the phone number given to the constructor and the resolved
        // length; the caller also receives the length on its own.
        confirmationType.maskedDestination = phoneNumber
        confirmationType.confirmationCodeLength = length

        return SendOneTimePasswordResult(confirmationType, length)
    }

    override suspend fun verifyCode(
        identityClient: IdentityClient,
        oneTimePassword: String,
        challengeType: BaseMFATransaction.ChallengeType
    ): VerifyOneTimePasswordResult {
        // The challenge type is matched first, so an unsupported type throws
        // IllegalArgumentException even when no session exists; for SMS or voice, a null session
        // id throws before the server call.
        when (challengeType) {
            BaseMFATransaction.ChallengeType.SMS -> {
                val encryptedVerifierToken = identityClient.factorsFeature.verifyTextMessageOneTimePassword(
                    verifierSessionId ?: throw IntuitIdentityException(message = "requestCode must be called before submit"),
                    oneTimePassword,
                    false,
                    intuitBaggage = identityClient.intuitBaggage,
                )
                // Overwrites any earlier verifier token held by the shared identity client.
                identityClient.verifierToken = encryptedVerifierToken
            }
            BaseMFATransaction.ChallengeType.VOICE -> {
                val encryptedVerifierToken = identityClient.factorsFeature.verifyVoiceCallOneTimePassword(
                    verifierSessionId ?: throw IntuitIdentityException(message = "requestCode must be called before submit"),
                    oneTimePassword,
                    false,
                    intuitBaggage = identityClient.intuitBaggage,
                )
                identityClient.verifierToken = encryptedVerifierToken
            }
            else -> {
                throw IllegalArgumentException("Unsupported challenge type: $challengeType")
            }
        }

        // Reached only when the verify call returned a token without throwing.
        return VerifyOneTimePasswordResult.Passed()
    }

    override suspend fun resendCode(identityClient: IdentityClient, challengeType: BaseMFATransaction.ChallengeType) {
        // Checked before the challenge type, so a missing session fails with
        // IntuitIdentityException even for an unsupported type.
        val verifierSessionId = verifierSessionId ?: throw IntuitIdentityException(
            message = "requestCode must be called before resendCode"
        )

        when (challengeType) {
            BaseMFATransaction.ChallengeType.SMS -> {
                identityClient.factorsFeature.resendTextMessageOneTimePassword(
                    verifierSessionId,
                    intuitBaggage = identityClient.intuitBaggage,
                )
            }
            BaseMFATransaction.ChallengeType.VOICE -> {
                identityClient.factorsFeature.resendVoiceCallOneTimePassword(
                    verifierSessionId,
                    intuitBaggage = identityClient.intuitBaggage,
                )
            }
            else -> {
                throw IllegalArgumentException("Unsupported challenge type: $challengeType")
            }
        }

        VerifyOneTimePasswordResult.Passed()
    }

    /**
     * Reads back the single string that writeToParcel writes; the non-null assertion throws if
     * that slot holds null.
     */
    private constructor(src: Parcel) : this(
        src.readString()!!
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(phoneNumber)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SignUpOneTimePasswordHandler> {
            override fun createFromParcel(source: Parcel): SignUpOneTimePasswordHandler = SignUpOneTimePasswordHandler(source)
            override fun newArray(size: Int): Array<SignUpOneTimePasswordHandler?> = arrayOfNulls(size)
        }
    }
}
