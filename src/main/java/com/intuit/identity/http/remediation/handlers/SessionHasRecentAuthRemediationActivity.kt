package com.intuit.identity.http.remediation.handlers

import com.intuit.identity.feature.profile.http.graphql.RetrieveDigitalIdentityRequest
import com.intuit.identity.feature.profile.http.graphql.RetrieveDigitalIdentityRequest.IdentityCredential
import com.intuit.identity.network.AuthChallenge
import com.intuit.identity.transactions.dataobjects.ChallengeOption

/**
 * Output follows edge order. A phone credential adds two options with the same number, SMS then
 * voice. A password adds one with no value, and unknown node types add nothing. Empty edges give
 * an empty list.
 */
fun mapEdgesToChallengeOptions(edges: List<RetrieveDigitalIdentityRequest.Edge>) : List<ChallengeOption> {
    val options = mutableListOf<ChallengeOption>()

    edges.forEach { edge ->
        if (edge.node is IdentityCredential.EmailCredential){
            options += ChallengeOption(
                AuthChallenge.EMAIL_OTP,
                value = (edge.node as IdentityCredential.EmailCredential).emailAddress
            )
        } else if (edge.node is IdentityCredential.PhoneCredential){
            options += listOf(
                ChallengeOption(
                    AuthChallenge.SMS_OTP,
                    value = (edge.node as IdentityCredential.PhoneCredential).phoneNumber
                ),
                ChallengeOption(
                    AuthChallenge.VOICE_OTP,
                    value = (edge.node as IdentityCredential.PhoneCredential).phoneNumber
                )
            )
        } else if (edge.node is IdentityCredential.PasswordCredential){
            options += ChallengeOption(
                AuthChallenge.PASSWORD
            )
        }
    }

    return options
}
