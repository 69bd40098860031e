/*
 * Animates postcard preview pages while swiping, tilting the card image and fading the header
 * badge by the page's offset-adjusted position.
 */
package com.meltetec.android.mcm.ui.home.detail

import android.view.View
import com.meltetec.android.mcm.ui.CachedViewsPageTransformer
import com.meltetec.android.mcm.ui.home.detail.report.R
import kotlin.math.abs

class PostcardViewPageTransformer : CachedViewsPageTransformer() {

    override fun transformPage(page: View, position: Float) {
        // The page resting at the center is left untouched.
        if (position == 0.0f) return

        val header = getView(R.id.postcardHeaderText_VPPP, page)
        val image = getView(R.id.postcardCardContainer_VPPP, page)

        val newPosition = adjustPositionBasedOnOffsets(page, position)
        applyTiltEffectToView(image, newPosition)

        when {
            // A page moving out to the left gets alpha |-1 - newPosition|, floored at 0;
            // newPosition -0.25 gives 0.75.
            position < 0 && position > -1 -> updateAlpha(abs(-1 - newPosition).coerceAtLeast(0f), header)
            // A page to the right gets alpha 1 - newPosition; newPosition 0.25 gives 0.75, while
            // pages further away are hidden.
            position in 0.0..1.0 -> updateAlpha(1 - newPosition, header)
            else -> updateAlpha(0f, header)
        }
    }
}
