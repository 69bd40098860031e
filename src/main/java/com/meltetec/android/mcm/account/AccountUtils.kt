package com.meltetec.android.mcm.account

import com.google.gson.JsonObject
import com.meltetec.android.mcm.api.ApiV3KotlinWebService
import com.meltetec.android.mcm.api.value.MCMAccount
import com.meltetec.android.mcm.api.value.RootResponse
import com.meltetec.android.mcm.flags.MailchimpFlagSynchronizer
import com.meltetec.android.mcm.identity.IntuitIdentityManager
import com.meltetec.android.mcm.log.Analytics
import com.meltetec.android.mcm.shortcut.AppShortcutManager
import com.meltetec.android.mcm.util.MCPreference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object AccountUtils {
    /**
     * Hits the root endpoint and updates the entry in [accountsPref] corresponding to the account
     * with the key currently stored in [currentApiKeyPref].
     *
     * For example, if the user is logged into Account A, calling this will hit the root
     * endpoint with the API key for Account A, and sync the [MCMAccount] information with the
     * backend for that account. If the call fails, the error is thrown.
     *
     * @return the [RootResponse] received from the endpoint.
     */
    suspend fun syncWithRootEndpoint(
        webService: ApiV3KotlinWebService,
        accountsPref: MCPreference<List<MCMAccount>>,
        currentApiKeyPref: MCPreference<String>,
        mailchimpFlagSynchronizer: MailchimpFlagSynchronizer,
        shortcutManager: AppShortcutManager,
        identityManager: IntuitIdentityManager
    ): RootResponse {
        // Runs on the IO dispatcher because the preference reads and the root request block.
        // Errors from the request propagate to the caller, and nothing is saved in that case.
        return withContext(Dispatchers.IO) {
            // The key is read once, before the request. Stored accounts are matched against this
            // value, not against whatever the preference holds afterwards.
            val apiKey = currentApiKeyPref.get()
            val queryParams = mailchimpFlagSynchronizer.queryString()
            val rootResponse: RootResponse = webService.rootCall(
                "YOUR_ROOT_APP_ID",
                "YOUR_ROOT_APP_SECRET",
                queryParams,
                identityManager.getRiskProfilingInfoHeader()
            )

            // Only the fields set on the builder below are overwritten. Every other stored field
            // is kept from the existing entry.
            val currentAccount = rootResponse.account
            // Get the current accounts, syncAccount with the newly retrieved info, and set the preference.
            accountsPref.get().toMutableList().let { mutablePrefs ->
                // Get the associated mcmaccount from the list, update it, and save the list.
                mutablePrefs.forEachIndexed { i, account: MCMAccount ->
                    if (apiKey == account.apikey()) {
                        val updatedAccount = account.buildUpon()
                            .adPlatformTos(currentAccount.adPlatformTos)
                            .accountName(currentAccount.accountName)
                            .userId(currentAccount.userId)
                            .email(currentAccount.email)
                            .firstName(currentAccount.firstName)
                            .lastName(currentAccount.lastName)
                            .username(currentAccount.username)
                            .avatarUrl(currentAccount.avatarUrl)
                            .role(currentAccount.role)
                            .contact(currentAccount.contactInfo)
                            .isEcommerceAccount(currentAccount.isEcommerceAccount)
                            .logo(currentAccount.logo)
                            .authz(currentAccount.authz)
                            .monthlyPlan(currentAccount.monthlyPlan)
                            .memberSince(currentAccount.memberSince)
                            .wholeAudience(currentAccount.wholeAudience)
                            .terms(currentAccount.terms)
                            .canImport(currentAccount.canImport)
                            .canSend(currentAccount.canSend)
                            .editorPreference(currentAccount.editorPreference)
                            .build()

                        // Replacing an element by index is not a structural change, so writing
                        // into the list while iterating it is allowed.
                        mutablePrefs[i] = updatedAccount
                        // The list is saved only when an entry matches. If no stored account has
                        // the key, the preference, analytics, flags and shortcuts are left
                        // untouched.
                        accountsPref.set(mutablePrefs)

                        // These ids come from the stored entry, not from the response.
                        Analytics.setUserIdAndLoginId(account.userId(), account.loginId())
                        Analytics.setUserType(currentAccount.userType)
                        Analytics.setMarketingPlan(currentAccount.monthlyPlan)

                        // Sync the feature flags on root call response
                        val featureFlags: JsonObject? = currentAccount.featureFlags
                        val uniqueId: String = account.uniqueId()
                        mailchimpFlagSynchronizer.handleApiResponse(featureFlags, uniqueId)
                        shortcutManager.createDefaultShortcuts()
                        // Stops at the first match. A later entry with the same key is not
                        // updated.
                        return@withContext rootResponse
                    }
                }
            }
            // Reached when no stored account matches the key.
            return@withContext rootResponse
        }
    }
}
