/*
 * Extension helpers that set up the dialog of a bottom sheet fragment. One replaces the window
 * background with a two-layer drawable whose second layer starts below the display height. The
 * other expands the sheet fully each time the dialog is shown. Both act on the dialog passed in.
 * setToExpandOnOpen replaces any show listener already set on it.
 */
package com.meltetec.android.mcm.ui.bottomsheets

import android.app.Dialog
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.util.DisplayMetrics
import android.view.View
import androidx.core.content.ContextCompat
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Sets a custom background Drawable for this bottom sheet which includes a white window matte in
 * order to emulate a white bottom navigation bar.
 */
fun BottomSheetDialogFragment.setWhiteNavigationBar(dialogSuper: Dialog) {
    dialogSuper.window?.let { window ->
        val dm = DisplayMetrics()
        val transparentDrawable = GradientDrawable()
        val navigationBarDrawable = GradientDrawable()
        // This fills dm with the display size. Only heightPixels is used, as the inset below.
        window.windowManager.defaultDisplay.getMetrics(dm)

        navigationBarDrawable.shape = GradientDrawable.RECTANGLE
        navigationBarDrawable.setColor(ContextCompat.getColor(context!!, com.meltetec.android.uicomponents.R.color.coconut))
        val layers = arrayOf<Drawable>(transparentDrawable, navigationBarDrawable)
        val windowBackground = LayerDrawable(layers)

        // Layer 1 is pushed down by the full display height. On a 1920-pixel-tall display it
        // starts at y=1920, so it only colors window area past that height. Layer 0 has no color
        // set.
        windowBackground.setLayerInsetTop(1, dm.heightPixels)
        window.setBackgroundDrawable(windowBackground)
    }
}

fun BottomSheetDialogFragment.setToExpandOnOpen(dialogSuper: Dialog) {
    dialogSuper.setOnShowListener {
        if (dialog != null) {
            val bottomSheet = (dialogSuper as BottomSheetDialog).findViewById<View>(R.id.design_bottom_sheet)!!
            BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
        }
    }
}
