/*
 * Shows an icon inside a styled container, stacked above a text label. All styling is read once
 * from XML attributes in init; after that only the label, the image content description and the
 * image resource can be changed through properties. A Style entry sets the container background,
 * the label color and the container size together.
 */
package com.meltetec.android.uicomponents.cells.basiccells

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.meltetec.android.uicomponents.R
import com.meltetec.android.uicomponents.databinding.CellLabeledIconBinding

class LabeledIconCell @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    private val binding = CellLabeledIconBinding.inflate(LayoutInflater.from(context), this)

    var labelText: String? = null
        set(value) {
            binding.labelCLI.text = value
            field = value
        }

    var imageContextDescription: String? = null
        set(value) {
            binding.imageCLI.contentDescription = value
            field = value
        }

    /**
     * A null value leaves the current image untouched but is still stored; a 0 read from a missing
     * attribute is not null, so it is passed to setImageResource.
     */
    var imageSrc: Int? = null
        set(value) {
            value?.let {
                binding.imageCLI.setImageResource(value)
            }
            field = value
        }

    /**
     * radiusDp holds a dimension resource id rather than a number; init resolves it to pixels and
     * uses it as both width and height of the image container.
     */
    enum class Style(@DrawableRes val backgroundColor: Int,
                     @ColorRes val textColor: Int,
                     val radiusDp: Int) {
        Primary(R.drawable.action_background, R.color.primary_action_color, R.dimen.ThirtySixDp),
        Secondary(R.drawable.action_background_white, R.color.primary_text, R.dimen.FourtyEightDp)
    }

    init {
        orientation = VERTICAL

        attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, R.styleable.LabeledIconCell, 0, 0)
            imageContextDescription =
                    typedArray.getString(R.styleable.LabeledIconCell_imageContentDescription_LabeledIconCell)
            labelText = typedArray.getString(R.styleable.LabeledIconCell_textLabel_LabeledIconCell)
            imageSrc = typedArray.getResourceId(R.styleable.LabeledIconCell_imageSrc_LabeledIconCell, 0)
            // A tint of 0, which is also the default for a missing attribute, means no color
            // filter, so a fully transparent tint cannot be requested.
            typedArray.getColor(R.styleable.LabeledIconCell_imageTint_LabeledIconCell, 0).let { imageColor ->
                if (imageColor != 0) {
                    binding.imageCLI.setColorFilter(imageColor)
                }
            }

            // The attribute is an index into Style.values(): 0 gives Primary, 1 gives Secondary,
            // and Primary is the default.
            val style = Style.values()[typedArray.getInt(R.styleable.LabeledIconCell_style_LabeledIconCell, 0)]
            binding.imageContainerCLI.setBackgroundResource(style.backgroundColor)
            val radiusPx = resources.getDimensionPixelSize(style.radiusDp)
            binding.imageContainerCLI.layoutParams = LayoutParams(radiusPx, radiusPx)
            binding.labelCLI.setTextColor(resources.getColor(style.textColor, null))

            // Centering, like all styling here, is applied only when attrs exist, so cells built
            // purely in code keep the layout's defaults.
            gravity = Gravity.CENTER_HORIZONTAL

            typedArray.recycle()
        }
    }
}
