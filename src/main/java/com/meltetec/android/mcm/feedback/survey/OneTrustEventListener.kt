/*
 * Turns the OneTrust SDK's many UI event callbacks into one plain callback. Every banner,
 * preference-center and vendor-list event here is only logged. The supplied function runs only
 * when the SDK reports that all of its views were dismissed.
 * OneTrustConsentBroker.addConsentChangedListener registers an instance whose function rereads the
 * consent status for one ConsentKey. That status is therefore checked again after the user closes
 * the SDK screens.
 */
package com.meltetec.android.mcm.feedback.survey

import com.onetrust.otpublishers.headless.Public.OTEventListener
import com.onetrust.otpublishers.headless.Public.OTUIDisplayReason.OTUIDisplayReason
import timber.log.Timber

/**
 * The callback takes no arguments, and the listener passes on none of the SDK's event data, so the
 * caller has to query the SDK itself for the new state.
 */
internal class OneTrustEventListener(val onOneTrustInteractedWith: () -> Unit) :
    OTEventListener() {
    override fun onShowBanner(displayReason: OTUIDisplayReason?) {
        Timber.d("ONETRUST: OneTrust banner shown, Display Reason: " + displayReason)
    }

    override fun onHideBanner() {
        Timber.d("ONETRUST: OneTrust banner hidden")
    }

    override fun onBannerClickedAcceptAll() {
        Timber.d("ONETRUST: OneTrust onBannerClickedAcceptAll")
    }

    override fun onBannerClickedRejectAll() {
        Timber.d("ONETRUST: OneTrust onBannerClickedRejectAll")
    }

    override fun onShowPreferenceCenter(displayReason: OTUIDisplayReason?) {
        Timber.d("ONETRUST: OneTrust preference center shown, Display Reason:" + displayReason)
    }

    override fun onHidePreferenceCenter() {
        Timber.d("ONETRUST: OneTrust preference center hidden")
    }

    override fun onPreferenceCenterAcceptAll() {
        Timber.d("ONETRUST: OneTrust onPreferenceCenterAcceptAll")
    }

    override fun onPreferenceCenterRejectAll() {
        Timber.d("ONETRUST: OneTrust onPreferenceCenterRejectAll")
    }

    override fun onPreferenceCenterConfirmChoices() {
        Timber.d("ONETRUST: OneTrust preference center choices confirmed")
    }

    override fun onShowVendorList() {
        Timber.d("ONETRUST: OneTrust vendor list shown")
    }

    override fun onHideVendorList() {
        Timber.d("ONETRUST: OneTrust vendor list hidden")
    }

    override fun onVendorConfirmChoices() {
        Timber.d("ONETRUST: OneTrust vendor confirm choices")
    }

    override fun allSDKViewsDismissed(viewName: String?) {
        // This is the only override that reaches the caller. The callback runs before the log
        // call, so an exception it throws stops the log line from being written.
        onOneTrustInteractedWith()
        Timber.d("ONETRUST: OneTrust allSDKViewsDismissed")
    }

    /**
     * Per-vendor and per-purpose changes are only logged, so the caller sees a consent change once
     * the SDK views are dismissed, not as each choice is changed.
     */
    override fun onVendorListVendorConsentChanged(vendorId: String?, consent: Int) {
        Timber.d("ONETRUST: OneTrust onVendorListVendorConsentChanged")
    }

    override fun onVendorListVendorLegitimateInterestChanged(
        vendorId: String?,
        legitimateInterest: Int,
    ) {
        Timber.d("ONETRUST: OneTrust onVendorListVendorLegitimateInterestChanged")
    }

    override fun onPreferenceCenterPurposeConsentChanged(purposeId: String?, consent: Int) {
        Timber.d("ONETRUST: OneTrust onPreferenceCenterPurposeConsentChanged")
    }

    override fun onPreferenceCenterPurposeLegitimateInterestChanged(
        purposeId: String?,
        legitimateInterest: Int,
    ) {
        Timber.d("ONETRUST: OneTrust onPreferenceCenterPurposeConsentChanged")
    }
}
