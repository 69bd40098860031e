package com.meltetec.android.mcm.account

/**
 * Preferences kept per account (stored as JSON under "<uniqueId>-account-prefs").
 */
class AccountAppPrefs {
    var localDefaultListId: String? = null
}
