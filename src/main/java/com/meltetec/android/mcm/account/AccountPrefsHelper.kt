package com.meltetec.android.mcm.account

import android.content.Context
import com.meltetec.android.mcm.api.ApiV3Defaults
import com.meltetec.android.mcm.api.value.MCMAccount
import com.meltetec.android.mcm.fcm.FirebaseInstanceHelper
import com.meltetec.android.mcm.log.Analytics
import com.meltetec.android.mcm.shortcut.AppShortcutManager
import com.meltetec.android.mcm.util.MCPreference
import com.meltetec.android.mcm.widgets.WidgetPrefs

/**
 * Switching between the stored accounts, and signing out. The current account is the stored one
 * whose apikey is in the "campaigns_current_account" preference; "logged_out_apikey" marks logged
 * out.
 */
class AccountPrefsHelper internal constructor(
    private val loggedInAccountsPref: MCPreference<List<MCMAccount>>,
    private val currentAccount: MCMAccount,
    private val currentAccountApiKeyPref: MCPreference<String>,
    private val accountSessionDataManager: AccountSessionDataManager,
    private val appShortcutManager: AppShortcutManager,
    private val widgetPrefs: MCPreference<WidgetPrefs>,
    private val firebaseInstanceHelper: FirebaseInstanceHelper
) {

    /** Read from the key preference at each call: this helper lives as long as the app, across sign-ins. */
    fun isCurrentAccountLoggedOut(): Boolean =
        currentAccountApiKeyPref.get() == ApiV3Defaults.LOGGED_OUT_APIKEY

    /** Makes the stored account that matches current; returns false when none matches. */
    fun switchCurrentAccount(accountMatchingInfo: AccountMatchingInfo): Boolean {
        val account = loggedInAccountsPref.get().firstOrNull { accountMatchingInfo.isAccount(it) }
            ?: return false
        accountSessionDataManager.onAccountSwitched()
        currentAccountApiKeyPref.set(account.apikey())
        Analytics.setUserIdAndLoginId(account.userId(), account.loginId())
        return true
    }

    /**
     * Clears all saved account data (accounts, current key, session, widgets, shortcuts,
     * notifications) and unregisters the device from push, which is the logged-out state.
     */
    fun clear(context: Context) {
        firebaseInstanceHelper.syncPrefsToServer(false)
        LogoutPrefsHelper(
            loggedInAccountsPref,
            currentAccountApiKeyPref,
            widgetPrefs,
            accountSessionDataManager,
            appShortcutManager
        ).logout(context)
    }
}
