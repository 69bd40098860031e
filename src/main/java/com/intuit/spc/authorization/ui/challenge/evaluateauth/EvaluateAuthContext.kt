package com.intuit.spc.authorization.ui.challenge.evaluateauth

/**
 * The flow that started an evaluate-auth challenge: it picks the sign-in paths, the client-credential use and the
 * Credit Karma logo and metrics context.
 */
enum class EvaluateAuthContext {
    SIGN_IN,
    IDENTIFIER_FIRST_SIGN_IN,
    SIGN_UP_CREDIT_KARMA_COLLISION,
    STEP_UP
}
