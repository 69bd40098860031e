/*
 * Presenter contract for onboarding popups; adds no members beyond PopupPresenter.
 */
package com.meltetec.android.mcm.popup.presenter

import com.meltetec.android.mcm.popup.Popup
import com.meltetec.android.mcm.popup.PopupPresenter

interface OnBoardingPopupPresenter : PopupPresenter<Popup.OnBoarding>
