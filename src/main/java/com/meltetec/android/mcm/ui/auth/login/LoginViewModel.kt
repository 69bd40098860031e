/*
 * Runs the login flow for a login fragment. A button click calls the repository login on the IO
 * dispatcher and posts progress, success or failure into loginData. handleLoginResponse takes a
 * successful response and picks exactly one next step: two-factor, phone verification, finishing
 * web signup, a no-accounts dialog, storing a single account and syncing, or account selection.
 * Single-account sign-in saves the accounts to login prefs before loginToNewest and the root sync,
 * whose result goes to syncFeaturesData. Signup completion goes to signUpInfoData, and
 * attachLiveData pairs each of the three LiveData holders with its own resource view from the
 * fragment.
 */
package com.meltetec.android.mcm.ui.auth.login

import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.viewModelScope
import com.meltetec.android.mcm.account.AccountPrefsHelper
import com.meltetec.android.mcm.account.LoginPrefsHelper
import com.meltetec.android.mcm.adaptResponseToMCMAccounts
import com.meltetec.android.mcm.api.DispatcherProvider
import com.meltetec.android.mcm.api.value.LoginResponse
import com.meltetec.android.mcm.api.value.MCMAccount
import com.meltetec.android.mcm.api.value.RootResponse
import com.meltetec.android.mcm.api.value.SignUpInfo
import com.meltetec.android.mcm.api.value.User
import com.meltetec.android.mcm.data.CredentialsRepository
import com.meltetec.android.mcm.mvvm.BaseViewModel
import com.meltetec.android.mcm.mvvm.Resource
import com.meltetec.android.mcm.mvvm.ResourceLiveData
import com.meltetec.android.mcm.mvvm.launchCoroutine
import com.meltetec.android.mcm.ui.twofactor.LoginUiItem
import com.meltetec.android.mcm.util.RetrofitException
import com.meltetec.android.mcm.util.extensions.attemptConvertToRetrofitExceptionWithDogTag
import kotlinx.coroutines.launch
import timber.log.Timber
import javax.inject.Inject

