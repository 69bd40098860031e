/*
 * Lists thirteen interactions: credential collection, sign-in methods, sign-out, password update
 * and one-time-password checks. Adding a constant breaks any exhaustive when over this enum until
 * a branch is added.
 */
package com.intuit.identity.appfabric

/**
 * The user interactions whose duration the app's [IntuitIdentityPerformanceInteraction] measures.
 */
enum class IntuitIdentityPerformanceInteractionType {
    CollectPassword,
    CollectRecoveryEmail,
    CollectRecoveryEmailOrPhone,
    CollectRecoveryPhone,
    SignInWithDevicePasscode,
    SignInWithFIDO,
    SignInWithPasskey,
    SignOut,
    UpdatePassword,
    VerifyEmailOneTimePassword,
    VerifyTextMessageOneTimePassword,
    VerifyTimeBasedOneTimePassword,
    VerifyVoiceOneTimePassword
}
