/*
 * Shows a horizontally scrolling row of video block options and turns taps into toolbar options on
 * clickSubject. The link button emits LINK, the alt button emits ALT_TEXT and the colour button
 * emits BACKGROUND_COLOR. initializeBlockProperties reflects the block's state on the link button.
 */
package com.meltetec.android.mcm.ui.neweditor

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.HorizontalScrollView
import com.meltetec.android.mcm.databinding.ViewEditorVideoOptionsToolbarBinding
import io.reactivex.subjects.PublishSubject

class EditorVideoOptionsToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : HorizontalScrollView(context, attrs) {

    val clickSubject = PublishSubject.create<NuniBlockEditingToolbarOption>()
    val binding: ViewEditorVideoOptionsToolbarBinding

    init {
        binding = ViewEditorVideoOptionsToolbarBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )

        isFillViewport = true

        binding.linkEVOT.setOnClickListener {
            clickSubject.onNext(NuniBlockEditingToolbarOption.LINK)
        }

        binding.altEVOT.setOnClickListener {
            clickSubject.onNext(NuniBlockEditingToolbarOption.ALT_TEXT)
        }

        binding.backgroundColorEVOT.setOnClickListener {
            clickSubject.onNext(NuniBlockEditingToolbarOption.BACKGROUND_COLOR)
        }
    }

    fun initializeBlockProperties(block: NuniBlockValueResponse.Block) {
        // An href that is null, empty or only whitespace leaves the link button unselected.
        binding.linkEVOT.isSelected = !block.properties.href.isNullOrBlank()
    }
}
