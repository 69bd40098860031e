/*
 * Lays out label-value pairs as alternating text views in one horizontal row and stays hidden
 * until it gets content. setContent rebuilds the row from scratch each time and returns the view
 * for chaining.
 */
package com.meltetec.android.uicomponents.helperviews

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.widget.TextViewCompat

import com.meltetec.android.uicomponents.R
import com.meltetec.android.uicomponents.utils.Utils
import com.meltetec.android.uicomponents.utils.Utils.Companion.convertDpToPixels

class MultipleStatsView(
    context: Context,
    attrs: AttributeSet?,
    defStyle: Int
) : LinearLayout(context, attrs, defStyle) {
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : this(context, attrs, 0)

    init {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        orientation = HORIZONTAL
        // Stays hidden until setContent receives at least one pair.
        visibility = View.GONE

        Utils.setZeroPadding(context, attrs, this)
    }

    fun setContent(stats: List<Pair<String, String>>): MultipleStatsView {
        // An empty list only clears the children and leaves visibility as it was, so a view shown
        // earlier stays visible but empty.
        removeAllViews()
        if(stats.isNotEmpty()){
            visibility = View.VISIBLE
            stats.forEach {
                // childCount is zero only for the first pair, so two pairs give four views with
                // start margins of 0, 4, 16 and 4 dp.
                val startMargin = if(childCount > 0) convertDpToPixels(16, context) else 0
                val metaText = TextView(context)
                var layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
                layoutParams.setMargins(startMargin, 0, 0, 0)
                TextViewCompat.setTextAppearance(metaText, R.style.meta_data_text_style)
                metaText.text = it.first
                addView(metaText, layoutParams)
                val statText = TextView(context)
                layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
                layoutParams.setMargins(convertDpToPixels(4, context), 0, 0, 0)
                TextViewCompat.setTextAppearance(statText, R.style.meta_leader_text_style)
                statText.text = it.second
                addView(statText, layoutParams)
            }
        }

        // Forces a redraw and a new measure, since the set of children changed.
        invalidate()
        requestLayout()
        return this
    }
}
