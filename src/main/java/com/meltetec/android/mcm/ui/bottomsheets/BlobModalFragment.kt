/*
 * Shows a list of BlobViewData pages in a bottom sheet that is forced fully open, filling the
 * header, description, two buttons and images from the page at the current position. The arguments
 * bundle built by newInstance controls cancelability, dimming, status bar text colour and circle
 * colour. onCreate must read the list before onViewCreated indexes it. Button taps are emitted on
 * onClick as the current position plus the button kind, so subscribers decide what happens next.
 * On first layout the circle springs up while the second image rotates, and on destroy the
 * activity's orientation lock and navigation bar colour are reset.
 */
package com.meltetec.android.mcm.ui.bottomsheets

import android.app.Dialog
import android.content.DialogInterface
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.meltetec.android.mcm.databinding.ViewBlobModalBinding
import com.meltetec.android.mcm.util.BaseBottomSheetDialogFragment
import com.meltetec.android.mcm.util.viewBinding
import com.meltetec.android.uicomponents.R
import io.reactivex.subjects.PublishSubject
import timber.log.Timber

/*
 *  Bottom Sheet fragment showing onboarding pages built from a list of BlobViewData
 */
@Deprecated(message = "Will be replaced by NewBlobModalFragment")
class BlobModalFragment : BaseBottomSheetDialogFragment(){
    private val binding by viewBinding(ViewBlobModalBinding::inflate)
    /**
     * Index into blobList of the page on screen; it is restored from saved state in onViewCreated
     * and written back in onSaveInstanceState.
     */
    private var position = 0
    /**
     * Set once the view is destroyed so setItem stops writing to views that no longer exist.
     */
    private var blobModalDismissed = false
    private lateinit var blobList: List<BlobViewData>
    private lateinit var blobItem: BlobViewData
    /**
     * Root view height captured on first layout; half of it becomes the circle's spring start
     * offset.
     */
    private var measuredHeight = 0f
    private var measuredWidth = 0f
    private var widthDivisor = 2

