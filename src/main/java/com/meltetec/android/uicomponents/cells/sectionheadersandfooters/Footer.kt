/*
 * Shows a list or recycler view footer as a full-width, horizontally centered text line whose look
 * comes from android_footer_text_style, with its attributes then handed to Utils.setZeroPadding.
 */
package com.meltetec.android.uicomponents.cells.sectionheadersandfooters

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView

import com.meltetec.android.uicomponents.R
import com.meltetec.android.uicomponents.utils.CompatUtils
import com.meltetec.android.uicomponents.utils.Utils

/**
 * This class Used to display the Footer of recycler or list view
 */
class Footer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AppCompatTextView(context, attrs, defStyle) {
    init {
        // These params hold only until a parent adds the view with its own, as XML inflation does.
        this.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val style = R.style.android_footer_text_style
        CompatUtils.setTextAppearance(this,style)
        this.gravity = Gravity.CENTER_HORIZONTAL
        Utils.setZeroPadding(context,attrs,this)
    }
}
