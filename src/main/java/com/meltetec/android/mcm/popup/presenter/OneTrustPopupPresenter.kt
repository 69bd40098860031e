/*
 * Passes the OneTrust consent popup to the consent broker, which decides whether a prompt is
 * needed. Show always returns false, whether or not a prompt appeared.
 */
package com.meltetec.android.mcm.popup.presenter

import androidx.fragment.app.FragmentActivity

import com.meltetec.android.mcm.feedback.survey.OneTrustConsentBroker
import com.meltetec.android.mcm.popup.Popup
import com.meltetec.android.mcm.popup.PopupPresenter

import javax.inject.Inject

class OneTrustPopupPresenter @Inject constructor(
    private val oneTrustConsentBroker: OneTrustConsentBroker
) : PopupPresenter<Popup.OneTrustConsent> {
    override suspend fun show(activity: FragmentActivity, popup: Popup.OneTrustConsent): Boolean {
        oneTrustConsentBroker.promptForConsentIfNecessary(activity)
        return false
    }
}
