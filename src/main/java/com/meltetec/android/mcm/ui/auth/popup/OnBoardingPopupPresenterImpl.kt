/*
 * Shows the onboarding popup by launching OnboardingActivity and finishing the calling activity,
 * in the same way as ForceUpgradePopupPresenterImpl.
 */
package com.meltetec.android.mcm.ui.auth.popup

import androidx.fragment.app.FragmentActivity

import com.meltetec.android.mcm.popup.Popup
import com.meltetec.android.mcm.popup.presenter.OnBoardingPopupPresenter
import com.meltetec.android.mcm.ui.auth.onboarding.OnboardingActivity

import javax.inject.Inject

internal class OnBoardingPopupPresenterImpl @Inject constructor() :
    OnBoardingPopupPresenter {

    override suspend fun show(activity: FragmentActivity, popup: Popup.OnBoarding): Boolean {
        activity.startActivity(OnboardingActivity.newIntent(activity))
        activity.finish()
        // Always reports true.
        return true
    }
}
