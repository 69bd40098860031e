package com.intuit.identity

/**
 * Data class representing the necessary elements for web sign in
 * @property url the url to be opened or loaded to initiate the web sign in flow. Cannot be null
 * @property redirectUrlScheme the redirect url scheme to be used in the web sign in flow. Cannot be null
 */
data class WebSignInRequest(
    val url: String,
    val redirectUrlScheme: String
)
