/*
 * Shows the sign-in settings screen: builds an app token from a required intent extra, optionally
 * secures the window, then adds the settings fragment once.
 */
package com.intuit.identity.fido.settings.ui

import android.os.Bundle
import android.view.WindowManager
import androidx.activity.enableEdgeToEdge
import androidx.fragment.app.FragmentActivity
import com.intuit.identity.AppToken
import com.intuit.identity.getIdentityClient
import com.intuit.iip.common.requireStringExtra
import com.intuit.spc.authorization.R
import com.intuit.spc.authorization.databinding.ActivitySignInSettingsBinding

class SignInSettingsActivity : FragmentActivity() {

    public override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate and before any content view is set.
        enableEdgeToEdge()

        super.onCreate(savedInstanceState)

        with(ActivitySignInSettingsBinding.inflate(layoutInflater)) {
            setContentView(root)
            val token = AppToken(requireStringExtra(ARG_APP_TOKEN).value)
            // Secures the window only when the client configuration enables it, blocking
            // screenshots and screen recording.
            if (getIdentityClient(token).configuration.windowManagerSecureFlag)
                window.setFlags(
                    WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE
                )

            // After recreation the fragment manager restores the existing fragment, so adding
            // again would stack a duplicate.
            if (savedInstanceState == null) {
                supportFragmentManager.beginTransaction().add(
                    R.id.fragmentContainerView,
                        SignInSettingsFragment(token)
                ).commit()
            }
        }
    }

    companion object {
        const val ARG_APP_TOKEN = "AppToken"
    }
}
