/*
 * Holds injected account collaborators and performs two account actions. Logout clears stored
 * account preferences and then revokes authorization. Switching takes an API key, finds the
 * matching stored account to set the analytics user and login IDs, notifies the session data
 * manager, and then saves the key in the default shared preferences. The fields are public and
 * final, so callers can also use these collaborators directly.
 */
package com.meltetec.android.mcm.ui.settings;

import android.annotation.SuppressLint;
import android.content.Context;
import android.preference.PreferenceManager;

import com.meltetec.android.mcm.account.AccountAuthHelper;
import com.meltetec.android.mcm.account.AccountPrefsHelper;
import com.meltetec.android.mcm.account.AccountSessionDataManager;
import com.meltetec.android.mcm.api.value.MCMAccount;
import com.meltetec.android.mcm.log.Analytics;
import com.meltetec.android.mcm.util.MCPreference;

import java.util.List;

import javax.inject.Inject;

public class SettingsRepository {
  public final MCMAccount currentAccount;
  public final MCPreference<List<MCMAccount>> accounts;
  public final AccountPrefsHelper accountPrefsHelper;
  public final AccountAuthHelper accountAuthHelper;
  public final AccountSessionDataManager accountSessionDataManager;

  @Inject public SettingsRepository(MCMAccount currentAccount,
      MCPreference<List<MCMAccount>> accounts,
      AccountSessionDataManager accountSessionDataManager, AccountAuthHelper accountAuthHelper,
      AccountPrefsHelper accountPrefsHelper) {
    this.currentAccount = currentAccount;
    this.accounts = accounts;
    this.accountAuthHelper = accountAuthHelper;
    this.accountPrefsHelper = accountPrefsHelper;
    this.accountSessionDataManager = accountSessionDataManager;
  }

  public void logout(Context context) {
    accountPrefsHelper.clear(context);
    accountAuthHelper.revokeAuthorization();
  }

  @SuppressLint("ApplySharedPref") public boolean setCurrentApiKey(Context context,
      String currentAccountApiKey) {
    // Only the first account with a matching key updates analytics. If no account matches,
    // analytics is left as it was, but the switch still goes ahead.
    for (MCMAccount account : accounts.get()) {
      if (account.apikey().equals(currentAccountApiKey)) {
        Analytics.INSTANCE.setUserIdAndLoginId(account.userId(), account.loginId());
        break;
      }
    }

    // Runs whether or not a matching account was found, before the new key is stored.
    accountSessionDataManager.onAccountSwitched();
    // commit() writes synchronously and returns whether the write succeeded, which is what this
    // method returns.
    return PreferenceManager.getDefaultSharedPreferences(context)
        .edit()
        .putString("campaigns_current_account", currentAccountApiKey)
        .commit();
  }
}
