/*
 * Configures truncation on up to two TextViews. setEllipsizableTextViews stores the views in order
 * and applies each pair's Ellipsizing, and setEllipsizing maps a mode onto a view's ellipsize and
 * maxLines. setEllipsizing picks its view by TextToEllipsize index, so it needs
 * setEllipsizableTextViews to be called first.
 */
package com.meltetec.android.uicomponents.utils

import android.text.TextUtils
import android.widget.TextView

/**
 * This class facilitates ellipsizing and truncating the text inside TextViews
 *
 */
class EllipsizableDelegate {

    @JvmField
    var textviews : List<TextView> = emptyList()

    fun setEllipsizableTextViews(vararg textViewEllipsizing: Pair<TextView, Ellipsizing>){
        textviews = textViewEllipsizing.map { it.first }

        if (textviews.isNotEmpty()) {
            setEllipsizing(TextToEllipsize.PRIMARY, textViewEllipsizing[0].second)

            // Only the first two pairs get a mode; any further views are stored but left
            // unchanged.
            if (textviews.size > 1) {
                setEllipsizing(TextToEllipsize.SECONDARY, textViewEllipsizing[1].second)
            }

        }
    }

    fun setEllipsizing(textToEllipsize: TextToEllipsize, ellipsizing: Ellipsizing) {
        // Asking for SECONDARY with fewer than two stored views throws IndexOutOfBoundsException.
        textviews[textToEllipsize.index].apply {
            when(ellipsizing) {
                Ellipsizing.END -> {
                    ellipsize = TextUtils.TruncateAt.END
                    maxLines = 1
                }
                Ellipsizing.MIDDLE -> {
                    ellipsize = TextUtils.TruncateAt.MIDDLE
                    maxLines = 1
                }
                Ellipsizing.NONE -> {
                    ellipsize = null
                    maxLines = Integer.MAX_VALUE
                }
                // Keeps the text to one line and shows no ellipsis.
                Ellipsizing.CROP -> {
                    ellipsize = null
                    maxLines = 1
                }
            }
        }
    }

}
