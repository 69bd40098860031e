/*
 * A card-style cell that inflates its layout into itself and fills the card colour, description
 * and button label from XML attributes. Callers can then attach a click handler. The binding is
 * created in the property initializer, so it exists before the constructor body reads the
 * attributes.
 */
package com.meltetec.android.uicomponents.cells.featurecells

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.meltetec.android.uicomponents.R
import com.meltetec.android.uicomponents.databinding.CellShortcutBinding

class ShortcutCell : ConstraintLayout {

    /**
     * Inflated with attachToRoot true, so the layout's views become children of this cell as soon
     * as the object is built.
     */
    var binding: CellShortcutBinding =
        CellShortcutBinding.inflate(
            LayoutInflater.from(context),
            this, true
        )

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        // Without attrs the views keep their layout defaults. If an attribute is missing, the card
        // falls back to white, and the texts are set to null.
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ShortcutCell, 0, 0)
            binding.cardView.setCardBackgroundColor(
                typedArray.getColor(
                    R.styleable.ShortcutCell_backgroundColor,
                    Color.WHITE
                )
            )
            binding.descriptionTextView.text = typedArray.getString(R.styleable.ShortcutCell_descriptionText)
            binding.textButton.text = typedArray.getString(R.styleable.ShortcutCell_buttonText)
            typedArray.recycle()
        }
    }

    /**
     * Registers the listener on the card view, so a tap anywhere on the card fires it, not only a
     * tap on textButton.
     */
    fun setButtonClickListener(listener: View.OnClickListener): Unit {
        binding.cardView.setOnClickListener(listener)
    }
}
