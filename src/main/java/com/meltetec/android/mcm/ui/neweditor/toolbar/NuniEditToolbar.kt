/*
 * Wraps the inflated edit toolbar layout and turns clicks on its undo, redo and save-and-exit
 * buttons into NuniEditToolbarAction events on itemSelectedSubject. Callers subscribe to that
 * subject to react, and push state back through the setters, which only toggle the buttons.
 * Because it is a PublishSubject, a click made before anyone subscribes is not kept or replayed.
 */
package com.meltetec.android.mcm.ui.neweditor.toolbar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.meltetec.android.mcm.databinding.ViewNuniEditToolbarBinding
import com.meltetec.android.mcm.ui.neweditor.NewEditorUpdateHistoryResponse
import com.meltetec.android.mcm.ui.neweditor.javascript.NuniJavascript
import com.meltetec.android.uicomponents.utils.visibleElseGone
import io.reactivex.subjects.PublishSubject

class NuniEditToolbar @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet
) : ConstraintLayout(context, attributeSet) {
    val itemSelectedSubject = PublishSubject.create<NuniEditToolbarAction>()
    /**
     * The two-argument inflate puts the layout straight into this view, so the toolbar's children
     * are built during construction, before init runs.
     */
    val binding = ViewNuniEditToolbarBinding.inflate(LayoutInflater.from(context), this)

    init {
        binding.undoButtonNET.setOnClickListener {
            itemSelectedSubject.onNext(NuniEditToolbarAction.Javascript(NuniJavascript.Undo))
        }
        binding.redoButtonNET.setOnClickListener {
            itemSelectedSubject.onNext(NuniEditToolbarAction.Javascript(NuniJavascript.Redo))
        }
        binding.saveAndExitButtonNET.setOnClickListener {
            itemSelectedSubject.onNext(NuniEditToolbarAction.SaveAndExit)
        }
    }

    /**
     * Each flag toggles its button on its own, so undo can be enabled while redo stays disabled.
     */
    fun setUndoRedoEnabled(undoRedo: NewEditorUpdateHistoryResponse.UndoRedo) {
        binding.undoButtonNET.isEnabled = undoRedo.canUndo
        binding.redoButtonNET.isEnabled = undoRedo.canRedo
    }

    fun setSaveAndExitVisible(visible: Boolean) {
        binding.saveAndExitButtonNET.visibleElseGone(visible)
    }

    fun setSaveAndExitEnabled(enabled: Boolean) {
        binding.saveAndExitButtonNET.isEnabled = enabled
    }
}
