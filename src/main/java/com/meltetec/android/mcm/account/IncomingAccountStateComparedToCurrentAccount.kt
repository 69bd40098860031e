package com.meltetec.android.mcm.account

/**
 * Enumeration of outcomes in terms of account state from a given deep link.
 */
enum class IncomingAccountStateComparedToCurrentAccount {
    /**
     * The incoming account is the current account.
     */
    LOGGED_IN_CURRENT,
    /**
     *  The incoming account is not the current account, though the user is logged in.
     *  */
    LOGGED_IN_NOT_CURRENT,
    /**
     *  The incoming account is not in the set of accounts that the user has logged into.
     *  */
    LOGGED_IN_DIFFERENT,
    /**
     *  The user is currently logged out.
     *  */
    LOGGED_OUT
}
