package com.intuit.spc.authorization.handshake.internal.transactions.mfa

/**
 * Ordinals follow declaration order, so inserting or reordering constants shifts them.
 */
internal enum class ChallengeType {
    TOTP,
    EMAIL,
    SMS,
    VOICE,
    PWD_RESET,
    SMS_OOW,
    PASSWORD,
    PASSKEY,
    SELECT_ACCOUNT;
}
