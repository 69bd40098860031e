package com.intuit.identity.accountinfo.ui

import android.os.Bundle
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import com.intuit.identity.AuthorizationClient
import com.intuit.identity.IdentityClient
import com.intuit.identity.getIdentityClient

/**
 * The activity only hosts the sheet fragment. Window flags set here apply to the activity's own
 * window.
 */
class AccountInfoPanelSheetActivity : FragmentActivity() {
    internal var fragment: AccountInfoPanelSheetFragment? = null

    private val authClient: AuthorizationClient
            by lazy { getIdentityClient(IdentityClient.appToken).authorizationClient }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (authClient.isWindowManagerFlagSecure()) {
            // Every new instance of this activity needs FLAG_SECURE set on its own window.
            window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
        }

        // A fresh fragment is created and shown only when no restored one exists, so a recreated
        // activity reuses the fragment restored by the fragment manager.
        fragment = supportFragmentManager.findFragmentByTag(::javaClass.name) as? AccountInfoPanelSheetFragment
        if (fragment == null) {
            fragment = AccountInfoPanelSheetFragment.newInstance()
            fragment?.show(supportFragmentManager, ::javaClass.name)
        }
    }
}
