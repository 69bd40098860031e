/*
 * Shows a single text line in a TextView built in code that takes the spare width, leaving the
 * rest for accessory children. Text, appearance and ellipsizing come from XML attributes in init
 * or later through the properties and setContent. The title view is the only view registered with
 * the ellipsizing delegate, as the primary text. Every child, including the title, passes through
 * the addView override, so Utils decides where it sits.
 */
package com.meltetec.android.uicomponents.cells.basiccells

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import com.meltetec.android.uicomponents.R
import com.meltetec.android.uicomponents.cells.accessories.HasAccessories
import com.meltetec.android.uicomponents.utils.EllipsizableDelegate
import com.meltetec.android.uicomponents.utils.Ellipsizing
import com.meltetec.android.uicomponents.utils.TextToEllipsize
import com.meltetec.android.uicomponents.utils.Utils

class OneLineCell @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0)
    : LinearLayout(context, attrs, defStyle), HasAccessories {

    private val ellipsizableDelegate = EllipsizableDelegate()

    /**
     * Added in init through the overridden addView, so Utils.setAccessoryPosition also decides its
     * index.
     */
    private val titleView: TextView = TextView(context)

    /**
     * Null assignments are ignored, changing neither the view nor the field, so clearing needs an
     * empty string.
     */
    var text: String? = null
        set(value) {
            value?.let {
                titleView.text = it
                field = it
            }
        }

    // A zero style falls back to the default appearance without being stored
    var textStyle: Int = 0
        set(value) {
            // After a zero assignment, reading the property returns the previous nonzero style, or
            // 0 if none was ever set.
            if (value != 0) {
                TextViewCompat.setTextAppearance(titleView, value)
                field = value
            } else {
                TextViewCompat.setTextAppearance(titleView, R.style.Subheading_Primary)
            }
        }

    init {
        layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)

        titleView.apply {
            gravity = Gravity.CENTER_VERTICAL
            // Weight 1 with WRAP_CONTENT width gives the title all the horizontal space left over
            // by the other children.
            addView(this, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT).apply {
                weight = 1f
            })
        }
        var ellipsizing = Ellipsizing.NONE

        Utils.setClickableBackground(this, context)

        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, R.styleable.OneLineCell, 0, 0)
            text = typedArray.getString(R.styleable.OneLineCell_title_OneLineCell)
            // With attrs present, a missing attribute defaults to Subheading_Primary, so a style
            // is always applied; without attrs the setter never runs and the TextView keeps its
            // platform appearance.
            textStyle = typedArray.getResourceId(R.styleable.OneLineCell_titleStyle_OneLineCell,
                    R.style.Subheading_Primary)
            // The int is used as an Ellipsizing ordinal, as in LabeledCell, so it must be in
            // range.
            ellipsizing = Ellipsizing.values()[typedArray.getInt(R.styleable.OneLineCell_ellipsizing,
                    Ellipsizing.NONE.ordinal)]

            typedArray.recycle()
        }

        // Registered after attribute parsing so the XML value reaches the delegate.
        setEllipsizableTextViews(titleView to ellipsizing)
        val verticalPadding = resources.getDimension(R.dimen.SixteenDp).toInt()
        Utils.setDefaultPadding(context, attrs, this,
            paddingLeftPixels = resources.getDimension(R.dimen.SixteenDp).toInt(),
            paddingTopPixels = verticalPadding,
            paddingRightPixels = resources.getDimension(R.dimen.TwentyFourDp).toInt(),
            paddingBottomPixels = verticalPadding)
    }

    /**
     * Returns this for chaining, and omitting ellipses resets ellipsizing to NONE.
     */
    fun setContent(text: String,
                   ellipses: Ellipsizing = Ellipsizing.NONE): OneLineCell {
        this.text = text

        setEllipsizing(TextToEllipsize.PRIMARY, ellipses)

        return this
    }

    override fun addView(child: View, indexValue: Int, params: ViewGroup.LayoutParams) {
        val newIndex = Utils.setAccessoryPosition(child, indexValue, context)
        super.addView(child, newIndex, params)
    }

    fun setEllipsizableTextViews(vararg textViewEllipsizing: Pair<TextView, Ellipsizing>) {
        ellipsizableDelegate.setEllipsizableTextViews(*textViewEllipsizing)
    }

    fun setEllipsizing(textToEllipsize: TextToEllipsize, ellipsizing: Ellipsizing) {
        ellipsizableDelegate.setEllipsizing(textToEllipsize, ellipsizing)
    }
}
