/*
 * A single-line text badge that stays hidden until it has non-blank text. Setting a BadgeType does
 * three things: it picks the text appearance, tints the background, and, for types that carry a
 * string resource, fills in the text. The constructor applies the XML type before the XML text,
 * and setContent uses the same order, so explicit text replaces a type's default message.
 */
package com.meltetec.android.uicomponents.messaging

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import androidx.core.widget.TextViewCompat
import com.meltetec.android.uicomponents.R
import com.meltetec.android.uicomponents.utils.Utils

class MCMessagingBadge @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AppCompatTextView(context, attrs) {

    /**
     * The initializer writes the backing field without running this setter, so a badge built
     * without attributes reports ONGOING but gets no tint or text appearance until a type is
     * assigned.
     */
    var badgeType: BadgeType = BadgeType.ONGOING
        set(value) {
            when (value) {
                BadgeType.PRO -> TextViewCompat.setTextAppearance(
                    this,
                    R.style.badge_text_style_white_primary
                )

                else -> TextViewCompat.setTextAppearance(this, R.style.badge_text_style)
            }

            ViewCompat.setBackgroundTintList(
                this,
                ResourcesCompat.getColorStateList(
                    resources,
                    value.backgroundTint,
                    resources.newTheme()
                )
            )
            // This goes through the text property below, so a default message also makes the badge
            // visible. Types whose defaultMessage is null leave the current text untouched.
            value.defaultMessage?.let { text = resources.getString(it) }

            field = value
        }

    // Blank values are ignored and keep the previous text
    var text: String? = null
        set(value) {
            // This is the only place that makes the badge VISIBLE, and nothing here sets it back
            // to GONE.
            if (value != null && !value.isBlank()) {
                super.setText(value)

                visibility = View.VISIBLE
                field = value
            }
        }

    init {
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        val paddingTop = resources.getDimensionPixelSize(R.dimen.ThreeDp)
        val paddingBottom = resources.getDimensionPixelSize(R.dimen.FourDp)
        val paddingHorizontal = resources.getDimensionPixelSize(R.dimen.TwelveDp)
        visibility = View.GONE

        gravity = Gravity.CENTER_VERTICAL
        maxLines = 1

        Utils.setDefaultPadding(
            context,
            attrs,
            this,
            paddingHorizontal,
            paddingTop,
            paddingHorizontal,
            paddingBottom
        )


        setBackgroundResource(R.drawable.messaging_background)

        if (attrs != null) {
            val array = context.obtainStyledAttributes(
                attrs,
                R.styleable.MCMessagingBadge, 0, 0
            )
            // The attribute's integer is used as an ordinal, so it must lie within BadgeType's
            // range of 0 to 9 or the array access throws. A missing attribute falls back to
            // NEUTRAL.
            badgeType = BadgeType.values()[array.getInt(
                R.styleable.MCMessagingBadge_type_MCMessagingBadge, BadgeType.NEUTRAL.ordinal
            )]
            text = array.getString(R.styleable.MCMessagingBadge_text_MCMessagingBadge)

            array.recycle()
        }
    }

    /**
     * The type is applied before the text, so non-blank text wins over the type's default message,
     * while null or blank text leaves whatever the type set. Returns this for chaining.
     */
    fun setContent(badgeType: BadgeType, text: String?): MCMessagingBadge {
        this.badgeType = badgeType
        this.text = text
        return this
    }

    enum class BadgeType(@ColorRes val backgroundTint: Int, @StringRes val defaultMessage: Int?) {
        NEUTRAL(R.color.neutral_badge_background_color, null),
        ONGOING(R.color.ongoing_badge_background_color, null),
        SUCCESS(R.color.success_badge_background_color, null),
        WARNING(R.color.warning_badge_background_color, null),
        ERROR(R.color.error_badge_background_color, null),
        NEW(R.color.new_badge_background_color, R.string.badge_new),
        BETA(R.color.beta_badge_background_color, R.string.badge_beta),
        PRO(R.color.pro_badge_background_color, R.string.pro),
        VIP(R.color.vip_badge_background_color, R.string.vip),
        WINNER(R.color.winner_badge_background_color, R.string.winner)
    }
}
