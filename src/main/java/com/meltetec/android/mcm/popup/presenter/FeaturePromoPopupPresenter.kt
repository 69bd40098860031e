/*
 * Feature-promo popup presenter that displays nothing: show returns false at once for any activity
 * and popup, and uses neither argument.
 */
package com.meltetec.android.mcm.popup.presenter

import androidx.fragment.app.FragmentActivity
import com.meltetec.android.mcm.popup.Popup
import com.meltetec.android.mcm.popup.PopupPresenter
import javax.inject.Inject

class FeaturePromoPopupPresenter
    @Inject
    constructor() : PopupPresenter<Popup.FeaturePromo> {
        override suspend fun show(
            activity: FragmentActivity,
            popup: Popup.FeaturePromo,
        ): Boolean = false
    }
