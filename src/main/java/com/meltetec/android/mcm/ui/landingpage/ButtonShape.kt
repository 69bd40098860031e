/*
 * Lists button shapes by their corner-radius dimension resource and maps a radius in pixels back
 * to a shape, resolving each dimension through the given Context on every call.
 */
package com.meltetec.android.mcm.ui.landingpage

import android.content.Context
import com.meltetec.android.uicomponents.R

enum class ButtonShape(val radiusDimen: Int) {
    SQUARE(R.dimen.ZeroDp),
    ROUNDED(R.dimen.SixDp),
    OVAL(R.dimen.OneHundredDp);

    companion object {
        fun buttonShapeFromPixels(
            pixels: Int,
            context: Context
        ): ButtonShape {
            var result = ButtonShape.entries[0]
            // Each shape's threshold is the midpoint between the first shape's radius and its own radius
            val lastReferenceValue = context.resources.getDimensionPixelSize(result.radiusDimen)
            ButtonShape.entries.indices.forEach { index ->
                val currentReferenceValue =
                    context.resources.getDimensionPixelSize(ButtonShape.entries[index].radiusDimen)
                val middleReferenceValue = (lastReferenceValue + currentReferenceValue) / 2
                val currentButtonShape = ButtonShape.entries[index]

                // Later entries overwrite earlier matches, so the last shape whose threshold is
                // below pixels wins. With radii of 0, 12 and 200 px the thresholds are 0, 6 and
                // 100, so 50 px gives ROUNDED and 0 px stays SQUARE.
                if (pixels > middleReferenceValue) {
                    result = currentButtonShape
                }
            }
            return result
        }
    }
}
