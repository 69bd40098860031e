/*
 * Shows the screen before a landing page is published: one header section in the shared preflight
 * list, a touch-and-hold primary action that publishes, and a finish-later secondary action.
 * onCreate injects dependencies, binds the outreachId argument and attaches the view model. The
 * view model then reports the publish result through the view that publishResourceView returns. On
 * success it logs the send and navigates to the sent screen with the page's URL; on failure it
 * shows this screen's publish error text.
 */
package com.meltetec.android.mcm.ui.home.detail.landingpage.preflight

import android.os.Bundle
import android.view.View
import com.meltetec.android.mcm.Argument
import com.meltetec.android.mcm.flags.FlagManager
import com.meltetec.android.mcm.log.Analytics
import com.meltetec.android.mcm.mvvm.ViewModelFactory
import com.meltetec.android.mcm.navigator.FeatureNavigator
import com.meltetec.android.mcm.ui.home.detail.campaign.preflight.BasePreflightFragment
import com.meltetec.android.mcm.ui.home.detail.campaign.preflight.PreFlightSendHeaderSection
import com.meltetec.android.mcm.ui.home.detail.landingpage.R
import javax.inject.Inject

class LandingPagePreflightFragment : BasePreflightFragment() {
  /**
   * Filled by the generated argument binder in onCreate; reading it before then throws, since it
   * is lateinit.
   */
  @Argument internal lateinit var outreachId: String

  @Inject lateinit var flagManager: FlagManager
  @Inject lateinit var viewModel: LandingPagePreflightViewModel
  @Inject lateinit var featureNavigator: FeatureNavigator

  override fun baseConfig(): BaseConfig {
    // Only forwards to the view model, which ignores presses while a publish is already in
    // progress.
    val touchAndHold = { _: Void? ->
      viewModel.onTouchAndHoldToPublishClicked(outreachId)
    }
    // Leaves without publishing, going back to the target fragment or the root.
    val finishLaterButtonAction = { _: Void? ->
      featureNavigator.popToTargetFragmentOrRoot(this)
    }
    return BaseConfig(
        primaryActionText = R.string.landing_page_preflight_touch_hold,
        primaryActionCallback = touchAndHold,
        secondaryActionConfig = SecondaryActionConfig(
            true, finishLaterButtonAction, R.string.landing_page_preflight_finish_later)
    )
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    LandingPagePreflightComponent.INITIALIZER(this).inject(this)
    LandingPagePreflightFragment_Arguments.bind(this)
    // Runs after injection, because the injected viewModel is handed to the factory; the instance
    // the factory returns is the one kept.
    viewModel = ViewModelFactory.createAndAttachToFragment(this, viewModel)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    setupPublishView()
  }

  fun setupPublishView() {
    val preFlightSendAdapter = initRecycler(showSendActions = true)
    val header = getString(R.string.landing_page_preflight_subtitle)
    val title = getString(R.string.landing_page_preflight_launch_title)
    preFlightSendAdapter.addSection(PreFlightSendHeaderSection(title, header))
    setAdapter(preFlightSendAdapter)
  }

  fun publishResourceView():
      SendResourceView<LandingPagePreflightUiItem> {
    return object : SendResourceView<LandingPagePreflightUiItem>() {
      override fun showData(data: LandingPagePreflightUiItem) {
        Analytics.outreachSent(
            outreachId,
            "page",
            data.detail.status)
        featureNavigator.goToSentOutreachFromLandingPage(
            this@LandingPagePreflightFragment, outreachId, data.detail.url ?: "")
      }

      override fun defaultError(): String {
        return getString(R.string.landing_page_preflight_publish_error)
      }
    }
  }
}
