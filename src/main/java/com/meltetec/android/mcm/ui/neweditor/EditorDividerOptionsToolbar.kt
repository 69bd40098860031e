/*
 * A horizontally scrolling toolbar for divider blocks that turns taps on its six option views into
 * DividerKeyboardOption values on clickSubject. It keeps no selection state and only relays taps
 * to whoever subscribes.
 */
package com.meltetec.android.mcm.ui.neweditor

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.HorizontalScrollView

import com.meltetec.android.mcm.databinding.ViewDividerOptionsToolbarBinding

import io.reactivex.subjects.PublishSubject

class EditorDividerOptionsToolbar(context: Context, attrs: AttributeSet) :
    HorizontalScrollView(context, attrs) {

    /**
     * Inflated with attachToRoot set to true, so the layout's views become children of this scroll
     * view.
     */
    private val binding: ViewDividerOptionsToolbarBinding =
        ViewDividerOptionsToolbarBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * This is a hot subject: subscribers see only taps made after they subscribe, and earlier taps
     * are not replayed.
     */
    val clickSubject: PublishSubject<DividerKeyboardOption> = PublishSubject.create()

    init {
        binding.run {
            colorDTOV.setOnClickListener {
                clickSubject.onNext(DividerKeyboardOption.COLOR)
            }
            paddingAboveDTOV.setOnClickListener {
                clickSubject.onNext(DividerKeyboardOption.VERTICAL_PADDING_ABOVE)
            }
            paddingBelowDTOV.setOnClickListener {
                clickSubject.onNext(DividerKeyboardOption.VERTICAL_PADDING_BELOW)
            }
            dividerSizeDTOV.setOnClickListener {
                clickSubject.onNext(DividerKeyboardOption.DIVIDER_SIZE)
            }
            lineStyleDTOV.setOnClickListener {
                clickSubject.onNext(DividerKeyboardOption.DIVIDER_STYLE)
            }
            backgroundColorDTOV.setOnClickListener {
                clickSubject.onNext(DividerKeyboardOption.BACKGROUND_COLOR)
            }
        }
    }
}
