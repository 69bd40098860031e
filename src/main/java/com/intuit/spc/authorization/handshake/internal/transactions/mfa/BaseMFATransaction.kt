package com.intuit.spc.authorization.handshake.internal.transactions.mfa

/**
 * Base of the multi-factor transactions; ChallengeType names the factor a challenge uses.
 */
abstract class BaseMFATransaction {
    /**
     * Ordinals follow declaration order, so inserting or reordering constants shifts them.
     */
    enum class ChallengeType {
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
}
