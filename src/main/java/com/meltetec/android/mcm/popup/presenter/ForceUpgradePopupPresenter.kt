/*
 * Presenter contract for force-upgrade popups; adds no members beyond PopupPresenter.
 */
package com.meltetec.android.mcm.popup.presenter

import com.meltetec.android.mcm.popup.Popup
import com.meltetec.android.mcm.popup.PopupPresenter

interface ForceUpgradePopupPresenter : PopupPresenter<Popup.ForceUpgrade>
