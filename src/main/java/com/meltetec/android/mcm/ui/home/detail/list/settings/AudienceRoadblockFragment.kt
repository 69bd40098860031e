/*
 * Shows a screen with a close toolbar and two buttons. onCreate injects the custom tabs manager
 * and the navigator through AudienceRoadblockComponent, and the click handlers set up in
 * onViewCreated depend on that having run first. One button opens a help article in a custom tab
 * and then leaves the screen; the other goes to list creation. onStart and onStop bind and unbind
 * the custom tabs service, so the service is bound only while the fragment is visible.
 */
package com.meltetec.android.mcm.ui.home.detail.list.settings

import android.os.Bundle
import android.view.View
import com.jakewharton.rxbinding.view.RxView
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.flags.FlagManager
import com.meltetec.android.mcm.navigator.FeatureNavigator
import com.meltetec.android.mcm.ui.customtabs.CustomTabsManager
import com.meltetec.android.mcm.ui.home.detail.list.databinding.FragmentAudienceSettingsRoadblockBinding
import com.meltetec.android.mcm.util.BaseFragment
import com.meltetec.android.mcm.util.NewUrlUtil
import com.meltetec.android.mcm.util.setupToolbar
import com.meltetec.android.mcm.util.viewBinding
import javax.inject.Inject

class AudienceRoadblockFragment : BaseFragment() {
  val binding: FragmentAudienceSettingsRoadblockBinding by viewBinding(FragmentAudienceSettingsRoadblockBinding::inflate)

  @Inject
  lateinit var customTabsManager: CustomTabsManager

  @Inject lateinit var flagManager: FlagManager
  @Inject lateinit var featureNavigator: FeatureNavigator

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // This must run before onViewCreated, because the click handlers read lateinit fields that
    // throw if they are read before they are set.
    AudienceRoadblockComponent.INITIALIZER(this).inject(this)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    with(binding) {
      // An empty title string and a close icon make the toolbar show only the dismiss control.
      this@AudienceRoadblockFragment.setupToolbar(toolbar, "", R.drawable.close)
      // Opens the tags help article, then leaves the roadblock
      RxView.clicks(learnTagsButton).subscribe {
        customTabsManager.launchUrl(
            context,
            NewUrlUtil.kbUrlLanguageFormatter(requireContext(), "https://meltetec.com/%s/help/getting-started-tags/"))
        // The article is launched first, and then the fragment backs out, so returning from the
        // tab does not land on this screen again.
        systemOnBackPressed()
      }

      RxView.clicks(createAudienceButton).subscribe {
        featureNavigator.goToCreateList(this@AudienceRoadblockFragment, true)
      }
    }
  }

  override fun onStart() {
    super.onStart()
    // The activity is passed here and again in onStop so that each bind is paired with an unbind
    // on the same object.
    customTabsManager.bindCustomTabsService(activity)
  }

  override fun onStop() {
    super.onStop()
    customTabsManager.unbindCustomTabsService(activity)
  }

  companion object
}
