// Stand-in for the OneTrust consent SDK (no registry here serves it): no consent service is
// reached, so starting reports a failure and no consent UI is shown; the consent that the user gave earlier is what the
// stand-in's setting CONSENTS_PROPERTY gives (a system property of group=status pairs, e.g. -Dstandin.onetrust.consents=C0018=1).
package com.onetrust.otpublishers.headless.Public

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.onetrust.otpublishers.headless.Public.DataModel.OTSdkParams
import com.onetrust.otpublishers.headless.Public.OTUIDisplayReason.OTUIDisplayReason
import com.onetrust.otpublishers.headless.Public.Response.OTResponse

interface OTCallback {
    fun onSuccess(response: OTResponse)
    fun onFailure(response: OTResponse)
}

abstract class OTEventListener {
    open fun onShowBanner(displayReason: OTUIDisplayReason?) {}
    open fun onHideBanner() {}
    open fun onBannerClickedAcceptAll() {}
    open fun onBannerClickedRejectAll() {}
    open fun onShowPreferenceCenter(displayReason: OTUIDisplayReason?) {}
    open fun onHidePreferenceCenter() {}
    open fun onPreferenceCenterAcceptAll() {}
    open fun onPreferenceCenterRejectAll() {}
    open fun onPreferenceCenterConfirmChoices() {}
    open fun onShowVendorList() {}
    open fun onHideVendorList() {}
    open fun onVendorConfirmChoices() {}
    open fun allSDKViewsDismissed(viewName: String?) {}
    open fun onVendorListVendorConsentChanged(vendorId: String?, consent: Int) {}
    open fun onVendorListVendorLegitimateInterestChanged(vendorId: String?, legitimateInterest: Int) {}
    open fun onPreferenceCenterPurposeConsentChanged(purposeId: String?, consent: Int) {}
    open fun onPreferenceCenterPurposeLegitimateInterestChanged(purposeId: String?, legitimateInterest: Int) {}
}

class OTPublishersHeadlessSDK(private val context: Context) {
    private val listeners = mutableListOf<OTEventListener>()

    fun startSDK(domain: String, appId: String, language: String, params: OTSdkParams, callback: OTCallback) {
        callback.onFailure(OTResponse("OneTrust", 1, "No consent service in this build", null))
    }

    /** The group's status in the setting (1 given, 0 withheld); -1: consent for the group was never collected. */
    fun getConsentStatusForGroupId(groupId: String): Int = System.getProperty(CONSENTS_PROPERTY).orEmpty().split(",")
        .firstOrNull { it.substringBefore("=").trim() == groupId }?.substringAfter("=")?.trim()?.toIntOrNull() ?: -1

    fun addEventListener(listener: OTEventListener) {
        listeners.add(listener)
    }

    /** With nothing loaded there is no UI: every listener hears at once that all views are closed. */
    fun setupUI(activity: FragmentActivity, uiType: Int) = dismissAll()

    fun showBannerUI(activity: FragmentActivity) = dismissAll()

    fun showPreferenceCenterUI(activity: FragmentActivity) = dismissAll()

    private fun dismissAll() {
        listeners.toList().forEach { it.allSDKViewsDismissed(null) }
    }

    companion object {
        const val CONSENTS_PROPERTY = "standin.onetrust.consents"
    }
}
