/*
 * Shows the force-upgrade popup by starting ForceUpgradeActivity with the popup's response and
 * finishing the calling activity.
 */
package com.meltetec.android.mcm.ui.auth.popup

import androidx.fragment.app.FragmentActivity

import com.meltetec.android.mcm.popup.Popup
import com.meltetec.android.mcm.popup.presenter.ForceUpgradePopupPresenter

internal class ForceUpgradePopupPresenterImpl :
    ForceUpgradePopupPresenter {

    override suspend fun show(activity: FragmentActivity, popup: Popup.ForceUpgrade): Boolean {
        activity.startActivity(ForceUpgradeActivity.newIntent(activity, popup.forcedUpgradeResponse))
        activity.finish()
        // Always reports true; the caller is finished, so Back doesn't return to it.
        return true
    }
}
