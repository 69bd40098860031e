/*
 * A toolbar of social block options that forwards each tap on clickSubject. Picks made in the
 * alignment selector are both forwarded and remembered. initializeBlockProperties finds the option
 * matching the block's alignSelf and shows it as selected in the selector.
 */
package com.meltetec.android.mcm.ui.neweditor

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.HorizontalScrollView
import com.meltetec.android.mcm.databinding.ViewEditorSocialOptionsToolbarBinding
import io.reactivex.subjects.PublishSubject

class EditorSocialOptionsToolbar(context: Context, attrs: AttributeSet): HorizontalScrollView(context, attrs) {
    private val binding =
        ViewEditorSocialOptionsToolbarBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Center stays in place when no option matches the block's value.
     */
    private var currentAlignment = NuniBlockEditingToolbarOption.ALIGNMENT_CENTER

    val clickSubject = PublishSubject.create<NuniBlockEditingToolbarOption>()

    init {
        binding.socialLinkSettingsESOT.setOnClickListener {
            clickSubject.onNext(NuniBlockEditingToolbarOption.SOCIAL_LINK)
        }

        binding.socialLinkStyleESOT.setOnClickListener {
            clickSubject.onNext(NuniBlockEditingToolbarOption.SOCIAL_STYLE)
        }

        // The selector emits the chosen option itself, which is forwarded unchanged and kept as
        // the current alignment.
        binding.alignmentESOT.onSelectionClicked().subscribe {
            clickSubject.onNext(it)
            currentAlignment = it
        }

        binding.backgroundColorESOT.setOnClickListener {
            clickSubject.onNext(NuniBlockEditingToolbarOption.BACKGROUND_COLOR)
        }

    }

    fun initializeBlockProperties(block: NuniBlockValueResponse.Block) {
        for (option in NuniBlockEditingToolbarOption.alignmentOptions()) {
            // The last matching option wins; if none match, the previous alignment is kept,
            // whether that is the center default or the last tap.
            if (block.properties.alignSelf == option.bridgeProperty) {
                currentAlignment = option
            }
        }

        // The full option list is passed along with the current pick, so the selector can show
        // which one is chosen.
        binding.alignmentESOT.setDrawableSelections(currentAlignment,
            NuniBlockEditingToolbarOption.alignmentOptions())
    }
}
