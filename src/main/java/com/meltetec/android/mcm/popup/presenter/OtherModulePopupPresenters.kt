/*
 * Accessor contract returning the force-upgrade and onboarding presenter types.
 */
package com.meltetec.android.mcm.popup.presenter

interface OtherModulePopupPresenters {
    fun provideForceUpgrade(): ForceUpgradePopupPresenter
    fun provideOnboarding(): OnBoardingPopupPresenter
}
