/*
 * Draws one selectable color swatch from an inflated layout whose sub-views are toggled by three
 * flags. The flags show the selection ring, a paint-drop icon and a transparent pattern. setColor
 * tints the inner circle and can show a small contrast circle when the swatch matches the
 * background. It also picks a tint for the paint drop, but only if customColorEnabled is already
 * true, so that flag must be set before setColor.
 */
package com.meltetec.android.uicomponents.feature.colorpicker

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.ColorUtils
import com.meltetec.android.uicomponents.R
import com.meltetec.android.uicomponents.databinding.ViewSelectableColorCircleBinding
import com.meltetec.android.uicomponents.utils.visibleElseGone
import com.meltetec.android.uicomponents.utils.visibleElseInvisible

class SelectableColorCircle : ConstraintLayout {
    /**
     * Assigned only by setColor or directly by callers; reading it earlier throws.
     */
    lateinit var hexColor: String
    private val binding = ViewSelectableColorCircleBinding.inflate(LayoutInflater.from(context), this)

    var borderSelected: Boolean = false
        set(value) {
            field = value
            // Uses invisible rather than gone so the ring keeps its space and the circle does not
            // shift when selected.
            binding.outerCircleSCC.visibleElseInvisible(field)
        }

    var customColorEnabled: Boolean = false
        set(value) {
            field = value
            binding.paintDropImageSCC.visibleElseGone(field)
        }

    var transparentEnabled: Boolean = false
        set(value) {
            field = value
            binding.transparentCircleSCC.visibleElseGone(field)
        }

    constructor(context: Context) : super(context)

    fun setColor(hexColor: String, backgroundColor: Int? = null) {
        this.hexColor = hexColor
        binding.innerCircleSCC.setColorFilter(Color.parseColor(hexColor))

        val colorInt = Color.parseColor(hexColor)

        // Check contrast ratio
        if (backgroundColor != null) {
            // Contrast ratios run from 1 to 21. Equal luminance gives 1 and shows the contrast
            // circle, and any difference hides it. ColorUtils requires an opaque background and
            // throws otherwise.
            val cr = ColorUtils.calculateContrast(colorInt, backgroundColor)
            // if colors have a contrast ratio of at most 1, show a small circle within the
            // background color so the selectable circle is more visually obvious
            binding.contrastCircleSCC.visibility = if (cr > 1) View.GONE else View.VISIBLE
        }

        if (customColorEnabled) {
            // detect a light or dark background
            val whiteInt = ResourcesCompat.getColor(resources, R.color.white, null)
            val peppercornInt = ResourcesCompat.getColor(resources, R.color.peppercorn_a15, null)

            // check light or dark background
            val cr = ColorUtils.calculateContrast(colorInt, whiteInt)
            // set background based on contrast ratio
            binding.paintDropImageSCC.setColorFilter(
                if (cr > 1) {
                    PorterDuffColorFilter(whiteInt, PorterDuff.Mode.SRC_ATOP)
                } else {
                    PorterDuffColorFilter(peppercornInt, PorterDuff.Mode.SRC_ATOP)
                }
            )
        }
    }
}
