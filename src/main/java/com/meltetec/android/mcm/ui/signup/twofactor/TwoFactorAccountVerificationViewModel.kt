/*
 * Drives two-factor phone verification and the account setup that follows it. verifyUser fills
 * loginData, and then onVerificationSuccess or onVerificationError handles the outcome for the
 * fragment. On success, the accounts are stored in loginPrefsHelper, and the newest account is
 * activated if the last OAuth token is inactive. The first stored account is then made current,
 * and the view model syncs with root, creating a default audience first when coming from sign-up.
 * attachLiveData binds each of the four ResourceLiveData fields to its own fragment resource view.
 */
package com.meltetec.android.mcm.ui.signup.twofactor

import android.annotation.SuppressLint
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.account.DefaultListUiItem
import com.meltetec.android.mcm.account.LoginPrefsHelper
import com.meltetec.android.mcm.adaptResponseToMCMAccounts
import com.meltetec.android.mcm.api.DispatcherProvider
import com.meltetec.android.mcm.api.retrofit.asGenericErrorResponse
import com.meltetec.android.mcm.api.value.ResendPhoneVerificationResponse
import com.meltetec.android.mcm.api.value.RootResponse
import com.meltetec.android.mcm.api.value.SignUpInfo
import com.meltetec.android.mcm.api.value.Verification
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
import timber.log.Timber

