package com.meltetec.android.mcm.account

import android.content.Context
import com.meltetec.android.mcm.data.XApiToken
import com.meltetec.android.mcm.data.local.ObjectCache

/**
 * Drops the data kept for the session of the current account (the cached X-API tokens) when the
 * account is switched or logged out.
 */
class AccountSessionDataManager(
    private val context: Context,
    private val tokenCache: ObjectCache<String, XApiToken>
) {
    fun onAccountSwitched() = tokenCache.removeAll()

    fun onAccountLogout() = tokenCache.removeAll()
}
