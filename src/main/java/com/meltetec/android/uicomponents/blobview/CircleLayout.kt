/*
 * Draws a filled circle behind the children of a LinearLayout, clearing the canvas first and
 * letting normal child drawing run on top. The circle color can be changed later from a color
 * resource id, which triggers a redraw.
 */
package com.meltetec.android.uicomponents.blobview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Paint.Style
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat.getColor
import com.meltetec.android.uicomponents.R
import com.meltetec.android.uicomponents.utils.Utils

class CircleLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                   defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {

  private var circleColor: Int = getColor(context,
      R.color.cucumber)

  private val radiusInPixels: Int =
      Utils.convertDpToPixels(RADIUS_IN_DP,
          context)

  /**
   * Drawing happens in dispatchDraw, which runs even when a ViewGroup without a background skips
   * onDraw; calling super last puts the children above the circle.
   */
  override fun dispatchDraw(canvas: Canvas) {

    paint.apply {
      style = Style.FILL

      // Paint the whole canvas transparent.
      color = Color.TRANSPARENT
      canvas.drawPaint(this)

      // Draw the circle.
      color = circleColor
      val circleX = width / 2F // X position of circle
      // The center's y works out to the radius, so the circle's top touches the view's top edge:
      // with height 300 and radius 1350 px, 300 + (1350 - 300) = 1350.
      val circleY = height * 1F + (radiusInPixels -
          height) // Y position of circle
      canvas.drawCircle(circleX, circleY, radiusInPixels.toFloat(), this)
    }

    super.dispatchDraw(canvas)
  }

  fun setCircleColor(@ColorRes color: Int) {
    circleColor = getColor(context, color)
    invalidate()
  }

  companion object {
    private const val RADIUS_IN_DP = 450
    /**
     * One Paint object is shared by every instance; each draw resets its style and color before
     * use.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
  }
}
