package com.meltetec.android.mcm.ui.home.detail.campaign.templateselection

import android.view.View
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.ui.CachedViewsPageTransformer

class TemplateSelectorPageTransformer : CachedViewsPageTransformer() {

    override fun transformPage(page: View, position: Float) {

        // Only apply transformations to items that aren't active
        if (position == 0.toFloat()) {
            // Exact comparison: only the fully centered page is skipped. Pages partway through a
            // swipe are still transformed.
            return
        }

        val offset = adjustPositionBasedOnOffsets(page, position)

        val templateImageCheckmark = getView(R.id.templateImageCheckmark_TSP, page)
        val templateTitle = getView(R.id.templateTitle_TSP, page)
        val templateDescription = getView(R.id.templateDescription_TSP, page)

        val templateCardContainer = getView(R.id.templateCardContainer_TSP, page)

        applyTiltEffectToView(templateCardContainer, offset)

        // Hide the item once it passes the previous item
        if (offset < 0 && offset > -1) {
            // Text fades as the page moves toward -1. For example, offset -0.1 gives 0.9 - 0.48 =
            // 0.42, and offset -0.5 gives 0.02. Any offset at or below -0.52 clamps to 0.
            val titleAlpha = Math.max(0f, Math.abs(-1 - offset) - 0.48f)

            updateAlpha(titleAlpha, templateTitle, templateDescription)

            // Checkmark should disappear quicker than the text
            updateAlpha(titleAlpha - 0.2f, templateImageCheckmark)
        } else if (offset in 0f..1f) {
            // Hide next check once it hits the center
            val textAlpha = 1 - offset

            // For example, offset 0.2 gives text alpha 0.8.
            updateAlpha(textAlpha, templateTitle, templateDescription)

            // Checkmark appears quicker than the text
            updateAlpha(if (textAlpha != 1.toFloat()) textAlpha - 0.48f else textAlpha, templateImageCheckmark)
        } else {
            // Any other item gets its content hidden
            updateAlpha(0f, templateImageCheckmark, templateTitle, templateDescription)
        }
    }

    companion object
}
