/*
 * Hosts the account info panel fragment under a toolbar and closes with result code 1 when the
 * user leaves. Screenshots are blocked when the client requests it. Back presses go to the
 * fragment first, and the home button reports a "Cancel" tap before closing.
 */
package com.intuit.identity.accountinfo.ui

import android.os.Bundle
import android.view.MenuItem
import android.view.WindowManager
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import com.intuit.identity.AuthorizationClient
import com.intuit.identity.IdentityClient
import com.intuit.identity.getIdentityClient
import com.intuit.spc.authorization.R
import com.intuit.spc.authorization.analytics.MetricsContext
import com.intuit.spc.authorization.analytics.MetricsScreenId

/**
 * Activity for hosting AccountInfoPanelFragment
 */
class AccountInfoPanelActivity : AppCompatActivity() {

    /**
     * Resolved lazily on first use in onCreate; the secure-flag check and the metrics offering id
     * both read from it.
     */
    val authClient: AuthorizationClient by lazy { getIdentityClient(IdentityClient.appToken).authorizationClient }

    private val metricsContext by lazy { MetricsContext(MetricsScreenId.ACCOUNT_INFO_WEB_VIEW.value, authClient.offeringId) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (authClient.isWindowManagerFlagSecure()) {
            window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
        }
        setContentView(R.layout.activity_account_info)
        setSupportActionBar(findViewById(R.id.accountInfoToolbar))
        supportActionBar?.title = ""
        supportActionBar?.setDisplayShowHomeEnabled(true)
        // Only a fresh creation has no saved state, so recreation, such as after rotation, does
        // not send the screen-loaded event again.
        if (savedInstanceState == null) {
            metricsContext.broadcastScreenLoaded()
        }

        onBackPressedDispatcher.addCallback(this) {

            // handle accountinfo backpress
            val accountInfoFragment = supportFragmentManager.findFragmentById(R.id.accountInfoFragment) as? AccountInfoPanelFragment
            accountInfoFragment?.let {
                // If the fragment exists but is hidden or returns false, this callback still
                // consumes the back press and the activity stays open.
                if (it.isVisible && it.onBackPressed()) {
                    setResult(1)
                    finish()
                }
            } ?: kotlin.run {
                setResult(1)
                finish()
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {
            android.R.id.home -> {
                metricsContext.broadcastTap("Cancel")
                setResult(1)
                finish()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    companion object
}
