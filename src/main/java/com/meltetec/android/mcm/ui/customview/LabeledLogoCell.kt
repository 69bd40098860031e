/*
 * Shows a logo image loaded from a URL and switches its progress, image, empty and error views
 * through a state. Every change to uiState updates visibility, and the image-load callbacks move
 * the state on once loading ends. It can also show an optional right-side icon with a tint.
 */
package com.meltetec.android.mcm.ui.customview

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.meltetec.android.mcm.databinding.ViewCellLogoLabeledBinding

class LabeledLogoCell @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

  private val binding: ViewCellLogoLabeledBinding
  /**
   * The setter is the only place visibility changes, and it shows exactly one indicator per state.
   * The cell starts in Progress.
   */
  var uiState: LogoCellUIState = Progress
    private set(value) {
      field = value
      with(binding) {
        logoProgress.isVisible = value is Progress
        // isInvisible hides the logo but keeps its layout space, so the cell does not change size
        // between states.
        logoView.isInvisible = value !is LogoAvailable
        logoEmptyText.isVisible = value is LogoNotAvailable
        logoErrorText.isVisible = value is Error
      }
    }

  init {
    binding = ViewCellLogoLabeledBinding.inflate(LayoutInflater.from(context), this, true)
  }

  fun setImage(url: String?) {
    if (url == null) {
      // Clearing the view stops any earlier load for it, so that load cannot later overwrite the
      // LogoNotAvailable state.
      Glide.with(this).clear(binding.logoView)
      uiState = LogoNotAvailable
    } else {
      uiState = Progress
      Glide.with(this).load(url).addListener(object : RequestListener<Drawable> {
        override fun onLoadFailed(
          e: GlideException?,
          model: Any?,
          target: Target<Drawable>,
          isFirstResource: Boolean
        ): Boolean {
          uiState = Error
          // Returning false lets Glide still apply its own error handling to the view.
          return false
        }

        override fun onResourceReady(
          resource: Drawable,
          model: Any,
          target: Target<Drawable>?,
          dataSource: DataSource,
          isFirstResource: Boolean
        ): Boolean {
          uiState = LogoAvailable
          // Returning false lets Glide still put the drawable into logoView.
          return false
        }
      }).into(binding.logoView)
    }
  }

  fun setOptionalRightImage(@DrawableRes optionalImageRes: Int) {
    with(binding) {
      // A resource id of 0 means there is no image, so the icon is hidden instead of loaded.
      if (optionalImageRes != 0) {
        optionalRightImage.isVisible = true
        optionalRightImage.setImageResource(optionalImageRes)
      } else {
        optionalRightImage.isVisible = false
      }
    }
  }

  fun setOptionalRightImageTint(@ColorRes colorRes: Int) {
    binding.optionalRightImage.setColorFilter(ContextCompat.getColor(context, colorRes))
  }
}
