/*
 * Drives the two-factor login screen: it submits codes, resends them, logs in again after expiry,
 * activates accounts and syncs with the root endpoint. Results flow through four ResourceLiveData
 * streams, one each for login, resend, sync and expiry, which attachLiveData wires to the
 * fragment's matching resource views. Most streams receive a progress value first, then success or
 * failure. Code submission, resend and activation use RxJava subscriptions. The expired-code login
 * and root sync run as coroutines on the provided dispatchers. The two handler methods take a
 * login result or error and choose the next step.
 */
package com.meltetec.android.mcm.ui.auth.twofactor

import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.viewModelScope
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.account.AccountPrefsHelper
import com.meltetec.android.mcm.account.LoginPrefsHelper
import com.meltetec.android.mcm.adaptResponseToMCMAccounts
import com.meltetec.android.mcm.api.DispatcherProvider
import com.meltetec.android.mcm.api.retrofit.asGenericErrorResponse
import com.meltetec.android.mcm.api.value.MCMAccount
import com.meltetec.android.mcm.api.value.RootResponse
import com.meltetec.android.mcm.api.value.User
import com.meltetec.android.mcm.api.value.auth.TwoFactorChallenge
import com.meltetec.android.mcm.data.CredentialsRepository
import com.meltetec.android.mcm.mvvm.BaseViewModel
import com.meltetec.android.mcm.mvvm.Resource
import com.meltetec.android.mcm.mvvm.ResourceLiveData
import com.meltetec.android.mcm.mvvm.launchCoroutine
import com.meltetec.android.mcm.ui.twofactor.LoginUiItem
import com.meltetec.android.mcm.ui.twofactor.TwoFactorUtils
import com.meltetec.android.mcm.ui.twofactor.TwoFactorUtils.TwoFactorErrorType
import com.meltetec.android.mcm.util.throwExceptionOnDebug
import javax.inject.Inject
import kotlinx.coroutines.launch
import retrofit2.Response
import timber.log.Timber

