/*
 * A full-width report header with a title, a detail line, a status badge and a bold status text,
 * each set through a property that writes into the inflated binding. The constructor reads the
 * title, detail, badge type and ellipsizing from XML. It then registers the two text views with an
 * ellipsizing delegate and applies a clickable background and padding. setContent fills all but
 * the bold text in one call and returns the header for chaining. Its ellipsizing calls rely on the
 * views the constructor registered.
 */
package com.meltetec.android.uicomponents.cells.headers

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.meltetec.android.uicomponents.R
import com.meltetec.android.uicomponents.cells.accessories.HasAccessories
import com.meltetec.android.uicomponents.databinding.CellReportDetailHeaderBinding
import com.meltetec.android.uicomponents.messaging.MCMessagingBadge.BadgeType
import com.meltetec.android.uicomponents.utils.EllipsizableDelegate
import com.meltetec.android.uicomponents.utils.Ellipsizing
import com.meltetec.android.uicomponents.utils.TextToEllipsize
import com.meltetec.android.uicomponents.utils.Utils

class ReportDetailHeader : LinearLayout, HasAccessories {
    val binding: CellReportDetailHeaderBinding = CellReportDetailHeaderBinding.inflate(LayoutInflater.from(context), this, true)

    var primaryText: String? = null
        set(value) {
            field = value
            binding.primaryTextViewRDH.text = value
        }

    var secondaryText: String? = null
        set(value) {
            field = value
            binding.secondaryTextViewRDH.text = value
        }

    /**
     * Stays ONGOING when the view is built without attrs. When attrs are present but the type
     * attribute is missing, the constructor sets NEUTRAL instead.
     */
    var statusBadgeType: BadgeType = BadgeType.ONGOING
        set(value) {
            field = value
            binding.messagingBadgeRDH.badgeType = value
        }

    /**
     * The badge becomes visible on every assignment, even null. Because setContent always assigns
     * this property, calling setContent shows the badge even when its text argument is null.
     */
    var statusBadgeText: String? = null
        set(value) {
            field = value

            // Setting the text also makes the badge visible.
            binding.messagingBadgeRDH.visibility = View.VISIBLE
            binding.messagingBadgeRDH.text = value
        }

    /** A status string intended to be displayed in bold */
    var statusBoldText: String? = null
        set(value) {
            field = value
            binding.statusBoldTextViewRDH.text = value
        }

    private val ellipsizableDelegate = EllipsizableDelegate()

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : super(context, attrs, defStyle) {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        //fetching attributes from xml
        var primaryEllipsizing: Ellipsizing = Ellipsizing.NONE
        var secondaryEllipsizing: Ellipsizing = Ellipsizing.NONE

        attrs?.let {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ReportDetailHeader, 0, 0)
            primaryText = typedArray.getString(R.styleable.ReportDetailHeader_title_ReportDetailHeader)
            secondaryText = typedArray.getString(R.styleable.ReportDetailHeader_detail_ReportDetailHeader)
            // Picks the badge type by position in BadgeType.values(), so the XML enum values must
            // match the declaration order of BadgeType.
            statusBadgeType = BadgeType.values()[typedArray.getInt(R.styleable.ReportDetailHeader_type_MCMessagingBadge, BadgeType.NEUTRAL.ordinal)]
            primaryEllipsizing = Ellipsizing.values()[typedArray.getInt(R.styleable.ReportDetailHeader_primaryTextEllipsizing, Ellipsizing.NONE.ordinal)]
            secondaryEllipsizing = Ellipsizing.values()[typedArray.getInt(R.styleable.ReportDetailHeader_secondaryTextEllipsizing, Ellipsizing.NONE.ordinal)]
            typedArray.recycle()
        }

        // The delegate must know these views before setEllipsizing can target them by
        // TextToEllipsize.
        setEllipsizableTextViews(
                Pair(binding.primaryTextViewRDH, primaryEllipsizing),
                Pair(binding.secondaryTextViewRDH, secondaryEllipsizing)
        )

        // Converts 32dp for top and bottom, 16dp for start and 24dp for end to whole pixels by
        // truncation. Utils.setDefaultPadding receives them along with attrs.
        val paddingTopBottom = resources.getDimension(R.dimen.ThirtyTwoDp).toInt()
        val paddingStart = resources.getDimension(R.dimen.SixteenDp).toInt()
        val paddingEnd = resources.getDimension(R.dimen.TwentyFourDp).toInt()
        // Unlike LabeledHeader, the clickable background is applied at construction and does not
        // wait for a click subscription.
        Utils.setClickableBackground(this, context)
        Utils.setDefaultPadding(context, attrs, this, paddingStart, paddingTopBottom, paddingEnd, paddingTopBottom)
    }

    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
        // Each child added through this overload is re-indexed by Utils.setAccessoryPosition
        // instead of keeping the caller's index.
        super.addView(child, Utils.setAccessoryPosition(child, index, context), params)
    }

    /**
     * Both ellipsizing arguments default to NONE, so calling setContent without them resets any
     * ellipsizing that was set earlier, including the ellipsizing read from XML.
     */
    fun setContent(
            primaryText: String,
            secondaryText: String?,
            statusBadgeType: BadgeType = BadgeType.ONGOING,
            statusBadgeText: String? = null,
            primaryTextEllipses: Ellipsizing = Ellipsizing.NONE,
            secondaryTextEllipses: Ellipsizing = Ellipsizing.NONE): ReportDetailHeader {
        // Each assignment runs its property setter, so the binding views update immediately.
        this.primaryText = primaryText
        this.secondaryText = secondaryText
        this.statusBadgeType = statusBadgeType
        this.statusBadgeText = statusBadgeText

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
