/*
 * Drives a two-step login screen where a username is entered first, then a password, and the
 * credentials are sent to the repository. The login response is mapped to a result, and that
 * result decides the next screen or dialog. All screen state is one LoginUiState in a StateFlow,
 * and every handler replaces it through copy inside update. One-off destinations and snackbars go
 * out on a separate SharedFlow. The screen sends its events through onUserEvent, and
 * isUnauthorized, given at creation, decides whether the unauthorized dialog shows from the start.
 */
package com.meltetec.android.mcm.ui.auth.login

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.meltetec.android.mcm.account.AccountPrefsHelper
import com.meltetec.android.mcm.account.LoginPrefsHelper
import com.meltetec.android.mcm.api.DispatcherProvider
import com.meltetec.android.mcm.api.retrofit.asGenericErrorResponse
import com.meltetec.android.mcm.api.value.LoginResponse
import com.meltetec.android.mcm.api.value.SignUpInfo
import com.meltetec.android.mcm.api.value.User
import com.meltetec.android.mcm.data.CredentialsRepository
import com.meltetec.android.mcm.log.McmAnalytics
import com.meltetec.android.mcm.log.McmEcsEvent
import com.meltetec.android.mcm.ui.auth.R
import com.meltetec.android.mcm.ui.auth.login.compose.LoginDestination
import com.meltetec.android.mcm.ui.auth.login.compose.LoginEvent
import com.meltetec.android.mcm.ui.auth.login.compose.LoginStep
import com.meltetec.android.mcm.ui.auth.login.compose.LoginUiState
import com.meltetec.android.mcm.util.RetrofitException
import com.meltetec.android.mcm.util.extensions.attemptConvertToRetrofitExceptionWithDogTag
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Dagger supplies the dispatcher, repository, prefs helpers and analytics, while isUnauthorized
 * must be passed through Factory because it is assisted.
 */
