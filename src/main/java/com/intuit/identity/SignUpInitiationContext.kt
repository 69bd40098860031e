package com.intuit.identity

/** Who started a sign-up, as the sign-up request names it. */
enum class SignUpInitiationContext(internal val value: String) {
    User("user_initiated"),
    App("app_initiated")
}
