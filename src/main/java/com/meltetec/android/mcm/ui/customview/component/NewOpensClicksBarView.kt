/*
 * Builds a horizontal bar that pairs a caller-supplied percentage string with a PercentageBarView
 * and a label. The init block inflates the layout and binds the three child views before anything
 * else runs, so the setters can be called right after construction. An optional label from XML
 * attributes is applied at inflation time.
 */
package com.meltetec.android.mcm.ui.customview.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.meltetec.android.mcm.R
import kotlin.math.min

class NewOpensClicksBarView(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs) {

    lateinit var percentageTextView: TextView
    lateinit var percentageBarView: PercentageBarView
    lateinit var labelTextView: TextView

    init {
        init(context, attrs)
    }

    fun init(context: Context, attrs: AttributeSet?) {
        LayoutInflater.from(context)
            .inflate(R.layout.view_new_opens_clicks_bar, this, true)

        percentageTextView = findViewById(R.id.opens_clicks_percentage)
        percentageBarView = findViewById(R.id.opens_clicks_percentage_bar)
        labelTextView = findViewById(R.id.opens_clicks_label)

        // Views created in code pass no attributes, so the label keeps whatever the layout
        // defines.
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.NewOpensClicksBarView)
            try {
                val blurb = typedArray.getString(R.styleable.OpensClicksBarView_labelText)
                // A missing label attribute yields an empty label.
                setLabel(blurb ?: "")
            } finally {
                // Recycling in finally returns the TypedArray even if reading an attribute throws.
                typedArray.recycle()
            }
        }
    }

    fun setPercentage(percentage: Double, percentageString: String) {
        // The bar is capped at full but the text is not, so 1.25 with "125%" draws a full bar and
        // shows "125%"; values below zero are passed through unchanged.
        val cappedPercentage = min(percentage, 1.0)
        percentageBarView.setPercentage(cappedPercentage)
        percentageTextView.text = percentageString
    }

    fun setLabel(labelText: String) {
        labelTextView.text = labelText
    }
}
