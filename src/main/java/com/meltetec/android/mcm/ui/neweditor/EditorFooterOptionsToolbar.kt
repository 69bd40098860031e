/*
 * A footer-block toolbar that turns taps on its settings, text colour, background colour and font
 * buttons, and picks from its alignment control, into NuniBlockEditingToolbarOption values on
 * clickSubject. It also tracks the current alignment. initializeBlockProperties sets that
 * alignment from the block's alignSelf and redraws the control, and later user picks overwrite it.
 */
package com.meltetec.android.mcm.ui.neweditor

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import com.meltetec.android.mcm.databinding.ViewEditorFooterOptionsToolbarBinding
import com.meltetec.android.mcm.ui.neweditor.NuniBlockEditingToolbarOption.ALIGNMENT_CENTER
import com.meltetec.android.mcm.ui.neweditor.NuniBlockEditingToolbarOption.BACKGROUND_COLOR
import com.meltetec.android.mcm.ui.neweditor.NuniBlockEditingToolbarOption.Companion.alignmentOptions
import com.meltetec.android.mcm.ui.neweditor.NuniBlockEditingToolbarOption.FOOTER_FONT
import com.meltetec.android.mcm.ui.neweditor.NuniBlockEditingToolbarOption.FOOTER_SETTINGS
import com.meltetec.android.mcm.ui.neweditor.NuniBlockEditingToolbarOption.FOOTER_TEXT_COLOR

import io.reactivex.subjects.PublishSubject

class EditorFooterOptionsToolbar(context: Context, attrs: AttributeSet) :
    ConstraintLayout(context, attrs) {

    private val binding: ViewEditorFooterOptionsToolbarBinding =
        ViewEditorFooterOptionsToolbarBinding.inflate(LayoutInflater.from(context), this)

    val clickSubject: PublishSubject<NuniBlockEditingToolbarOption> = PublishSubject.create()
    /**
     * Starts as centre and changes only when initializeBlockProperties finds a matching alignSelf
     * or when the user picks an alignment.
     */
    private var currentAlignment: NuniBlockEditingToolbarOption = ALIGNMENT_CENTER

    init {
        binding.run {
            footerSettingsEFOT.setOnClickListener {
                clickSubject.onNext(FOOTER_SETTINGS)
            }
            textColorEFOT.setOnClickListener {
                clickSubject.onNext(FOOTER_TEXT_COLOR)
            }
            backgroundColorEFOT.setOnClickListener {
                clickSubject.onNext(BACKGROUND_COLOR)
            }
            fontEFOT.setOnClickListener {
                clickSubject.onNext(FOOTER_FONT)
            }
            // Each pick is forwarded to subscribers and remembered. A later
            // initializeBlockProperties call for a block with no matching alignSelf therefore
            // keeps the last pick.
            alignmentEFOT.onSelectionClicked().subscribe { alignment ->
                clickSubject.onNext(alignment)
                currentAlignment = alignment
            }
        }
    }

    fun initializeBlockProperties(block: NuniBlockValueResponse.Block) {
        // Linear scan over the alignment options. If alignSelf matches no option's bridgeProperty
        // (for example, it is null), currentAlignment keeps its previous value instead of
        // resetting to centre.
        for (align in alignmentOptions()) {
            if (block.properties.alignSelf == align.bridgeProperty) {
                currentAlignment = align
            }
        }
        // Passes the chosen alignment together with the full option list, so the control can draw
        // the selected option among the others.
        binding.alignmentEFOT.setDrawableSelections(
            currentAlignment,
            alignmentOptions()
        )
    }
}
