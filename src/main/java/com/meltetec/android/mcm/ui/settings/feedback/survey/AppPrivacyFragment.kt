/*
 * Settings screen for app privacy that injects its dependencies in onCreate, then sets up the
 * toolbar and wires two buttons in onViewCreated. One button runs a fixed privacy address through
 * NewUrlUtil.kbUrlLanguageFormatter and opens the result through customTabsManager. The other asks
 * oneTrustConsentBroker to show its consent settings. The injected fields are lateinit, so
 * injection must finish before any listener reads them.
 */
package com.meltetec.android.mcm.ui.settings.feedback.survey

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.meltetec.android.mcm.feedback.survey.OneTrustConsentBroker
import com.meltetec.android.mcm.feedback.survey.QualtricsSurveyBroker
import com.meltetec.android.mcm.flags.FlagManager
import com.meltetec.android.mcm.ui.customtabs.CustomTabsManager
import com.meltetec.android.mcm.ui.settings.R
import com.meltetec.android.mcm.ui.settings.databinding.FragmentAppPrivacyBinding
import com.meltetec.android.mcm.util.BaseFragment
import com.meltetec.android.mcm.util.NewUrlUtil
import com.meltetec.android.mcm.util.ToolbarSetupUtils
import com.meltetec.android.mcm.util.viewBinding
import javax.inject.Inject

internal class AppPrivacyFragment : BaseFragment() {
    @Inject
    lateinit var customTabsManager: CustomTabsManager

    @Inject
    lateinit var flagManager: FlagManager

    @Inject
    lateinit var oneTrustConsentBroker: OneTrustConsentBroker

    @Inject
    lateinit var qualtricsSurveyBroker: QualtricsSurveyBroker

    private val binding by viewBinding(FragmentAppPrivacyBinding::inflate)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs after super.onCreate and before onViewCreated, so the fields are set
        // before the click listeners can fire.
        AppPrivacyComponent.INITIALIZER(this).inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val toolbar = binding.toolbar
        ToolbarSetupUtils.setupToolbar(this, toolbar, getString(R.string.app_privacy), true)
        binding.appPrivacyUrlButton.setOnClickListener {
            customTabsManager.launchUrl(
                context,
                NewUrlUtil.kbUrlLanguageFormatter(
                    requireContext(),
                    "http://meltetec.com/legal/privacy/"
                )
            )
        }
        binding.reviewSettingsButton.setOnClickListener {
            // The host activity must be an AppCompatActivity, or this cast throws.
            oneTrustConsentBroker.showConsentSettings(activity as AppCompatActivity)
        }
    }

    companion object
}
