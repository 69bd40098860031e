/*
 * Builds a navigation row from an inflated layout holding a text, a content text and an icon. The
 * init block binds the three views and then applies the optional XML attributes: the label text, a
 * text appearance for that label, and whether the icon shows. Once bound, the setters update the
 * views directly, so they work as soon as the constructor returns.
 */
package com.meltetec.android.mcm.ui.customview.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.meltetec.android.mcm.R

class StatsNavView(context: Context, attributeSet: AttributeSet?) : FrameLayout(context, attributeSet) {

    lateinit var navText: TextView
    lateinit var statsContent: TextView
    lateinit var navIcon: ImageView

    init {
        init(context, attributeSet)
    }

    fun init(context: Context, attributeSet: AttributeSet?) {
        LayoutInflater.from(context).inflate(R.layout.view_stats_nav, this, true)

        navText = findViewById(R.id.statsNavText)
        statsContent = findViewById(R.id.statsNavContent)
        navIcon = findViewById(R.id.statsNavIcon)

        // Views created in code skip all attribute handling, so the text, style and icon
        // visibility stay as the layout defines them.
        if (attributeSet == null) return

        val typedArray =
            context.obtainStyledAttributes(attributeSet, R.styleable.StatsNavView)
        try {
            val text = typedArray.getString(R.styleable.StatsNavView_statsNavText)
            setNavText(text ?: "")

            val textStyleId =
                typedArray.getResourceId(R.styleable.StatsNavView_statsNavTextStyle, 0)
            if (textStyleId != 0) {
                navText.setTextAppearance(textStyleId)
            }

            // The icon is shown unless the attribute explicitly sets it to false.
            val showIcon = typedArray.getBoolean(R.styleable.StatsNavView_showNavIcon, true)
            setNavIconVisibility(showIcon)
        } finally {
            typedArray.recycle()
        }
    }

    fun setNavText(navText: String) {
        this.navText.text = navText
    }

    fun setStatsContentText(content: String) {
        statsContent.text = content
    }

    fun setNavIconVisibility(visible: Boolean) {
        // GONE frees the icon's space in the row, while INVISIBLE would keep a blank gap.
        navIcon.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
