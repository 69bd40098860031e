/*
 * A full-width header row that shows a label, a data string and an optional info icon inside a
 * frame. The property setters write straight into the inflated binding, so XML attributes and
 * later code assignments take the same path. After reading attributes, the constructor registers
 * the two text views with an ellipsizing delegate and applies padding. Children added later are
 * re-indexed through Utils.setAccessoryPosition. clicks() exposes taps as an Rx stream.
 */
package com.meltetec.android.uicomponents.cells.headers

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.jakewharton.rxbinding.view.RxView
import com.meltetec.android.uicomponents.R
import com.meltetec.android.uicomponents.cells.accessories.HasAccessories
import com.meltetec.android.uicomponents.databinding.CellLabeledHeaderBinding
import com.meltetec.android.uicomponents.utils.EllipsizableDelegate
import com.meltetec.android.uicomponents.utils.Ellipsizing
import com.meltetec.android.uicomponents.utils.Utils
import rx.Observable

class LabeledHeader : LinearLayout, HasAccessories {
    val binding: CellLabeledHeaderBinding = CellLabeledHeaderBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Exposes the frame that holds the info icon, so callers can reach it directly, for example to
     * attach their own listener.
     */
    val infoContainer: FrameLayout get() = binding.infoFrameLayoutLH

    var label: String? = null
        set(value) {
            field = value
            binding.primaryTextViewLH.text = value
        }

    var data: String? = null
        set(value) {
            field = value
            binding.secondaryTextViewLH.text = value
        }

    /**
     * Tri-state: null leaves both views' visibility as it is, while true or false sets the icon
     * and its frame together. For example, false sets both to GONE.
     */
    var infoVisible: Boolean? = null
        set(visible) {
            visible?.let {
                val visibility = if (it) VISIBLE else View.GONE
                binding.infoImageViewLH.visibility = visibility
                binding.infoFrameLayoutLH.visibility = visibility
            }
            field = visible
        }

    /**
     * Must be declared before the constructor body runs, because setEllipsizableTextViews uses it
     * there.
     */
    private val ellipsizableDelegate = EllipsizableDelegate()

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : super(context, attrs, defStyle) {
        // Default size is full width and content height; a parent's own layout params can replace
        // these.
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        //fetching ellipsizing values from xml
        var primaryEllipsizing: Ellipsizing = Ellipsizing.NONE
        var secondaryEllipsizing: Ellipsizing = Ellipsizing.NONE

        attrs?.let {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.LabeledHeader, 0, 0)
            // Assigning through the properties rather than the binding runs the setters, so the
            // backing fields stay in step with the displayed text.
            label = typedArray.getString(R.styleable.LabeledHeader_label_LabeledHeader)
            data = typedArray.getString(R.styleable.LabeledHeader_data_LabeledHeader)
            infoVisible = typedArray.getBoolean(R.styleable.LabeledHeader_info_visible_LabeledHeader, false)
            // Maps the XML integer to the enum by position, so the attribute's values must follow
            // the declaration order of Ellipsizing. A missing attribute gives NONE.ordinal, which
            // maps to NONE.
            primaryEllipsizing = Ellipsizing.values()[typedArray.getInt(R.styleable.LabeledHeader_primaryTextEllipsizing, Ellipsizing.NONE.ordinal)]
            secondaryEllipsizing = Ellipsizing.values()[typedArray.getInt(R.styleable.LabeledHeader_secondaryTextEllipsizing, Ellipsizing.NONE.ordinal)]
            typedArray.recycle()
        }

        // getDimension returns pixels as a float, and toInt truncates. For example, 16dp at 1.5
        // density becomes 24px.
        val top = resources.getDimension(R.dimen.EightDp).toInt()
        val start = resources.getDimension(R.dimen.SixteenDp).toInt()
        val end = resources.getDimension(R.dimen.TwentyFourDp).toInt()
        val bottom = resources.getDimension(R.dimen.EightDp).toInt()

        setEllipsizableTextViews(
                Pair(binding.primaryTextViewLH, primaryEllipsizing),
                Pair(binding.secondaryTextViewLH, secondaryEllipsizing)
        )
        // Passes the 16/8/24/8 dp values, start/top/end/bottom, along with attrs, so Utils decides
        // which padding finally applies.
        Utils.setDefaultPadding(context, attrs, this, start, top, end, bottom)
    }

    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
        // Each child added through this overload gets its index from Utils.setAccessoryPosition
        // instead of the caller's index.
        super.addView(child, Utils.setAccessoryPosition(child, index, context), params)
    }

    fun clicks(): Observable<Void> {
        // The clickable background is applied only when a caller asks for clicks, and again on
        // every call.
        Utils.setClickableBackground(this, context)
        return RxView.clicks(this)
    }

    fun setEllipsizableTextViews(vararg textViewEllipsizing: Pair<TextView, Ellipsizing>) {
        ellipsizableDelegate.setEllipsizableTextViews(*textViewEllipsizing)
    }
}
