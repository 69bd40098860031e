/*
 * Wraps a platform Switch in a FrameLayout as a cell accessory, reading its enabled state, checked
 * state and position from XML. The checked and setEnabled properties write through to the Switch
 * and mirror each value in checkedState and enabledState. onToggle exposes later checked changes
 * as an Observable.
 */
package com.meltetec.android.uicomponents.cells.accessories

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Switch

import com.jakewharton.rxbinding.widget.RxCompoundButton
import com.meltetec.android.uicomponents.R

import rx.Observable

class SwitchAccessory : FrameLayout, Accessory {
    lateinit override var position: Accessory.Position
    private val toggleView: Switch

    private var checkedState: Boolean = false
    private var enabledState: Boolean = false

    /**
     * The getter reads the Switch itself, so user toggles show up here even though checkedState
     * changes only through this setter.
     */
    var checked: Boolean
        get() = toggleView.isChecked
        set(value) {
            toggleView.isChecked = value
            checkedState = value
        }

    constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : super(context, attrs, defStyle) {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
        toggleView = Switch(context)

        if (attrs != null) {
            val a = context.obtainStyledAttributes(attrs, R.styleable.SwitchAccessory, 0, 0)
            setEnabled = a.getBoolean(R.styleable.SwitchAccessory_toggleEnabled_SwitchAccessory, false)
            checked = a.getBoolean(R.styleable.SwitchAccessory_togglePosition_SwitchAccessory, false)
            position = Accessory.Position.values()[a.getInt(R.styleable.SwitchAccessory_position_Accessory, Accessory.Position.RIGHT.ordinal)]
            a.recycle()
        }
        toggleView.gravity = Gravity.CENTER_VERTICAL
        addView(toggleView)
        // Resyncs both mirrors with the Switch after the attribute reads, which also covers the
        // case with no attributes.
        checkedState = toggleView.isChecked
        enabledState = toggleView.isEnabled
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * The getter returns the mirrored enabledState and does not ask the Switch.
     */
    var setEnabled: Boolean
        set(value) {
            toggleView.isEnabled = value
            enabledState = value
        }
        get() = enabledState

    fun onToggle(): Observable<Boolean> {
        // checkedChanges emits the current state when subscribed to; skip(1) drops that value so
        // that only later changes reach subscribers.
        return RxCompoundButton.checkedChanges(toggleView).skip(1)
    }

    /**
     * Every two instances are equal whatever their state; hashCode uses the class hash to match.
     */
    override fun equals(other: Any?): Boolean {
        return other is SwitchAccessory
    }

    override fun hashCode(): Int {
        return javaClass.hashCode()
    }
}
