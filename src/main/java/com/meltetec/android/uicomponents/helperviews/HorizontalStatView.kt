/*
 * A LinearLayout that inflates its stat layout into itself and shows a value and a description.
 */
package com.meltetec.android.uicomponents.helperviews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.meltetec.android.uicomponents.databinding.ViewHorizontalStatBinding

/** One stat, its value beside its description (the row form of VerticalStatView). */
class HorizontalStatView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : LinearLayout(context, attrs, defStyle) {

    /**
     * attachToParent is true, so the inflated layout becomes this view's child during
     * construction.
     */
    private val binding = ViewHorizontalStatBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Sets both texts exactly as given, with no formatting.
     */
    fun setContent(statVal: String, statDesc: String) {
        binding.horizontalStatVal.text = statVal
        binding.horizontalStatDesc.text = statDesc
    }
}
