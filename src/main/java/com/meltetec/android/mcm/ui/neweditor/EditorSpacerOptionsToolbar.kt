/*
 * Shows a horizontally scrolling row of spacer options and turns each tap into a toolbar option on
 * clickSubject. The height button emits SPACER_HEIGHT and the colour button emits
 * BACKGROUND_COLOR. Being a PublishSubject, it delivers only to subscribers attached before the
 * tap.
 */
package com.meltetec.android.mcm.ui.neweditor

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.HorizontalScrollView
import com.meltetec.android.mcm.databinding.ViewSpacerOptionsToolbarBinding
import io.reactivex.subjects.PublishSubject

class EditorSpacerOptionsToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : HorizontalScrollView(context, attrs) {

    val clickSubject = PublishSubject.create<NuniBlockEditingToolbarOption>()
    val binding: ViewSpacerOptionsToolbarBinding

    init {
        binding = ViewSpacerOptionsToolbarBinding.inflate(LayoutInflater.from(context), this, true)

        // Stretches the inflated row to the scroll view's width whenever the row is narrower.
        isFillViewport = true

        binding.spacerHeightSTOV.setOnClickListener {
            clickSubject.onNext(NuniBlockEditingToolbarOption.SPACER_HEIGHT)
        }
        binding.colorSTOV.setOnClickListener {
            clickSubject.onNext(NuniBlockEditingToolbarOption.BACKGROUND_COLOR)
        }
    }
}
