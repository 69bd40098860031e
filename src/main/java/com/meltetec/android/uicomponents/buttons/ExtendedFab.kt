/*
 * A single-line, all-caps text view styled as an extended floating action button, with an optional
 * start icon tinted by the same color state list as its text. Construction reads an optional icon
 * from XML and applies the fixed text styling, background, elevation and default padding. It then
 * plays a scale-up animation if the view starts out visible, and show() replays that animation
 * only when the view turns visible from a hidden state.
 */
package com.meltetec.android.uicomponents.buttons

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.meltetec.android.uicomponents.R
import com.meltetec.android.uicomponents.utils.CubicBezierInterpolator
import com.meltetec.android.uicomponents.utils.Utils
import com.meltetec.android.uicomponents.utils.visibleElseGone

class ExtendedFab @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyle: Int = 0
) : AppCompatTextView(context, attrs,
    defStyle) {

  /**
   * A resource id loads the drawable and mutates it so the tint stays off other users of that
   * drawable. The tinted drawable is placed at the start with 8dp padding, null removes every
   * compound drawable, and a null drawable makes the !! throw.
   */
  @DrawableRes
  var drawableRes: Int? = null
    set(value) {
      field = value
      if (value != null) {
        val drawable = ContextCompat.getDrawable(context, value)!!.mutate()
        DrawableCompat.setTintList(drawable, colorStateList)
        setCompoundDrawablesWithIntrinsicBounds(drawable, null, null,
            null)
        val drawablePadding = resources.getDimension(
            R.dimen.EightDp).toInt()
        setCompoundDrawablePadding(drawablePadding)
      } else {
        setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
      }
    }

  /**
   * Declared before the init block, so it is already set when init assigns drawableRes and the
   * setter tints with it.
   */
  private var colorStateList: ColorStateList? = ContextCompat.getColorStateList(context,
      R.color.button_primary_text_colors)


  init {
    attrs?.let {
      val array = context.obtainStyledAttributes(it, R.styleable.ExtendedFab,
          0, 0)
      // -1 means no drawable attribute was given
      drawableRes = array.getResourceId(
          R.styleable.ExtendedFab_drawable_ExtendedFab, -1).takeIf { res -> res != -1 }
      array.recycle()
    }
    setTextViewElements()
    setPadding(attrs)

    if (visibility == View.VISIBLE) {
      performEntryAnimation()
    }
  }

  fun show(isVisibile: Boolean) {
    // Captured before the visibility change so the entry animation plays only on a switch from not
    // visible to visible; clearAnimation first stops any running scale.
    val wasVisible = visibility == View.VISIBLE
    clearAnimation()
    visibleElseGone(isVisibile)

    if (isVisibile && !wasVisible) {
      performEntryAnimation()
    }
  }

  fun setTextViewElements() {
    isAllCaps = true
    setTextColor(colorStateList)
    typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
    gravity = Gravity.CENTER
    ellipsize = TextUtils.TruncateAt.END
    maxLines = 1
    layoutParams = ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT)
    background = AppCompatResources.getDrawable(context, R.drawable.extended_fab)
    elevation = resources.getDimension(R.dimen.EightDp)

  }

  /**
   * Passes 16dp start, 12dp top, 20dp end and 12dp bottom, together with the XML attributes, to
   * Utils.setDefaultPadding.
   */
  private fun setPadding(attrs: AttributeSet?) {
    with(resources) {
      val paddingVertical = getDimension(R.dimen.TwelveDp).toInt()
      val paddingStart = getDimension(R.dimen.SixteenDp).toInt()
      val paddingEnd = getDimension(R.dimen.TwentyDp).toInt()
      Utils.setDefaultPadding(context, attrs, this@ExtendedFab,
          paddingStart,
          paddingVertical, paddingEnd, paddingVertical)
    }
  }

  fun performEntryAnimation() {
    val appear: Animation = ScaleAnimation(0f, 1f, 0f, 1f,
        Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f)
    // The scale grows from zero about the view's center, and fillAfter keeps the final full size
    // after the animation ends.
    appear.fillAfter = true
    appear.duration = context
        .resources
        .getInteger(R.integer.bar_boing_ms)
        .toLong()
    appear.interpolator = CubicBezierInterpolator(0.4f, 0f, 0.2f, 1f)
    startAnimation(appear)
  }
}
