/*
 * Opens a modal feedback dialog for the feedback prompt popup and always reports it as shown,
 * because show returns true unconditionally.
 */
package com.meltetec.android.mcm.popup.presenter

import androidx.fragment.app.FragmentActivity

import com.meltetec.android.mcm.popup.Popup
import com.meltetec.android.mcm.popup.PopupPresenter

import javax.inject.Inject

class FeedbackPopupPresenter @Inject constructor(
) : PopupPresenter<Popup.FeedbackPrompt> {
    override suspend fun show(activity: FragmentActivity, popup: Popup.FeedbackPrompt): Boolean {
        FeedbackModalDialog.show(activity)
        return true
    }
}
