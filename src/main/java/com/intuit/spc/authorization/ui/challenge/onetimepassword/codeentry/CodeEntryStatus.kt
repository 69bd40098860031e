package com.intuit.spc.authorization.ui.challenge.onetimepassword.codeentry

/**
 * Where the entry of a one-time code stands.
 */
enum class CodeEntryStatus {
    BLANK,
    TYPING,
    COMPLETE,
    VERIFYING,
    FAILED
}
