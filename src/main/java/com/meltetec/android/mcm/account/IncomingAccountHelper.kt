package com.meltetec.android.mcm.account

import com.meltetec.android.mcm.api.ApiV3Defaults
import com.meltetec.android.mcm.api.value.MCMAccount
import com.meltetec.android.mcm.util.MCPreference
import javax.inject.Inject

class IncomingAccountHelper @Inject constructor(
    private val loggedInAccounts: MCPreference<List<MCMAccount>>,
    private val currentAccount: MCMAccount
) {

    /**
     * @param accountMatchingInfo The account parsed from a deep link.
     * @return Whether the user is logged into the account associated with the [AccountMatchingInfo]
     * associated with the incoming account.
     */
    fun didUserLoginToAccountAssociatedWithDeepLink(accountMatchingInfo: AccountMatchingInfo): Boolean {
        // Only LOGGED_IN_CURRENT counts. An incoming account that is logged in but not current
        // yields false.
        return incomingAccountState(accountMatchingInfo) ==
            IncomingAccountStateComparedToCurrentAccount.LOGGED_IN_CURRENT
    }

    /**
     * @return The account state with regard to the current account.
     * For example whether the incoming account is the same as the current one,
     * or different.
     */
    fun incomingAccountState(accountMatchingInfo: AccountMatchingInfo) =
        when {
            // Order matters. The logged-out check runs first, and the current account is tested
            // before the stored list. An account that is both current and stored therefore reports
            // LOGGED_IN_CURRENT.
            isCurrentAccountLoggedOut() -> IncomingAccountStateComparedToCurrentAccount.LOGGED_OUT
            accountMatchingInfo.isAccount(currentAccount) -> IncomingAccountStateComparedToCurrentAccount.LOGGED_IN_CURRENT
            isIncomingAccountLoggedInto(accountMatchingInfo) -> IncomingAccountStateComparedToCurrentAccount.LOGGED_IN_NOT_CURRENT
            else -> IncomingAccountStateComparedToCurrentAccount.LOGGED_IN_DIFFERENT
        }

    /**
     * @return Whether the current account is logged out.
     */
    fun isCurrentAccountLoggedOut() = currentAccount == ApiV3Defaults.LOGGED_OUT_ACCOUNT

    /**
     * @return Whether the user is logged into the account associated with the incoming [AccountMatchingInfo].
     */
    fun isIncomingAccountLoggedInto(accountMatchingInfo: AccountMatchingInfo): Boolean {
        // Read on every call, so the latest stored list is used. An empty list yields false.
        val loggedInAccounts = loggedInAccounts.get()

        return loggedInAccounts.any { loggedInAcct ->
            accountMatchingInfo.isAccount(loggedInAcct)
        }
    }
}
