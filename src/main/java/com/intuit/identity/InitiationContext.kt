/*
 * Tags who started an identity flow: the user, optionally naming a feature, or the app, each
 * sending a fixed string value.
 */
package com.intuit.identity

sealed class InitiationContext(internal val value: String, internal val intentFeatureName: IntentFeatureName? = null) {

    class User(intentFeatureName: IntentFeatureName? = null): InitiationContext(
        value = "user_initiated",
        intentFeatureName = intentFeatureName
    )

    object App: InitiationContext(value = "app_initiated")
}
