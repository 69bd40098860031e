/*
 * Builds a one-line horizontal cell whose single title TextView has a layout weight of 1, so it
 * takes the width left over by accessory children. The constructor creates the title, reads the
 * optional text and ellipsizing attributes, registers the title with an EllipsizableDelegate, and
 * passes padding defaults to Utils. Every child, the title included, goes through the addView
 * override, where Utils.setAccessoryPosition chooses its index.
 */
package com.meltetec.android.uicomponents.cells.basiccells

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import com.meltetec.android.uicomponents.R
import com.meltetec.android.uicomponents.cells.accessories.HasAccessories
import com.meltetec.android.uicomponents.utils.EllipsizableDelegate
import com.meltetec.android.uicomponents.utils.Ellipsizing
import com.meltetec.android.uicomponents.utils.TextToEllipsize
import com.meltetec.android.uicomponents.utils.Utils

class TableCell : LinearLayout, HasAccessories {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : super(
        context,
        attrs,
        defStyle
    ) {
        layoutParams = ViewGroup.LayoutParams(MATCH_PARENT, WRAP_CONTENT)

        titleView = TextView(context)
        val titleParams = LayoutParams(
            WRAP_CONTENT,
            MATCH_PARENT
        ).apply {
            weight = 1f
        }
        TextViewCompat.setTextAppearance(titleView, R.style.table_cell_leader)
        // ViewGroup.addView(child, params) forwards to the three-argument addView with index -1,
        // so the title also goes through the override below.
        addView(titleView, titleParams)

        // Stays NONE when attrs is null, so a cell built in code registers the title without
        // ellipsizing.
        var leaderEllipsis = Ellipsizing.NONE
        Utils.setClickableBackground(this, context)
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.TableCell, 0, 0)
            text = typedArray.getString(R.styleable.TableCell_text_TableCell)
            // The stored integer is used as an index into Ellipsizing.values(); when the attribute
            // is missing, NONE's ordinal is the default.
            leaderEllipsis =
                Ellipsizing.values()[typedArray.getInt(R.styleable.TableCell_ellipsizing, leaderEllipsis.ordinal)]
            typedArray.recycle()
        }
        setEllipsizableTextViews(Pair(titleView, leaderEllipsis))

        // SixteenDp is used for the left, top and bottom padding and TwentyFourDp for the right;
        // these go to Utils.setDefaultPadding as defaults together with attrs.
        val defaultTopBottomPadding = resources.getDimension(R.dimen.SixteenDp).toInt()
        Utils.setDefaultPadding(
            context,
            attrs,
            this,
            paddingLeftPixels = resources.getDimension(R.dimen.SixteenDp).toInt(),
            paddingTopPixels = defaultTopBottomPadding,
            paddingRightPixels = resources.getDimension(R.dimen.TwentyFourDp).toInt(),
            paddingBottomPixels = defaultTopBottomPadding
        )
    }

    /**
     * A null assignment is ignored, so the field and the displayed title keep their previous value
     * and the title cannot be cleared by setting null.
     */
    var text: String? = null
        set(value) {
            value?.let {
                titleView.text = value
                field = value
            }
        }

    private lateinit var titleView: TextView

    private val ellipsizableDelegate: EllipsizableDelegate = EllipsizableDelegate()

    override fun addView(child: View, indexValue: Int, params: ViewGroup.LayoutParams) {
        val index = Utils.setAccessoryPosition(child, indexValue, context)
        super.addView(child, index, params)
    }

    /**
     * JvmOverloads gives Java callers an overload without the ellipsizing argument; the method
     * returns the cell so calls can be chained.
     */
    @JvmOverloads
    fun setContent(primaryText: String, ellipses: Ellipsizing = Ellipsizing.NONE): TableCell {
        text = primaryText
        setEllipsizing(TextToEllipsize.PRIMARY, ellipses)
        return this
    }

    fun disableClickableBackground() {
        Utils.disableClickableBackground(this)
    }

    fun setEllipsizableTextViews(vararg textViewEllipsizing: Pair<TextView, Ellipsizing>) {
        ellipsizableDelegate.setEllipsizableTextViews(*textViewEllipsizing)
    }

    /**
     * The constructor registered the title as the delegate's only TextView, so every setting made
     * here applies to that view.
     */
    fun setEllipsizing(textToEllipsize: TextToEllipsize, ellipsizing: Ellipsizing) {
        ellipsizableDelegate.setEllipsizing(textToEllipsize, ellipsizing)
    }
}
