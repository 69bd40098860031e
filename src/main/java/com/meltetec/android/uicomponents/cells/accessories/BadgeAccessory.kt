/*
 * A FrameLayout accessory that holds one MCMessagingBadge, centred vertically, and copies its text
 * and badgeType properties onto that badge. XML attributes, read once at construction, set the
 * type, text and position. setContent updates the same properties from code and returns the view
 * for chaining. Equality and hash depend only on text and badgeType.
 */
package com.meltetec.android.uicomponents.cells.accessories

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import com.meltetec.android.uicomponents.R
import com.meltetec.android.uicomponents.getStringLokalised
import com.meltetec.android.uicomponents.messaging.MCMessagingBadge
import com.meltetec.android.uicomponents.messaging.MCMessagingBadge.BadgeType

class BadgeAccessory
@JvmOverloads
constructor(context: Context,
            attrs: AttributeSet? = null,
            defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr), Accessory {

    override lateinit var position: Accessory.Position

    // Null assignments are ignored, so the badge keeps its previous text; setContent without text
    // therefore leaves the text unchanged.
    var text: String? = null
        set(value) {
            if (value != null) {
                badge.text = value

                field = value
            }
        }

    private val badge = MCMessagingBadge(context)

    // by default virtual badge accessory will be neutral
    var badgeType: BadgeType = BadgeType.NEUTRAL
        set(value) {
            badge.badgeType = value

            field = value
        }

    // Runs after badge is initialised because badge is declared above this block, and the setters
    // called here write to badge.
    init {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)

        if (attrs != null) {
            val styledAttributes =
                context.obtainStyledAttributes(attrs, R.styleable.BadgeAccessory, 0, 0)

            // The stored enum int is used as an ordinal index into BadgeType, with NEUTRAL as the
            // default.
            badgeType = BadgeType.values()[styledAttributes.getInt(
                R.styleable.BadgeAccessory_type_MCMessagingBadge,
                BadgeType.NEUTRAL.ordinal
            )]

            // This may be null, for example for literal text in Lokalised mode, and the text
            // setter ignores null.
            text = styledAttributes.getStringLokalised(
                context,
                R.styleable.BadgeAccessory_text_BadgeAccessory
            )

            // Without attrs, position stays uninitialised and must be assigned before it is read,
            // or the lateinit access throws.
            position = Accessory.Position.values()[styledAttributes.getInt(
                R.styleable.BadgeAccessory_position_Accessory,
                Accessory.Position.RIGHT.ordinal
            )]


            styledAttributes.recycle()
        }

        val badgeParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        badgeParams.gravity = Gravity.CENTER_VERTICAL

        badge.layoutParams = badgeParams

        addView(badge)
    }

    /**
     * Sets the content on an existing BadgeAccessory, returns the BadgeAccessory
     *
     * @param id the id of the badge accessory
     * @param badgeType BadgeType
     * @param text String
     *
     * @return BadgeAccessory
     */
    fun setContent(id: Int? = null, badgeType: BadgeType, text: String? = null): BadgeAccessory {
        this.text = text
        this.badgeType = badgeType

        id?.let { this.id = it }

        return this
    }

    // Position and id are not compared, so two badges that differ only in those are equal.
    override fun equals(other: Any?): Boolean {
        if (other is BadgeAccessory) {
            if (other.text == this.text && other.badgeType == this.badgeType) {
                return true
            }
        }

        return false
    }

    override fun hashCode(): Int {
        var result = text?.hashCode() ?: 0
        result = 31 * result + badgeType.hashCode()
        return result
    }
}
