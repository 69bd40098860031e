/*
 * Holds whether landing page tracking was accepted, keyed in JSON by the
 * LANDING_PAGE_TRACKING_SETTINGS constant.
 */
package com.meltetec.android.mcm.api.value

import com.google.gson.annotations.SerializedName

data class Terms(@SerializedName(LANDING_PAGE_TRACKING_SETTINGS) val landingPageTrackingAccepted: Boolean) {
    companion object {
        const val LANDING_PAGE_TRACKING_SETTINGS = "landing_page_tracking_settings"
    }
}
