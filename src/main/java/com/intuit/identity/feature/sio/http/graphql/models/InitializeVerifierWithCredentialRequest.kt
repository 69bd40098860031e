package com.intuit.identity.feature.sio.http.graphql.models

import com.intuit.identity.feature.sio.http.graphql.models.InitializeVerifierWithCredentialRequest.InitializeVerifierWithCredentialAuthenticationProtocol
import com.intuit.spc.authorization.handshake.internal.transactions.mfa.BaseMFATransaction.ChallengeType

/**
 * Only the four challenge types below have a protocol. Any other ChallengeType throws a plain
 * Exception, so callers must pass an OTP or SMS_OOW challenge.
 */
fun ChallengeType.toAuthenticationProtocol(): InitializeVerifierWithCredentialAuthenticationProtocol =
    when (this) {
        ChallengeType.EMAIL -> InitializeVerifierWithCredentialAuthenticationProtocol.EMAIL_ONE_TIME_PASSWORD
        ChallengeType.SMS -> InitializeVerifierWithCredentialAuthenticationProtocol.TEXT_MESSAGE_ONE_TIME_PASSWORD
        ChallengeType.VOICE ->
            InitializeVerifierWithCredentialAuthenticationProtocol.VOICE_CALL_ONE_TIME_PASSWORD
        // SMS_OOW maps to identity proofing rather than a one-time password.
        ChallengeType.SMS_OOW ->
            InitializeVerifierWithCredentialAuthenticationProtocol.TEXT_MESSAGE_IDENTITY_PROOFING
        else -> throw Exception("Invalid OTP challenge type")
    }
