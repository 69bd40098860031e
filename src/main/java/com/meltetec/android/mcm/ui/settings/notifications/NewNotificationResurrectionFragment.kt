/*
 * Prompts the user to turn notifications back on when they are disabled for the app. It injects
 * its dependencies in onCreate and draws a Compose screen whose buttons go back or open system
 * settings. On each start it either moves on to the app notification settings screen, when
 * notifications are already on, or logs that the prompt was viewed.
 */
package com.meltetec.android.mcm.ui.settings.notifications

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView
import androidx.core.app.NotificationManagerCompat

import com.meltetec.android.mcm.log.McmAnalytics
import com.meltetec.android.mcm.log.McmEcsEvent
import com.meltetec.android.mcm.navigator.FeatureNavigator
import com.meltetec.android.mcm.ui.settings.notifications.compose.NotificationResurrectionScreen
import com.meltetec.android.mcm.util.BaseFragment
import com.meltetec.android.mcm.util.ImplicitIntentHelper
import com.meltetec.android.uicomponents.compose.theme.MCMTheme

import javax.inject.Inject

class NewNotificationResurrectionFragment : BaseFragment() {
    @Inject
    lateinit var mcmAnalytics: McmAnalytics

    @Inject
    lateinit var featureNavigator: FeatureNavigator

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before onCreateView and onStart, which both use the injected fields.
        NotificationSettingsComponent.INITIALIZER.invoke(this).inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                MCMTheme {
                    NotificationResurrectionScreen(
                        onBackPressed = {
                            requireActivity().onBackPressedDispatcher.onBackPressed()
                        },
                        onGoToSettings = {
                            mcmAnalytics.logDynamicEvent(McmEcsEvent.NotiesDisabledGoToSettingsTapped)
                            with(requireContext()) {
                                // Prefers the helper's notification settings intent; when the
                                // helper returns null, the app's system details page opens
                                // instead.
                                val pushYourWayIntent = ImplicitIntentHelper.notificationSettingsIntent(this)
                                val intent = when {
                                    pushYourWayIntent != null -> pushYourWayIntent
                                    else -> Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                                        // The package: URI tells the settings screen which app to
                                        // show, here this app.
                                        data = Uri.parse("package:${packageName}")
                                    }
                                }
                                // The qualified this is needed because inside
                                // with(requireContext()) the bare this is the Context.
                                this@NewNotificationResurrectionFragment.startActivity(intent)
                            }
                        }
                    )
                }
            }
        }
    }
    override fun onStart() {
        super.onStart()
        // Checked on every start, so returning from system settings with notifications now enabled
        // moves straight on and removes this prompt from the back stack.
        val notificationsEnabled = NotificationManagerCompat.from(requireActivity().applicationContext).areNotificationsEnabled()
        if (notificationsEnabled) {
            featureNavigator.goToAppNotificationSettings(this, popCurrentFragment = true)
        } else {
            mcmAnalytics.logDynamicEvent(McmEcsEvent.NotiesDisabledPromptViewed)
        }
    }
}
