package com.meltetec.android.mcm.account

import com.meltetec.android.mcm.api.value.MCMAccount

/**
 * What a deep link tells about the account it is meant for: a unique id or a user id, with the
 * login id.
 */
sealed class AccountMatchingInfo {
    abstract val loginId: Long

    abstract fun isAccount(account: MCMAccount): Boolean

    data class UniqueIdAccountMatchingInfo(val uniqueId: String, override val loginId: Long) :
        AccountMatchingInfo() {
        override fun isAccount(account: MCMAccount) =
            account.uniqueId() == uniqueId && account.loginId() == loginId
    }

    data class UserIdAccountMatchingInfo(val userId: Long, override val loginId: Long) :
        AccountMatchingInfo() {
        override fun isAccount(account: MCMAccount) =
            account.userId() == userId && account.loginId() == loginId
    }
}
