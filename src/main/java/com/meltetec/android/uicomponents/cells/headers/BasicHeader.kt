/*
 * Header row with one title TextView that stretches across the row, while every added child has
 * its index remapped by Utils.setAccessoryPosition. The constructor reads the title, ellipsizing
 * and header type from XML attributes. It then registers the TextView with EllipsizableDelegate
 * and applies the type's text appearance and paddings through setStyle. Setting text updates both
 * the stored value and the TextView.
 */
package com.meltetec.android.uicomponents.cells.headers

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.TextViewCompat
import com.meltetec.android.uicomponents.R
import com.meltetec.android.uicomponents.cells.accessories.HasAccessories
import com.meltetec.android.uicomponents.getStringLokalised
import com.meltetec.android.uicomponents.utils.EllipsizableDelegate
import com.meltetec.android.uicomponents.utils.Ellipsizing
import com.meltetec.android.uicomponents.utils.Utils

class BasicHeader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), HasAccessories {

    private val ellipsizableDelegate = EllipsizableDelegate()
    var textView: TextView = AppCompatTextView(context)

    init {
        setLayoutParams(
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        )
        // Weight 1 with wrap-content width gives the title whatever width other children leave
        // free.
        addView(
            textView,
            LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT).apply {
                weight = 1f
            }
        )
        Utils.setClickableBackground(this, context)

        // Defaults used when attrs is null or an attribute is absent; type falls back to ordinal
        // 0, the standard header.
        var ellipsizing = Ellipsizing.NONE
        var type = HeaderType.BASIC_HEADER_STANDARD

        attrs?.let {
            context.obtainStyledAttributes(
                it,
                R.styleable.BasicHeader, 0, 0
            ).run {
                text = getStringLokalised(context, R.styleable.BasicHeader_title_BasicHeader)
                // The XML integer is used directly as an enum index, so attribute values must
                // follow the enum's declaration order.
                ellipsizing =
                    Ellipsizing.values()[getInt(
                        R.styleable.BasicHeader_ellipsizing,
                        ellipsizing.ordinal
                    )]
                type =
                    HeaderType.values()[getInt(R.styleable.BasicHeader_header_type, 0)]
                // The TypedArray is released only after every attribute has been read from it.
                recycle()
            }
        }
        setEllipsizableTextViews(Pair(textView, ellipsizing))
        setStyle(type, attrs)
    }

    /**
     * Dimension resources are converted to pixels and truncated to whole pixels; the sides always
     * use 16dp whatever the type.
     */
    fun setStyle(type: HeaderType, attrs: AttributeSet?) {
        TextViewCompat.setTextAppearance(textView, type.textStyle)
        val topPadding: Int = resources.getDimension(type.topPadding).toInt()
        val bottomPadding: Int = resources.getDimension(type.bottomPadding).toInt()
        val sidePadding: Int = resources.getDimension(R.dimen.SixteenDp).toInt()
        Utils.setDefaultPadding(
            context,
            attrs,
            this,
            sidePadding,
            topPadding,
            sidePadding,
            bottomPadding
        )
    }

    /**
     * ViewGroup's shorter addView overloads funnel into this one, so the title added in init is
     * repositioned too.
     */
    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
        super.addView(child, Utils.setAccessoryPosition(child, index, context), params)
    }

    fun setEllipsizableTextViews(vararg textViewEllipsizing: Pair<TextView, Ellipsizing>) {
        ellipsizableDelegate.setEllipsizableTextViews(*textViewEllipsizing)
    }

    /**
     * Null is ignored, so the field and the TextView keep their previous text.
     */
    var text: String? = null
        set(value) {
            value?.let {
                textView.text = it
                field = it
            }
        }

    /**
     * Indicates the header type available.
     */
    enum class HeaderType(
        val textStyle: Int,
        val topPadding: Int,
        val bottomPadding: Int
    ) {
        /**
         * Declaration order matters because header_type is read as an ordinal.
         */
        BASIC_HEADER_STANDARD(
            R.style.Heading2_Primary, R.dimen.SixteenDp, R.dimen.SixteenDp
        ),
        BASIC_HEADER_LARGE(
            R.style.Display4_Primary, R.dimen.ThirtyTwoDp, R.dimen.SixteenDp
        )
    }
}
