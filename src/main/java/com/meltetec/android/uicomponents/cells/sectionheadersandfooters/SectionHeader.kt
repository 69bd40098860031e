/*
 * Lays out a section title row: a single-line TextView created first in init fills this
 * LinearLayout's spare width, and every child's index is chosen by Utils.setAccessoryPosition.
 * Text, type and ellipsizing come from XML attributes in init or later from setContent and the
 * setters; the type setter restyles or recolors the title, and an EllipsizableDelegate registered
 * with the title handles ellipsizing.
 */
package com.meltetec.android.uicomponents.cells.sectionheadersandfooters

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.meltetec.android.uicomponents.R
import com.meltetec.android.uicomponents.cells.accessories.HasAccessories
import com.meltetec.android.uicomponents.utils.CompatUtils
import com.meltetec.android.uicomponents.utils.EllipsizableDelegate
import com.meltetec.android.uicomponents.utils.Ellipsizing
import com.meltetec.android.uicomponents.utils.TextToEllipsize
import com.meltetec.android.uicomponents.utils.Utils

/**
 * This class is used to set the Section header / Title in List / Recycler view item
 */
class SectionHeader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle), HasAccessories {

    /**
     * Enum class is used to differentiate the Section header type
     */
    enum class SectionHeaderType(val defaultMessage: Int? = null) {
        /**
         * XML type_SectionHeader integers index into values(), so this order decides which type
         * each integer selects.
         */
        BASIC(),
        WARNING(),
        ERROR(),
        TAPPABLE(),
        BOTTOM_SHEET()
    }

    lateinit var titleView: TextView

    private val ellipsizableDelegate = EllipsizableDelegate()

    /**
     * Use to set the Section header Text / Title
     * If text is not set when creating the view set the text manually as below
     * ``` sectionHeader.text = "Section 1" ```
     */
    var text: String? = null
        set(value) {
            // A null value is ignored, keeping the previous title; a missing XML title therefore
            // leaves the view blank.
            value?.let {
                titleView.text = value
                field = value
            }
        }

    /**
     * used to set the text color of section header
     * If color is not set when creating the view set the color manually as below
     * ``` sectionHeader.textColor = R.color.green ```
     */
    var textColor: Int? = null
        set(value) {
            // The value is a color resource id, resolved through ContextCompat.getColor; null
            // leaves the current color in place.
            value?.let {
                titleView.setTextColor(ContextCompat.getColor(context, value))
                field = value
            }
        }


    /**
     * Sets the content of SectionHeader : Title / Text, Type, color and Ellipses
     */
    fun setContent(
        text: String,
        sectionHeaderType: SectionHeaderType = SectionHeaderType.BASIC,
        textColor: Int? = null,
        ellipses: Ellipsizing = Ellipsizing.NONE
    ): SectionHeader {
        // The type is applied before the color so an explicit textColor wins: setContent("A",
        // WARNING, R.color.green) shows green text, while a null textColor keeps the warning
        // color.
        this.sectionHeaderType = sectionHeaderType
        this.textColor = textColor
        // Written to titleView directly, so the text property keeps whatever it held before.
        titleView.text = text
        setEllipsizing(TextToEllipsize.PRIMARY, ellipses)
        return this
    }

    fun setEllipsizableTextViews(vararg textViewEllipsizing: Pair<TextView, Ellipsizing>) {
        ellipsizableDelegate.setEllipsizableTextViews(*textViewEllipsizing)
    }

    fun setEllipsizing(textToEllipsize: TextToEllipsize, ellipsizing: Ellipsizing) {
        ellipsizableDelegate.setEllipsizing(textToEllipsize, ellipsizing)
    }

    var sectionHeaderType: SectionHeaderType =
        SectionHeaderType.BASIC
        set(value) {
            // Only BASIC and BOTTOM_SHEET replace the text appearance; the other types change just
            // the color, so going from BOTTOM_SHEET to ERROR keeps the subheading style in the
            // error color. The textColor property is not updated here.
            when (value) {
                SectionHeaderType.BASIC -> {
                    val style = R.style.section_header
                    CompatUtils.setTextAppearance(titleView, style)
                }
                SectionHeaderType.BOTTOM_SHEET -> {
                    val style = R.style.Subheading_Primary
                    CompatUtils.setTextAppearance(titleView, style)
                }
                SectionHeaderType.WARNING -> {
                    titleView.setTextColor(ContextCompat.getColor(context, R.color.warning_color))
                }
                SectionHeaderType.ERROR -> {
                    titleView.setTextColor(ContextCompat.getColor(context, R.color.error_color))
                }
                SectionHeaderType.TAPPABLE -> {
                    titleView.setTextColor(ContextCompat.getColor(context, R.color.primary_action_color))
                }
            }
            field = value
        }

    init {
        this.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        titleView = TextView(context)
        titleView.gravity = Gravity.CENTER_VERTICAL
        titleView.typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
        // getDimension already returns pixels, so COMPLEX_UNIT_PX stops the size from being scaled
        // a second time.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.SixteenSp))
        titleView.maxLines = 1
        // Weight 1 in the default horizontal orientation lets the title take the width accessories
        // leave.
        val titleViewLayoutParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
        titleViewLayoutParams.weight = 1f

        var ellipsizing = Ellipsizing.NONE

        val paddingTopBottom = resources.getDimension(R.dimen.SixteenDp).toInt()
        val paddingLeftRight = resources.getDimension(R.dimen.SixteenDp).toInt()
        Utils.setDefaultPadding(
            context,
            attrs,
            this,
            paddingLeftRight,
            paddingTopBottom,
            paddingLeftRight,
            paddingTopBottom
        )

        attrs?.apply {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.SectionHeader, 0, 0)
            this@SectionHeader.text = typedArray.getString(R.styleable.SectionHeader_title_SectionHeader)
            // The setter runs even without the attribute, falling back to the current ordinal, so
            // with attrs but no type attribute BASIC styling is still applied.
            this@SectionHeader.sectionHeaderType =
                SectionHeaderType.values()[typedArray.getInt(
                    R.styleable.SectionHeader_type_SectionHeader,
                    sectionHeaderType.ordinal
                )]
            ellipsizing = Ellipsizing.values()[typedArray.getInt(
                R.styleable.SectionHeader_ellipsizing,
                ellipsizing.ordinal
            )]
            typedArray.recycle()
        }
        // ViewGroup routes this call through the override below with index -1, so the title's
        // position also comes from Utils.setAccessoryPosition.
        this.addView(titleView, titleViewLayoutParams)
        // Registered after attrs are read so the XML ellipsizing applies; later changes go through
        // setEllipsizing.
        setEllipsizableTextViews(Pair(titleView, ellipsizing))
    }

    /**
     * Every addView overload, including XML inflation, ends here so Utils.setAccessoryPosition
     * picks each child's index.
     */
    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
        super.addView(child, Utils.setAccessoryPosition(child, index, context), params)
    }
}
