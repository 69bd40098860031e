/*
 * Wraps one TextView in a FrameLayout so it can act as a cell accessory whose text, colour,
 * appearance and ellipsizing come from XML attributes or from setContent. Property setters write
 * through to the TextView and keep the values that equals and hashCode compare. Ellipsizing goes
 * through an EllipsizableDelegate registered with the TextView. onMeasure can cap the width at a
 * share of the parent's width.
 */
package com.meltetec.android.uicomponents.cells.accessories

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat

import com.jakewharton.rxbinding.view.RxView
import com.meltetec.android.uicomponents.R
import com.meltetec.android.uicomponents.utils.EllipsizableDelegate
import com.meltetec.android.uicomponents.utils.Ellipsizing
import com.meltetec.android.uicomponents.utils.TextToEllipsize
import com.meltetec.android.uicomponents.utils.Utils

import rx.Observable

class OneLineTextAccessory : FrameLayout, Accessory {
    lateinit override var position: Accessory.Position
    /**
     * A null value is ignored, so both the shown text and the stored value stay unchanged.
     */
    var text: String? = null
        set(value) {
            if (value != null) {
                textView.text = value
                field = value
            }
        }
    /**
     * Holds a colour resource id, not a colour value; 0 is ignored and leaves the current colour
     * in place.
     */
    var textColor: Int = 0
        set(value) {
            if (value != 0) {
                textView.setTextColor(ContextCompat.getColor(context, value))
                field = value
            }
        }
    /**
     * Holds a style resource id; 0 falls back to R.style.cell_title, so the stored value is never
     * 0 after any assignment.
     */
    var textStyle: Int = 0
        set(value) {
            if (value != 0) {
                TextViewCompat.setTextAppearance(textView, value)
                field = value
            } else {
                TextViewCompat.setTextAppearance(textView, R.style.cell_title)
                field = R.style.cell_title
            }
        }
    private val ellipsizableDelegate = EllipsizableDelegate()
    /**
     * A negative value means no width cap, and onMeasure only caps above 0, so 0.0f leaves the cap
     * off.
     */
    private var maxWidthOfParentPercentage : Float = -0.1f

    private val textView: TextView


    constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : super(context, attrs, defStyle) {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // The TextView must exist before the attribute reads below, because each setter they
        // trigger writes to it.
        textView = TextView(context)
        var ellipsize = Ellipsizing.NONE
        if (attrs != null) {
            val a = context.obtainStyledAttributes(attrs, R.styleable.OneLineTextAccessory, 0, 0)
            text = a.getString(R.styleable.OneLineTextAccessory_text_OneLineTextAccessory)
            position = Accessory.Position.values()[a.getInt(R.styleable.OneLineTextAccessory_position_Accessory, Accessory.Position.RIGHT.ordinal)]
            textStyle = a.getResourceId(R.styleable.OneLineTextAccessory_textStyle_OneLineTextAccessory, R.style.Subheading_Primary)

            // -1 marks a missing attribute and keeps the colour from the text style; the colour is
            // applied after the style so that it wins.
            val editTextColor = a.getResourceId(R.styleable.OneLineTextAccessory_textColor_OneLineTextAccessory, -1)
            if (editTextColor != -1) {
                textColor = editTextColor
            }
            // The stored int is an ordinal into Ellipsizing.values(); without the attribute the
            // value stays NONE.
            ellipsize = Ellipsizing.values()[a.getInt(R.styleable.OneLineTextAccessory_ellipsizing, ellipsize.ordinal)]
            a.recycle()
        }

        setEllipsizableTextViews(textView to ellipsize)

        val layout = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        layout.gravity = Gravity.CENTER_VERTICAL
        textView.layoutParams = layout
        addView(textView)
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    fun onClick(): Observable<Void> {
        return RxView.clicks(textView)
    }

    /**
     * Accepts 0.0 to 1.0 inclusive and throws otherwise; it also aligns the text to the view's
     * end, and it returns this so calls can be chained.
     */
    fun maxWidthOfParentPercentage(maxWidth : Float): OneLineTextAccessory {
        if (maxWidth < 0.0f || maxWidth > 1.0f) throw IllegalArgumentException("maxWidth must be between 0.0f and 1.0f")
        textView.textAlignment = View.TEXT_ALIGNMENT_VIEW_END
        this.maxWidthOfParentPercentage = maxWidth
        return this
    }

    fun setContent(id: Int, text: String, textColor: Int = 0, textStyle: Int = 0, ellipses: Ellipsizing = Ellipsizing.NONE): OneLineTextAccessory {
        // The style is applied before the colour because a text appearance sets its own colour; a
        // textColor of 0 keeps that style colour.
        this.textStyle = textStyle
        this.textColor = textColor
        this.text = text
        setEllipsizing(TextToEllipsize.PRIMARY, ellipses)
        this.id = id
        return this
    }

    /**
     * Only text, style and colour count, not id or ellipsizing; hashCode mixes the same three.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is OneLineTextAccessory) return false
        return other.text == text && other.textStyle == textStyle && other.textColor == textColor
    }

    override fun hashCode(): Int {
        // For example, colour 0, style S and null text give 31 * S.
        var result = textColor
        result = 31 * result + textStyle
        result = 31 * result + (text?.hashCode() ?: 0)
        return result
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Is max width active
        if (maxWidthOfParentPercentage > 0.0f) {
            // The parent must be a View; a measured width of 1000 px at 0.4 gives a 400 px cap,
            // truncated by toInt.
            val maxWidth = ((this.parent) as View).measuredWidth * maxWidthOfParentPercentage
            super.onMeasure(Utils.enforceMaxWidth(widthMeasureSpec, maxWidth.toInt()), heightMeasureSpec)
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    fun setEllipsizableTextViews(vararg textViewEllipsizing: Pair<TextView, Ellipsizing>) {
        ellipsizableDelegate.setEllipsizableTextViews(*textViewEllipsizing)
    }

    fun setEllipsizing(textToEllipsize: TextToEllipsize, ellipsizing: Ellipsizing) {
        ellipsizableDelegate.setEllipsizing(textToEllipsize, ellipsizing)
    }
}