    /**
     * Emits (position, button) for every tap on either button, so a subscriber learns both the
     * page and the button.
     */
    val onClick = PublishSubject.create<Pair<Int, BlobModalButton>>()
    /**
     * Emits true each time the dialog is cancelled, before the base class handles the cancel.
     */
    private val onCancelDialog = PublishSubject.create<Boolean>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
        restoreViewState()
    }

    private fun restoreViewState() {
        val args = arguments
        if (args != null) {
            // The list is required: a missing key throws here. With no arguments at all, only a
            // log line is written and blobList stays uninitialised, so setItem throws when it
            // reads it.
            blobList = args.getParcelableArrayList("blob_list")!!
            // dismiss_key also decides in onCreateDialog whether the back key finishes the
            // activity.
            isCancelable = args.getBoolean("dismiss_key")
        } else {
            Timber.e("blob_list is a required argument for BlobModalFragment but was not provided")
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        onCancelDialog.onNext(true)
        super.onCancel(dialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The bottom sheet view only exists once the dialog is shown, so it is expanded here;
        // STATE_EXPANDED plus a peek height of Int.MAX_VALUE keeps it from resting half open.
        dialog.setOnShowListener {
            if (this.dialog != null) {
                val bottomSheetDialog = this.dialog as BottomSheetDialog?
                val bottomSheet = bottomSheetDialog!!.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
                BottomSheetBehavior.from((bottomSheet)!!).state = BottomSheetBehavior.STATE_EXPANDED
                BottomSheetBehavior.from((bottomSheet)).peekHeight = Int.MAX_VALUE
            }
        }
        if (!requireArguments().getBoolean("dismiss_key")) {
            dialog.setOnKeyListener { _, keyCode, _ ->
                //If you dont allow the user to dismiss the fragment, we have to listen for the back press and finish
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    requireActivity().finish()
                }
                // Returning false leaves the key event to the dialog's normal handling after the
                // activity is told to finish.
                return@setOnKeyListener false
            }
        }
        return dialog
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // On API 26 and later the activity's navigation bar turns licorice and the light
        // navigation bar flag is cleared from the dialog window so its icons draw light; onDestroy
        // puts back the theme colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            requireActivity().window.navigationBarColor = ContextCompat.getColor(requireContext(), R.color.licorice)
            dialog!!.window!!.decorView.systemUiVisibility =
                dialog!!.window!!.decorView.systemUiVisibility.and(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR.inv())
        }
        // Waits for the first layout so the root view has a measured height before the bounce
        // starts; the listener then removes itself, so the bounce runs once.
        binding.firstImageBMF.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                measuredHeight = view.measuredHeight.toFloat()
                bounceAnimation()
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
        // Using the saved position keeps the same page across recreation instead of returning to
        // the first page.
        if (savedInstanceState != null) {
            position = savedInstanceState.getInt("position")
        }
        binding.buttonBMF.setOnClickListener { onClick.onNext(Pair(position, BlobModalButton.PRIMARY_BUTTON)) }
        binding.textButtonBMF.setOnClickListener { onClick.onNext(Pair(position, BlobModalButton.TEXT_BUTTON)) }
        setItem(position)
        // Tablets divide the screen width by 8 and phones by 2; a 1080 px wide phone gives
        // measuredWidth 540.
        widthDivisor = if (resources.getBoolean(R.bool.isTablet)) 8 else 2

        binding.blobBottomImageBMF.visibility = when (resources.getBoolean(R.bool.isTablet)) {
            true -> View.GONE
            false -> View.VISIBLE
        }

        measuredWidth = requireContext().resources.displayMetrics.widthPixels.toFloat() / widthDivisor
        val rotatingImage: ImageView = binding.secondImageBMF
        verticalRotationAnimation(rotatingImage)

        // Removes the background dim
        if (requireArguments().getBoolean("dim_background")) {
            dialog?.window?.setDimAmount(0f)
        }
        // Change the Color of the Status Bar Text
        if (requireArguments().getBoolean("status_bar")) {
            // This replaces every system UI flag on the view with the light status bar flag alone.
            view.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
        // Set Color of the Circle
        binding.blobCircleBMF.setCircleColor(requireArguments().getInt("circle_color"))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("position", position)
    }

    /**
     * The position is stored even after dismissal, but the views are only updated while
     * blobModalDismissed is false; a position outside blobList throws.
     */
    private fun setItem(position: Int) {
        blobItem = blobList[position]
        this.position = position
        if (!blobModalDismissed) {
            setViewText(binding.headerBMF, blobItem.headerText)
            setViewText(binding.descriptionBMF, blobItem.descriptionText)
            setViewText(binding.buttonBMF, blobItem.extendedButtonText)
            setViewText(binding.textButtonBMF, blobItem.primaryButtonText)
            setImage(blobItem.firstImage, blobItem.secondImage)
        }
    }

    /**
     * Null text hides the view with GONE, so it takes no space, instead of showing an empty view.
     */
    private fun setViewText(view: TextView, text: String?) {
        if (text != null) {
            view.visibility = View.VISIBLE
            view.text = text
        } else {
            view.visibility = View.GONE
        }
    }

    /**
     * A null secondImage leaves whatever image the second view already had.
     */
    private fun setImage(firstImage: Int, secondImage: Int?) {
        binding.firstImageBMF.setImageResource(firstImage)
        if (secondImage != null) {
            binding.secondImageBMF.setImageResource(secondImage)
        }
    }

    private fun verticalRotationAnimation(view: View) {
        val animation = AnimationUtils.loadAnimation(context, R.anim.y_rotation)
        // Overrides the resource's duration so each rotation takes 750 ms.
        animation.duration = 750L
        view.startAnimation(animation)
    }

    private fun bounceAnimation() {
        // Springs translationY toward 0 from half the measured height, so the circle rises from
        // below. A damping ratio of 0.4 with low stiffness makes it overshoot and bounce before it
        // settles.
        val translationY = SpringAnimation(binding.blobCircleBMF, DynamicAnimation.TRANSLATION_Y, 0f).apply {
            spring.dampingRatio = 0.4f
            spring.stiffness = SpringForce.STIFFNESS_LOW
            setStartValue(measuredHeight / 2)
        }
        translationY.start()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        blobModalDismissed = true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes any orientation lock from the activity so it can rotate freely once the sheet is
        // gone.
        requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        requireActivity().window.navigationBarColor = navigationBarColorFromTheme
    }

    /**
     * Resolves the theme's navigationBarColor attribute, following references, and returns the
     * colour held in typedValue.data.
     */
    private val navigationBarColorFromTheme: Int
        get() {
            val typedValue = TypedValue()
            requireContext().theme.resolveAttribute(android.R.attr.navigationBarColor, typedValue, true)
            return typedValue.data
        }

    companion object {
        /**
         * Stores every setting in the arguments bundle under the keys read back in
         * restoreViewState, onCreateDialog and onViewCreated, so the settings survive recreation.
         */
        fun newInstance(pageList: ArrayList<BlobViewData>, isDismissible: Boolean, circleColor: Int, dimBackground: Boolean, changeStatusBar: Boolean ): BlobModalFragment {
            val args = Bundle().apply {
                putBoolean("dismiss_key", isDismissible)
                putParcelableArrayList("blob_list", pageList)
                putInt("circle_color", circleColor)
                putBoolean("dim_background", dimBackground)
                putBoolean("status_bar", changeStatusBar)
            }
            return BlobModalFragment().apply {
                arguments = args
            }
        }
    }
}
