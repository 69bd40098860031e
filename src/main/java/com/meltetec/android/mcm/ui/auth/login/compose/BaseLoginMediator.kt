/*
 * Connects the login view model to Android navigation. A composable collects the model's UI state
 * and renders the login screen, while one-shot navigation events from the model become activity
 * starts, custom tabs or snackbars. User input goes back to the model through its event handler,
 * so the model decides each destination and this class only carries it out. The origination passed
 * in at construction decides which argument set the next screen gets and whether the host activity
 * finishes. Subclasses can override the feature-flag hook.
 */
package com.meltetec.android.mcm.ui.auth.login.compose

import android.app.Activity
import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.browser.customtabs.CustomTabsIntent
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.fragment.app.Fragment
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.meltetec.android.mcm.MCMApp
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.api.value.LoginResponse
import com.meltetec.android.mcm.api.value.TwoFactorAuthType
import com.meltetec.android.mcm.api.value.User
import com.meltetec.android.mcm.log.McmAnalytics
import com.meltetec.android.mcm.log.McmEcsEvent
import com.meltetec.android.mcm.navigator.FeatureNavigator
import com.meltetec.android.mcm.ui.SingleFragmentActivity
import com.meltetec.android.mcm.ui.auth.login.NewLoginViewModel
import com.meltetec.android.mcm.ui.auth.selectaccount.SelectAccountFragment
import com.meltetec.android.mcm.ui.auth.selectaccount.SelectAccountFragment_Arguments
import com.meltetec.android.mcm.ui.auth.twofactor.TwoFactorLoginFragment
import com.meltetec.android.mcm.ui.auth.twofactor.TwoFactorLoginFragment_Arguments
import com.meltetec.android.mcm.widgets.addsubscribers.AddSubscriberWidgetConfigureActivity

/**
 * Keeps the host fragment for its whole life. The navigation helpers call requireActivity or
 * requireContext on it, so they throw if an event arrives while the fragment is detached.
 */
