package com.meltetec.android.mcm.identity

/**
 * The identity environment the app runs against; the X-API token service and the identity settings
 * follow it.
 */
enum class IntuitEnvironment {
    Production
}

fun getIntuitOAuthToken(environment: IntuitEnvironment): String = when (environment) {
    IntuitEnvironment.Production -> "YOUR_INTUIT_OAUTH_TOKEN"
}
