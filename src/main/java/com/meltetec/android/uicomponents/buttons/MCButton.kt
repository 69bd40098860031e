/*
 * A button whose look comes from one of six ButtonType presets, each pointing at a style resource.
 * Assigning buttonType reads that style's text appearance, background, elevation and padding and
 * applies them. Construction first forces FLAT_PRIMARY, then replaces it with the XML type, and
 * sets XML text and an optional start icon whose tint follows the text colors. The icon has to be
 * set after the type so it picks up that style's colors.
 */
package com.meltetec.android.uicomponents.buttons

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.ViewCompat
import com.meltetec.android.uicomponents.R
import com.meltetec.android.uicomponents.utils.CompatUtils
import com.meltetec.android.uicomponents.utils.Utils

class MCButton @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyle: Int = 0
) : AppCompatButton(context, attrs, defStyle) {

  var drawableRes: Int? = null
    set(value) {
      field = value
      if (value != null) {
        val drawable = ContextCompat.getDrawable(context, value)!!.mutate()
        DrawableCompat.setTintList(drawable, textColors)
        setCompoundDrawablesWithIntrinsicBounds(drawable, null, null,
            null)
        val drawablePadding = resources.getDimension(
            R.dimen.EightDp).toInt()
        compoundDrawablePadding = drawablePadding
      } else {
        setCompoundDrawables(null, null, null, null);
      }
    }

  /**
   * The initializer stores FLAT_PRIMARY without running this setter; only later assignments apply
   * a style.
   */
  var buttonType: ButtonType = ButtonType.FLAT_PRIMARY
    set(value) {
      field = value

      val array = context.obtainStyledAttributes(value.style,
          R.styleable.MCButton);

      // Falls back to the small_primary_action_emphasized_white style when the preset sets no text
      // appearance.
      CompatUtils.setTextAppearance(this,
          array.getResourceId(
              R.styleable.MCButton_android_textAppearance,
              R.style.small_primary_action_emphasized_white));

      background = array.getDrawable(R.styleable.MCButton_android_background);

      ViewCompat.setElevation(this,
          array.getDimension(R.styleable.MCButton_android_elevation,
              0f));

      // Each padding reads -1 when the style omits it, and -1 keeps the view's current value.
      // Inside each initializer the name still refers to the view's own padding, not the new
      // local.
      val paddingStart = array.getDimension(
          R.styleable.MCButton_android_paddingStart, -1f).toInt().let {
        if (it == -1) paddingStart else it
      }

      val paddingEnd = array.getDimension(
          R.styleable.MCButton_android_paddingEnd, -1f).toInt().let {
        if (it == -1) paddingEnd else it
      }

      val paddingTop = array.getDimension(
          R.styleable.MCButton_android_paddingTop, -1f).toInt().let {
        if (it == -1) paddingTop else it
      }

      val paddingBottom = array.getDimension(
          R.styleable.MCButton_android_paddingBottom, -1f).toInt().let {
        if (it == -1) paddingBottom else it
      }

      setPadding(paddingStart, paddingTop, paddingEnd, paddingBottom)

      array.recycle()
    }

  init {
    val defaultBtnType = buttonType
    setDefaultButtonProperties()
    attrs?.let {
      val array = context.obtainStyledAttributes(it, R.styleable.MCButton, 0,
          0)
      val typeIndex = array.getInt(R.styleable.MCButton_type_MCButton,
          defaultBtnType.ordinal)
      // The XML integer indexes ButtonType.values(), so the enum order must match the attribute's
      // values: 2 gives RAISED_PRIMARY, and a value outside 0 to 5 throws.
      buttonType = ButtonType.values()[typeIndex]

      // Text is skipped in the layout editor preview.
      if (!isInEditMode)
        text =
            array.getString(R.styleable.MCButton_text_MCButton)

      val drawableRes: Int = array.getResourceId(
          R.styleable.MCButton_drawable_MCButton, -1)
      if (drawableRes != -1) {
        this.drawableRes = drawableRes
      }
      array.recycle()
    }
    layoutParams = ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT)
    // Runs after the type's padding has been applied, with the same XML attributes.
    Utils.setZeroPadding(context, attrs, this)
  }

  fun setDefaultButtonProperties() {
    buttonType = ButtonType.FLAT_PRIMARY
    isAllCaps = true
    gravity = Gravity.CENTER
    ellipsize = TextUtils.TruncateAt.END
    maxLines = 1
  }

  enum class ButtonType(val style: Int) {
    FLAT_PRIMARY(R.style.Button_FlatPrimary),
    FLAT_SECONDARY(R.style.Button_FlatSecondary),
    RAISED_PRIMARY(R.style.Button_RaisedPrimary),
    RAISED_SECONDARY(R.style.Button_RaisedSecondary),
    TEXT_PRIMARY(R.style.Button_TextPrimary),
    TEXT_SECONDARY(R.style.Button_TextSecondary)
  }
}
