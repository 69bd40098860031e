/*
 * Shows three rating icons and a comment box, sends the chosen rating and comment through
 * FeedbackViewModel, and returns the rating as the activity result once sending succeeds. Touching
 * an icon selects it through performClick, which RxView turns into onFeedbackSelected, while one
 * shared Spring shrinks whichever icon was touched last. The rating field is saved and restored by
 * the StateSaver class, and onViewCreated restores it before redrawing the icons. The send button
 * refuses to send while no rating is chosen and shows an error text instead. Progress, failure and
 * success come back through feedbackResourceView.
 */
package com.meltetec.android.mcm.ui.settings.feedback

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
import android.widget.ImageView
import android.widget.TextView

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView

import com.evernote.android.state.State
import com.evernote.android.state.StateSaver
import com.facebook.rebound.SimpleSpringListener
import com.facebook.rebound.Spring
import com.facebook.rebound.SpringConfig
import com.facebook.rebound.SpringSystem
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText
import com.google.gson.JsonObject
import com.jakewharton.rxbinding.view.RxView
import com.meltetec.android.mcm.log.Analytics
import com.meltetec.android.mcm.mvvm.ResourceView
import com.meltetec.android.mcm.mvvm.ViewModelFactory
import com.meltetec.android.mcm.ui.customview.OneShotProgressDialog
import com.meltetec.android.mcm.ui.customview.ScrollElevationToolbar
import com.meltetec.android.mcm.ui.settings.R
import com.meltetec.android.mcm.util.BaseFragment
import com.meltetec.android.mcm.util.ToolbarSetupUtils
import com.meltetec.android.uicomponents.utils.ViewUtils
import com.meltetec.android.uicomponents.utils.themeAndMakeSnackbar
import com.meltetec.android.uicomponents.validator.Validator
import com.meltetec.android.uicomponents.validator.ValidatorNavigationView
import com.meltetec.android.uicomponents.validator.ValidatorPage

import javax.inject.Inject

import rx.functions.Action1

/**
 * Ask users if they are happy and send their feedback.
 */
class FeedbackFragment : BaseFragment(), ValidatorPage {

    @State var rating = Rating.NONE
    private lateinit var spring: Spring
    /**
     * Set on ACTION_DOWN before the spring is moved, so the spring listener always scales the icon
     * touched last.
     */
    private lateinit var touchedView: View
    private lateinit var oneShotProgressDialog: OneShotProgressDialog

    @Inject
    lateinit var feedbackViewModel: FeedbackViewModel

    // region LifeCycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must run first, because the next line replaces the injected view model with
        // the one the factory attaches to this fragment.
        FeedbackComponent.INITIALIZER.init(this).inject(this)
        feedbackViewModel = ViewModelFactory.createAndAttachToFragment(this, feedbackViewModel)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.fragment_feedback, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Set up UI widgets.
        requireView().findViewById<FloatingActionButton>(R.id.feedback_fab).hide()
        requireView().findViewById<ValidatorNavigationView>(R.id.feedback_fab2).visibility = View.VISIBLE
        oneShotProgressDialog = OneShotProgressDialog(context)
        // Restoring before onFeedbackSelected(rating) means a rating kept across recreation is
        // drawn selected again.
        StateSaver.restoreInstanceState(this, savedInstanceState)

        // Update the display based on the state.
        onFeedbackSelected(rating)

        requireView().findViewById<ImageView>(R.id.not_good_imageview).run {
            setOnTouchListener(onTouchSpringListener)
            // Because the touch listener returns true on ACTION_DOWN and calls performClick
            // itself, this click fires on press rather than on release.
            RxView.clicks(this).map { Rating.NOT_GOOD }.subscribe(Action1 { onFeedbackSelected(it) })
        }

        requireView().findViewById<ImageView>(R.id.good_imageview).run {
            setOnTouchListener(onTouchSpringListener)
            RxView.clicks(this).map { Rating.GOOD }.subscribe(Action1 { onFeedbackSelected(it) })
        }

        requireView().findViewById<ImageView>(R.id.excellent_imageview).run {
            setOnTouchListener(onTouchSpringListener)
            RxView.clicks(this).map { Rating.EXCELLENT }.subscribe(Action1 { onFeedbackSelected(it) })
        }

        requireView().findViewById<ScrollElevationToolbar>(R.id.feedback_toolbar).apply {
            ToolbarSetupUtils.setupToolbar(this@FeedbackFragment,
                    this,
                    getString(R.string.feedback_title),
                    true,
                    requireView().findViewById<NestedScrollView>(R.id.feedback_scroll))
        }

