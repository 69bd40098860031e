package com.meltetec.android.mcm.identity

/**
 * What the app tells the identity side about itself: its client and app ids, the environment, the terms
 * of service shown at sign-up and the OAuth token of that environment.
 */
data class IdentityConfigSettings(
    val clientId: String,
    val appId: String,
    val environment: IntuitEnvironment,
    val termsOfServiceUrl: String,
    val oAuthToken: String
)
