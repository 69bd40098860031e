/*
 * A compound row that inflates its own layout with an icon, a title and a badge, fills the icon
 * and title from XML attributes when they are given, and lets callers toggle the badge or swap the
 * title later.
 */
package com.meltetec.android.mcm.ui.customview.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.meltetec.android.mcm.R
import com.meltetec.android.uicomponents.getStringLokalised
import com.meltetec.android.uicomponents.messaging.MCMessagingBadge

class NewFeatureView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    private val icon: ImageView
    private val title: TextView
    private val badge: MCMessagingBadge

    init {
        // Attaching to this (true) makes the inflated children part of this layout, so the
        // findViewById calls below can resolve them.
        LayoutInflater.from(context).inflate(R.layout.view_new_feature, this, true)

        icon = findViewById(R.id.new_feature_icon)
        title = findViewById(R.id.new_feature_title)
        badge = findViewById(R.id.new_feature_badge)

        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.NewFeatureView)
            // -1 marks a missing imageSrc, so in that case the icon keeps whatever the layout
            // gives it.
            val imageResource = typedArray.getResourceId(R.styleable.NewFeatureView_imageSrc, -1)
            val titleText = typedArray.getStringLokalised(context, R.styleable.NewFeatureView_titleText)

            title.text = titleText
            if (imageResource != -1) {
                icon.setImageResource(imageResource)
            }

            // Recycled only after both values have been read from the array.
            typedArray.recycle()
        }
    }

    fun showBadge(show: Boolean) {
        badge.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun setTitleResId(resId: Int) {
        title.text = context.getString(resId)
    }
}
