/*
 * Wraps an ad's feedback and turns it into checklist rows, one per area that needs a change. The
 * fragment calls hasNoActionableFeedback first and builds rows only when it returns false.
 */
package com.meltetec.android.mcm.ui.home.detail.ad.facebookad

import android.content.res.Resources
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.api.value.ad.Ad
import com.meltetec.android.mcm.ui.home.detail.ad.AdEditingService

class FbAdFeedbackUiItem(val feedback: Ad.Feedback?) {

    /**
     * Returns true when feedback is null or when all three fields are null. For example, content
     * alone set to any text gives false and yields one row.
     */
    fun hasNoActionableFeedback(): Boolean {
        if (feedback == null) return true
        if (feedback.content() == null && feedback.audience() == null && feedback.budget() == null) {
            return true
        }
        return false
    }

    /**
     * Call only when hasNoActionableFeedback() is false, since feedback must be non-null. Items
     * follow the order content, audience, budget, with one per non-null field, giving 1 to 3
     * entries.
     */
    fun actionableFeedbackItems(resources: Resources): List<FbAdFeedbackChecklistUiItem> {
        // Throws if feedback is null, so callers depend on the hasNoActionableFeedback check.
        val feedback = feedback!!
        return ArrayList<FbAdFeedbackChecklistUiItem>().apply {
            // Each row pairs a slat type with a title and the feedback text, and the slat type
            // later chooses which editor screen opens.
            if (feedback.content() != null) add(FbAdFeedbackChecklistUiItem(AdEditingService.SlatType.CONTENT,
                    resources.getString(R.string.fb_rejection_content_type),
                    feedback.content()!!,
                    true))
            if (feedback.audience() != null) add(FbAdFeedbackChecklistUiItem(AdEditingService.SlatType.AUDIENCE,
                    resources.getString(R.string.fb_rejection_audience_type),
                    feedback.audience()!!,
                    true))
            if (feedback.budget() != null) add(FbAdFeedbackChecklistUiItem(AdEditingService.SlatType.BUDGET,
                    resources.getString(R.string.fb_rejection_budget_type),
                    feedback.budget()!!,
                    true))
        }
    }
}
