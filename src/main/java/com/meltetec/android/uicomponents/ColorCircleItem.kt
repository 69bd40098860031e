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
        canvas.translate(canvas.width / 2f, canvas.height / 2f)
        // Integer halving of the shorter side keeps the circle inside a non-square canvas; a 49x60
        // canvas gives radius 24.
        val outerRadius = min(canvas.width, canvas.height) / 2
        // Drawn largest first, so each smaller circle paints over the centre of the previous one,
        // leaving a stroke ring, then a white spacer ring, then the fill.
        paint.color = strokeColor
        canvas.drawCircle(0f, 0f, outerRadius.toFloat(), paint)
        paint.color = Color.WHITE
        canvas.drawCircle(0f, 0f, (outerRadius - strokeWidth).toFloat(), paint)
        paint.color = circleColor
        canvas.drawCircle(0f, 0f, (outerRadius - strokeWidth - spacerWidth).toFloat(), paint)
    }

    override fun setAlpha(alpha: Int) {}

    override fun setColorFilter(colorFilter: ColorFilter?) {}

    @Suppress("OVERRIDE_DEPRECATION")
    override fun getOpacity(): Int = PixelFormat.OPAQUE

    init {
        paint = Paint()
        paint.isAntiAlias = true
        strokeWidth =
            context.resources.getDimensionPixelSize(R.dimen.TwoDp)
        // getDimensionPixelSize rounds and keeps a nonzero size at least 1px, while
        // getDimensionPixelOffset truncates, so these two widths can differ.
        spacerWidth =
            context.resources.getDimensionPixelOffset(R.dimen.TwoDp)
        strokeColor = ContextCompat.getColor(context, R.color.secondary_text)
        circleColor = strokeColor
    }
}
