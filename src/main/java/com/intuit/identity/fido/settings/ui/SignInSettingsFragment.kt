package com.intuit.identity.fido.settings.ui

import androidx.activity.result.contract.ActivityResultContracts
import androidx.biometric.BiometricPrompt
import androidx.compose.runtime.Composable
import androidx.core.content.ContextCompat
import com.intuit.identity.AppToken
import com.intuit.identity.accountinfo.ui.AccountInfoPanelActivity
import com.intuit.identity.fido.settings.SignInSettingsViewModel
import com.intuit.identity.fido.settings.ui.compose.SignInSettingsOrchestrator
import com.intuit.identity.ui.compose.bootstrap.IdentityComposeFragment
import com.intuit.iip.common.provideViewModel
import com.intuit.spc.authorization.R
import com.intuit.spc.authorization.biometric.isBiometricAuthSupported

/**
 * Hosts the sign-in settings screen.
 */
class SignInSettingsFragment : IdentityComposeFragment() {

    /**
     * Built from identityClient on first access, so it needs the fragment initialised with a token
     * first.
     */
    internal val viewModel: SignInSettingsViewModel by provideViewModel { SignInSettingsViewModel(identityClient) }

    /**
     * Must be registered while the fragment is being created; registering later in the lifecycle
     * throws.
     */
    private val accountInfoWithResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            // Result code 1 means the account info panel changed the user's info
            if (result.resultCode == 1) {
                viewModel.updateUserInfo()
            }
            // The host activity finishes after the panel returns, whatever the result code.
            requireActivity().finish()
        }

    /**
     * When this Fragment resumes, prompt for a local biometric check unless it has already been completed.
     */
    override fun onResume() {
        super.onResume()

        // Runs on every resume until a check succeeds, so returning from another app or screen
        // prompts again.
        if (!viewModel.completedLocalBiometricCheck) promptForLocalBiometricIfAvailable()
    }

    /**
     * Prompts for a local biometric check when the device supports it.
     *
     * NOTE: This WON'T adapt to Device Credential if the device doesn't support the biometrics.
     */
    fun promptForLocalBiometricIfAvailable() {
        // Without biometric support no prompt is shown and the screen stays usable unchecked.
        if (requireContext().isBiometricAuthSupported()) {
            BiometricPrompt(this@SignInSettingsFragment,
                ContextCompat.getMainExecutor(requireContext()),
                object : BiometricPrompt.AuthenticationCallback() {
                    override fun onAuthenticationError(
                        errorCode: Int,
                        errString: CharSequence
                    ) {
                        // Leave the screen if the prompt was cancelled or dismissed
                        if (errorCode == BiometricPrompt.ERROR_NEGATIVE_BUTTON ||    // Negative Button / "cancel"
                            errorCode == BiometricPrompt.ERROR_USER_CANCELED || // back button
                            errorCode == BiometricPrompt.ERROR_CANCELED
                        ) {
                            // Other errors close the prompt but keep the screen open, and the next
                            // resume prompts again.
                            activity?.onBackPressedDispatcher?.onBackPressed()
                        }
                    }

                    override fun onAuthenticationFailed() {
                        // Ignored; the prompt stays open for another attempt
                    }

                    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                        // Stored on the view model, so a completed check survives configuration
                        // changes.
                        viewModel.completedLocalBiometricCheck = true
                    }
                }).authenticate(
                BiometricPrompt.PromptInfo.Builder()
                    .setTitle(getString(R.string.intuit_identity_authenticate_to_continue))
                    .setNegativeButtonText(getString(android.R.string.cancel))
                    .setConfirmationRequired(false)
                    .build()
            )
        }
    }


    @Composable
    override fun ComposeContent() {
        val activity = requireActivity()
        SignInSettingsOrchestrator(
            identityClient = identityClient,
            activity = activity,
            viewModel = viewModel,
            onPasskeysClick = { viewModel.onPasskeysClicked() },
            onAccountManagerClick = {
                viewModel.onWebAccountManagerClicked()
                accountInfoWithResultLauncher.launch(
                    android.content.Intent(
                        requireContext(),
                        AccountInfoPanelActivity::class.java
                    )
                )
            }
        )
    }

    companion object {
        /**
         * Lets callers write SignInSettingsFragment(token) while the real constructor stays
         * argument-free, as fragment recreation requires.
         */
        operator fun invoke(appToken: AppToken): SignInSettingsFragment {
            val fragment = SignInSettingsFragment()
            fragment.init(appToken)
            return fragment
        }
    }
}
