/*
 * Builds a cell with a primary text and a secondary text beneath it, inflated from
 * CellBasicTwoLineBinding into this LinearLayout. Texts, styles and ellipsizing come from XML
 * attributes in the constructor, or later from setContent or a TwoLineCellResourceProvider.
 * Ellipsizing is forwarded to an EllipsizableDelegate that holds both TextViews. The text and
 * style setters write straight to the bound views, so the binding must be inflated before any of
 * them runs. Accessories are set through HasAccessories, and each added child is positioned by
 * Utils.setAccessoryPosition in the addView override.
 */
package com.meltetec.android.uicomponents.cells.basiccells

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import android.widget.TextView
import com.meltetec.android.uicomponents.R
import com.meltetec.android.uicomponents.cells.accessories.HasAccessories
import com.meltetec.android.uicomponents.cells.accessories.IconAccessory
import com.meltetec.android.uicomponents.databinding.CellBasicTwoLineBinding
import com.meltetec.android.uicomponents.resourceproviders.TwoLineCellResourceProvider
import com.meltetec.android.uicomponents.utils.EllipsizableDelegate
import com.meltetec.android.uicomponents.utils.Ellipsizing
import com.meltetec.android.uicomponents.utils.TextToEllipsize
import com.meltetec.android.uicomponents.utils.Utils
import com.meltetec.android.uicomponents.utils.visibleElseGone

/**
 * Basic cell with a primary text and an optional secondary text below it.
 */
class TwoLineCell : LinearLayout, HasAccessories {

    /**
     * Receives both TextViews from the constructor; setEllipsizing acts only on the views
     * registered here.
     */
    private val ellipsizableDelegate: EllipsizableDelegate = EllipsizableDelegate()

    /**
     * This two-argument form, which layout inflation uses, always keeps the cell clickable.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0, true)

    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0,
        clickable: Boolean = true
    ) : super(context, attrs, defStyle) {
        // Inflated first because the property setters called below write to the binding's
        // TextViews. With attachToRoot true, the inflated views become children of this cell.
        binding = CellBasicTwoLineBinding.inflate(LayoutInflater.from(context), this, true)
        layoutParams = ViewGroup.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
        var primaryEllipsizing = Ellipsizing.NONE
        var secondaryEllipsizing = Ellipsizing.NONE
        attrs?.let {
            val typedArray =
                context.obtainStyledAttributes(attrs, R.styleable.TwoLineCell, 0, 0)
            primaryText = typedArray.getString(R.styleable.TwoLineCell_primaryText_TwoLineCell)
            secondaryText = typedArray.getString(R.styleable.TwoLineCell_secondaryText_TwoLineCell)
            // These style defaults apply only when attrs is present. A cell created in code with
            // null attrs keeps the appearance that the inflated layout gives.
            primaryTextStyle = typedArray.getResourceId(R.styleable.TwoLineCell_primaryTextStyle, R.style.cell_title)
            secondaryTextStyle =
                typedArray.getResourceId(R.styleable.TwoLineCell_secondaryTextStyle, R.style.cell_detail)
            // Each ellipsizing attribute is used as an index into Ellipsizing.values(), with NONE
            // as the default when it is missing.
            primaryEllipsizing =
                Ellipsizing.values()[typedArray.getInt(R.styleable.TwoLineCell_primaryTextEllipsizing, Ellipsizing.NONE.ordinal)]

            secondaryEllipsizing = Ellipsizing.values()[typedArray.getInt(R.styleable.TwoLineCell_secondaryTextEllipsizing, Ellipsizing.NONE.ordinal)]

            typedArray.recycle()
        }

        // Passing false skips Utils.setClickableBackground and leaves the background as it is.
        if (clickable) {
            Utils.setClickableBackground(this, context)
        }

        setEllipsizableTextViews(
            Pair(binding.primaryTextBTL, primaryEllipsizing),
            Pair(binding.secondaryTextBTL, secondaryEllipsizing)
        )
        // The left, top and bottom padding default to SixteenDp and the right to TwentyFourDp;
        // Utils.setDefaultPadding also receives attrs.
        val defaultSpacing = resources.getDimension(R.dimen.SixteenDp).toInt()
        val defaultRightSpacing = resources.getDimension(R.dimen.TwentyFourDp).toInt()
        Utils.setDefaultPadding(
            context,
            attrs,
            this,
            paddingLeftPixels = defaultSpacing,
            paddingTopPixels = defaultSpacing,
            paddingRightPixels = defaultRightSpacing,
            paddingBottomPixels = defaultSpacing
        )
    }

    /**
     * Primary text.
     */
    var primaryText: String? = null
        set(value) {
            // Unlike TableCell, null is written through here and clears the primary view.
            binding.primaryTextBTL.text = value
            field = value
        }

    /**
     * Primary text style.
     */
    var primaryTextStyle: Int? = null
        set(value) {
            // A null style leaves the current appearance of the view in place but is still stored.
            value?.let { binding.primaryTextBTL.setTextStyle(value) }
            field = value
        }

    /**
     * Secondary text under primary text.
     */
    var secondaryText: String? = null
        set(value) {
            binding.secondaryTextBTL.text = value
            // visibleElseGone receives false for null, empty or whitespace-only text, so the
            // second line follows the text.
            binding.secondaryTextBTL.visibleElseGone(!value.isNullOrBlank())
            field = value
        }

