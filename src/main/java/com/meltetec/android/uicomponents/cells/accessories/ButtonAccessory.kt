/*
 * Wraps an MCButton in a full-height frame so it can sit in a cell as a left or right accessory,
 * centered vertically. Properties pass text, icon and style on to the inner button, and XML
 * attributes are read into it during init. Equality compares text, style and icon, so a container
 * can skip rebuilding when it is handed an equal accessory.
 */
package com.meltetec.android.uicomponents.cells.accessories

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.annotation.DrawableRes

import com.meltetec.android.uicomponents.R
import com.meltetec.android.uicomponents.buttons.MCButton

/**
 * A button accessory for a cell
 */
class ButtonAccessory
@JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyle: Int = 0
): FrameLayout(context, attrs, defStyle), Accessory {

  // Added as the frame's only child at the end of init, wrap-sized and vertically centered.
  val buttonView = MCButton(context)

  @DrawableRes
  var drawableRes: Int? = null
    set(value) {
      // A null assignment is ignored, keeping the previous icon and stored value.
      value?.let {
        buttonView.drawableRes = it
        field = it
      }
    }
  // Left unset when the view is built without XML attributes; reading it before a container
  // assigns a side throws.
  lateinit override var position: Accessory.Position
  var text: String? = null
    set(value) {
      value?.let {
        buttonView.setText(it)
        field = it
      }
    }

  var buttonType: MCButton.ButtonType = MCButton.ButtonType.FLAT_PRIMARY
    set(value) {
      buttonView.buttonType = value
      field = value
    }

  init {
    layoutParams = ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT)
    if (attrs != null) {
      val typedAttr = context.obtainStyledAttributes(attrs, R.styleable.ButtonAccessory, 0, 0)
      // The stored integer is used as an index into the enum, and FLAT_PRIMARY's ordinal is the
      // default.
      buttonType = MCButton.ButtonType.values()[typedAttr.getInt(R.styleable.ButtonAccessory_type_MCButton, MCButton.ButtonType.FLAT_PRIMARY.ordinal)]
      buttonView.setText(typedAttr.getString(R.styleable.ButtonAccessory_text_ButtonAccessory))
      position = Accessory.Position.values()[typedAttr.getInt(R.styleable.ButtonAccessory_position_Accessory, Accessory.Position.RIGHT.ordinal)]

      // -1 marks an absent attribute, so the drawable setter only runs when one is given.
      typedAttr.getResourceId(R.styleable.ButtonAccessory_drawable_ButtonAccessory, -1)
          .takeIf { it != -1 }
          ?.let { drawableRes = it }

      typedAttr.recycle()
    }

    val params = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
    params.gravity = Gravity.CENTER_VERTICAL
    buttonView.layoutParams = params
    this.addView(buttonView)
  }

  // Position is ignored, so an equal accessory counts as the same content on either side.
  override fun equals(other: Any?): Boolean {
    if (other !is ButtonAccessory) {
      return false
    }
    return (other.text == this.text) && (other.buttonType == this.buttonType) && (other.drawableRes == this.drawableRes)
  }

  override fun hashCode(): Int {
    var result = 0
    result = 31 * result + (text?.hashCode() ?: 0)
    result = 31 * result + (buttonType ?: MCButton.ButtonType.FLAT_PRIMARY).hashCode()
    result = 31 * result + (drawableRes ?: 0)
    return result
  }
}
