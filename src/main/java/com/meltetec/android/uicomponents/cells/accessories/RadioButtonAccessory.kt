/*
 * Presents an AppCompatRadioButton as a cell accessory whose position comes from XML attributes
 * and defaults to RIGHT. Equality ignores the button's state, so every two instances are equal.
 */
package com.meltetec.android.uicomponents.cells.accessories

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatRadioButton

import com.meltetec.android.uicomponents.R

class RadioButtonAccessory : AppCompatRadioButton, Accessory {
    lateinit override var position: Accessory.Position

    /**
     * defStyle defaults to the theme's radioButtonStyle, so the button takes its look from the
     * theme.
     */
    constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int =  android.R.attr.radioButtonStyle) : super(context, attrs, defStyle) {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
        if (attrs != null) {
            val a = context.obtainStyledAttributes(attrs, R.styleable.RadioButtonAccessory, 0, 0)
            // The attribute holds an ordinal into Accessory.Position.values().
            position = Accessory.Position.values()[a.getInt(R.styleable.RadioButtonAccessory_position_Accessory, Accessory.Position.RIGHT.ordinal)]
            a.recycle()
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, android.R.attr.radioButtonStyle)

    override fun equals(other: Any?): Boolean {
        return other is RadioButtonAccessory
    }

    /**
     * The class hash keeps hashCode consistent with equals, which treats every instance as equal.
     */
    override fun hashCode(): Int {
        return javaClass.hashCode()
    }
}
