/*
 * Shows a postcard's mailed-by and delivered-by dates, with the mailed-by label worded by draft
 * state. The two text properties write into the binding, and setDraft changes only the label, so
 * callers set the dates and the draft state independently.
 */
package com.meltetec.android.uicomponents.cells.featurecells

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.meltetec.android.uicomponents.R
import com.meltetec.android.uicomponents.databinding.CellPostcardDetailDateBinding
import com.meltetec.android.uicomponents.utils.Utils

class PostcardDateRangeCell @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    val binding = CellPostcardDetailDateBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Draft postcards get the if-ordered-on label instead of mailed-by; the date text itself is
     * left as it is.
     */
    fun setDraft(draft: Boolean) {
        binding.mailedByLabelPDDC.text = context.getString(
            if (draft) R.string.postcard_detail_if_ordered_on_label
            else R.string.postcard_detail_mailed_by_label
        )
    }

    var deliveryBy: String? = null
        set(value) {
            binding.deliveredByPDDC.text = value
        }

    var mailedBy: String? = null
        set(value) {
            binding.mailedByPDDC.text = value
        }

    init {
        layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )
        Utils.setZeroPadding(context, attrs, this)
    }
}
