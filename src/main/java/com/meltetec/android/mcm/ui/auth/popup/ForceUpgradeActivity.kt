/*
 * Shows the forced-upgrade screen. newIntent packs a ForcedUpgradeResponse into the launch intent,
 * and onCreate sets the container layout, reads that response back under the same key and passes
 * it to a ForcedUpgradeManager built on this activity.
 */
package com.meltetec.android.mcm.ui.auth.popup

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.meltetec.android.mcm.api.value.ForcedUpgradeResponse
import com.meltetec.android.mcm.ui.auth.R
import com.meltetec.android.mcm.ui.auth.splash.ForcedUpgradeManager

internal class ForceUpgradeActivity : AppCompatActivity() {

    companion object {
        private const val EXTRA_FORCE_UPGRADE_DATA = "extra_force_upgrade_data"

        /**
         * The response has to be Parcelable, since onCreate reads it back with getParcelableExtra.
         */
        fun newIntent(context: Context, forcedUpgradeResponse: ForcedUpgradeResponse): Intent =
            Intent(context, ForceUpgradeActivity::class.java)
                .putExtra(EXTRA_FORCE_UPGRADE_DATA, forcedUpgradeResponse)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_forced_upgrade_container)
        // If the extra is absent, only the empty container layout is shown.
        intent.getParcelableExtra<ForcedUpgradeResponse>(EXTRA_FORCE_UPGRADE_DATA)?.let { data ->
            val forcedUpgradeManager = ForcedUpgradeManager(this)
            forcedUpgradeManager.show(data)
        }
    }
}
