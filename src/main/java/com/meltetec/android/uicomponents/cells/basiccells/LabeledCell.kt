/*
 * Shows a cell with a leader text and a title text, inflated from a view binding directly into
 * this LinearLayout. The texts come from XML attributes at construction or later through the
 * properties and setContent; each setter writes straight into its bound TextView. Ellipsizing goes
 * through a delegate that init registers with the leader view as the primary text and the title
 * view as the secondary text. Children added by any path pass through the addView override, which
 * lets Utils pick their index before LinearLayout inserts them.
 */
package com.meltetec.android.uicomponents.cells.basiccells

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.meltetec.android.uicomponents.R
import com.meltetec.android.uicomponents.cells.accessories.HasAccessories
import com.meltetec.android.uicomponents.databinding.CellBasicLabeledBinding
import com.meltetec.android.uicomponents.utils.EllipsizableDelegate
import com.meltetec.android.uicomponents.utils.Ellipsizing
import com.meltetec.android.uicomponents.utils.TextToEllipsize
import com.meltetec.android.uicomponents.utils.Utils

open class LabeledCell @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : LinearLayout(context, attrs, defStyle), HasAccessories {
    /**
     * Receives the leader and title views in init, and every later setEllipsizing call is
     * forwarded to it.
     */
    private val ellipsizableDelegate = EllipsizableDelegate()

    /**
     * With attachToParent true, the inflated views are added through this class's addView override
     * while the binding is still being built.
     */
    private val binding: CellBasicLabeledBinding = CellBasicLabeledBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The null initializer stores the backing field without running the setter, so the view keeps
     * its layout text until a real assignment.
     */
    var leaderText: String? = null
        set(value) {
            binding.leaderTextBLC.text = value
            field = value
        }

    var titleText: String? = null
        set(value) {
            binding.titleTextBLC.text = value
            field = value
        }

    init {
        // Gives cells created in code full width and wrap height; a parent that adds the cell with
        // its own params replaces these.
        layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT)

        // Without XML attributes these stay NONE, so both views are registered unellipsized.
        var primaryTextEllipsize = Ellipsizing.NONE
        var secondaryTextEllipsize = Ellipsizing.NONE

        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, R.styleable.LabeledCell, 0, 0 )
            leaderText = typedArray.getString(R.styleable.LabeledCell_primaryText_LabeledCell)
            titleText = typedArray.getString(R.styleable.LabeledCell_secondaryText_LabeledCell)

            // The stored int is used as an index into Ellipsizing.values(), so it must be a valid
            // ordinal of that enum.
            primaryTextEllipsize = Ellipsizing.values()[typedArray.getInt(R.styleable.LabeledCell_primaryTextEllipsizing, Ellipsizing.NONE.ordinal)]
            secondaryTextEllipsize = Ellipsizing.values()[typedArray.getInt(R.styleable.LabeledCell_secondaryTextEllipsizing, Ellipsizing.NONE.ordinal)]

            // Recycled only after every attribute has been read, since a recycled TypedArray must
            // not be used.
            typedArray.recycle()
        }

        // Runs after the attribute block so that values from XML, or NONE, reach the delegate.
        setEllipsizableTextViews(
            binding.leaderTextBLC to primaryTextEllipsize,
            binding.titleTextBLC to secondaryTextEllipsize)

        Utils.setClickableBackground(this, context)
        // Top and bottom share 16dp and left is 16dp, with 24dp on the right; getDimension gives
        // pixels as a float, which toInt truncates.
        val verticalPadding = resources.getDimension(R.dimen.SixteenDp).toInt()
        Utils.setDefaultPadding(context, attrs, this,
            paddingLeftPixels = resources.getDimension(R.dimen.SixteenDp).toInt(),
            paddingTopPixels = verticalPadding,
            paddingRightPixels = resources.getDimension(R.dimen.TwentyFourDp).toInt(),
            paddingBottomPixels = verticalPadding)
    }

    /**
     * Returns this for chaining, and both ellipsizing values replace any earlier setting,
     * reverting to NONE when omitted.
     */
    fun setContent(primaryText: String, secondaryText: String,
                   primaryTextEllipses: Ellipsizing = Ellipsizing.NONE,
                   secondaryTextEllipses: Ellipsizing = Ellipsizing.NONE): LabeledCell {
        leaderText = primaryText
        titleText = secondaryText

        setEllipsizing(TextToEllipsize.PRIMARY, primaryTextEllipses)
        setEllipsizing(TextToEllipsize.SECONDARY, secondaryTextEllipses)

        return this
    }

    /**
     * Takes a color resource id, resolved through ContextCompat, not an ARGB value.
     */
    fun setTitleColor(@ColorRes color: Int) {
        binding.titleTextBLC.setTextColor(ContextCompat.getColor(context, color))
    }

    fun setLeaderColor(@ColorRes color: Int) {
        binding.leaderTextBLC.setTextColor(ContextCompat.getColor(context, color))
    }

    /**
     * ViewGroup's other addView overloads delegate to this one, so XML children, binding views and
     * code additions all get an index from Utils.setAccessoryPosition.
     */
    override fun addView(child: View, indexValue: Int, params: ViewGroup.LayoutParams) {
        val newIndex = Utils.setAccessoryPosition(child, indexValue, context)
        super.addView(child, newIndex, params)
    }

    open fun setEllipsizableTextViews(vararg textViewEllipsizing: Pair<TextView, Ellipsizing>) {
        ellipsizableDelegate.setEllipsizableTextViews(*textViewEllipsizing)
    }

    open fun setEllipsizing(textToEllipsize: TextToEllipsize, ellipsizing: Ellipsizing) {
        ellipsizableDelegate.setEllipsizing(textToEllipsize, ellipsizing)
    }
}