class TwoFactorLoginViewModel @Inject constructor(
    private val credentialsRepo: CredentialsRepository,
    private val loginData: ResourceLiveData<LoginUiItem>,
    private val resendData: ResourceLiveData<Response<Void>>,
    private val syncData: ResourceLiveData<RootResponse>,
    private val expiredData: ResourceLiveData<ExpiredCodeLoginUiItem>,
    private val loginPrefsHelper: LoginPrefsHelper,
    private val accountPrefsHelper: AccountPrefsHelper,
    private val dispatcherProvider: DispatcherProvider,
) : BaseViewModel<TwoFactorLoginFragment>() {

    override fun attachLiveData(view: TwoFactorLoginFragment) {
        loginData.attach(view, view.loginResourceView())
        resendData.attach(view, view.resendResourceView())
        syncData.attach(view, view.syncResourceView())
        expiredData.attach(view, view.expiredResourceView())
    }

    /**
     * Builds a challenge from the id and passcode. startWith emits progress before the network
     * result, so the view shows loading first. Errors are logged and turned into a failure on
     * loginData. The lint suppression covers the Disposable discarded from subscribe.
     */
    @SuppressLint("CheckResult")
    fun submitTwoFactorCode(challengeId: String, passcode: String) {
        val user = TwoFactorChallenge.builder()
            .twoFactorChallengeId(challengeId)
            .passcode(passcode)
            .build()

        credentialsRepo.authenticate(user)
            .compose(retrofitObservableTransformer())
            .map { Resource.success(LoginUiItem(it)) }
            .startWith(Resource.progress(loginData))
            .subscribe({
                loginData.value = it
            }, {
                Timber.e(it)
                loginData.value = Resource.failure(loginData, it)
            })
    }

    /**
     * Does nothing unless two-factor succeeded. With a single account it stores the accounts, then
     * either logs in and syncs at once, or activates first. With several accounts it hands the
     * response to the view for selection.
     */
    fun onTwoFactorCodeSubmitted(view: TwoFactorLoginFragment, data: LoginUiItem, context: Context) {
        if (data.isTwoFactorSuccessful()) {

            if (data.isSingleAccount) {
                // If single account, sync
                val loginResponse = data.response()
                // The returned list is what loginToNewest later receives. Only the first OAuth
                // token's activated flag decides whether activation runs.
                val mcmAccounts: List<MCMAccount> = loginPrefsHelper.addAccountsToPrefs(
                    loginResponse.username,
                    loginResponse.adaptResponseToMCMAccounts()
                )

                // if the account isn't activated, activate it then proceed into the app
                if (data.oAuthTokens()[0].activated) {
                    loginPrefsHelper.loginToNewest(mcmAccounts)
                    syncWithRoot(context)
                } else {
                    activateAccountAndSync(mcmAccounts, context)
                }
            } else {
                view.showSelectAccount(data.response())
            }
        }
    }

    @SuppressLint("CheckResult")
    fun activateAccountAndSync(accounts: List<MCMAccount>, context: Context) {
        // Reads newestAccount from prefs, relying on addAccountsToPrefs having just stored it.
        // Both the success and error callbacks log in to the newest account and sync, so the
        // activation result never blocks entry. When newestAccount is null, nothing is activated
        // or synced.
        val account = loginPrefsHelper.newestAccount
        if (account != null) {
            // The accounts list is not used for activation itself; it is only passed on to
            // loginToNewest.
            credentialsRepo.activateAccount(account.userId(), account.loginId())
                .compose(retrofitObservableTransformer())
                .subscribe({ response ->
                    Timber.i("Successfully activated account")
                    loginPrefsHelper.loginToNewest(accounts)
                    syncWithRoot(context)
                }, {
                    // Activation failure still proceeds into the app
                    Timber.e("Failed to activate account")
                    loginPrefsHelper.loginToNewest(accounts)
                    syncWithRoot(context)
                })
        } else {
            throwExceptionOnDebug(IllegalStateException("LoginPrefsHelper.newestAccount cannot be null here."))
        }
    }

    /**
     * Classifies the error. Expired codes get a retry action that logs in again with view.user.
     * Incorrect codes get one that resends on the current challenge. Network errors show the
     * network message; every other type shows the generic two-factor message.
     */
    fun onTwoFactorCodeError(view: TwoFactorLoginFragment, error: Throwable) {
        when (TwoFactorUtils.TwoFactorErrorType(error.asGenericErrorResponse())) {
            TwoFactorErrorType.EXPIRED -> view.onCodeExpiredError { resendExpiredCode(view.user) }
            TwoFactorErrorType.INCORRECT_CODE -> view.onCodeIncorrectError {
                onResendCodeClicked(
                    view.twoFactorChallenge
                )
            }

            TwoFactorErrorType.NETWORK -> view.showError(R.string.network_error)
            TwoFactorErrorType.UNKNOWN -> view.showError(R.string.could_not_complete_two_factor)
            else -> view.showError(R.string.could_not_complete_two_factor)
        }
    }

    /**
     * The challenge carries only the id, with no passcode. The raw Response<Void> becomes the
     * success value on resendData after a progress value.
     */
    fun onResendCodeClicked(challengeId: String) {
        val user = TwoFactorChallenge.builder()
            .twoFactorChallengeId(challengeId)
            .build()

        credentialsRepo.resendTwoFactorVerificationCode(user)
            .compose(retrofitObservableTransformer())
            .map { Resource.success(it) }
            .startWith(Resource.progress(resendData))
            .subscribe({
                resendData.value = it
            }, {
                Timber.e(it)
                resendData.value = Resource.failure(resendData, it)
            })
    }

    /**
     * Runs a full login again with the user instead of reusing the old challenge. launchCoroutine
     * delivers the wrapped response to expiredData.
     */
    fun resendExpiredCode(user: User) {
        launchCoroutine(dispatcherProvider, expiredData) {
            val response = credentialsRepo.login(user)
            return@launchCoroutine ExpiredCodeLoginUiItem(response)
        }
    }

    /**
     * Runs on the io dispatcher inside viewModelScope, so it uses postValue rather than setting
     * values directly.
     */
    fun syncWithRoot(context: Context) {
        viewModelScope.launch(dispatcherProvider.io()) {
            try {
                syncData.postValue(Resource.progress(syncData))
                val rootResponse = loginPrefsHelper.syncWithRootEndpoint()
                syncData.postValue(Resource.success(rootResponse))
            } catch (e: Exception) {
                Timber.e(e)
                // Account prefs are cleared before the failure is posted, so a failed sync leaves
                // no stored account behind.
                accountPrefsHelper.clear(context)
                syncData.postValue(Resource.failure(syncData, e))
            }
        }
    }
}
