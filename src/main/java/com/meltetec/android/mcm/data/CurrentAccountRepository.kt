/*
 * Resolves the active account from two shared preferences: a Gson-serialized list of accounts
 * under "campaigns_accounts" and the api key of the current account under
 * "campaigns_current_account". getCurrentAccount reads both, falls back to the logged-out defaults
 * when either one signals a logged-out state, and otherwise returns the list entry whose key
 * matches. The accounts preference's adapter is given syncCurrentAccountPreference as a callback,
 * which keeps the stored current key pointing at an account in the list it is handed.
 */
package com.meltetec.android.mcm.data

import com.f2prateek.rx.preferences.RxSharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.meltetec.android.mcm.api.ApiV3Defaults
import com.meltetec.android.mcm.api.value.MCMAccount
import com.meltetec.android.mcm.model.GsonPreferenceAdapter
import com.meltetec.android.mcm.util.MCPreference

class CurrentAccountRepository(
  private val rxSharedPreferences: RxSharedPreferences,
  private val gson: Gson
) {
  fun getCurrentAccount(): MCMAccount {
    val allAccountsPref = getLoggedInAccounts()
    val currentApiKeyPref = getCurrentApiKey()

    // Either signal counts as logged out: the stored list has as many entries as the logged-out
    // list, or the key is the sentinel. Both preferences are rewritten together so they agree.
    if (allAccountsPref.get().size == ApiV3Defaults.LOGGED_OUT_ACCOUNTS_LIST.size
      || currentApiKeyPref.get() == "logged_out_apikey"
    ) {
      allAccountsPref.set(ApiV3Defaults.LOGGED_OUT_ACCOUNTS_LIST)
      currentApiKeyPref.set("logged_out_apikey")
      return ApiV3Defaults.LOGGED_OUT_ACCOUNT
    }

    allAccountsPref.get().forEach { mcmAccount ->
      if (mcmAccount.apikey() == currentApiKeyPref.get()) return mcmAccount
    }

    // Both preferences are cleared before throwing, so the next read falls back to their defaults,
    // the logged-out list and sentinel key, and takes the logged-out branch above.
    allAccountsPref.delete()
    currentApiKeyPref.delete()
    throw RuntimeException("current account apikey not found in list of accounts, somehow")
  }

  fun isLoggedOutAccount(mcmAccount: MCMAccount): Boolean {
    return mcmAccount.apikey() == "logged_out_apikey"
  }

  fun getLoggedInAccounts(): MCPreference<List<MCMAccount>> {
    val accountsPrefKey = "campaigns_accounts"

    val accountsPrefType =
      ApiV3Defaults.LOGGED_OUT_ACCOUNTS_LIST

    val accountsPrefAdapter: GsonPreferenceAdapter<List<MCMAccount>> =
      GsonPreferenceAdapter(
        gson,
        object : TypeToken<List<MCMAccount>>() {},
        ApiV3Defaults.LOGGED_OUT_ACCOUNTS_LIST,
        ::syncCurrentAccountPreference
      )

    return MCPreference(
      rxSharedPreferences.getObject(
        accountsPrefKey,
        accountsPrefType,
        accountsPrefAdapter
      )
    )
  }

  /**
   * When the current key is absent from the new list, it moves to the list's first account. A null
   * or empty list leaves the key unchanged.
   */
  private fun syncCurrentAccountPreference(newList: List<MCMAccount>?) {
    val currentApiKeyPref = getCurrentApiKey()

    if (!apiKeyExistIn(newList, currentApiKeyPref)) {
      newList?.getOrNull(0)?.let {
        currentApiKeyPref.set(it.apikey())
      }
    }
  }

  private fun apiKeyExistIn(
    newList: List<MCMAccount>?,
    currentApiKeyPref: MCPreference<String>
  ): Boolean {
    val currentApiKey = currentApiKeyPref.get()
    if (newList == null) return false
    return newList.any { it.apikey() == currentApiKey }
  }

  fun getCurrentApiKey(): MCPreference<String> {
    return MCPreference(
      rxSharedPreferences.getString(
        "campaigns_current_account", "logged_out_apikey"
      )
    )
  }
}
