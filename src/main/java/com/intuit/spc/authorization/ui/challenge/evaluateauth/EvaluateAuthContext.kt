package com.intuit.spc.authorization.ui.challenge.evaluateauth

/**
 * The flow that opened the evaluate-auth challenge.
 */
enum class EvaluateAuthContext {
    SIGN_IN,
    IDENTIFIER_FIRST_SIGN_IN,
    SIGN_UP_CREDIT_KARMA_COLLISION,
    STEP_UP
}
