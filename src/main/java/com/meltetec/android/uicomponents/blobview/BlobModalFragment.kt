/*
 * Shows a list of BlobViewData pages, one at a time, in a bottom-sheet dialog with animated
 * images. newInstance packs the list and display options into the arguments. onCreate reads the
 * list, onCreateDialog forces the sheet fully open, and onViewCreated starts the bounce and
 * rotation animations, wires both buttons and shows the current page through setItem. Callers move
 * between pages with transitionItems, which slides each text view and button out to the left and
 * back in with the new content. The position field is shared by the click handlers and the
 * animations, and it is saved across recreation; onDestroy undoes the orientation lock and the
 * navigation bar color.
 */
package com.meltetec.android.uicomponents.blobview

import android.animation.Animator
import android.animation.ObjectAnimator
import android.app.Dialog
import android.content.DialogInterface
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.meltetec.android.uicomponents.R
import com.meltetec.android.uicomponents.buttons.MCButton

import io.reactivex.subjects.PublishSubject

import timber.log.Timber

class BlobModalFragment : BottomSheetDialogFragment() {

    // Public outlets
    val onClick: PublishSubject<Pair<Int, BlobModalButton>> = PublishSubject.create()
    /**
     * Emits true from onCancel, before the base class handles the cancel.
     */
    val onCancelDialog: PublishSubject<Boolean> = PublishSubject.create()

    /**
     * Assigned only in setItem, so reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var blobItem: BlobViewData
    private lateinit var blobList: List<BlobViewData>

    /**
     * Set in onViewCreated to 8 on tablets and 2 otherwise. measuredWidth is the screen width
     * divided by this value, so a 1080 px phone slides views 540 px and a 2048 px tablet slides
     * them 256 px.
     */
    private var widthDivisor: Int = 2
    private var measuredWidth: Float = 0.0f
    /**
     * Root view height captured on the first layout pass; bounceAnimation starts the circle at
     * half of it.
     */
    private var measuredHeight: Float = 0.0f

    /**
     * Index into blobList for the page shown. It is written to the saved state and read back in
     * onViewCreated.
     */
    private var position: Int = 0