        // The spring must exist before a touch arrives, since the touch listener drives it
        // directly.
        setupSpring()
        setupView()
    }
    //endregion

    // region onTouchSpringListener
    private val onTouchSpringListener = View.OnTouchListener { v, event ->
        val action = event.action
        // On press, remember the view, select its rating and push the spring to 0.25, which the
        // listener maps to a scale of 1 - 0.25 * 0.5 = 0.875.
        if (action == MotionEvent.ACTION_DOWN) {
            touchedView = v
            v.performClick()
            spring.setEndValue(0.25)
            true
        }
        else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // Release or cancel sends the spring back to 0.0, so the icon returns to scale 1.0.
            spring.setEndValue(0.0)
            true
        }
        else {
            // Other actions such as moves are not consumed.
            false
        }
    }
    //endregion

    fun onFeedbackSelected(rating: Rating) {
        this.rating = rating

        // Any selection hides the missing-rating error, including the NONE redraw at startup.
        requireView().findViewById<TextView>(R.id.feedback_smiley_error_text).visibility = View.INVISIBLE

        // Each branch sets all three icons, so at most one shows its selected drawable; NONE shows
        // all three unselected.
        when(rating) {
            Rating.NOT_GOOD -> {
                requireView().findViewById<ImageView>(R.id.not_good_imageview).setImageResource(R.drawable.not_good_selected)
                requireView().findViewById<ImageView>(R.id.good_imageview).setImageResource(R.drawable.good)
                requireView().findViewById<ImageView>(R.id.excellent_imageview).setImageResource(R.drawable.excellent)
            }
            Rating.GOOD -> {
                requireView().findViewById<ImageView>(R.id.not_good_imageview).setImageResource(R.drawable.not_good)
                requireView().findViewById<ImageView>(R.id.good_imageview).setImageResource(R.drawable.good_selected)
                requireView().findViewById<ImageView>(R.id.excellent_imageview).setImageResource(R.drawable.excellent)
            }
            Rating.EXCELLENT -> {
                requireView().findViewById<ImageView>(R.id.not_good_imageview).setImageResource(R.drawable.not_good)
                requireView().findViewById<ImageView>(R.id.good_imageview).setImageResource(R.drawable.good)
                requireView().findViewById<ImageView>(R.id.excellent_imageview).setImageResource(R.drawable.excellent_selected)
            }
            Rating.NONE -> {
                requireView().findViewById<ImageView>(R.id.not_good_imageview).setImageResource(R.drawable.not_good)
                requireView().findViewById<ImageView>(R.id.good_imageview).setImageResource(R.drawable.good)
                requireView().findViewById<ImageView>(R.id.excellent_imageview).setImageResource(R.drawable.excellent)
            }
        }
    }

    /**
     * Builds a new callback object on each call; FeedbackViewModel calls this when it attaches its
     * live data to the fragment.
     */
    fun feedbackResourceView() = object : ResourceView<JsonObject> {
        override fun showProgress(inProgress: Boolean) {
            if (inProgress) {
                oneShotProgressDialog.display(R.string.sending_feedback)
            } else {
                oneShotProgressDialog.dismiss()
            }
        }

        // Any send failure shows the same short snackbar, whatever the data or exception.
        override fun showError(data: JsonObject?, e: Throwable?) {
            themeAndMakeSnackbar(requireView().findViewById<CoordinatorLayout>(R.id.feedback_coordinator_layout), R.string.send_feedback_failure, Snackbar.LENGTH_SHORT)
                    .show()
        }

        override fun hideError() {
        }

        override fun showData(data: JsonObject) {
            // Success ends the screen with the rating held in the field at that moment.
            finishActivity(rating)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        StateSaver.saveInstanceState(this, outState)
    }

    //region ValidatorPage Implementations
    override fun setForwardNavEnabled(enabled: Boolean) {
        requireView().findViewById<ValidatorNavigationView>(R.id.feedback_fab2).enableNext(enabled)
    }
    //endregion

    /**
     *  Returns the chosen rating to the activity as its result and finishes it.
     */
    fun finishActivity(rating: Rating) {
        // The result code is FEEDBACK_RESULT (2) and the rating travels as a Serializable extra
        // under EXTRA_FEEDBACK.
        val feedbackIntent = Intent().putExtra(EXTRA_FEEDBACK, rating)
        activity!!.setResult(FEEDBACK_RESULT, feedbackIntent)
        activity!!.finish()
    }

    /**
     * Button zooms when clicked.
     */
    private fun setupSpring() {
        val springSystem = SpringSystem.create()
        // Tension 700 and friction 15 make the press and release scaling quick, with a small
        // bounce.
        val springConfig = SpringConfig(700.0, 15.0)
        spring = springSystem.createSpring()
        spring.springConfig = springConfig

        spring.addListener(object : SimpleSpringListener() {
            override fun onSpringUpdate(spring: Spring?) {
                // Maps the spring value to a scale: 0.0 gives 1.0 and 0.25 gives 0.875; overshoot
                // past 0.25 shrinks the icon a little further.
                val mappedValue = 1.0f - spring!!.currentValue.toFloat() * 0.5f
                touchedView.scaleX = mappedValue
                touchedView.scaleY = mappedValue
            }
        })
    }

    /**
     * Hook up UI controller.
     */
    private fun setupView() {
        // The validator is given this page, so it enables or disables the send button through
        // setForwardNavEnabled.
        val feedbackValidator = Validator(this)

        val validatorNavigationView= requireView().findViewById<ValidatorNavigationView>(R.id.feedback_fab2)
        validatorNavigationView.setPageValidator(feedbackValidator)
        validatorNavigationView.setImageResource(com.meltetec.android.mcm.R.drawable.ic_send)
        // The button starts enabled whatever the rating; the missing-rating check happens only
        // when proceeding.
        validatorNavigationView.isEnabled = true
        validatorNavigationView
                .onProceed()
                .compose(bindUntilDestroy<Void>())
                .subscribe(Action1<Void> {
                    ViewUtils.hideKeyboard(requireView().findViewById<TextInputEditText>(R.id.feedback_edittext))
                    // Without a rating nothing is sent; the error text appears until an icon is
                    // chosen.
                    if (rating == Rating.NONE) {
                        requireView().findViewById<TextView>(R.id.feedback_smiley_error_text).visibility = View.VISIBLE
                    } else {
                        Analytics.feedbackSent()
                        // The comment text is read at the moment of sending.
                        feedbackViewModel.onFeedbackSendClicked(rating, requireView().findViewById<TextInputEditText>(R.id.feedback_edittext).text.toString())
                    }
                })
    }

    /**
     * Resizing keeps the comment box and send button above the soft keyboard.
     */
    override fun inputMode() = SOFT_INPUT_ADJUST_RESIZE

    companion object {
        const val FEEDBACK_RESULT = 2
        const val EXTRA_FEEDBACK = "FeedbackFragment.Extra.Feedback"
    }
}
