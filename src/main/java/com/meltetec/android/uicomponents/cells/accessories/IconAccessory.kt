/*
 * Shows one drawable in a full-height frame as a cell accessory, with an optional color tint. The
 * image view comes from an inflated binding attached to the frame. The drawable and tint setters
 * write straight to it, both from XML attributes in init and from setContent. Equality uses the
 * drawable and the tint.
 */
package com.meltetec.android.uicomponents.cells.accessories

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat

import com.meltetec.android.uicomponents.R
import com.meltetec.android.uicomponents.databinding.AccessoryDrawableBinding

/**
 * A simple drawable accessory object to hold and display a drawable image
 */
class IconAccessory
@JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), Accessory {

  @DrawableRes
  var drawable: Int? = null
    set(value) {
      // A null assignment is ignored, keeping the current image and stored id.
      value?.let {
        binding.imageIA.setImageResource(it)
        field = it
      }
    }

  @ColorRes
  var iconTint: Int? = null
    set(value) {
      // Resolves the color resource to an int and applies it as a single-color tint list; null
      // clears the tint but leaves the stored value as it was.
      if (value != null) {
        val colorInt = ContextCompat.getColor(context, value)
        ImageViewCompat.setImageTintList(binding.imageIA, ColorStateList.valueOf(colorInt))
        field = value
      } else {
        ImageViewCompat.setImageTintList(binding.imageIA, null)
      }
    }

  lateinit override var position: Accessory.Position

  // Must stay declared before init, because property initializers and init run in order and the
  // XML branch calls setters that use it.
  val binding: AccessoryDrawableBinding =
      AccessoryDrawableBinding.inflate(LayoutInflater.from(context), this, true)

  init {
    layoutParams = ViewGroup.LayoutParams(
      LayoutParams.WRAP_CONTENT,
      LayoutParams.MATCH_PARENT
    )

    if (attrs != null) {
      val typedAttr = context.obtainStyledAttributes(attrs, R.styleable.IconAccessory, 0, 0)
      position = Accessory.Position.values()[typedAttr.getInt(
          R.styleable.IconAccessory_position_Accessory,
          Accessory.Position.RIGHT.ordinal
      )]

      typedAttr.getResourceId(R.styleable.IconAccessory_drawable_IconAccessory, -1)
          .takeIf { it != -1 }
          ?.let { drawable = it }

      typedAttr.getResourceId(R.styleable.IconAccessory_tint_IconAccessory, -1)
          .takeIf { it != -1 }
          ?.let { iconTint = it }

      typedAttr.recycle()
    }
  }

    fun setContent(
        id: Int? = null,
        @DrawableRes drawable: Int? = null,
        @ColorRes iconTint: Int? = null
    ): IconAccessory {
        // A null drawable keeps the current image, while a null tint clears the tint; the view id
        // changes only when one is given. Returns this for chaining.
        this.drawable = drawable
        this.iconTint = iconTint
        id?.let { setId(it) }

        return this
  }

  override fun equals(other: Any?): Boolean {
    if (other !is IconAccessory) {
      return false
    }
    return (other.drawable == this.drawable) && (other.iconTint == this.iconTint)
  }

  // Uses only the drawable, which still agrees with equals because equal accessories share it.
  override fun hashCode(): Int {
    return drawable ?: 0
  }
}
