/*
 * Typed navigation directions from the preflight screen to the sent-outreach screen. The factory
 * builds a data class whose actionId names the navigation action and whose arguments bundle
 * carries the three strings.
 */
package com.meltetec.android.mcm.ui.home.detail.landingpage.preflight

import android.os.Bundle
import androidx.navigation.NavDirections
import com.meltetec.mailchimp.R

class LandingPagePreflightFragmentDirections private constructor() {
  data class ActionSentOutreachViaLandingPage(
    val campaignId: String,
    val url: String,
    val ArbiterPath: String
  ) : NavDirections {
    override val actionId: Int = R.id.action_sentOutreach_via_landingPage

    /**
     * A new Bundle is built on every read. The third value is stored under a dotted key that
     * differs from its property name.
     */
    override val arguments: Bundle get() {
      return Bundle().apply {
        putString("campaignId", this@ActionSentOutreachViaLandingPage.campaignId)
        putString("url", this@ActionSentOutreachViaLandingPage.url)
        putString("Arbiter.Path", this@ActionSentOutreachViaLandingPage.ArbiterPath)
      }
    }
  }

  companion object {
    fun actionSentOutreachViaLandingPage(
      campaignId: String,
      url: String,
      ArbiterPath: String
    ): NavDirections = ActionSentOutreachViaLandingPage(
        campaignId, url, ArbiterPath)
  }
}
