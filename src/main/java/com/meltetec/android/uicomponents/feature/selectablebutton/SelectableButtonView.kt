/*
 * Builds a row of SelectableButton children from string resources, keeps at most one of them
 * selected, and emits the tapped option's position through an Rx stream. Callers run
 * setUpSelectableButtonView with the titles, subscribe through onSelectableIndexSelected, and may
 * set or clear the highlight with setSelectedButton, where null unselects every button.
 */
package com.meltetec.android.uicomponents.feature.selectablebutton

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioGroup

import com.meltetec.android.uicomponents.R

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class SelectableButtonView constructor(
    context: Context,
    attributeSet: AttributeSet
) : LinearLayout(context, attributeSet) {

    /**
     * Hot stream: only subscribers present at the moment of a tap receive its index.
     */
    private val selectedIndexSubject = PublishSubject.create<Int>()

    init {
        LayoutInflater.from(context).inflate(R.layout.view_selectable_button_view, this, true)
    }

    fun onSelectableIndexSelected(): Observable<Int> = selectedIndexSubject

    fun setUpSelectableButtonView(titleStringResources: List<Int>) {
        for (i in titleStringResources.indices) {
            val selectableButton = SelectableButton(context)
            selectableButton.layoutParams = LayoutParams(
                RadioGroup.LayoutParams.MATCH_PARENT,
                RadioGroup.LayoutParams.WRAP_CONTENT,
                1F
            )
            val title = resources.getString(titleStringResources[i])
            selectableButton.setSelectableButtonText(title)
            selectableButton.setOnClickListener {
                // The highlight goes by the view's position among its parent's children, while the
                // emitted value is the position in the titles list.
                setSelectedButton((it.parent as ViewGroup).indexOfChild(it))
                selectedIndexSubject.onNext(i)
            }
            this.addView(selectableButton)
        }
    }

    fun setSelectedButton(selectedIndex: Int?) {
        for (i in 0 until childCount) {
            val selectableButton = (this.getChildAt(i) as SelectableButton)
            selectableButton.buttonSelected(selectedIndex != null && i == selectedIndex)
        }
    }
}
