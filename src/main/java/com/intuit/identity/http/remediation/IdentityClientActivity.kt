/*
 * Base activity that hosts authorization fragments in one container and acts as their interaction
 * callback. The identity client is resolved lazily from the AppToken intent extra, and onCreate
 * reads it for the secure-window check. Any read fails with IntuitIdentityInternalException when
 * the extra is absent. Fragments are swapped in with replace. Finishing and bailing out both close
 * the activity, and the dialog, scrolling, keyboard and sign-in callbacks do nothing here.
 */
package com.intuit.identity.http.remediation

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.intuit.identity.AppToken
import com.intuit.identity.AuthorizationClient
import com.intuit.identity.IdentityClient
import com.intuit.identity.IntuitIdentityInternalException
import com.intuit.identity.getIdentityClient
import com.intuit.spc.authorization.R
import com.intuit.spc.authorization.ui.AuthorizationClientActivityInteraction
import com.intuit.spc.authorization.ui.BaseAuthorizationClientActivityFragment
import com.intuit.spc.authorization.ui.common.AlertDialogFragment

abstract class IdentityClientActivity : FragmentActivity(), AuthorizationClientActivityInteraction {

    override val identityClient: IdentityClient by lazy {
        val appToken = intent.getStringExtra("AppToken")
        if (appToken === null) {
            throw IntuitIdentityInternalException(
                message = "Missing AppToken extra",
            )
        }

        getIdentityClient(AppToken(appToken))
    }

    private val backButtonView: View by lazy { View(this) }

    // AuthorizationClientActivityInteraction

    override val authorizationClient: AuthorizationClient
        get() = this.identityClient.authorizationClient

    override fun pushFragmentOntoStack(fragment: Fragment?, shouldAddToBackStack: Boolean, allowStateLoss: Boolean) {
        if (fragment === null) {
            return
        }
        // Replace removes the fragment currently in the container and tags the new one with its
        // class name; shouldAddToBackStack and allowStateLoss are not consulted, so back never
        // returns to the previous fragment, and a plain commit after state is saved throws
        // IllegalStateException.
        supportFragmentManager.beginTransaction()
            .replace(
                R.id.authorization_client_activity_fragment_container,
                fragment,
                fragment.javaClass.name,
            )
            .commit()
    }

    override fun activityShouldFinish(callingFragment: Fragment?) {
        finish()
    }

    override fun bailout() {
        finish()
    }

    override fun <T> presentAlertDialog(
        alertDialogFragmentArguments: Bundle,
        fragmentPresentingAlertDialog: T?,
        alertDialogFragmentTag: String?,
    ) where T : Fragment, T : AlertDialogFragment.OnClickListener {
    }

    override fun scrollToBottom(isAnimated: Boolean) {
    }

    override fun scrollToTop(isAnimated: Boolean) {
    }

    override fun scrollToYPosition(y: Int, isAnimated: Boolean) {
    }

    override fun dismissKeyboard() {
    }

    override fun signUpInUpdateMode(skipFidoSuggestionPrompt: Boolean?) {
    }

    override fun signInAgain(message: String, isError: Boolean) {
    }

    // Lifecycle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // FLAG_SECURE keeps the window out of screenshots and non-secure displays when the client
        // configuration asks for it; it is set before the content view is created.
        if (identityClient.configuration.windowManagerSecureFlag) {
            window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
        }

        // This layout must contain authorization_client_activity_fragment_container, the view that
        // pushFragmentOntoStack replaces into.
        setContentView(R.layout.authorization_client_activity)
    }

    @Deprecated("Deprecated in Java")
    override fun onAttachFragment(fragment: Fragment) {
        super.onAttachFragment(fragment)

        if (fragment is BaseAuthorizationClientActivityFragment) {
            // Links each attached authorization fragment back to this activity so its interaction
            // calls reach the methods above.
            fragment.authorizationClientActivityInteraction = this
        }
    }
}
