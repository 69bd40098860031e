/*
 * A settings screen for when notifications are off. Its button opens the system details page for
 * this app. Every onStart checks again whether notifications are enabled. Once they are, it moves
 * to the app's notification settings and passes popCurrentFragment = true, so the user is not left
 * on this screen.
 */
package com.meltetec.android.mcm.ui.settings.notifications

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.core.app.NotificationManagerCompat
import com.meltetec.android.mcm.navigator.FeatureNavigator
import com.meltetec.android.mcm.ui.settings.R
import com.meltetec.android.mcm.ui.settings.databinding.FragmentNotificationResurrectionBinding
import com.meltetec.android.mcm.util.BaseFragment
import com.meltetec.android.mcm.util.ToolbarSetupUtils
import com.meltetec.android.mcm.util.viewBinding
import javax.inject.Inject

/**
 * The older screen shown while app notifications are off: its button opens this app's system
 * settings, and coming back with notifications on moves on to the app's notification settings.
 */
class NotificationResurrectionFragment : BaseFragment() {
    @Inject
    lateinit var featureNavigator: FeatureNavigator

    private val binding by viewBinding(FragmentNotificationResurrectionBinding::inflate)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injects in onCreate so featureNavigator is set before onStart reads it.
        NotificationSettingsComponent.INITIALIZER.invoke(this).inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ToolbarSetupUtils.setupToolbar(this, binding.notificationResurrectionTb, getString(R.string.notifications), true,
            binding.notificationResurrectionScroll)
        binding.notificationResurrectionBtn.setOnClickListener {
            startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                // The package: scheme with this app's package name points the system page at this
                // app rather than at a list.
                data = Uri.parse("package:${requireContext().packageName}")
            })
        }
    }

    override fun onStart() {
        super.onStart()
        // onStart runs again when the user comes back from system settings, so a change made there
        // is picked up here without a result callback.
        if (NotificationManagerCompat.from(requireContext()).areNotificationsEnabled()) {
            featureNavigator.goToAppNotificationSettings(this, popCurrentFragment = true)
        }
    }
}
