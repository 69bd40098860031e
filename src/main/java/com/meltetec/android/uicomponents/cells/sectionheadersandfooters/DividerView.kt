/*
 * Builds a full-width divider: it inflates view_divider into itself, paints its background with
 * the light divider color or the color resource from the color_DividerView attribute, then hands
 * its attributes to Utils.setZeroPadding.
 */
package com.meltetec.android.uicomponents.cells.sectionheadersandfooters

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.core.content.ContextCompat

import com.meltetec.android.uicomponents.R
import com.meltetec.android.uicomponents.utils.Utils

/**
 * This class Is used to add dividers in the List / Recycler View item
 */
class DividerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {
    init {
        LayoutInflater.from(context).inflate(R.layout.view_divider, this, true)
        this.layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Painted first so a divider built in code without attrs still gets the default color.
        this.setBackgroundColor(ContextCompat.getColor(context, R.color.divider_light_color))
        attrs?.apply {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.DividerView, 0, 0)
            // Without the attribute getResourceId returns the same light color, so the default is
            // just painted again.
            val color =
                typedArray.getResourceId(R.styleable.DividerView_color_DividerView, R.color.divider_light_color)
            this@DividerView.setBackgroundColor(ContextCompat.getColor(context, color))
            typedArray.recycle()
        }
        Utils.setZeroPadding(context,attrs,this)
    }
}
