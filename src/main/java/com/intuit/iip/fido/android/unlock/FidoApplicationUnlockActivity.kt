/*
 * Runs the FIDO app-unlock screen as a thin activity that turns its view model's LiveData into UI
 * actions. It reads the authenticator type and a force-registration flag from the intent and
 * passes them to the view model. The view model's outputs finish the activity, add fragments or
 * show an error dialog with try-again and sign-out choices. App background and foreground changes
 * and activity pause and resume are passed on to the view model.
 */
package com.intuit.iip.fido.android.unlock

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.intuit.identity.IdentityClient
import com.intuit.identity.components.lifecycle.AppLifecycleObserver
import com.intuit.identity.fido.FidoAuthenticatorType
import com.intuit.identity.getIdentityClient
import com.intuit.iip.common.DialogWrapper
import com.intuit.iip.common.booleanExtra
import com.intuit.iip.fido.android.auth.FidoAuthFragment
import com.intuit.iip.fido.android.auth.LocalBiometricAuthFragment
import com.intuit.iip.fido.android.reg.FidoRegFragment
import com.intuit.iip.fido.android.showFidoErrorDialog
import com.intuit.spc.authorization.R
import com.intuit.spc.authorization.biometric.supportedBiometricTypes
import com.intuit.spc.authorization.databinding.ActivityApplicationUnlockBinding

internal class FidoApplicationUnlockActivity : AppCompatActivity() {
    private val identityClient = getIdentityClient(IdentityClient.appToken)

    /**
     * Lazy, so the intent is read only on first use, when the factory below builds the view model;
     * a missing extra or one of another type throws at that point.
     */
    private val authenticatorType by lazy {
        intent.getSerializableExtra("FidoAuthenticatorType") as? FidoAuthenticatorType
            ?: throw IllegalStateException("Missing serializable extra with key \"FidoAuthenticatorType\"")
    }

    private val forceRegistration by booleanExtra("ForceRegistration", false)

    /**
     * The factory builds only FidoApplicationUnlockViewModel and rejects any other class; because
     * viewModels keeps the instance across recreation, the intent values are used only when it is
     * first built.
     */
    private val viewModel: FidoApplicationUnlockViewModel by viewModels {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                if (modelClass.isAssignableFrom(FidoApplicationUnlockViewModel::class.java)) {
                    return FidoApplicationUnlockViewModel(
                        identityClient,
                        authenticatorType,
                        this@FidoApplicationUnlockActivity.supportedBiometricTypes,
                        forceRegistration
                    ) as T
                }
                throw IllegalArgumentException("Unknown ViewModel class")
            }
        }
    }

    /**
     * Writes to the view model rather than the activity, so the background flag survives the
     * activity being recreated.
     */
    private val lifecycleObserver = object : AppLifecycleObserver {
        override fun onAppEnterBackground() {
            viewModel.appWasBackgrounded = true
        }

        override fun onAppEnterForeground() {
            viewModel.appWasBackgrounded = false
        }
    }

    private val dialogWrapper by lazy { DialogWrapper(this) }

    @SuppressLint("CommitTransaction")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Set before the content is inflated, so the screen is never shown without FLAG_SECURE,
        // which blocks screenshots and recents previews.
        if (identityClient.configuration.windowManagerSecureFlag) {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
            )
        }

        setContentView(ActivityApplicationUnlockBinding.inflate(layoutInflater).root)
        viewModel.shouldFinish.observe(this) {
            if (it) finish()
        }
        // Each emitted fragment is placed in fragmentContainerView, while addFragment below adds
        // fragments with no container and no tag.
        viewModel.showPasskeyRegistration.observe(this) {
            supportFragmentManager.beginTransaction().add(R.id.fragmentContainerView, it).commit()
        }
        viewModel.addFragment.observe(this) {
            supportFragmentManager.beginTransaction().add(it, null).commit()
        }
        viewModel.error.observe(this) {
            // A null error emits nothing; try again and sign out are both handled by the view
            // model, not here.
            it?.let {
                dialogWrapper.showFidoErrorDialog(
                    exception = it,
                    authenticatorType = authenticatorType,
                    onPositive = viewModel::dismissErrorAndTryAgain,
                    positiveButtonLabel = getString(R.string.intuit_identity_alert_try_again),
                    onNegative = viewModel::dismissErrorAndSignOut,
                    negativeButtonLabel = getString(R.string.intuit_identity_alert_sign_out)
                )
            }
        }
        // Paired with the removal in onDestroy, since the observer refers to this activity's view
        // model and would otherwise outlive the activity.
        identityClient.appLifecycleController.addLifecycleObserver(lifecycleObserver)

        // Forward auth and registration events of attached fragments to this view model.
        supportFragmentManager.addFragmentOnAttachListener { _, fragment ->
            when (fragment) {
                is FidoAuthFragment -> viewModel.registerAuthRegEvents(fragment.viewModel)
                is LocalBiometricAuthFragment -> viewModel.registerAuthRegEvents(fragment.viewModel)
                is FidoRegFragment -> viewModel.registerAuthRegEvents(fragment.viewModel)
            }
        }
    }

    /**
     * Pause and resume are only forwarded; any handling of them happens in the view model.
     */
    override fun onPause() {
        super.onPause()
        viewModel.onPause()
    }

    override fun onResume() {
        super.onResume()
        viewModel.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        identityClient.appLifecycleController.removeLifecycleObserver(lifecycleObserver)
    }
}
