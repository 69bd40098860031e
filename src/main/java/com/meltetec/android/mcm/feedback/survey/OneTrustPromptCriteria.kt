/*
 * Decides whether to offer the OneTrust consent popup by reading the current SEGMENT_AND_SURVEYS
 * status from the broker. It returns the popup when that status is UNSET or DENIED.
 */
package com.meltetec.android.mcm.feedback.survey

import android.content.Context
import com.meltetec.android.mcm.popup.Popup
import com.meltetec.android.mcm.popup.PopupCriteria
import javax.inject.Inject

class OneTrustPromptCriteria @Inject constructor(
    private val oneTrustBroker: OneTrustConsentBroker,
) : PopupCriteria<Popup.OneTrustConsent> {
    override suspend fun shouldShowPopup(
        context: Context,
    ): Popup.OneTrustConsent? {
        val consentTopic = oneTrustBroker.getConsentByKey(ConsentKey.SEGMENT_AND_SURVEYS)

        if (consentTopic.status == ConsentStatus.UNSET ||
            consentTopic.status == ConsentStatus.DENIED
        ) {
            return Popup.OneTrustConsent
        }

        // Any other status yields null, which means no popup is shown.
        return null
    }
}
