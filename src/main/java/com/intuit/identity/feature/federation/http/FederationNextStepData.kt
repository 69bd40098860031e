package com.intuit.identity.feature.federation.http

/**
 * Extracted data from a next_step response
 */
data class FederationNextStepData(
    val federationToken: String,
    val intuitBaggage: IntuitBaggage,
    val userInfo: RequestFederationAccessTokenResponse.NextStep.UserInfo?,
    val accountLinkInfo: RequestFederationAccessTokenResponse.NextStep.AccountLinkInfo?,
)