class TwoFactorAccountVerificationViewModel @Inject constructor(
    val credentialsRepository: CredentialsRepository,
    val loginData: ResourceLiveData<LoginUiItem>,
    val resendData: ResourceLiveData<ResendPhoneVerificationResponse>,
    val syncData: ResourceLiveData<DefaultListUiItem>,
    val rootData: ResourceLiveData<RootResponse>,
    val loginPrefsHelper: LoginPrefsHelper,
    val dispatcherProvider: DispatcherProvider
) : BaseViewModel<TwoFactorAccountVerificationFragment>() {

    override fun attachLiveData(view: TwoFactorAccountVerificationFragment) {
        loginData.attach(view, view.loginResourceView())
        resendData.attach(view, view.resendResourceView())
        syncData.attach(view, view.createAudienceAndSyncResourceView())
        rootData.attach(view, view.syncRootResourceView())
    }

    /**
     * Builds a Verification from the phone info and the entered code. Because of startWith,
     * loginData shows progress before the request finishes. It then holds either a success
     * wrapping the response in a LoginUiItem or a logged failure.
     */
    @SuppressLint("CheckResult")
    fun verifyUser(phoneInfo: SignUpInfo.PhoneInfo, code: String) {
        val verification = Verification.builder()
            .email(phoneInfo.email())
            .username(phoneInfo.username())
            .phoneNumber(phoneInfo.phoneNumber())
            .verificationCode(code)
            .build()

        credentialsRepository.verify(verification)
            .compose(retrofitObservableTransformer())
            .map { response -> Resource.success(LoginUiItem(response)) }
            .startWith(Resource.progress(loginData))
            .subscribe({ loginData.value = it }, {
                Timber.e(it)
                loginData.value = Resource.failure<LoginUiItem>(loginData, it)
            }
            )
    }

    fun onVerificationSuccess(
        view: TwoFactorAccountVerificationFragment,
        loginUIItem: LoginUiItem,
        fromSignup: Boolean
    ) {
        // Any result other than a successful two-factor check only shows an authentication error
        // and stores nothing.
        if (loginUIItem.isTwoFactorSuccessful) {
            val rootAccount = loginUIItem.response()
            val username = rootAccount.username

            // Accounts are written before activation or setup, because both of those read account
            // data back from loginPrefsHelper.
            loginPrefsHelper.addAccountsToPrefs(username, rootAccount.adaptResponseToMCMAccounts())

            // If the account was not activated, activate it.
            val isNewlySignedUpAccount = !loginUIItem.oAuthTokens().last().activated
            // Only the last token's flag is checked; an empty token list would make last() throw.
            if (isNewlySignedUpAccount) {
                activateAccountAndSync(fromSignup)
            } else {
                setupAccount(fromSignup)
            }
        } else {
            view.showError(R.string.authentication_error)
        }
    }

    @SuppressLint("CheckResult")
    fun activateAccountAndSync(fromSignup: Boolean) {
        // setupAccount runs whether activation succeeds or fails, so a failed activation is only
        // logged. With no newest account, nothing is activated or set up, and
        // throwExceptionOnDebug is called instead.
        loginPrefsHelper.newestAccount?.let {
            credentialsRepository.activateAccount(it.userId(), it.loginId())
                .compose(retrofitObservableTransformer())
                .subscribe(
                    {
                        Timber.i("Successfully activated account")
                        setupAccount(fromSignup)
                    },
                    { error ->
                        Timber.e(error, "Failed to activate account")
                        setupAccount(fromSignup)
                    }
                )
        } ?: throwExceptionOnDebug(IllegalStateException("LoginPrefsHelper.newestAccount cannot be null here."))
    }

    fun setupAccount(fromSignup: Boolean) {
        // The first stored account's API key becomes the current account. With no accounts or a
        // null key, the current account is left unchanged.
        loginPrefsHelper.accounts
            .firstOrNull()
            ?.apikey()
            ?.let { apiKey -> loginPrefsHelper.setCurrentAccount(apiKey) }

        // Sign-up flows report into syncData, while plain logins report into rootData.
        if (fromSignup) {
            createDefaultAudienceAndSyncWithRoot()
        } else {
            syncWithRoot()
        }
    }

    fun onVerificationError(view: TwoFactorAccountVerificationFragment, throwable: Throwable) {
        val errorResponse = throwable.asGenericErrorResponse()
        // Expired and incorrect codes give the fragment a callback that resends a code to its
        // phoneInfo. Network errors get a network message, and every other type gets the generic
        // two-factor failure message.
        when (TwoFactorUtils.TwoFactorErrorType(errorResponse)) {
            TwoFactorErrorType.EXPIRED -> view.onCodeExpiredError { resendVerificationCode(view.phoneInfo) }
            TwoFactorErrorType.INCORRECT_CODE -> view.onCodeIncorrectError { resendVerificationCode(view.phoneInfo) }
            TwoFactorErrorType.NETWORK -> view.showError(R.string.network_error)
            TwoFactorErrorType.UNKNOWN -> view.showError(R.string.could_not_complete_two_factor)
            else -> view.showError(R.string.could_not_complete_two_factor)
        }
    }

    /**
     * Syncs with the root endpoint.
     */
    fun syncWithRoot() {
        // launchCoroutine is given rootData, which is bound to the sync-root resource view.
        launchCoroutine(dispatcherProvider, rootData) {
            loginPrefsHelper.syncWithRootEndpoint()
        }
    }

    /**
     * Creates a default audience, then syncs with the root endpoint.
     */
    fun createDefaultAudienceAndSyncWithRoot() {
        // Results go to syncData, which is bound to the audience-and-sync resource view rather
        // than rootData.
        launchCoroutine(dispatcherProvider, syncData) {
            loginPrefsHelper.createDefaultAudienceAndSyncWithRootEndpoint()
        }
    }

    /**
     * Uses the same progress-then-result pattern as verifyUser, applied to resendData. The expired
     * and incorrect-code callbacks in onVerificationError run this.
     */
    @SuppressLint("CheckResult")
    fun resendVerificationCode(phoneInfo: SignUpInfo.PhoneInfo) {
        credentialsRepository.resendVerificationCode(phoneInfo)
            .compose(retrofitObservableTransformer())
            .map { response -> Resource.success(response) }
            .startWith(Resource.progress(resendData))
            .subscribe({ resendData.value = it }, {
                Timber.e(it)
                resendData.value = Resource.failure<ResendPhoneVerificationResponse>(resendData, it)
            }
            )
    }
}