class LoginViewModel @Inject constructor(
    private val credentialsRepository: CredentialsRepository,
    private val loginPrefsHelper: LoginPrefsHelper,
    private val accountPrefsHelper: AccountPrefsHelper,
    private val dispatcherProvider: DispatcherProvider
) : BaseViewModel<BaseLoginFragment>() {
    /**
     * The public getter with a private setter lets views observe the holder while only this class
     * can replace it.
     */
    var loginData: ResourceLiveData<LoginResponse> = ResourceLiveData()
        private set
    private val syncFeaturesData: ResourceLiveData<RootResponse> = ResourceLiveData()
    private val signUpInfoData: ResourceLiveData<SignUpInfo> = ResourceLiveData()

    // ================================================================================
    // ----------------------------- Live Data ----------------------------------------
    // ================================================================================
    override fun attachLiveData(view: BaseLoginFragment) {
        loginData.attach(view, view.loginResourceView(), true, false)
        syncFeaturesData.attach(view, view.syncFeatureFlagsResourceView(), true, true)
        signUpInfoData.attach(view, view.resumeSignupResourceView(), true, true)
    }

    @SuppressLint("CheckResult")
    fun onLoginButtonClicked(user: User) {
        viewModelScope.launch(dispatcherProvider.io()) {
            try {
                // postValue rather than setValue is needed because this block runs on the IO
                // dispatcher, not the main thread.
                loginData.postValue(Resource.progress(loginData))
                val loginResponse = credentialsRepository.login(user)
                // success case
                loginData.postValue(Resource.success(loginResponse))
            } catch (throwable: Exception) {
                // error case
                val rte = throwable.attemptConvertToRetrofitExceptionWithDogTag(Throwable())

                // UnableToCompleteRequest errors are not logged.
                if (rte is RetrofitException.Http) {
                    // Only HTTP failures flagged as unable to complete the request skip logging;
                    // every other failure, HTTP or not, is logged, and all failures are still
                    // posted to loginData below.
                    if (!rte.isUnableToCompleteRequest()) {
                        Timber.e(rte)
                    }
                } else {
                    Timber.e(rte)
                }
                loginData.postValue(Resource.failure(loginData, rte))
            }
        }
    }

    // ================================================================================
    // ----------------------------- Other Helpers ------------------------------------
    // ================================================================================
    fun handleLoginResponse(loginResponse: LoginResponse, view: BaseLoginFragment) {
        val loginUiItem = LoginUiItem(loginResponse)

        // The checks run in order and each match returns, so a response needing two-factor never
        // reaches phone verification, signup or account storage.
        if (loginUiItem.isTwoFactorRequired) {
            val twoFactorAuthType = loginResponse.twoFactorAuthType
            // The non-null assertions throw on the caller's thread if the response requires
            // two-factor but lacks a challenge id or auth type.
            view.showTwoFactorScreen(loginResponse.twoFactorChallengeId!!, twoFactorAuthType!!)
            return
        }

        if (loginUiItem.needsPhoneVerification()) {
            view.resumeMobileVerification()
            return
        }

        if (loginUiItem.needsToCompleteWebSignup()) {
            // When the view has no user, an empty char array is passed on as the password.
            val passwordCharArray = view.user?.password()?.toCharArray() ?: charArrayOf()
            finishSignUp(loginResponse, passwordCharArray)
            return
        }

        if (loginUiItem.hasNoActiveAccounts()) {
            view.showNoActiveAccountsDialog()
            return
        }

        if (loginUiItem.isSingleAccount) {
            val accounts = loginPrefsHelper.addAccountsToPrefs(
                loginResponse.username,
                loginResponse.adaptResponseToMCMAccounts()
            )

            // If there is a single account, fire post login events
            if (loginResponse.oAuthTokens[0].activated) {
                // Only the first token's activated flag is read, which matches the single-account
                // case: an activated account signs in and syncs at once, while an inactive one
                // goes through activation first.
                loginPrefsHelper.loginToNewest(accounts)
                syncWithRootEndpoint()
            } else {
                activateAccountAndSync(accounts)
            }
            return
        }

        // else if there are multiple accounts which needs to be selected
        view.showSelectAccountScreen(loginResponse)
    }

    @SuppressLint("CheckResult")
    fun finishSignUp(loginResponse: LoginResponse, passwordCharArray: CharArray) {
        // The SignUpInfo built from the response, the fetched signup options and the password is
        // the block's result, passed to launchCoroutine together with signUpInfoData.
        launchCoroutine(dispatcherProvider, signUpInfoData) {
            val signupOptions = credentialsRepository.getSignupOptionsCoroutine()
            SignUpInfo.populateFromLoginResponse(
                loginResponse,
                signupOptions,
                passwordCharArray
            )
        }
    }

    @SuppressLint("CheckResult")
    fun activateAccountAndSync(accounts: List<MCMAccount>) {
        // newestAccount is read before the coroutine starts, so it reflects the accounts just
        // added to prefs; the non-null assertion sits inside the try, so a missing account falls
        // into the catch.
        val mcmAccount = loginPrefsHelper.newestAccount
        viewModelScope.launch(dispatcherProvider.io()) {
            try {
                val userId = mcmAccount!!.userId()
                val loginId = mcmAccount.loginId()
                credentialsRepository.activateAccountCoroutine(userId, loginId)
                Timber.i("Successfully activated account")
                loginPrefsHelper.loginToNewest(accounts)
                syncWithRootEndpoint()
            } catch (e: Exception) {
                // Activation failure does not block sign-in: both paths end with loginToNewest and
                // then the root sync.
                Timber.e("Failed to activate account")
                // TODO: Refactor logic to remove the repeated login and sync for failure and success scenarios
                loginPrefsHelper.loginToNewest(accounts)
                syncWithRootEndpoint()
            }
        }
    }

    /**
     * Delegates wholly to the account prefs helper with the given context.
     */
    fun clearAccount(context: Context) {
        accountPrefsHelper.clear(context)
    }

    fun syncWithRootEndpoint() {
        // The value returned by the prefs helper's sync is delivered through syncFeaturesData to
        // the fragment's feature-flag resource view.
        launchCoroutine(dispatcherProvider, syncFeaturesData) {
            loginPrefsHelper.syncWithRootEndpoint()
        }
    }

    /**
     * A pure mapping that starts no work: phone, country code and email come from the response,
     * while the username comes from the caller.
     */
    fun buildPhoneInfo(loginResponse: LoginResponse, username: String): SignUpInfo.PhoneInfo {
        return SignUpInfo.PhoneInfo.builder()
            .phoneNumber(loginResponse.phoneNumber)
            .phoneNumberCc(loginResponse.phoneNumberCC)
            .username(username)
            .email(loginResponse.email)
            .build()
    }
}
