/*
 * Shows a promo bottom sheet dialog built from one PromoBottomSheetData argument and reports the
 * user's choices through Rx subjects. onCreate binds the argument and onCreateView inflates the
 * layout. onViewCreated then applies the image, texts and padding, wires both buttons to onClick,
 * and hides the secondary button when it has no text. The host activity is held in portrait from
 * onViewCreated until onPause. Callers learn of taps and cancels by subscribing to onClick and
 * onCancelDialog.
 */
package com.meltetec.android.promobottomsheets

import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.os.Bundle
import android.app.Dialog
import android.content.DialogInterface
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_USER
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.meltetec.android.mcm.Argument
import com.meltetec.android.mcm.ParcelableArgument
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.ui.bottomsheets.setToExpandOnOpen
import com.meltetec.android.mcm.ui.bottomsheets.setWhiteNavigationBar
import com.meltetec.android.uicomponents.buttons.MCButton
import com.meltetec.android.uicomponents.utils.dpToPx
import com.meltetec.android.uicomponents.utils.visibleElseGone

import io.reactivex.subjects.PublishSubject

class PromoBottomSheetFragment : BottomSheetDialogFragment() {

    @Argument
    @ParcelableArgument
    lateinit var promoSheetData: PromoBottomSheetData

    /**
     * A PublishSubject does not replay, so a subscriber only sees taps made after it subscribes.
     * Each tap emits which button was pressed.
     */
    val onClick = PublishSubject.create<PromoBottomSheetButton>()
    /**
     * Emits true when the dialog is cancelled; a dismiss that does not go through onCancel emits
     * nothing.
     */
    val onCancelDialog = PublishSubject.create<Boolean>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before onViewCreated, because promoSheetData is lateinit and reading it
        // before it is set throws.
        PromoBottomSheetFragment_Arguments.bind(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_promo_bottom_sheet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Container padding is given in dp and converted here, because setPadding takes pixels.
        val containerPaddingLeft =
            promoSheetData.containerPaddingLeft.dpToPx(context!!)
        val containerPaddingTop =
            promoSheetData.containerPaddingTop.dpToPx(context!!)
        val containerPaddingRight =
            promoSheetData.containerPaddingRight.dpToPx(context!!)
        val containerPaddingBottom =
            promoSheetData.containerPaddingBottom.dpToPx(context!!)

        // Locked to portrait while the sheet is shown; released again in onPause
        activity?.requestedOrientation = SCREEN_ORIENTATION_PORTRAIT

        requireView().findViewById<LinearLayout>(R.id.promoContainer_PBS).setPadding(
            containerPaddingLeft,
            containerPaddingTop,
            containerPaddingRight,
            containerPaddingBottom
        )

        requireView().findViewById<AppCompatImageView>(R.id.imageView_PBS)
            .setImageResource(promoSheetData.imageResId)
        // Unlike the container padding, these values go to setPadding unconverted, so they are
        // taken as pixels.
        requireView().findViewById<ImageView>(R.id.imageView_PBS).setPadding(
            promoSheetData.imagePaddingLeft,
            promoSheetData.imagePaddingTop,
            promoSheetData.imagePaddingRight,
            promoSheetData.imagePaddingBottom,
        )

        requireView().findViewById<TextView>(R.id.headerTextView_PBS).text =
            promoSheetData.headerText

        requireView().findViewById<TextView>(R.id.descriptionTextView_PBS).text =
            promoSheetData.descriptionText

        requireView().findViewById<MCButton>(R.id.primaryButton_PBS).text =
            promoSheetData.primaryActionText

        // When secondaryActionText is null, the button gets no text and is hidden by
        // checkForSecondaryButtonVisibility below.
        requireView().findViewById<MCButton>(R.id.secondaryButton_PBS).text =
            promoSheetData.secondaryActionText

        requireView().findViewById<MCButton>(R.id.primaryButton_PBS).setOnClickListener {
            onClick.onNext(PromoBottomSheetButton.PRIMARY_BUTTON)
        }

        requireView().findViewById<MCButton>(R.id.secondaryButton_PBS).setOnClickListener {
            onClick.onNext(PromoBottomSheetButton.SECONDARY_BUTTON)
        }

        checkForSecondaryButtonVisibility()
    }

    override fun onCancel(dialog: DialogInterface) {
        // Subscribers are notified before the base class handles the cancel.
        onCancelDialog.onNext(true)
        super.onCancel(dialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // O_MR1 is API 27. Below it, only the expand-on-open setup is applied.
        if (SDK_INT >= Build.VERSION_CODES.O_MR1) setWhiteNavigationBar(this, dialog)
        setToExpandOnOpen(this, dialog)
        return dialog
    }

    override fun onPause() {
        super.onPause()
        // Hands orientation back to the user's setting after the portrait lock from onViewCreated.
        // activity!! throws if the fragment is no longer attached.
        activity!!.requestedOrientation = SCREEN_ORIENTATION_USER
    }

    fun checkForSecondaryButtonVisibility() {
        val secondaryButton = requireView().findViewById<MCButton>(R.id.secondaryButton_PBS)
        val secondaryButtonText = promoSheetData.secondaryActionText
        // The button is visible only when the text has a non-whitespace character. Null, "" and "
        // " all give false, so the button becomes gone and takes no space.
        val isSecondaryButtonVisible = secondaryButtonText.isNullOrBlank().not()

        secondaryButton.visibleElseGone(isSecondaryButtonVisible)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
