/*
 * Keeps the stored account list and the current account's API key in two preferences, and runs the
 * account sync against the root endpoint through the logged-in API service. addAccountsToPrefs
 * returns the merged list, which callers can pass to loginToNewest; that selects its last entry
 * through setCurrentAccount, which stores the key and sets analytics ids when a stored account
 * matches. createDefaultAudienceAndSyncWithRootEndpoint syncs first, builds an audience request
 * from the synced account's contact info and device language, and posts it. It returns an item
 * that tells the UI whether to show the create-list popup.
 */
package com.meltetec.android.mcm.account

import com.meltetec.android.mcm.LoggedInService
import com.meltetec.android.mcm.MCMApp
import com.meltetec.android.mcm.api.value.AudienceRequest
import com.meltetec.android.mcm.api.value.CampaignDefaults
import com.meltetec.android.mcm.api.value.MCMAccount
import com.meltetec.android.mcm.api.value.RootResponse
import com.meltetec.android.mcm.flags.MailchimpFlagSynchronizer
import com.meltetec.android.mcm.identity.IntuitIdentityManager
import com.meltetec.android.mcm.log.Analytics
import com.meltetec.android.mcm.shortcut.AppShortcutManager
import com.meltetec.android.mcm.util.MCPreference
import java.util.Locale
import javax.inject.Inject
import kotlin.coroutines.cancellation.CancellationException

/**
 * Aggregates shared prefs for a type
 */
class LoginPrefsHelper @Inject constructor(
    private val accountsPref: MCPreference<List<MCMAccount>>,
    private val currentAccountPref: MCPreference<String>,
    private val app: MCMApp,
    private val mailchimpFlagSynchronizer: MailchimpFlagSynchronizer,
    private val appShortcutManager: AppShortcutManager,
    private val identityManager: IntuitIdentityManager,
) {

    /**
     * Returns an empty list when the preference holds no value.
     */
    val accounts: List<MCMAccount>
        get() = accountsPref.get() ?: emptyList()

    /**
     * Returns the last stored entry, which addAccountsToPrefs makes the most recently added
     * account; null when nothing is stored or the list is empty.
     */
    val newestAccount: MCMAccount?
        get() = accountsPref.get()?.lastOrNull()

    /**
     * Stored entries whose username() equals the given username are dropped, and the new accounts
     * are appended after them. For example, stored [A(user x), B(user y)] with username x and
     * accounts [C] become [B, C].
     */
    fun addAccountsToPrefs(username: String?, accounts: List<MCMAccount>): List<MCMAccount> {
        val newAccounts = getNewAccountList(username) + accounts

        accountsPref.set(newAccounts)
        return newAccounts
    }

    /**
     * The list must not be empty, or indexing size - 1 throws IndexOutOfBoundsException.
     */
    fun loginToNewest(accounts: List<MCMAccount>) {
        setCurrentAccount(accounts[accounts.size - 1].apikey())
    }

    private fun getNewAccountList(username: String?): List<MCMAccount> {
        return this.accounts.filter { username != it.username() }
    }

    /**
     * The key is stored even when no stored account has it; only the first matching account, if
     * any, sets the analytics ids.
     */
    fun setCurrentAccount(apiKey: String) {
        currentAccountPref.set(apiKey)
        accountsPref.get()
            ?.find { apiKey == it.apikey() }
            ?.let {
                Analytics.setUserIdAndLoginId(it.userId(), it.loginId())
            }
    }

    /**
     * Returns whatever AccountUtils produces for the API service and the preferences and helpers
     * held here.
     */
    suspend fun syncWithRootEndpoint(): RootResponse {
        return AccountUtils.syncWithRootEndpoint(
            LoggedInService.instance(app).loggedInComponent().apiV3KotlinWebService(),
            accountsPref,
            currentAccountPref,
            mailchimpFlagSynchronizer,
            appShortcutManager,
            identityManager,
        )
    }

    suspend fun createDefaultAudienceAndSyncWithRootEndpoint(): DefaultListUiItem {
        val apiService = LoggedInService.instance(app).loggedInComponent().apiV3KotlinWebService()
        // Any exception other than cancellation, from the sync, the audience request or a null
        // company name, yields a failed item with both payloads null.
        return try {
            val rootResponse = AccountUtils.syncWithRootEndpoint(
                apiService,
                accountsPref,
                currentAccountPref,
                mailchimpFlagSynchronizer,
                appShortcutManager,
                identityManager,
            )

            // The sync must finish first because the audience name, sender and contact all come
            // from the account it returns.
            val account = rootResponse.account

            val name = account.contactInfo.company()!!
            val contactCompany = account.contactInfo.company()!!
            val contactFrom = account.email
            // Takes the device default locale's language code, so the audience's default language
            // follows the phone setting.
            val language = Locale.getDefault().language
            val campaignDefaults = CampaignDefaults(
                fromName = contactCompany,
                fromEmail = contactFrom,
                subject = "This is the default subject line",
                language = language,
            )
            val contact = account.contactInfo.toContactRequestObject()
            val permissionReminder =
                "You are receiving this email because you opted in at our website."

            val audienceRequest = AudienceRequest(
                name = name,
                permissionReminder = permissionReminder,
                emailTypeOption = true,
                campaignDefaults = campaignDefaults,
                notifyOnSubscribe = "",
                notifyOnUnsubscribe = "",
                contact = contact,
            )

            val response = apiService.createDefaultAudience(audienceRequest)

            // A successful request returns both payloads and hides the create-list popup.
            DefaultListUiItem(
                rootResponse = rootResponse,
                audience = response,
                shouldShowCreateListPopup = false,
            )
        } catch (e: CancellationException) {
            // Cancellation is rethrown so coroutine cancellation propagates instead of being
            // turned into a failed item by the Exception catch below.
            throw e
        } catch (e: Exception) {
            DefaultListUiItem(
                rootResponse = null,
                audience = null,
                shouldShowCreateListPopup = true,
            )
        }
    }
}
