/*
 * Shows one image from a list of toolbar options and reacts to each tap. The tap advances to the
 * next option, wrapping to the first, or keeps the current one when the toggleSelections attribute
 * is false. It then shows that option's image and emits it to subscribers of onSelectionClicked.
 * setDrawableSelections must be called before any tap, because selections is unset until then.
 */
package com.meltetec.android.mcm.ui.neweditor

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.databinding.ViewEditorToggleImageBinding
import rx.Observable
import rx.subjects.PublishSubject

class EditorToggleImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    private val binding: ViewEditorToggleImageBinding
    lateinit var selections: List<NuniBlockEditingToolbarOption>
    private val clickSubject = PublishSubject.create<NuniBlockEditingToolbarOption>()
    private var shouldToggleSelections = true
    private var selectionIndex = 0

    init {
        binding = ViewEditorToggleImageBinding.inflate(LayoutInflater.from(context), this)

        val typedArray = context.obtainStyledAttributes(
            attrs, R.styleable.EditorToggleImageView, 0, 0
        )
        // When the attribute is absent, cycling stays on.
        shouldToggleSelections =
            typedArray.getBoolean(R.styleable.EditorToggleImageView_toggleSelections, true)
        typedArray.recycle()

        setOnClickListener { onClick(it) }

        if (isInEditMode) {
            binding.imageSelectionETIV.setImageResource(R.drawable.ic_editor_align_left)
        }
    }

    override fun setEnabled(enabled: Boolean) {
        // Passes the state to the inner image so it shows the same enabled state as the frame.
        binding.imageSelectionETIV.isEnabled = enabled
        super.setEnabled(enabled)
    }

    fun onSelectionClicked(): Observable<NuniBlockEditingToolbarOption> {
        return clickSubject
    }

    fun setDrawableSelections(
        currentSelection: NuniBlockEditingToolbarOption,
        selections: List<NuniBlockEditingToolbarOption>
    ) {
        this.selections = selections
        // currentSelection must be in the list; otherwise indexOf gives -1 and the lookup below
        // throws.
        selectionIndex = selections.indexOf(currentSelection)
        val option = selections[selectionIndex]
        binding.imageSelectionETIV.setImageResource(option.resId())
    }

    fun onClick(view: View?) {
        if (shouldToggleSelections) {
            // With three options, index 2 wraps to 0.
            if (selectionIndex < selections.size - 1) {
                selectionIndex++
            } else {
                selectionIndex = 0
            }
        }

        val option = selections[selectionIndex]
        binding.imageSelectionETIV.setImageResource(option.resId())
        // Emits even when cycling is off, so a tap re-sends the current option.
        clickSubject.onNext(option)
    }
}
