package com.meltetec.android.uicomponents.compose.dialog

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

/**
 * arcHeight is in pixels, because density is never applied. It also sets how far the corners drop
 * below the top edge.
 */
class GentleArcTopShape(private val arcHeight: Float) : Shape {
    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density
    ): Outline {
        // Create an arc at the top
        val path = Path().apply {
            moveTo(0f, arcHeight) // Start at left edge
            // The curve's midpoint y is 0.25h − 0.5h + 0.25h = 0, so the arc touches the top edge
            // at the centre.
            val width = size.width

            // Quadratic curve with a single control point above the center
            quadraticTo(
                width / 2, -arcHeight,  // Control point (above center)
                width, arcHeight          // End point (right edge)
            )

            // Continue drawing the rest of the rectangle
            lineTo(width, size.height)
            lineTo(0f, size.height)
            close()
        }

        return Outline.Generic(path)
    }
}
