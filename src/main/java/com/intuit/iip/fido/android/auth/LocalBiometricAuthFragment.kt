/*
 * Runs a biometric FIDO authentication screen: on first creation it asks the view model to show
 * the biometric prompt, and it shows an error dialog whenever the view model publishes a failure.
 * The screen id comes in through the bundle that newInstance builds and feeds the lazily built
 * metrics context. A custom factory passes that context to the view model.
 */
package com.intuit.iip.fido.android.auth

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.intuit.identity.IdentityClient
import com.intuit.identity.fido.FidoAuthenticatorType
import com.intuit.identity.fido.FidoResult
import com.intuit.identity.getIdentityClient
import com.intuit.iip.common.DialogWrapper
import androidx.fragment.app.viewModels
import com.intuit.iip.fido.android.showFidoErrorDialog
import com.intuit.spc.authorization.analytics.MetricsAttributeName
import com.intuit.spc.authorization.analytics.MetricsContext
import com.intuit.spc.authorization.analytics.MetricsScreenId

/*
 * A biometric authentication screen for device FIDO credential authentication.
 */
class LocalBiometricAuthFragment: Fragment() {

    private val identityClient: IdentityClient = getIdentityClient(IdentityClient.appToken)

    /**
     * The factory builds the view model with this fragment's metrics context, so the first access
     * to viewModel reads the arguments and must come after they are set.
     */
    internal val viewModel: LocalBiometricAuthViewModel by viewModels {
        object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                if (modelClass.isAssignableFrom(LocalBiometricAuthViewModel::class.java)) {
                    @Suppress("UNCHECKED_CAST")
                    return LocalBiometricAuthViewModel(metricsContext) as T
                }
                throw IllegalArgumentException("Unknown ViewModel class")
            }
        }
    }

    /**
     * Throws when the fragment was created without the bundle entry that newInstance writes, or
     * when the stored value is not a MetricsScreenId.
     */
    private val metricsScreenId: MetricsScreenId by lazy {
        requireArguments().getSerializable("MetricsScreenId") as? MetricsScreenId
            ?: throw IllegalStateException("Missing serializable argument with key \"MetricsScreenId\"")
    }

    internal val metricsContext: MetricsContext by lazy {
        MetricsContext(
            screenId = metricsScreenId.value,
            offeringId = identityClient.configuration.assetAlias.value,
            screenAttributes = mapOf(MetricsAttributeName.FIDO to true.toString())
        )
    }

    private val dialogWrapper by lazy { DialogWrapper(requireContext()) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A non-null saved state means the fragment is being recreated, so the prompt is not
        // started a second time.
        if (savedInstanceState == null) {
            viewModel.startAuthentication(this)
        }

        // errorDismissed resets failure to null, so the observer then sees null and shows no
        // second dialog.
        viewModel.failure.observe(this) {
            if (it != null) {
                dialogWrapper.showFidoErrorDialog(it.exception, FidoAuthenticatorType.BIOMETRIC,
                    onDismiss = viewModel::errorDismissed)
            }
        }
    }

    companion object {
        fun newInstance(metricsScreenId: MetricsScreenId) = LocalBiometricAuthFragment().apply {
            arguments = Bundle().apply {
                putSerializable("MetricsScreenId", metricsScreenId)
            }
        }
    }
}
