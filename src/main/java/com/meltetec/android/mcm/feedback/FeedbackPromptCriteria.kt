/*
 * Decides whether the feedback prompt popup should appear by delegating every check to
 * FeedbackViewModel. shouldShowPopup returns Popup.FeedbackPrompt when the view model reports that
 * a trigger occurred, and returns null otherwise. The context argument is unused. The two plain
 * methods forward directly to the view model.
 */
package com.meltetec.android.mcm.feedback

import android.content.Context
import com.meltetec.android.mcm.popup.Popup
import com.meltetec.android.mcm.popup.PopupCriteria
import javax.inject.Inject

class FeedbackPromptCriteria @Inject constructor(
    val feedbackViewModel: FeedbackViewModel,
) : PopupCriteria<Popup.FeedbackPrompt> {

    override suspend fun shouldShowPopup(context: Context): Popup.FeedbackPrompt? = with(feedbackViewModel) {
        if (shouldShowPromptBecauseTriggerOccurred()) Popup.FeedbackPrompt else null
    }

    fun onTriggerActionOccurred() = feedbackViewModel.onTriggerActionOccurred()

    fun shouldShowPromptBecauseTriggerOccurred() = feedbackViewModel.shouldShowPromptBecauseTriggerOccurred()
}
