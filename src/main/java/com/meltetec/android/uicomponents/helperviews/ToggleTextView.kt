/*
 * Shows a fixed hint and a current choice that steps through a caller-given list on each click,
 * wrapping to the start, and publishes each new choice. setSelections must run before any click,
 * since it fills the lateinit list, sets the index and shows that entry's text; onClick then
 * advances the same index and updates the same text.
 */
package com.meltetec.android.uicomponents.helperviews

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import com.meltetec.android.uicomponents.R
import com.meltetec.android.uicomponents.databinding.ViewToggleTextBinding
import com.meltetec.android.uicomponents.resourceproviders.PrimaryTextResourceProvider

import rx.Observable
import rx.subjects.PublishSubject

class ToggleTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), View.OnClickListener {

    private val clickPublish = PublishSubject.create<PrimaryTextResourceProvider>()
    private val binding = ViewToggleTextBinding.inflate(LayoutInflater.from(context), this, true)
    private var selectionIndex = 0
    private lateinit var selections: List<PrimaryTextResourceProvider>

    init {
        attrs?.let {
            val a = context.obtainStyledAttributes(it, R.styleable.ToggleTextView, 0, 0)
            // Resource id of the title, or 0 when the attribute is absent.
            val titleResId = a.getResourceId(R.styleable.ToggleTextView_titleText, 0)
            val titleText = resources.getText(titleResId)
            binding.hintTextViewVTT.text = titleText
            // Returns the pooled TypedArray, so it must come after all reads from it.
            a.recycle()
        }
        setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        // Steps to the next entry and wraps around; with three entries the index runs 0, 1, 2, 0.
        if (selectionIndex < selections.size - 1) {
            ++selectionIndex
        } else {
            selectionIndex = 0
        }
        val selection = selections[selectionIndex]
        binding.selectionTextViewVTT.setText(selection.primaryTextResId())
        clickPublish.onNext(selection)
    }

    fun onSelectionChanged(): Observable<PrimaryTextResourceProvider> = clickPublish

    fun setSelections(
        currentSelection: PrimaryTextResourceProvider,
        selections: List<PrimaryTextResourceProvider>
    ) {
        this.selections = selections
        // currentSelection must be in the list, since indexOf returns -1 for a missing entry.
        selectionIndex = selections.indexOf(currentSelection)
        binding.selectionTextViewVTT.setText(selections[selectionIndex].primaryTextResId())
    }
}
