/*
 * A vertical, centered grid cell that shows an icon above a label and fills its parent in both
 * directions. The adapter can reuse one instance and refill it through setContent.
 */
package com.meltetec.android.mcm.ui.bottomsheets

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import com.meltetec.android.mcm.databinding.BottomSheetGridCellViewBinding
import com.meltetec.android.uicomponents.R

internal class BottomSheetGridCellView
    constructor(
        context: Context,
        attributeSet: AttributeSet? = null,
    ) : LinearLayout(context, attributeSet) {
        // Inflating with this cell as the parent puts the layout's icon and label views inside
        // this LinearLayout.
        val binding =
            BottomSheetGridCellViewBinding.inflate(LayoutInflater.from(context), this)

        init {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            // The dimension is converted to whole pixels by truncation and applied only to the top
            // and bottom. Horizontal padding stays zero.
            val padding = context.resources.getDimension(R.dimen.SixteenDp).toInt()
            setPadding(0, padding, 0, padding)
            orientation = VERTICAL
            gravity = Gravity.CENTER
        }

        fun setContent(
            label: CharSequence,
            icon: Drawable,
        ) {
            binding.icon.setImageDrawable(icon)
            binding.label.text = label
        }
    }
