/*
 * An editor toolbar that inflates its own back, undo and redo buttons and reports taps as
 * NuniNavigationToolbarAction values on a PublishSubject. Back emits Back, while undo and redo
 * emit Javascript actions wrapping NuniJavascript.Undo or Redo for a subscriber to run. setState
 * hides undo and redo in Preview and shows them in Default. setUndoRedoEnabled copies the editor's
 * history flags onto the buttons' enabled state.
 */
package com.meltetec.android.mcm.ui.neweditor.navigationtoolbar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.meltetec.android.mcm.databinding.ViewNuniNavigationToolbarBinding
import com.meltetec.android.mcm.ui.neweditor.NewEditorUpdateHistoryResponse
import com.meltetec.android.mcm.ui.neweditor.javascript.NuniJavascript

import io.reactivex.subjects.PublishSubject

class NuniNavigationToolbar constructor(
    context: Context,
    attributeSet: AttributeSet,
) : ConstraintLayout(context, attributeSet) {

    private val binding: ViewNuniNavigationToolbarBinding = ViewNuniNavigationToolbarBinding
        .inflate(LayoutInflater.from(context), this)

    /**
     * A PublishSubject replays nothing, so taps made before anyone subscribes are lost.
     */
    val itemSelectedSubject = PublishSubject.create<NuniNavigationToolbarAction>()

    init {
        binding.navigationButtonNNT.setOnClickListener { itemSelectedSubject.onNext(NuniNavigationToolbarAction.Back) }
        binding.undoButtonNNT.setOnClickListener { itemSelectedSubject.onNext(NuniNavigationToolbarAction.Javascript(NuniJavascript.Undo)) }
        binding.redoButtonNNT.setOnClickListener { itemSelectedSubject.onNext(NuniNavigationToolbarAction.Javascript(NuniJavascript.Redo)) }
        // Start in Default, so undo and redo stay visible until a caller sets Preview.
        setState(NuniNavigationToolbarState.Default)
    }

    fun setState(state: NuniNavigationToolbarState) {
        when (state) {
            NuniNavigationToolbarState.Default -> {
                binding.undoButtonNNT.visibility = View.VISIBLE
                binding.redoButtonNNT.visibility = View.VISIBLE
            }
            NuniNavigationToolbarState.Preview -> {
                binding.undoButtonNNT.visibility = View.GONE
                binding.redoButtonNNT.visibility = View.GONE
            }
        }
    }

    /**
     * Only the enabled state changes here, so a button hidden by Preview stays gone.
     */
    fun setUndoRedoEnabled(undoRedo: NewEditorUpdateHistoryResponse.UndoRedo) {
        binding.undoButtonNNT.isEnabled = undoRedo.canUndo
        binding.redoButtonNNT.isEnabled = undoRedo.canRedo
    }
}
