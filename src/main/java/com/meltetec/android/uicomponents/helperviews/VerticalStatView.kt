/*
 * A two-line statistic view: a value above a description, with an underline under the description
 * that shows only when tooltip text is set. The size preset decides which text appearances both
 * lines use. It is applied once at construction, from XML if attributes are given and from the
 * constructor argument otherwise, and again whenever displaySize is set. Callers fill the view
 * through setContent, which sets the text and the tooltip state together.
 */
package com.meltetec.android.uicomponents.helperviews

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.meltetec.android.uicomponents.R
import com.meltetec.android.uicomponents.databinding.ViewVerticalStatBinding
import com.meltetec.android.uicomponents.utils.CompatUtils

@SuppressLint("CustomViewStyleable")
class VerticalStatView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0, displaySize: DisplaySize = DisplaySize.SMALL) : LinearLayout(context, attrs, defStyle) {

    /**
     * Each preset pairs a text style for the value line with a text style for the description
     * line.
     */
    enum class DisplaySize(val valTextStyle: Int, val descTextStyle: Int) {
        SMALL(R.style.Subheading_Primary, R.style.Caption2_Secondary),
        MEDIUM(R.style.Heading3_Primary, R.style.Body_Secondary),
        LARGE(R.style.Heading2_Primary, R.style.Body_Secondary)
    }

    private val binding = ViewVerticalStatBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The field starts as SMALL without running the setter, so the styles are first applied only
     * when init assigns through this property.
     */
    var displaySize = DisplaySize.SMALL
        set(value) {
            field = value
            CompatUtils.setTextAppearance(binding.verticalStatVal, displaySize.valTextStyle)
            CompatUtils.setTextAppearance(binding.verticalStatDesc, displaySize.descTextStyle)
        }

    init {
        // With no XML attributes, the constructor's displaySize argument is used. When attributes
        // are present, that argument is ignored.
        if (attrs == null) {
            this.displaySize = displaySize
        } else {
            val attributes = context.obtainStyledAttributes(attrs, R.styleable.VerticalStatView)
            // The XML value is taken as a position in values(), so 0 is SMALL, 1 MEDIUM and 2
            // LARGE. A missing attribute falls back to 0, and any value outside 0..2 fails the
            // array lookup.
            val displaySizeInt = attributes.getInt(R.styleable.VerticalStatView_displaySize, 0)
            this.displaySize = VerticalStatView.DisplaySize.values()[displaySizeInt]
            // TypedArray instances are pooled, so it must be recycled once the value has been
            // read.
            attributes.recycle()
        }
    }

    private fun setStatVal(statVal: String) {
        binding.verticalStatVal.text = statVal
    }

    private fun setStatDesc(statDesc: String) {
        binding.verticalStatDesc.text = statDesc
    }

    var tooltipText = ""
        set(value) {
            // An empty string or the literal "%s" hides the underline but does not overwrite the
            // stored value, so the field keeps the last non-empty text. INVISIBLE keeps the
            // underline's space, so the layout does not shift.
            if (value == "%s" || value == "") {
                binding.verticalStatDescUnderline.visibility = View.INVISIBLE
            } else {
                binding.verticalStatDescUnderline.visibility = View.VISIBLE
                field = value
            }
        }

    /**
     * Leaving tooltipText out passes "", which hides the underline.
     */
    fun setContent(statVal: String, statDesc: String, tooltipText: String = "") {
        setStatDesc(statDesc)
        setStatVal(statVal)
        this.tooltipText = tooltipText
    }
}
