/*
 * Caches boolean Mailchimp flag values per account in shared preferences, keyed by (flag
 * primaryKey, accountId) pairs. The map is read from disk once at construction, dropping entries
 * whose flag name is not in FeatureFlags.mailchimpFlags. After that, getFlagValue reads only the
 * in-memory map. handleApiResponse merges a server response into the map and then writes the whole
 * map back. queryString builds the list of keys to request from the server.
 */
package com.meltetec.android.mcm.flags

import com.f2prateek.rx.preferences.Preference
import com.f2prateek.rx.preferences.RxSharedPreferences
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.meltetec.android.mcm.model.GsonPreferenceAdapter
import timber.log.Timber

class MailchimpFlagSynchronizer(
    private val sharedPreferences: RxSharedPreferences,
    private val gson: Gson
) {
    /**
     * The only copy consulted on reads; it changes only inside handleApiResponse, which persists
     * it right after parsing.
     */
    private var mailchimpFlags: HashMap<Pair<String, String>, Boolean> = loadFlagValuesFromDisk()

    fun handleApiResponse(responseJson: JsonObject?, accountId: String) {
        // A null response leaves both the in-memory and the stored values untouched.
        if (responseJson == null) {
            Timber.w("Didn't receive MailchimpFeatureFlags from server")
            return
        }
        parseApiResponse(responseJson, accountId)
        persistFlagValues()
    }

    fun getFlagValue(key: String, accountId: String): Boolean? {
        val composite = Pair(key, accountId)
        return mailchimpFlags[composite]
    }

    /**
     * Creates a comma-separated list of the primary keys of all Mailchimp flags.
     */
    fun queryString(): String {
        return FeatureFlags.mailchimpFlags.joinToString(",") { it.primaryKey }
    }

    private fun persistFlagValues() {
        getFlagPreference().set(mailchimpFlags)
    }

    private fun loadFlagValuesFromDisk(): HashMap<Pair<String, String>, Boolean> {
        // A missing preference yields an empty map instead of null.
        val map = getFlagPreference().get() ?: hashMapOf()
        pruneFlagValues(map)
        return map
    }

    private fun parseApiResponse(response: JsonObject, accountId: String) {
        // Starts with every stored key for this account and removes each key the response contains
        // as it is updated; whatever remains is deleted below. For example, stored {a, b} with a
        // response of {a: false} leaves only a=false for that account, while entries for other
        // accounts are untouched.
        val checkedAccountFlags = mailchimpFlags.keys.filter { it.second == accountId }
            .toMutableList()
        FeatureFlags.mailchimpFlags.forEach { featureFlag ->
            if (response.has(featureFlag.primaryKey)) {
                val key = Pair(featureFlag.primaryKey, accountId)
                checkedAccountFlags.remove(key)
                mailchimpFlags[key] = response.get(featureFlag.primaryKey).asBoolean
            }
        }

        checkedAccountFlags.forEach { notReturnedFlag ->
            mailchimpFlags.remove(notReturnedFlag)
        }
    }

    private fun pruneFlagValues(map: HashMap<Pair<String, String>, Boolean>) {
        val allFlagKeys = FeatureFlags.mailchimpFlags.map { it.primaryKey }
        // Only the flag name is checked, not the account, so values for every account survive
        // pruning as long as the flag still exists.
        val flagsThatDoNotExist = map.keys.filter { !allFlagKeys.contains(it.first) }
        flagsThatDoNotExist.forEach { key ->
            map.remove(key)
        }
    }

    /**
     * The whole map is stored under one key as JSON through GsonPreferenceAdapter; the TypeToken
     * keeps the generic HashMap of pairs readable on the way back.
     */
    private fun getFlagPreference(): Preference<HashMap<Pair<String, String>, Boolean>> =
        sharedPreferences.getObject(
            FEATURE_FLAGS_SHARED_PREFS_KEY,
            GsonPreferenceAdapter(
                gson,
                object : TypeToken<HashMap<Pair<String, String>, Boolean>>() {},
                hashMapOf(),
                null
            )
        )

    companion object {
        private const val FEATURE_FLAGS_SHARED_PREFS_KEY = "mailchimp_feature_flags"
    }
}
