/*
 * Shows a Compose screen that offers passkey registration and takes its setup from fragment
 * arguments. The companion `invoke` writes optional sign-up info and two flags into the arguments
 * through the block passed to `init` along with the app token. The lazy property and the view
 * model factory read those values back. The factory passes them to the view model together with
 * `identityClient`. The UI draws the view model's progress state and sends each tap to it, and
 * when the auto flag is set, `onAttach` starts the flow with no user input.
 */
package com.intuit.identity.fido.suggest.passkey

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.intuit.identity.AppToken
import com.intuit.identity.signinup.SignUpSignInInfoObject
import com.intuit.identity.ui.compose.bootstrap.IdentityComposeFragment

internal class SuggestPasskeyRegistrationFragment : IdentityComposeFragment() {
    /**
     * Lazy, so the arguments are read on first access; with no arguments or no entry the value is
     * false.
     */
    val triggerAutomatically: Boolean by lazy {
        arguments?.getBoolean(ARG_TRIGGER_AUTOMATICALLY) ?: false
    }

    /**
     * The factory runs the first time `viewModel` is read, so the arguments must be set by then;
     * it builds only this view model class and throws for any other.
     */
    val viewModel: SuggestPasskeyRegistrationViewModel by viewModels {
        object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                if (modelClass.isAssignableFrom(SuggestPasskeyRegistrationViewModel::class.java)) {
                    val signUpInfoObject =
                        arguments?.getSerializable(ARG_SIGN_UP_INFO_OBJECT) as? SignUpSignInInfoObject
                    val isAfterAutomaticUaf = arguments?.getBoolean(ARG_IS_AFTER_AUTOMATIC_UAF) ?: false

                    @Suppress("UNCHECKED_CAST")
                    return SuggestPasskeyRegistrationViewModel(
                        identityClient = identityClient,
                        signUpInfoObject = signUpInfoObject,
                        isAfterAutomaticUaf = isAfterAutomaticUaf
                    ) as T
                }
                throw IllegalArgumentException("Unknown ViewModel class")
            }
        }
    }

    @Composable
    override fun ComposeContent() {
        // `collectAsState` recomposes on each progress emission; the callbacks call
        // `requireActivity` when tapped, not when composed.
        SuggestPasskeyRegistrationContent(
            progressState = viewModel.progressState.collectAsState().value,
            onAccept = { viewModel.addAPasskey(requireActivity()) },
            onDecline = { viewModel.skip(requireActivity()) },
            onWhyInfoClick = { viewModel.onClickWhyInfo() },
            onWhereInfoClick = { viewModel.onClickWhereInfo() }
        )
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This runs on every attach while the argument is true, and it creates the view model here
        // if nothing has yet.
        if (triggerAutomatically) {
            viewModel.autoTrigger(activity = requireActivity())
        }
    }

    companion object {
        const val ARG_SIGN_UP_INFO_OBJECT = "ARG_SIGN_UP_INFO_OBJECT"
        const val ARG_TRIGGER_AUTOMATICALLY = "ARG_TRIGGER_AUTOMATICALLY"
        const val ARG_IS_AFTER_AUTOMATIC_UAF = "ARG_IS_AFTER_AUTOMATIC_UAF"

        operator fun invoke(
            appToken: AppToken,
            signUpInfoObject: SignUpSignInInfoObject? = null,
            triggerAutomatically: Boolean = false,
            isAfterAutomaticUaf: Boolean = false
        ): SuggestPasskeyRegistrationFragment {
            return SuggestPasskeyRegistrationFragment().apply {
                init(appToken) {
                    // Sign-up info is stored only when given; otherwise the factory finds no entry
                    // and passes null.
                    signUpInfoObject?.let {
                        putSerializable(ARG_SIGN_UP_INFO_OBJECT, it)
                    }
                    putBoolean(ARG_TRIGGER_AUTOMATICALLY, triggerAutomatically)
                    putBoolean(ARG_IS_AFTER_AUTOMATIC_UAF, isAfterAutomaticUaf)
                }
            }
        }
    }
}
