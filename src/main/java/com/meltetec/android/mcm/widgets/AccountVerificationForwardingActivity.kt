/*
 * Checks the signed-in account before forwarding to a screen in the home navigation graph.
 * newIntentNavigationComponents packs the destination, arguments, required role and source into
 * extras. onCreate injects dependencies and shows a toast and finishes if no account is signed in
 * or its role is too low. Otherwise it starts the home intent and finishes. The source only picks
 * which error text is shown.
 */
package com.meltetec.android.mcm.widgets

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast

import androidx.annotation.IdRes
import androidx.annotation.StringRes

import com.google.gson.annotations.SerializedName
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.account.AccountPrefsHelper
import com.meltetec.android.mcm.api.ApiV3Defaults
import com.meltetec.android.mcm.api.value.MCMAccount
import com.meltetec.android.mcm.api.value.Role
import com.meltetec.android.mcm.flags.FlagManager
import com.meltetec.android.mcm.navigator.FeatureNavigator
import com.meltetec.android.mcm.ui.BaseActivity

import javax.inject.Inject

class AccountVerificationForwardingActivity : BaseActivity() {
    @Inject lateinit var accountPrefsHelper: AccountPrefsHelper
    @Inject lateinit var currentAccount: MCMAccount
    @Inject lateinit var featureNavigator: FeatureNavigator
    @Inject lateinit var flagManager: FlagManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection must happen before the injected fields are read below, because reading a
        // lateinit field earlier throws.
        WidgetComponent.INITIALIZER.init(this).inject(this)

        // A missing role extra gives null, which skips the permission check. A missing source
        // gives null, which selects the widget messages.
        val role = intent.getSerializableExtra(EXTRA_ROLE) as Role?
        val source = intent?.getSerializableExtra(EXTRA_SOURCE) as Source?
        val isContactApp = source == Source.CONTACTS_APP

        // Identity comparison, so only the LOGGED_OUT_ACCOUNT instance itself counts as logged
        // out.
        if (currentAccount === ApiV3Defaults.LOGGED_OUT_ACCOUNT) {
            // Without an active account, clear all saved info and show an error.
            accountPrefsHelper.clear(this)
            showError(
                if (isContactApp) R.string.must_log_in_for_contact_import else R.string.must_log_in_for_widget
            )
        } else if (role != null && !currentAccount.role().atLeast(role)) {
            showError(
                if (isContactApp) R.string.illegal_permissions_for_contact_import else R.string.illegal_permissions_for_widget
            )
        } else {
            // When no destination extra was set, -1 is passed on to the navigator unchanged.
            val startDestinationId = intent.getIntExtra(EXTRA_NAV_DESTINATION_ID, -1)
            val childArguments = intent.getParcelableExtra<Bundle?>(EXTRA_ARGS)
            val homeIntent = featureNavigator.intentForHomeWithDestination(
                this,
                startDestinationId,
                childArguments
            )
            startActivity(homeIntent)
            // Finishing removes this screen, so back navigation from home does not return to it.
            finish()
        }
    }

    private fun showError(@StringRes errorMessage: Int) {
        Toast.makeText(this, errorMessage, Toast.LENGTH_LONG).show()
        // Every error path ends here, so this screen never stays open after an error.
        finish()
    }

    companion object {
        private const val EXTRA_NAV_DESTINATION_ID = "extra_nav_destination_id"
        private const val EXTRA_ARGS = "extra_args"
        private const val EXTRA_ROLE = "extra_role"
        private const val EXTRA_SOURCE = "extra_source"

        fun newIntentNavigationComponents(
            context: Context?,
            @IdRes startDestinationId: Int,
            arguments: Bundle?,
            role: Role?,
            source: Source? = null
        ): Intent {
            val intent = Intent(context, AccountVerificationForwardingActivity::class.java)
            intent.putExtra(EXTRA_NAV_DESTINATION_ID, startDestinationId)
            intent.putExtra(EXTRA_ARGS, arguments)
            intent.putExtra(EXTRA_ROLE, role)
            intent.putExtra(EXTRA_SOURCE, source)
            return intent
        }
    }

    enum class Source {
        /**
         * SerializedName matters only to Gson; the intent extra carries this enum through Java
         * serialization.
         */
        @SerializedName("contacts_app")
        CONTACTS_APP
    }
}
