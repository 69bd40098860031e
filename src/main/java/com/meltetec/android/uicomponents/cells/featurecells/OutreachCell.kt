/*
 * Shows one outreach item with primary and secondary text, a messaging badge, an anomaly icon and
 * a stats view, and hands text ellipsizing to an EllipsizableDelegate. Values come either from XML
 * attributes in init or from setContent, and both paths use the same property setters. Most
 * setters ignore null, so when a reused cell is given null, the previous text or stats stay on
 * screen. setContent returns the cell so calls can be chained.
 */
package com.meltetec.android.uicomponents.cells.featurecells

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.meltetec.android.uicomponents.R
import com.meltetec.android.uicomponents.databinding.CellOutreachBinding
import com.meltetec.android.uicomponents.messaging.MCMessagingBadge.BadgeType
import com.meltetec.android.uicomponents.utils.EllipsizableDelegate
import com.meltetec.android.uicomponents.utils.Ellipsizing
import com.meltetec.android.uicomponents.utils.TextToEllipsize
import com.meltetec.android.uicomponents.utils.Utils
import com.meltetec.android.uicomponents.utils.visibleElseGone

class OutreachCell @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val ellipsizableDelegate = EllipsizableDelegate()

    /**
     * The two-argument inflate adds the layout's views to this cell as children.
     */
    val binding = CellOutreachBinding.inflate(LayoutInflater.from(context), this)

    var primaryText: String? = null
        set(value) {
            value?.let {
                binding.primaryTextOC.text = value
                field = value
            }
        }

    var secondaryText: String? = null
        set(value) {
            value?.let {
                binding.secondaryTextOC.text = value
                field = value
            }
        }

    /**
     * Null or blank text is ignored and the badge keeps its previous text; for example, "" set
     * after "New" still shows "New".
     */
    var badgeText: String? = null
        set(value) {
            value?.let {
                if (!it.isBlank()) {
                    binding.messagingBadgeOC.text = it
                    field = it
                }
            }
        }

    /**
     * Null falls back to NEUTRAL, so after any set the field is never null.
     */
    var messagingBadgeType: BadgeType? = null
        set(value) {
            val badgeType = value ?: BadgeType.NEUTRAL
            binding.messagingBadgeOC.badgeType = badgeType
            field = badgeType
        }

    init {
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        // Both start as NONE and change only when the XML gives a value; the attribute int is then
        // used as an ordinal of Ellipsizing.
        var outreachCellPrimaryTextEllipsizing = Ellipsizing.NONE
        var outreachCellSecondaryTextEllipsizing = Ellipsizing.NONE

        attrs?.let {
            val array = context.obtainStyledAttributes(it, R.styleable.OutreachCell, 0, 0)

            array.getString(R.styleable.OutreachCell_primaryText_OutreachCell)
                ?.let { primaryText = it }
            array.getString(R.styleable.OutreachCell_secondaryText_OutreachCell)
                ?.let { secondaryText = it }

            // The stored int is used as an index into BadgeType.values(), so the XML enum values
            // must follow the declaration order of BadgeType.
            array.getInt(R.styleable.OutreachCell_type_MCMessagingBadge, BadgeType.NEUTRAL.ordinal)
                .also { messagingBadgeType = BadgeType.values()[it] }

            array.getString(R.styleable.OutreachCell_messagingBadgeText_OutreachCell)
                ?.let { badgeText = it }

            outreachCellPrimaryTextEllipsizing = Ellipsizing.values()[array.getInt(
                R.styleable.OutreachCell_primaryTextEllipsizing,
                outreachCellPrimaryTextEllipsizing.ordinal
            )]

            outreachCellSecondaryTextEllipsizing = Ellipsizing.values()[array.getInt(
                R.styleable.OutreachCell_secondaryTextEllipsizing,
                outreachCellSecondaryTextEllipsizing.ordinal
            )]

            array.recycle()
        }

        Utils.setClickableBackground(this, context)

        // Runs after the attributes are read so the delegate receives the XML ellipsizing for each
        // text view.
        setEllipsizableTextViews(
            binding.primaryTextOC to outreachCellPrimaryTextEllipsizing,
            binding.secondaryTextOC to outreachCellSecondaryTextEllipsizing
        )
        Utils.setZeroPadding(context, attrs, this)
        setBackgroundResource(R.drawable.background_list_item)

    }

    fun setAnomalous(value: Boolean) {
        binding.anomalousIconOC.visibleElseGone(value)
    }

    fun setStats(stats: List<Pair<String, String>>?) {
        stats?.let {
            binding.statsViewOC.setContent(stats)
        }
    }

    fun setEllipsizing(textToEllipsize: TextToEllipsize, ellipsizing: Ellipsizing) {
        ellipsizableDelegate.setEllipsizing(textToEllipsize, ellipsizing)
    }

    fun setEllipsizableTextViews(
        vararg textViewEllipsizing: Pair<TextView, Ellipsizing>
    ) {
        ellipsizableDelegate.setEllipsizableTextViews(*textViewEllipsizing)
    }

    fun setContent(
        primaryText: String,
        secondaryText: String?,
        badgeType: BadgeType?,
        badgeText: String?,
        stats: List<Pair<String, String>>?,
        primaryTextEllipses: Ellipsizing,
        secondaryTextEllipses: Ellipsizing,
        isAnomalous: Boolean
    ): OutreachCell {
        // primaryText is non-null here, but a null secondaryText or badgeText leaves the old text
        // shown.
        this.primaryText = primaryText
        this.secondaryText = secondaryText
        this.messagingBadgeType = badgeType
        this.badgeText = badgeText
        setAnomalous(isAnomalous)
        // The anomalous background replaces the normal one and the else branch puts it back, so a
        // reused cell does not keep the anomalous look.
        if (isAnomalous) {
            this.setBackgroundResource(R.drawable.anomalous_list_item)
        } else {
            this.setBackgroundResource(R.drawable.background_list_item)
        }

        setEllipsizing(TextToEllipsize.PRIMARY, primaryTextEllipses)
        setEllipsizing(TextToEllipsize.SECONDARY, secondaryTextEllipses)

        // Null stats leave the previous stats in place.
        setStats(stats)

        return this
    }
}