internal open class BaseLoginMediator(
    private val viewModel: NewLoginViewModel,
    private val featureNavigator: FeatureNavigator,
    private val hostFragment: Fragment,
    private val mcmAnalytics: McmAnalytics,
    private val origination: LoginOrigination,
) {
    @Composable
    fun Screen() {
        val loginState by viewModel.loginState.collectAsStateWithLifecycle()
        // Remembered so the same host survives recompositions. The navigation collector below and
        // LoginScreen share it to show messages.
        val snackBarHostState = remember { SnackbarHostState() }
        val context = LocalContext.current

        // Back presses go to the view model instead of closing the screen directly. The model
        // answers with a Back destination, which is handled in the collector below.
        BackHandler(onBack = {
            viewModel.onUserEvent(LoginEvent.BackPressed)
        })

        // Keyed on Unit, so it runs once each time Screen enters composition, not on every
        // recomposition. Prepopulation happens only when the username resource is non-empty, and
        // the password is passed as it is.
        LaunchedEffect(key1 = Unit) {
            val username = context.getString(R.string.mcm_username)
            val password = context.getString(R.string.mcm_password)
            if (username.isNotEmpty()) {
                viewModel.prepopulateCredentials(username = username, password = password)
            }
        }

        // Collects navigation events for as long as Screen stays in composition, handling one
        // event at a time. The snackbar branch suspends until the snackbar is dismissed, so later
        // events wait.
        LaunchedEffect(key1 = Unit) {
            viewModel.navigationEvents.collect { destination ->
                when (destination) {
                    LoginDestination.Back -> {
                        val activity = hostFragment.requireActivity()
                        // For example, a user who came from logout and presses back is sent to the
                        // intro screen, and this activity finishes so back cannot return to login.
                        // Widget configuration instead reports RESULT_OK with a quit intent, and
                        // any other origin just finishes.
                        when (origination) {
                            LoginOrigination.SignUp, LoginOrigination.Logout, is LoginOrigination.DeepLink -> {
                                hostFragment.startActivity(
                                    featureNavigator.intentForIntro(hostFragment.requireContext())
                                )
                                activity.finish()
                            }

                            LoginOrigination.Widget -> {
                                activity.setResult(
                                    Activity.RESULT_OK,
                                    AddSubscriberWidgetConfigureActivity.quitWidgetConfigureIntent(),
                                )
                                activity.finish()
                            }

                            else -> {
                                activity.finish()
                            }
                        }
                    }

                    LoginDestination.ForgotPassword -> {
                        featureNavigator.goToForgotPassword(hostFragment)
                    }

                    LoginDestination.ForgotUsername -> {
                        featureNavigator.goToForgotUsername(hostFragment)
                    }

                    LoginDestination.KnowledgeBaseLoginHelp -> {
                        // Opens the login help page in a Custom Tab using the fragment's context.
                        CustomTabsIntent.Builder().build().launchUrl(
                            hostFragment.requireContext(),
                            Uri.parse("https://meltetec.com/help/i-cant-log-in/"),
                        )
                    }

                    LoginDestination.Home -> {
                        navigateToHome()
                    }

                    is LoginDestination.PhoneVerification -> {
                        featureNavigator.goToTwoFactorSignupLogin(
                            hostFragment.requireActivity(),
                            destination.phoneInfo,
                        )
                    }

                    is LoginDestination.SelectAccount -> {
                        navigateToSelectAccount(destination.response)
                    }

                    is LoginDestination.SignUp -> {
                        featureNavigator.goToFinishSignup(
                            hostFragment.requireActivity(),
                            destination.signUpInfo,
                        )
                    }

                    is LoginDestination.TwoFactorAuthentication -> {
                        navigateToTwoFactorAuth(
                            challenge = destination.challenge,
                            authType = destination.authType,
                            user = destination.user,
                        )
                    }

                    is LoginDestination.FeatureFlags -> {
                        navigateToFeatureFlags()
                    }

                    is LoginDestination.Snackbar -> {
                        // The resource id is resolved only when the event arrives, using the
                        // fragment's resources.
                        val message = hostFragment.getString(destination.messageResId)
                        snackBarHostState.showSnackbar(
                            message = message,
                            duration = SnackbarDuration.Short,
                        )
                    }
                }
            }
        }

        // Logs the screen view once per entry into composition, independent of the other effects.
        LaunchedEffect(key1 = Unit) {
            mcmAnalytics.logDynamicEvent(McmEcsEvent.LoginUsernameScreenViewed)
        }

        LoginScreen(
            snackbarHostState = snackBarHostState,
            uiState = loginState,
            mcmAnalytics = mcmAnalytics,
            eventHandler = viewModel::onUserEvent,
        )
    }

    /**
     * Starts the two-factor screen in a new single-fragment activity, with an argument set chosen
     * by origination.
     */
    private fun navigateToTwoFactorAuth(
        challenge: String,
        authType: TwoFactorAuthType,
        user: User,
    ) {
        // Widget is compared by equality, while DeepLink is matched by type. The smart cast is
        // what lets the branch read origination.deepLink, and it works because origination is a
        // private val.
        val arguments = when {
            origination == LoginOrigination.Widget ->
                TwoFactorLoginFragment_Arguments.argsWidget(challenge, authType, user)

            origination is LoginOrigination.DeepLink ->
                TwoFactorLoginFragment_Arguments.argsDeepLink(
                    challenge,
                    authType,
                    user,
                    origination.deepLink,
                )

            else -> TwoFactorLoginFragment_Arguments.args(challenge, authType, user)
        }
        val intent = SingleFragmentActivity.createIntentForTargetFragment(
            hostFragment.requireContext(),
            TwoFactorLoginFragment::class.java,
            arguments,
        )
        hostFragment.requireActivity().startActivity(intent)
        // In the widget flow this activity finishes after the next one starts, so back from
        // two-factor does not land on login.
        if (origination is LoginOrigination.Widget) {
            hostFragment.requireActivity().finish()
        }
    }

    private fun navigateToHome() {
        // The widget flow has no home screen to open, so the activity only finishes.
        if (origination is LoginOrigination.Widget) {
            hostFragment.requireActivity().finish()
            return
        }
        val context = hostFragment.requireContext()
        val incomingAccountHelper =
            (hostFragment.requireActivity().application as MCMApp).appComponent.incomingAccountHelper()
        // The deep link's own intents are replayed only when the logged-in account matches the
        // deep link's account info. Otherwise, and for every other origin, the standard home
        // intents are built.
        val intents = if (origination is LoginOrigination.DeepLink &&
            incomingAccountHelper.didUserLoginToAccountAssociatedWithDeepLink(
                origination.deepLink.accountMatchingInfo,
            )
        ) {
            origination.deepLink.intentsAsArray()
        } else {
            featureNavigator.intentsForHome(context, true)
        }
        // startActivities launches the array as a back stack, with the last intent on top.
        context.startActivities(intents)
    }

    /**
     * Follows the same origination rules as the two-factor route: widget, deep link or plain
     * arguments, then the activity finishes for the widget flow.
     */
    private fun navigateToSelectAccount(response: LoginResponse) {
        val arguments = when {
            origination == LoginOrigination.Widget ->
                SelectAccountFragment_Arguments.argsWidget(response)

            origination is LoginOrigination.DeepLink ->
                SelectAccountFragment_Arguments.argsDeepLink(response, origination.deepLink)

            else -> SelectAccountFragment_Arguments.args(response)
        }
        val intent = SingleFragmentActivity.createIntentForTargetFragment(
            hostFragment.requireContext(),
            SelectAccountFragment::class.java,
            arguments,
        )

        // Started from the fragment here, while the two-factor route starts from its activity.
        // Either way a new activity hosts the target fragment.
        hostFragment.startActivity(intent)
        if (origination is LoginOrigination.Widget) {
            hostFragment.requireActivity().finish()
        }
    }

    /**
     * FeatureFlags events do nothing here. A subclass overrides this to open a screen for them.
     */
    protected open fun navigateToFeatureFlags() {
        // noop - defaults to unsupported functionality
    }
}
