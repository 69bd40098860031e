/*
 * Bottom sheet with a single get-started button that reports to an optional listener. The sheet
 * opens fully expanded and pins the activity to portrait from view creation until pause. Tapping
 * the button and cancelling the sheet reach the listener through separate callbacks.
 */
package com.meltetec.android.mcm.ui.bottomsheets.promobottomsheets

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.view.View

import com.meltetec.android.mcm.databinding.FragmentOnboardingPromoBinding
import com.meltetec.android.mcm.ui.bottomsheets.setToExpandOnOpen
import com.meltetec.android.mcm.ui.bottomsheets.setWhiteNavigationBar
import com.meltetec.android.mcm.util.BaseBottomSheetDialogFragment
import com.meltetec.android.mcm.util.viewBinding

/** Onboarding promo bottom sheet; locks the activity to portrait while it is shown. */
class OnboardingPromoBottomSheet(var listener: OnboardingPromoListener? = null) : BaseBottomSheetDialogFragment() {
    private val binding by viewBinding(FragmentOnboardingPromoBinding::inflate)

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This changes the orientation of the whole host activity, not just the sheet; onPause
        // hands orientation back to the user.
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        binding.getStartedButton.setOnClickListener {
            // The listener is told before dismiss. A programmatic dismiss does not go through
            // onCancel, so only the get-started callback fires.
            listener?.onOnboardingGetStartedClicked()
            dismiss()
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        // Runs when the user cancels the sheet, such as by back press or an outside touch, but not
        // on the button's dismiss.
        listener?.onOnboardingSheetDismissed()
        super.onCancel(dialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The white navigation bar is applied only on API 27 and above; the expand-on-open setting
        // applies on every version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setWhiteNavigationBar(dialog)
        }
        setToExpandOnOpen(dialog)
        return dialog
    }

    override fun onPause() {
        super.onPause()
        // Returns orientation control to the user once the sheet leaves the foreground.
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER
    }
}
