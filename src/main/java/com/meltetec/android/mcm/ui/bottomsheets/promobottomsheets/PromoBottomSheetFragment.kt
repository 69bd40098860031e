/*
 * Shows a promo bottom sheet built from a PromoBottomSheetData argument and reports what the user
 * does through two PublishSubjects. The argument is bound in onCreate, and onViewCreated then uses
 * it to fill texts, image and paddings. While the sheet is up it locks the activity to portrait,
 * and onPause hands orientation back to the user setting. Callers must subscribe to onClick and
 * onCancelDialog before events happen, because a PublishSubject does not replay past items.
 */
package com.meltetec.android.mcm.ui.bottomsheets.promobottomsheets

import android.app.Dialog
import android.content.DialogInterface
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.view.View
import com.meltetec.android.mcm.Argument
import com.meltetec.android.mcm.ParcelableArgument
import com.meltetec.android.mcm.databinding.FragmentPromoBottomSheetBinding
import com.meltetec.android.mcm.ui.bottomsheets.promobottomsheets.PromoBottomSheetButton.PRIMARY_BUTTON
import com.meltetec.android.mcm.ui.bottomsheets.promobottomsheets.PromoBottomSheetButton.SECONDARY_BUTTON
import com.meltetec.android.mcm.ui.bottomsheets.setToExpandOnOpen
import com.meltetec.android.mcm.ui.bottomsheets.setWhiteNavigationBar
import com.meltetec.android.mcm.util.BaseBottomSheetDialogFragment
import com.meltetec.android.mcm.util.viewBinding
import com.meltetec.android.uicomponents.utils.dpToPx
import com.meltetec.android.uicomponents.utils.visibleElseGone
import io.reactivex.subjects.PublishSubject

class PromoBottomSheetFragment : BaseBottomSheetDialogFragment() {

    /**
     * This is filled by the generated binder in onCreate. Reading it before that throws
     * UninitializedPropertyAccessException.
     */
    @Argument @ParcelableArgument lateinit var promoSheetData: PromoBottomSheetData

    val binding by viewBinding(FragmentPromoBottomSheetBinding::inflate)

    /**
     * Emits which button was tapped. The sheet does not dismiss itself here, so subscribers decide
     * what follows.
     */
    val onClick = PublishSubject.create<PromoBottomSheetButton>()
    /**
     * Emits true only when the dialog is cancelled, for example by back press or an outside tap.
     * It does not emit on a plain dismiss.
     */
    val onCancelDialog = PublishSubject.create<Boolean>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        PromoBottomSheetFragment_Arguments.bind(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The container paddings are treated as dp and converted to pixels for the current
        // display.
        val pixelsContainerPaddingLeft = promoSheetData.containerPaddingLeft.dpToPx(requireContext())
        val pixelsContainerPaddingTop = promoSheetData.containerPaddingTop.dpToPx(requireContext())
        val pixelsContainerPaddingRight = promoSheetData.containerPaddingRight.dpToPx(requireContext())
        val pixelsContainerPaddingBottom = promoSheetData.containerPaddingBottom.dpToPx(requireContext())

        // Lock to portrait while the sheet is visible. onPause restores SCREEN_ORIENTATION_USER.
        activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        binding.promoContainerPBS.setPadding(
            pixelsContainerPaddingLeft,
            pixelsContainerPaddingTop,
            pixelsContainerPaddingRight,
            pixelsContainerPaddingBottom
        )

        binding.imageView.setImageResource(promoSheetData.imageResId)
        // The image paddings are applied as raw pixel values, with no dp conversion.
        binding.imageView.setPadding(
            promoSheetData.imagePaddingLeft,
            promoSheetData.imagePaddingTop,
            promoSheetData.imagePaddingRight,
            promoSheetData.imagePaddingBottom
        )

        binding.headerTextView.text = promoSheetData.headerText
        binding.descriptionTextView.text = promoSheetData.descriptionText
        binding.primaryButton.text = promoSheetData.primaryActionText
        // A null secondary text leaves the button empty. checkForSecondaryButtonVisibility then
        // hides it.
        binding.secondaryButton.text = promoSheetData.secondaryActionText

        binding.primaryButton.setOnClickListener { onClick.onNext(PRIMARY_BUTTON) }
        binding.secondaryButton.setOnClickListener { onClick.onNext(SECONDARY_BUTTON) }

        // This must run after the texts are set, because it reads the same secondaryActionText.
        checkForSecondaryButtonVisibility()
    }

    override fun onCancel(dialog: DialogInterface) {
        // Notify subscribers before the base class finishes cancelling.
        onCancelDialog.onNext(true)
        super.onCancel(dialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // The white navigation bar helper is applied only on API 27 (O_MR1) and above.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                this@PromoBottomSheetFragment.setWhiteNavigationBar(this)
            }
            this@PromoBottomSheetFragment.setToExpandOnOpen(this)
        }
    }

    override fun onPause() {
        super.onPause()
        // Undo the portrait lock so the host screen can rotate again once the sheet is paused.
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER
    }

    fun checkForSecondaryButtonVisibility() {
        // Null or blank text gives false. For example, "  " hides the button, while "Later" shows
        // it.
        val isVisible = promoSheetData.secondaryActionText?.isNotBlank() ?: false
        binding.secondaryButton.visibleElseGone(isVisible)
    }
}