    /**
     * Secondary text style.
     */
    var secondaryTextStyle: Int? = null
        set(value) {
            value?.let {
                binding.secondaryTextBTL.setTextStyle(value)
            }
            field = value
        }

    /**
     * Assigned once in the constructor, before any setter touches the views.
     */
    private val binding: CellBasicTwoLineBinding

    private fun TextView.setTextStyle(styleResId: Int) {
        setTextAppearance(styleResId)
    }

    /**
     *  Manually sets the vertical spacing between the two text fields.
     */
    fun setVerticalTextSpacingMargin(margin: Int) {
        binding.primaryTextBTL.apply {
            // The cast requires the primary view's LayoutParams to be LinearLayout.LayoutParams.
            // Only the bottom margin changes, in pixels, and reassigning layoutParams makes the
            // new margin take effect.
            val lp = layoutParams as LinearLayout.LayoutParams
            lp.setMargins(lp.leftMargin, lp.topMargin, lp.rightMargin, margin)
            layoutParams = lp
        }
    }

    private fun initSetResourceProvider(twoLineCellResourceProvider: TwoLineCellResourceProvider) {
        // Missing format arguments become an empty array, so primaryTextString is always given a
        // non-null array.
        primaryText =
            twoLineCellResourceProvider.primaryTextString(
                context,
                twoLineCellResourceProvider.primaryTextArgs() ?: emptyArray()
            )
        // A resource id of 0 means no secondary text. The resulting null clears the view and sends
        // false to visibleElseGone through the secondaryText setter.
        secondaryText =
            if (twoLineCellResourceProvider.secondaryTextResId() != 0) {
                context.getString(twoLineCellResourceProvider.secondaryTextResId())
            } else null
    }

    /**
     * Sets the texts and the left and right accessories from the given provider.
     *
     * @param twoLineCellResourceProvider the [TwoLineCellResourceProvider] with the
     * data for the cell.
     */
    fun setResourceProvider(twoLineCellResourceProvider: TwoLineCellResourceProvider) {
        initSetResourceProvider(twoLineCellResourceProvider)

        // Copied into a mutable list so that the optional icon is appended after the provider's
        // own accessories; a left image id of 0 adds no icon.
        val leftAccessories = twoLineCellResourceProvider.leftAccessories(context).toMutableList()
        if (twoLineCellResourceProvider.leftImageResId() != 0) {
            // The left icon is tinted with R.color.icon_descriptive_color, while the right icon
            // below gets no colour argument.
            leftAccessories.add(
                IconAccessory(context)
                    .setContent(R.id.icon_accessory, twoLineCellResourceProvider.leftImageResId(), R.color.icon_descriptive_color)
            )
        }
        setLeftAccessories(leftAccessories)

        val rightAccessories = twoLineCellResourceProvider.rightAccessories(context).toMutableList()
        if (twoLineCellResourceProvider.rightImageResId() != 0) {
            rightAccessories.add(
                IconAccessory(context)
                    .setContent(R.id.icon_accessory, twoLineCellResourceProvider.rightImageResId())
            )
        }
        setRightAccessories(rightAccessories)
    }

    /**
     * Sets the texts from the given provider and its right image as the right accessory.
     *
     * @param twoLineCellResourceProvider the [TwoLineCellResourceProvider] with the
     * data for the cell.
     */
    fun setResourceProviderWithRightAccessory(twoLineCellResourceProvider: TwoLineCellResourceProvider) {
        initSetResourceProvider(twoLineCellResourceProvider)

        // Sets a single icon from rightImageResId as the right accessory, ignoring the provider's
        // accessory lists and its left image.
        setRightAccessory(
                IconAccessory(context).setContent(R.id.icon_accessory, twoLineCellResourceProvider.rightImageResId())
        )
    }

    /**
     * Every child added to the cell gets its insertion index from Utils.setAccessoryPosition
     * rather than from the caller.
     */
    override fun addView(child: View, indexValue: Int, params: ViewGroup.LayoutParams) {
        val index = Utils.setAccessoryPosition(child, indexValue, context)
        super.addView(child, index, params)
    }

    /**
     * Generic [TwoLineCell] setter.
     */
    fun setContent(
        primaryText: String,
        secondaryText: String,
        primaryTextEllipses: Ellipsizing = Ellipsizing.NONE,
        secondaryTextEllipses: Ellipsizing = Ellipsizing.NONE
    ): TwoLineCell {
        // Both texts are set before ellipsizing is applied, and an empty secondaryText sends false
        // to visibleElseGone. The method returns the cell for chaining.
        this.primaryText = primaryText
        this.secondaryText = secondaryText
        setEllipsizing(TextToEllipsize.PRIMARY, primaryTextEllipses)
        setEllipsizing(TextToEllipsize.SECONDARY, secondaryTextEllipses)
        return this
    }

    fun setEllipsizableTextViews(vararg textViewEllipsizing: Pair<TextView, Ellipsizing>) {
        ellipsizableDelegate.setEllipsizableTextViews(*textViewEllipsizing)
    }

    fun setEllipsizing(textToEllipsize: TextToEllipsize, ellipsizing: Ellipsizing) {
        ellipsizableDelegate.setEllipsizing(textToEllipsize, ellipsizing)
    }
}
