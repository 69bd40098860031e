/*
 * Circular social icon view that inflates its layout into itself. Setting isCircleSelected shows
 * or hides the selected-circle child, and setting iconType swaps the inner circle's drawable.
 */
package com.meltetec.android.mcm.ui.neweditor

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import com.meltetec.android.mcm.R
import com.meltetec.android.uicomponents.utils.visibleElseGone

class EditorSocialIconCircle(context: Context) : ConstraintLayout(context) {
    var isCircleSelected: Boolean = false
        set(value) {
            field = value
            findViewById<View>(R.id.selectedCircleSIC).visibleElseGone(value)
        }

    var iconType: NuniBlockValueResponse.Block.IconType? = null
        set(value) {
            // A null value is ignored, leaving the previous field and drawable, so the icon cannot
            // be cleared through this property.
            if (value == null) {
                return
            }
            field = value
            findViewById<ImageView>(R.id.innerCircleSIC).setImageDrawable(ResourcesCompat.getDrawable(
                resources,
                value.iconTypeResId,
                null
            ))
        }

    init {
        // Inflation must happen before any setter runs, because both setters look up child views
        // by id.
        LayoutInflater.from(context).inflate(R.layout.view_editor_social_icon_circle, this, true)
    }
}
