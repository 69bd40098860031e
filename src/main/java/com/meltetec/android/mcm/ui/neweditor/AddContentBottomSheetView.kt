/*
 * A custom coordinator layout that hosts a bottom sheet with a grid of content types to add. The
 * sheet starts hidden. show moves it to expanded and dismiss moves it back to hidden. Cell taps
 * travel from the adapter's subject out through onContentClick, and sheet state changes reach
 * callers through the callbacks they add.
 */
package com.meltetec.android.mcm.ui.neweditor

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.meltetec.android.mcm.databinding.ViewEditorAddBottomSheetBinding
import io.reactivex.Observable

class AddContentBottomSheetView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet
) : CoordinatorLayout(context, attrs) {

  private val addContentAdapter = AddContentAdapter()
  /**
   * Assigned in init from the binding's sheet root. It is public, so callers can also read or
   * change its state directly.
   */
  lateinit var bottomSheetBehavior: BottomSheetBehavior<ConstraintLayout>

  init {
    val binding = ViewEditorAddBottomSheetBinding.inflate(LayoutInflater.from(context), this, true)
    binding.recyclerEABV.run {
      adapter = addContentAdapter
      // With three columns, the nine content types fill exactly three rows.
      layoutManager = GridLayoutManager(context, 3, RecyclerView.VERTICAL, false)
    }
    bottomSheetBehavior = BottomSheetBehavior.from(binding.rootEABV).apply {
      // Starting hidden means the sheet only appears after show is called.
      state = BottomSheetBehavior.STATE_HIDDEN
    }
  }

  fun dismiss() {
    bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
  }

  fun show() {
    bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
  }

  fun onContentClick(): Observable<AddContentType> = addContentAdapter.contentClick()

  /**
   * Each call adds another listener instead of replacing one, so repeated calls add up.
   */
  fun addBottomSheetCallback(callback: BottomSheetBehavior.BottomSheetCallback) {
    bottomSheetBehavior.addBottomSheetCallback(callback)
  }
}
