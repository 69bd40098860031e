/*
 * Drives the account-picker step after login: it binds the accounts in a LoginResponse to the
 * fragment, stores them, and makes the chosen account current. setupAccount saves every account to
 * prefs and logs an analytics event. If the chosen account's OAuth token is activated, it syncs at
 * once; otherwise it first asks CredentialsRepository to activate the account. Every path ends in
 * syncWithRootEndpoint, which runs a coroutine tied to selectAccountData. attachLiveData links
 * that LiveData to the fragment and its resource view.
 */
package com.meltetec.android.mcm.ui.auth.selectaccount

import android.annotation.SuppressLint
import com.meltetec.android.mcm.adaptResponseToMCMAccounts
import com.meltetec.android.mcm.account.LoginPrefsHelper
import com.meltetec.android.mcm.api.DispatcherProvider
import com.meltetec.android.mcm.api.value.ListCountResponse
import com.meltetec.android.mcm.api.value.LoginResponse
import com.meltetec.android.mcm.api.value.MCMAccount
import com.meltetec.android.mcm.data.CredentialsRepository
import com.meltetec.android.mcm.data.SelectAccountRepository
import com.meltetec.android.mcm.log.McmAnalytics
import com.meltetec.android.mcm.log.McmEcsEvent
import com.meltetec.android.mcm.mvvm.BaseViewModel
import com.meltetec.android.mcm.mvvm.ResourceLiveData
import com.meltetec.android.mcm.mvvm.launchCoroutine
import timber.log.Timber
import javax.inject.Inject

class SelectAccountViewModel @Inject constructor(
    private val loginPrefsHelper: LoginPrefsHelper,
    private val repository: SelectAccountRepository,
    private val credentialsRepository: CredentialsRepository,
    private val dispatcherProvider: DispatcherProvider,
    private val mcmAnalytics: McmAnalytics
) : BaseViewModel<SelectAccountFragment>() {

    val selectAccountData = ResourceLiveData<ListCountResponse>()

    override fun attachLiveData(view: SelectAccountFragment) {
        selectAccountData.attach(
            view,
            view.selectAccountResourceView(),
            true,
            true
        )
    }

    fun initialLoad(loginResponse: LoginResponse, fragment: SelectAccountFragment) {
        // Accounts are bound only when initialLoad() returns true, so a call that gets false skips
        // binding.
        if (selectAccountData.initialLoad())
            fragment.bindToAccounts(loginResponse.adaptResponseToMCMAccounts())
    }

    fun setupAccount(account: MCMAccount, loginResponse: LoginResponse) {
        // Store all accounts.
        val listOfAccounts = loginResponse.adaptResponseToMCMAccounts()

        loginPrefsHelper.addAccountsToPrefs(loginResponse.username, listOfAccounts)

        // The token is matched by uniqueId and is null when none matches, which later counts as
        // not activated and leads to activation.
        val token = loginResponse.oAuthTokens.find { it.uniqueId == account.uniqueId() }

        // A missing token or a null isUserVerified is logged as false, and the count is the number
        // of adapted accounts, so three accounts log 3.
        mcmAnalytics.logDynamicEvent(
            McmEcsEvent.LoginAccountNameTapped(
                !account.phoneNumber().isNullOrEmpty(),
                token?.activated ?: false,
                loginResponse.isUserVerified ?: false,
                listOfAccounts.size
            )
        )

        // The comparison uses == true because token is nullable, so a missing token also takes the
        // activation branch.
        if (token?.activated == true) {
            loginPrefsHelper.setCurrentAccount(account.apikey())
            syncWithRootEndpoint()
        } else {
            activateAccountAndSync(account)
        }
    }

    private fun syncWithRootEndpoint() {
        launchCoroutine(
            dispatcherProvider,
            selectAccountData,
        ) {
            // Sync with the root endpoint, then fetch the list count.
            loginPrefsHelper.syncWithRootEndpoint()
            // This runs only after syncWithRootEndpoint returns, since both calls sit in one
            // sequential block.
            repository.getListCount()
        }
    }

    @SuppressLint("CheckResult")
    fun activateAccountAndSync(account: MCMAccount) {
        // The success and error handlers both set the account current and sync, so a failed
        // activation still proceeds and only the log line differs. The subscription is not kept,
        // hence the CheckResult suppression.
        credentialsRepository.activateAccount(account.userId(), account.loginId())
            .compose(retrofitObservableTransformer())
            .subscribe(
                {
                    Timber.i("Successfully activated account")
                    // account has been activated in the background. set it to current.
                    loginPrefsHelper.setCurrentAccount(account.apikey())
                    // sync root and get list count
                    syncWithRootEndpoint()
                },
                {
                    Timber.e("Failed to activate account")
                    // sync root and get list count even when activation failed
                    loginPrefsHelper.setCurrentAccount(account.apikey())
                    syncWithRootEndpoint()
                }
            )
    }
}
