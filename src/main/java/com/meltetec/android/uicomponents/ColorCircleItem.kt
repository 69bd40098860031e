/*
 * Draws a colour swatch as three concentric filled circles centred in the bounds: an outer ring in
 * the secondary text colour, a white spacer ring, and a centre disc in circleColor. Only
 * circleColor can change after construction, and setting it asks the host to redraw.
 */
package com.meltetec.android.uicomponents

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import kotlin.math.min

class ColorCircleItem(context: Context) : Drawable() {

    @JvmField
    val paint: Paint
    /**
     * Starts equal to strokeColor, which init sets; each assignment calls invalidateSelf so the
     * next draw uses the new colour.
     */
    var circleColor: Int = 0
        set(value) {
            field = value
            invalidateSelf()
        }
    @JvmField
    val strokeWidth: Int
    @JvmField
    val spacerWidth: Int
    @JvmField
    val strokeColor: Int

    override fun draw(canvas: Canvas) {
        // Translating to the centre lets every circle be drawn at the origin, and restoreToCount
        // undoes the translation so the caller's canvas is left unchanged.
        val saveCount = canvas.save()
        canvas.translate(bounds.exactCenterX(), bounds.exactCenterY())
        // Integer halving of the shorter side keeps the circle inside non-square bounds; 49x60
        // bounds give radius 24.
        val outerRadius = min(bounds.width(), bounds.height()) / 2
        // Order matters because each smaller circle paints over the middle of the previous one,
        // leaving rings strokeWidth and spacerWidth wide; with radius 24 and both widths 4px the
        // radii are 24, 20 and 16.
        paint.color = strokeColor
        canvas.drawCircle(0f, 0f, outerRadius.toFloat(), paint)
        paint.color = Color.WHITE
        canvas.drawCircle(0f, 0f, (outerRadius - strokeWidth).toFloat(), paint)
        paint.color = circleColor
        canvas.drawCircle(0f, 0f, (outerRadius - strokeWidth - spacerWidth).toFloat(), paint)
        canvas.restoreToCount(saveCount)
    }

    override fun setAlpha(alpha: Int) {}

    override fun setColorFilter(colorFilter: ColorFilter?) {}

    @Suppress("OVERRIDE_DEPRECATION")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    init {
        paint = Paint()
        paint.isAntiAlias = true
        strokeWidth =
            context.resources.getDimensionPixelSize(R.dimen.TwoDp)
        // Pixel offset truncates while pixel size rounds, so at fractional densities these two
        // widths can differ by one pixel.
        spacerWidth =
            context.resources.getDimensionPixelOffset(R.dimen.TwoDp)
        strokeColor = ContextCompat.getColor(context, R.color.secondary_text)
        circleColor = strokeColor
    }
}