    // Set to true once the view is destroyed so the views are no longer touched
    private var blobModalDismissed = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.CustomBottomSheetDialogTheme)
        // Runs in onCreate so blobList is filled before onViewCreated calls setItem.
        restoreViewState()
    }


    fun restoreViewState() {
        arguments?.let { arguments ->
            blobList = arguments.getParcelableArrayList("blob_list")!!
            // newInstance defaults DISMISS_KEY to true, which lets the user cancel the sheet.
            isCancelable = arguments.getBoolean(DISMISS_KEY)
        } ?: Timber.e("blob_list is a required argument for BlobModalFragment but was not provided")
    }

    override fun onCancel(dialog: DialogInterface) {
        onCancelDialog.onNext(true)
        super.onCancel(dialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.view_blob_modal, container, false)
            // Locks the activity to portrait while the sheet exists; onDestroy sets it back to
            // unspecified.
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            return view
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Runs once the dialog is shown, when the design_bottom_sheet view exists and its behavior
        // can be changed.
        dialog.setOnShowListener { dialogInterface ->
            // hack to make sure we always expand all the way
            // peekHeight is the minimum height, so set to max int
            this@BlobModalFragment.dialog?.let {
                val bottomSheet = (it as BottomSheetDialog).findViewById<View>(R.id.design_bottom_sheet)!!
                val behavior = BottomSheetBehavior.from(bottomSheet)
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)
                bottomSheetBehavior.peekHeight = Int.MAX_VALUE
            }
        }

        val arguments = arguments!!
        // When the sheet may not be dismissed, the back key finishes the host activity instead.
        if (!arguments.getBoolean(DISMISS_KEY)) {
            // Close the app on back button pressed
            dialog.setOnKeyListener { _: DialogInterface, keyCode: Int, _: KeyEvent ->
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    activity!!.finish()
                }
                // Returning false leaves the key event unconsumed, so the dialog's default
                // handling still runs.
                return@setOnKeyListener false
            }
        }

        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O_MR1) {
            // Set navigation bar to licorice
            activity!!.window.navigationBarColor = ContextCompat.getColor(context!!, R.color.licorice)
            // Clear the light navigation bar flag so that navigation bar icons show light colors
            val flags = dialog!!.window!!.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR.inv()
            dialog!!.window!!.decorView.systemUiVisibility = flags
        }
        val blobView = requireView().findViewById<ImageView>(R.id.first_image_BMF)
        // Before the first layout the view height is 0. The listener reads the height and starts
        // one bounce, then removes itself so the bounce does not repeat on later layouts.
        blobView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                measuredHeight = view.measuredHeight.toFloat()
                // Bounce to begin!
                bounceAnimation()
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })

        // Restored before setItem below, so a recreated sheet shows the same page it showed
        // before.
        savedInstanceState?.let {
            position = it.getInt("position")
        }

        // Set click listeners
        requireView().findViewById<MCButton>(R.id.button_BMF).setOnClickListener {
            // Let the view know about the click and include the position
            onClick.onNext(Pair(position, BlobModalButton.PRIMARY_BUTTON))
        }

        requireView().findViewById<MCButton>(R.id.text_button_BMF).setOnClickListener {
            // Let the view know about the click and include the position
            onClick.onNext(Pair(position, BlobModalButton.TEXT_BUTTON))
        }

        // Calls requireView, so it can run only once the view exists.
        setItem(position)
        widthDivisor = if (resources.getBoolean(R.bool.isTablet)) 8 else 2
        requireView().findViewById<ImageView>(R.id.blob_bottom_image_BMF).visibility =
                if (resources.getBoolean(R.bool.isTablet)) View.GONE else View.VISIBLE
        // Computed after setItem, and only the slide animations read it.
        measuredWidth = context!!.resources.displayMetrics.widthPixels.toFloat() / widthDivisor
        val backgroundView = requireView().findViewById<ImageView>(R.id.second_image_BMF)
        // Starts the y_rotation animation on the background image, shortened to 750 ms.
        verticalRotationAnimation(backgroundView)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Don't dim the background if requested
            val arguments = arguments!!
            // A dim amount of 0 removes the shading behind the sheet.
            if (arguments.getBoolean(DIM_BACKGROUND, false)) dialog?.window?.setDimAmount(0f)

            // Use dark status bar icons if requested
            if (arguments.getBoolean(STATUS_BAR, false)) {
                // Replaces every existing systemUiVisibility flag on this view with the light
                // status bar flag alone.
                view.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
        }

        // Set circle colors
        val circleLayout = requireView().findViewById<CircleLayout>(R.id.blob_circle_BMF)
        // The argument holds a color resource id (cucumber by default), not a resolved color
        // value.
        circleLayout.setCircleColor(arguments!!.getInt("circle_color"))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("position", position)
    }

    /**
     * Throws IndexOutOfBoundsException when position is outside blobList. The item and position
     * are always stored, but the views change only while the view has not been destroyed.
     */
    fun setItem(position: Int) {
        blobItem = blobList[position]

        this.position = position
        // This function might get called after the view has been dismissed, in which case this will throw
        if (!blobModalDismissed) {
            setViewText(requireView().findViewById(R.id.header_BMF), blobItem.headerText)
            setViewText(requireView().findViewById(R.id.description_BMF), blobItem.descriptionText)
            // The larger button shows extendedButtonText, and the text button shows
            // primaryButtonText.
            setViewText(requireView().findViewById(R.id.button_BMF), blobItem.extendedButtonText)
            setViewText(requireView().findViewById(R.id.text_button_BMF), blobItem.primaryButtonText)
            setImage(blobItem.firstImage, blobItem.secondImage)
        }
    }

    /**
     * A null value hides the view with GONE. Any other value, even an empty string, makes it
     * visible with that text.
     */
    fun setViewText(view: TextView, arg: String?) {
        if (arg != null) {
            view.visibility = View.VISIBLE
            view.text = arg
        } else {
            view.visibility = View.GONE
        }
    }

    /**
     * When j is null the background image keeps its current picture.
     */
    fun setImage(i: Int, j: Int?) {
        requireView().findViewById<ImageView>(R.id.first_image_BMF).setImageResource(i)
        if (j != null) requireView().findViewById<ImageView>(R.id.second_image_BMF).setImageResource(j)
    }

    fun verticalRotationAnimation(view: View) {
        val anim = AnimationUtils.loadAnimation(context, R.anim.y_rotation)
        anim.duration = 750L
        view.startAnimation(anim)
    }

    fun transitionItems(position: Int) {
        // Position is updated at once, so a click during the slide already reports the new index.
        // The buttons get a longer slide-in than the text because their delay is larger.
        this.position = position
         // animate out
        val headerText = requireView().findViewById<TextView>(R.id.header_BMF)
        transitionAnimation(headerText, 120L)

        val descText = requireView().findViewById<TextView>(R.id.description_BMF)
        transitionAnimation(descText, 120L)

        val firstButton = requireView().findViewById<MCButton>(R.id.button_BMF)
        transitionAnimation(firstButton, 170L)

        val secondButton = requireView().findViewById<MCButton>(R.id.text_button_BMF)
        transitionAnimation(secondButton, 170L)
    }

    /**
     * The delay parameter is used as the slide-in duration. This calls setItem once for each
     * animated view, so one transition refills every view four times, each time with the same
     * position.
     */
    fun enterAnimation(view: View, delay: Long) {
        setItem(position)
        // Slides in from measuredWidth to the right back to 0. For example, on a phone it moves
        // from 540 to 0.
        val motion = ObjectAnimator.ofFloat(view, "translationX", measuredWidth, 0f)
        motion.duration = delay
        motion.addListener(AnimationCallback {})
        motion.start()
    }

    fun transitionAnimation(view: View, delay: Long) {
        // Each slide-out lasts 150 ms, from 0 to minus measuredWidth (for example 0 to -540). When
        // it ends, the view is filled and slides back in.
        val motion = ObjectAnimator.ofFloat(view, "translationX", 0f, measuredWidth * -1)
        motion.duration = 150L
        motion.addListener(AnimationCallback {
            // animate in
            enterAnimation(view, delay)
        })
        motion.start()
    }

    /**
     * Runs the lambda only when the animation ends. Animator also calls onAnimationEnd after a
     * cancel, so a cancelled slide-out still starts the slide-in.
     */
    class AnimationCallback(val animationEndCallback: () -> Unit) : Animator.AnimatorListener {
        override fun onAnimationRepeat(animation: Animator?) {
            // no-op
        }

        override fun onAnimationEnd(animation: Animator?) {
            animationEndCallback()
        }

        override fun onAnimationCancel(animation: Animator?) {
            // no-op
        }

        override fun onAnimationStart(animation: Animator?) {
            // no-op
        }
    }
    /**
     * Springs the circle from half the root height down to 0. A damping ratio of 0.4 makes it
     * overshoot and bounce before settling, and a stiffness of 200 makes the motion slow.
     */
    fun bounceAnimation() {
        val animation = SpringAnimation(
                requireView().findViewById<CircleLayout>(R.id.blob_circle_BMF),
                DynamicAnimation.TRANSLATION_Y,
                0f
        )
        animation.spring.dampingRatio = 0.4f
        animation.spring.stiffness = 200f
        animation.setStartValue(measuredHeight / 2).start()
    }

    fun getNavigationBarColorFromTheme(): Int {
        val outValue = TypedValue()
        // Resolving references puts the theme's final navigation bar color in outValue.data.
        context!!.theme.resolveAttribute(android.R.attr.navigationBarColor, outValue, true)
        return outValue.data
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // setItem checks this flag so a late call does not reach views that are gone.
        blobModalDismissed = true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the portrait lock set in onCreateView.
        activity!!.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            // Puts back the theme's navigation bar color in place of the licorice color set in
            // onViewCreated.
            activity!!.window.navigationBarColor = getNavigationBarColorFromTheme()
        }
    }

    companion object {
        /**
         * The list is required, and the other options fall back to a dismissible sheet, the
         * cucumber circle, normal dimming and the default status bar icons.
         */
        fun newInstance(pageList: ArrayList<BlobViewData>,
                        dismissKey: Boolean = true, @ColorRes circleColor: Int = R.color.cucumber,
                        dimBackground: Boolean = false, statusBar: Boolean = false): BlobModalFragment {
            val bundle = Bundle()
            bundle.putBoolean(DISMISS_KEY, dismissKey)
            bundle.putParcelableArrayList("blob_list", pageList)
            bundle.putInt("circle_color", circleColor)
            bundle.putBoolean(DIM_BACKGROUND, dimBackground)
            bundle.putBoolean(STATUS_BAR, statusBar)

            val fragment = BlobModalFragment()
            fragment.arguments = bundle

            return fragment
        }

        /**
         * Argument keys shared by newInstance and the lifecycle methods that read them back.
         */
        private const val DISMISS_KEY = "dismiss_key"
        private const val DIM_BACKGROUND = "dim_background"
        private const val STATUS_BAR = "status_bar"
    }
}
