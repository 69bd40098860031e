/*
 * Hosts the login screen as Compose content inside a fragment. onCreate binds the arguments and
 * then injects dependencies, so origination and isUnauthorized are set before onStart and
 * onCreateView read them. onStart sends an already signed-in account to home unless the login was
 * opened to add an account or from a deep link. The view builds the view model with the
 * unauthorized flag, forwards usernames chosen elsewhere to it, and hands everything to
 * LoginMediator to draw the screen.
 */
package com.meltetec.android.mcm.ui.auth.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.viewmodel.compose.viewModel
import com.meltetec.android.mcm.Argument
import com.meltetec.android.mcm.MCMApp
import com.meltetec.android.mcm.ParcelableArgument
import com.meltetec.android.mcm.data.events.eventViewModel
import com.meltetec.android.mcm.data.events.subscribeToEvents
import com.meltetec.android.mcm.log.McmAnalytics
import com.meltetec.android.mcm.navigator.FeatureNavigator
import com.meltetec.android.mcm.ui.auth.login.compose.LoginMediator
import com.meltetec.android.mcm.ui.auth.login.compose.LoginOrigination
import com.meltetec.android.mcm.util.BaseFragment
import com.meltetec.compose.arch.setThemedContent
import javax.inject.Inject

class NewLoginFragment : BaseFragment() {
    @Inject
    lateinit var viewModelFactory: NewLoginViewModel.Factory

    @Inject
    lateinit var mcmAnalytics: McmAnalytics

    @Inject
    lateinit var featureNavigator: FeatureNavigator

    @Argument
    @ParcelableArgument
    lateinit var origination: LoginOrigination

    @Argument
    @JvmField var isUnauthorized: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before anything reads origination, or the lateinit access throws.
        NewLoginFragment_Arguments.bind(this)
        LoginComponent.INITIALIZER.init(this).inject(this)
    }

    override fun onStart() {
        super.onStart()

        // An account that is already logged in goes straight to home
        if (origination != LoginOrigination.AddAccount && origination !is LoginOrigination.DeepLink) {
            val app = requireActivity().application as MCMApp
            // Any apikey other than the logged-out value counts as signed in.
            if (app.appComponent.currentAccount().apikey() != "logged_out_apikey") {
                // The fragment is not finished here, so it stays beneath the home screens.
                requireContext().startActivities(
                    featureNavigator.intentsForHome(requireContext(), true)
                )
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) =
        ComposeView(requireContext()).apply {
            setThemedContent {
                val viewModel =
                    viewModel {
                        // This lambda runs only when the store holds no view model yet, so
                        // isUnauthorized takes effect only at first creation.
                        viewModelFactory.create(isUnauthorized = isUnauthorized)
                    }
                // The Unit key subscribes once when the content enters composition, not on every
                // recomposition.
                LaunchedEffect(Unit) {
                    subscribeToEvents(eventViewModel.usernameSelectedLiveData) { usernameSelected ->
                        usernameSelected?.let { viewModel.onForgottenUsernameSelected(it.username) }
                    }
                }

                LoginMediator(
                    viewModel = viewModel,
                    featureNavigator = featureNavigator,
                    hostFragment = this@NewLoginFragment,
                    mcmAnalytics = mcmAnalytics,
                    origination = origination,
                ).Screen()
            }
        }
}
