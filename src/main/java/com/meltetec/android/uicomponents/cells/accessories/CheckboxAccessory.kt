package com.meltetec.android.uicomponents.cells.accessories

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatCheckBox

import com.jakewharton.rxbinding.widget.RxCompoundButton
import com.meltetec.android.uicomponents.R

import rx.Observable

class CheckboxAccessory
@JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyle: Int = android.R.attr.checkboxStyle
) : AppCompatCheckBox(context, attrs, defStyle), Accessory {

    lateinit override var position: Accessory.Position

    init {
      layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)

      if (attrs != null) {
        val typedAttr = context.obtainStyledAttributes(attrs, R.styleable.CheckboxAccessory, 0, 0)
        position = Accessory.Position.values()[typedAttr.getInt(
            R.styleable.CheckboxAccessory_position_Accessory,
            Accessory.Position.RIGHT.ordinal
        )]

        isChecked = typedAttr.getBoolean(R.styleable.CheckboxAccessory_checked_CheckboxAccessory, false)

        typedAttr.recycle()
      }
  }

  fun onCheckedChanged(): Observable<Boolean> {
     // checkedChanges emits the current state on subscription. skip(1) drops that emission, so
     // only later changes reach subscribers.
     return RxCompoundButton.checkedChanges(this).skip(1)
  }

  override fun equals(other: Any?): Boolean {
    // A checkbox equals only itself: each bind hands in a new box with its own state and click
    // handler, so setting a new list replaces the old boxes (and a layout's hidden one).
    return other === this
  }

  override fun hashCode(): Int {
    // A constant per class keeps the hash consistent with equals.
    return javaClass.hashCode()
  }
}
