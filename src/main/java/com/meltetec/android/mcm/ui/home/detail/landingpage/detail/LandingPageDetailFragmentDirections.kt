/*
 * Navigation action from the landing page detail screen to the preflight screen, carrying the
 * outreach id as its only argument.
 */
package com.meltetec.android.mcm.ui.home.detail.landingpage.detail

import android.os.Bundle
import androidx.navigation.NavDirections
import com.meltetec.mailchimp.R

class LandingPageDetailFragmentDirections private constructor() {
    data class ActionLandingPagePreflightViaLandingPageDetail(
        val outreachId: String
    ) : NavDirections {
        override val actionId: Int = R.id.action_landingPagePreflight_via_landingPageDetail
        /**
         * Builds a new Bundle on every read, storing the id under the key outreachId.
         */
        override val arguments: Bundle get() {
            val result = Bundle()
            result.putString("outreachId", this.outreachId)
            return result
        }
    }

    companion object {
        fun actionLandingPagePreflightViaLandingPageDetail(outreachId: String): NavDirections =
            ActionLandingPagePreflightViaLandingPageDetail(outreachId)
    }
}