class NewLoginViewModel @AssistedInject constructor(
    private val dispatcherProvider: DispatcherProvider,
    private val repository: CredentialsRepository,
    private val loginPrefsHelper: LoginPrefsHelper,
    private val accountPrefsHelper: AccountPrefsHelper,
    private val mcmAnalytics: McmAnalytics,
    @Assisted private val isUnauthorized: Boolean,
) : ViewModel() {

    /**
     * Callers obtain instances through create instead of the constructor, since an assisted
     * parameter cannot come from the dependency graph.
     */
    @AssistedFactory
    interface Factory {
        fun create(isUnauthorized: Boolean): NewLoginViewModel
    }

    companion object

    /**
     * The initial state already carries the unauthorized dialog flag, so the dialog shows on first
     * composition without any event.
     */
    private val _loginState = MutableStateFlow(
        LoginUiState(showUnauthorizedDialog = isUnauthorized)
    )
    internal val loginState: StateFlow<LoginUiState> = _loginState.asStateFlow()

    /**
     * Built with no replay and no buffer, so emit suspends until current collectors take the
     * value, and a destination emitted while nothing collects is lost rather than kept for later.
     */
    private val _navigationEvents = MutableSharedFlow<LoginDestination>()
    internal val navigationEvents: SharedFlow<LoginDestination> = _navigationEvents.asSharedFlow()

    /**
     * The credentials are read from the current state, not passed in, so the request uses whatever
     * the input handlers last stored. Blank input returns without any error or state change.
     */
    fun logIn(context: Context) {
        Timber.i("Login clicked")
        val username = _loginState.value.usernameInput
        val password = _loginState.value.passwordInput
        if (username.isBlank() || password.isBlank()) return
        viewModelScope.launch(dispatcherProvider.io()) {
            // The old inline error is cleared before the request so a stale message never shows
            // beside the loading indicator.
            _loginState.update {
                it.copy(
                    loadingMessage = R.string.logging_in,
                    inlineErrorMessage = null
                )
            }
            try {
                val user = User.builder()
                    .username(username)
                    .password(password)
                    .build()
                // Any exception from the request or from handleLoginResponse ends up in the catch
                // below.
                val response = repository.login(user)
                handleLoginResponse(context, username, password, response)
            } catch (ex: Exception) {
                // Everything after this works on the converted exception, for both logging and
                // reading the error body.
                val rex = ex.attemptConvertToRetrofitExceptionWithDogTag(Throwable())
                // HTTP failures that report isUnableToCompleteRequest are not logged. Every other
                // HTTP failure, and every non-HTTP failure, is logged.
                if (rex is RetrofitException.Http) {
                    if (!rex.isUnableToCompleteRequest()) {
                        Timber.e(rex)
                    }
                } else {
                    Timber.e(rex)
                }
                val errorResponse = rex.asGenericErrorResponse()
                // A null or empty detail becomes null. For example, a body with detail "" sets no
                // inline error and leads to the generic snackbar below.
                val errorMessage = errorResponse?.detail.takeUnless { it.isNullOrEmpty() }
                _loginState.update {
                    it.copy(
                        loadingMessage = null,
                        inlineErrorMessage = errorMessage
                    )
                }
                // Only one of the two feedback paths is used: the server text shown inline, or the
                // snackbar when there is no text.
                if (errorMessage == null) {
                    _navigationEvents.emit(LoginDestination.Snackbar(R.string.login_error))
                }
            }
        }
    }

    /**
     * The Username step only advances the step when the username is non-blank. The
     * UsernameAndPassword step starts the login only when both fields are non-blank, and logIn
     * repeats that check.
     */
    fun onNextTapped(context: Context) {
        val currentState = loginState.value
        when (currentState.loginStep) {
            LoginStep.Username -> {
                if (currentState.usernameInput.isNotBlank()) {
                    mcmAnalytics.logDynamicEvent(McmEcsEvent.LoginUsernameLoginButtonTapped)
                    _loginState.update {
                        it.copy(loginStep = LoginStep.UsernameAndPassword)
                    }
                }
            }

            LoginStep.UsernameAndPassword -> {
                if (currentState.usernameInput.isNotBlank()
                    && currentState.passwordInput.isNotBlank()
                ) {
                    mcmAnalytics.logDynamicEvent(McmEcsEvent.LoginLoginButtonTapped)
                    logIn(context)
                }
            }
        }
    }

    /**
     * Skips the username step, so the screen opens directly on the password stage with both fields
     * filled.
     */
    internal fun prepopulateCredentials(username: String, password: String) {
        _loginState.update {
            it.copy(
                usernameInput = username,
                passwordInput = password,
                loginStep = LoginStep.UsernameAndPassword,
            )
        }
    }

    fun onUsernameInputChanged(input: String) {
        _loginState.update {
            it.copy(
                usernameInput = input,
            )
        }
    }

    /**
     * Typing in the password clears the inline error, while username edits leave it in place.
     */
    fun onPasswordInputChanged(input: String) {
        _loginState.update {
            it.copy(
                passwordInput = input,
                inlineErrorMessage = null,
            )
        }
    }

    fun onNoActiveAccountsDialogDismissed() {
        _loginState.update {
            it.copy(showNoActiveAccountsDialog = false)
        }
    }

    fun onUnauthorizedDialogDismissed() {
        _loginState.update {
            it.copy(showUnauthorizedDialog = false)
        }
    }

    fun onForgotPasswordClicked() {
        mcmAnalytics.logDynamicEvent(McmEcsEvent.LoginForgotPasswordTapped)
        emitNavigationEvent(LoginDestination.ForgotPassword)
    }

    fun onForgotUsernameClicked() {
        mcmAnalytics.logDynamicEvent(McmEcsEvent.LoginForgotUsernameTapped)
        emitNavigationEvent(LoginDestination.ForgotUsername)
    }

    fun onStillCantLoginClicked() {
        mcmAnalytics.logDynamicEvent(McmEcsEvent.LoginStillCantLoginTapped)
        emitNavigationEvent(LoginDestination.KnowledgeBaseLoginHelp)
    }

    fun onFreddieIconClicked() {
        emitNavigationEvent(LoginDestination.FeatureFlags)
    }

    /**
     * Launched on viewModelScope without a dispatcher argument, so the suspending emit does not
     * block callers that are not suspending.
     */
    fun emitNavigationEvent(destination: LoginDestination) {
        viewModelScope.launch {
            _navigationEvents.emit(destination)
        }
    }

    /**
     * On the password step, back returns to the username step and discards the typed password
     * while keeping the username. On the username step it asks to leave the screen.
     */
    fun onBackPressed() {
        if (loginState.value.loginStep == LoginStep.UsernameAndPassword) {
            _loginState.update {
                it.copy(
                    passwordInput = "",
                    loginStep = LoginStep.Username
                )
            }
        } else {
            emitNavigationEvent(LoginDestination.Back)
        }
    }

    /**
     * A null selection empties the username field rather than keeping the old value.
     */
    fun onForgottenUsernameSelected(username: String?) {
        _loginState.update {
            it.copy(usernameInput = username ?: "")
        }
    }

    /**
     * The loading message is cleared first. Branches that do more work set it again and clear it
     * before emitting.
     */
    suspend fun handleLoginResponse(
        context: Context,
        username: String,
        password: String,
        response: LoginResponse
    ) {
        _loginState.update { it.copy(loadingMessage = null) }

        // toResult uses the typed username and password together with the response, and the when
        // below handles each result type.
        val result = response.toResult(username, password)
        Timber.i("Login response: " + result::class.simpleName)
        when (result) {
            is LoginResponseResult.TwoFactorRequired -> {
                _navigationEvents.emit(
                    LoginDestination.TwoFactorAuthentication(
                        challenge = result.challenge,
                        authType = result.authType,
                        user = result.user
                    )
                )
            }

            is LoginResponseResult.PhoneVerificationRequired -> {
                val phoneInfo = SignUpInfo.PhoneInfo.builder()
                    .phoneNumber(result.phoneNumber)
                    .phoneNumberCc(result.phoneNumberCC)
                    .username(result.username)
                    .email(result.email)
                    .build()
                _navigationEvents.emit(LoginDestination.PhoneVerification(phoneInfo))
            }

            is LoginResponseResult.WebSignUpRequired -> {
                // The signup options fetch is the only extra network step in this branch. If it
                // fails, the user sees a snackbar asking to resume web signup instead of the
                // generic login error.
                _loginState.update { it.copy(loadingMessage = R.string.setting_up_account) }
                try {
                    val signupOptions = repository.getSignupOptionsCoroutine()
                    val signUpInfo = SignUpInfo.populateFromLoginResponse(response,
                        signupOptions, result.password)
                    _loginState.update { it.copy(loadingMessage = null) }
                    _navigationEvents.emit(LoginDestination.SignUp(signUpInfo))
                } catch (e: Exception) {
                    Timber.e(e, "Failed to fetch sign up info")
                    _loginState.update { it.copy(loadingMessage = null) }
                    _navigationEvents.emit(LoginDestination.Snackbar(R.string.login_resume_web_signup))
                }
            }

            is LoginResponseResult.NoActiveAccounts -> {
                // No navigation happens here; the screen only shows the no-active-accounts dialog.
                _loginState.update { it.copy(showNoActiveAccountsDialog = true) }
            }

            is LoginResponseResult.SingleAccount -> {
                // The order here is: store the accounts, activate the newest one if needed, log
                // into the newest one, then sync. Only a sync failure stops the flow.
                _loginState.update { it.copy(loadingMessage = R.string.setting_up_account) }
                val newAccounts = loginPrefsHelper.addAccountsToPrefs(
                    result.username,
                    result.accounts
                )
                if (result.needsActivation) {
                    Timber.i("Single account needs activation")
                    // The !! throws if newestAccount is null. That exception is not caught in this
                    // branch and reaches logIn's catch.
                    val newestAccount = loginPrefsHelper.newestAccount!!
                    try {
                        repository.activateAccountCoroutine(newestAccount.userId(), newestAccount.loginId())
                        Timber.i("Successfully activated account")
                    } catch (e: Exception) {
                        Timber.e(e, "Failed to activate account")
                    }
                } else {
                    Timber.i("Single account does not need activation")
                }

                loginPrefsHelper.loginToNewest(newAccounts)

                try {
                    loginPrefsHelper.syncWithRootEndpoint()
                    _loginState.update { it.copy(loadingMessage = null) }
                    _navigationEvents.emit(LoginDestination.Home)
                } catch (e: Exception) {
                    Timber.e(e, "Failed to sync with root endpoint")
                    // On a sync failure, account prefs are cleared through the Context passed into
                    // logIn. This is the only use of that Context here.
                    accountPrefsHelper.clear(context)
                    _loginState.update { it.copy(loadingMessage = null) }
                    _navigationEvents.emit(LoginDestination.Snackbar(R.string.login_error))
                }
            }

            is LoginResponseResult.MultipleAccounts -> {
                // The whole raw response is forwarded so the account selection screen can list the
                // accounts itself.
                _navigationEvents.emit(LoginDestination.SelectAccount(response))
            }
        }
    }

    /**
     * The when is used as an expression with no else branch, so each new LoginEvent subtype needs
     * a branch here or the code will not compile.
     */
    internal fun onUserEvent(event: LoginEvent) {
        return when (event) {
            is LoginEvent.NextButtonClicked -> onNextTapped(event.context)
            LoginEvent.BackPressed -> onBackPressed()
            is LoginEvent.FreddieIconClicked -> onFreddieIconClicked()
            LoginEvent.ForgotPasswordClicked -> onForgotPasswordClicked()
            LoginEvent.ForgotUsernameClicked -> onForgotUsernameClicked()
            LoginEvent.StillCantLoginClicked -> onStillCantLoginClicked()
            LoginEvent.NoActiveAccountsDialogDismissed -> onNoActiveAccountsDialogDismissed()
            LoginEvent.UnauthorizedDialogDismissed -> onUnauthorizedDialogDismissed()
            is LoginEvent.PasswordInputChanged -> onPasswordInputChanged(event.input)
            is LoginEvent.UsernameInputChanged -> onUsernameInputChanged(event.input)
        }
    }
}
