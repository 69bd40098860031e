package com.intuit.identity.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.intuit.identity.AppToken
import com.intuit.identity.AuthorizationClient
import com.intuit.identity.IdentityClient
import com.intuit.identity.getIdentityClient
import com.intuit.identity.telemetry.logging.TaggedIdentityLogger
import com.intuit.iip.common.requireStringExtra
import com.intuit.spc.authorization.R
import com.intuit.spc.authorization.ui.AuthorizationClientActivityInteraction
import com.intuit.spc.authorization.ui.BaseAuthorizationClientActivityFragment
import com.intuit.spc.authorization.ui.captcha.CaptchaFragment
import com.intuit.spc.authorization.ui.common.AlertDialogFragment
import com.intuit.spc.authorization.ui.welcomeback.WelcomeBackFragment

/**
 * The base activity for all the activity based views in Identity client library.
 */
internal abstract class IdentityClientBaseActivity : FragmentActivity(), AuthorizationClientActivityInteraction {

    /**
     * Resolved on first access, not at creation, from the "AppToken" intent extra, so every
     * subclass must be started with that extra.
     */
    override val identityClient: IdentityClient by lazy {
        getIdentityClient(AppToken(requireStringExtra("AppToken").value))
    }

    override val authorizationClient: AuthorizationClient
        get() = identityClient.authorizationClient

    protected val backButtonView: View by lazy {
        View(this)
    }

    /** The logger for the identity client library */
    val logger = TaggedIdentityLogger("Identity/View/Activity")

    @Suppress("DEPRECATION")
    override fun onAttachFragment(fragment: Fragment) {
        super.onAttachFragment(fragment)
        // Gives each attached authorization fragment a reference back to this activity, through
        // which it can push fragments, finish or bail out.
        if (fragment is BaseAuthorizationClientActivityFragment) {
            fragment.authorizationClientActivityInteraction = this
        }
    }

    override fun <T> presentAlertDialog(
        alertDialogFragmentArguments: Bundle,
        fragmentPresentingAlertDialog: T?,
        alertDialogFragmentTag: String?
    ) where T : Fragment, T : AlertDialogFragment.OnClickListener {
    }

    /**
     * A null fragment is ignored. Any failure, including a rethrown commit error, is logged and
     * ends in bailout(), which finishes the activity.
     */
    override fun pushFragmentOntoStack(
        fragment: Fragment?,
        shouldAddToBackStack: Boolean,
        allowStateLoss: Boolean
    ) {
        if (fragment != null) {
            try {
                dismissKeyboard()
                val fragmentManager: FragmentManager = this.supportFragmentManager
                val fragmentTransaction: FragmentTransaction = getFragmentTransaction(
                    fragmentManager = fragmentManager,
                    fragment = fragment,
                    shouldAddToBackStack = shouldAddToBackStack
                )

                try {
                    if (allowStateLoss) {
                        fragmentTransaction.commitAllowingStateLoss()
                    } else {
                        fragmentTransaction.commit()
                    }
                } catch (e: IllegalStateException) {
                    // After onSaveInstanceState a plain commit() throws; this retries once with
                    // state loss allowed. Captcha and welcome-back screens are retried for any
                    // IllegalStateException. A fresh transaction is built instead of reusing the
                    // one that threw.
                    if ("Can not perform this action after onSaveInstanceState".equals(
                            other = e.message,
                            ignoreCase = true
                        ) || fragment is CaptchaFragment || fragment is WelcomeBackFragment
                    ) {
                        logger.w(message = "fragmentTransaction.commit() failed for ${fragment.javaClass.name}; attempting to use commitAllowingStateLoss()")
                        getFragmentTransaction(
                            fragmentManager = this.supportFragmentManager,
                            fragment = fragment,
                            shouldAddToBackStack = shouldAddToBackStack
                        ).commitAllowingStateLoss()
                    } else {
                        // Caught by the outer catch below, so the activity still finishes.
                        throw e
                    }
                }
            } catch (t: Throwable) {
                logger.e("Failed to push fragment onto stack", t)
                bailout()
            }
        }
    }

    /**
     * Creates a fragment transaction for a given fragment manager, fragment, and a flag for whether or not to add it
     * to the back stack. The transaction replaces the content of the fragment container with the fragment, tagged
     * with the fragment's class name.
     *
     * @param fragmentManager The fragment manager on which to carry out operations.
     * @param fragment The incoming added by this transaction.
     * @param shouldAddToBackStack A flag as to whether the transaction is supposed to add the incoming fragment to the
     * back stack.
     */
    private fun getFragmentTransaction(
        fragmentManager: FragmentManager,
        fragment: Fragment,
        shouldAddToBackStack: Boolean
    ): FragmentTransaction {
        // replace() removes whatever the container holds first, so it shows one fragment at a
        // time. The class name is both the tag and the back-stack entry name, so a screen can be
        // found or popped back to by its class name.
        return fragmentManager.beginTransaction().apply {
            replace(R.id.authorization_client_activity_fragment_container, fragment, fragment.javaClass.name)
            if (shouldAddToBackStack) {
                this.addToBackStack(fragment.javaClass.name)
            }
        }
    }

    override fun signInAgain(
        message: String,
        isError: Boolean
    ) = Unit

    /**
     * No-op here; a subclass may override.
     */
    override fun dismissKeyboard() = Unit

    override fun scrollToTop(isAnimated: Boolean) = Unit

    override fun scrollToBottom(isAnimated: Boolean) = Unit

    override fun scrollToYPosition(y: Int, isAnimated: Boolean) = Unit

    override fun signUpInUpdateMode(skipFidoSuggestionPrompt: Boolean?) {
    }

    /**
     * Both exits only finish this activity; the calling fragment is not used.
     */
    override fun activityShouldFinish(callingFragment: Fragment?) {
        finish()
    }

    override fun bailout() {
        finish()
    }

    companion object
}
