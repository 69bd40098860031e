/*
 * Stacks two Lottie animation views in one frame, with the second one transparent, and plays them
 * according to `mode`. Callers set the animation assets and the mode, then call `playAnimation`,
 * which reads the mode at that moment. In SINGLE_LOOP the first animation loops forever. In
 * DUAL_SECOND_CLICK the first plays once, then the second view is revealed and replays on each
 * tap. Every finite playback raises `LottieIdlingResource` before it starts and lowers it in an
 * end listener, so the count stays raised only while such an animation runs.
 */
package com.meltetec.android.mcm.ui.customview

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import com.airbnb.lottie.LottieAnimationView
import com.jakewharton.rxbinding.view.RxView
import com.meltetec.android.mcm.R
import com.meltetec.android.mcm.core.idlingresource.LottieIdlingResource

class EnhancedLottieView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    enum class Mode {
        SINGLE_LOOP,//The first animation repeats endlessly
        DUAL_SECOND_CLICK//The first animation plays once, then the second image is shown and
        // replays its animation on click
    }

    /**
     * Added to the frame first, so it is drawn underneath `imageViewTwo`.
     */
    private val imageViewOne = LottieAnimationView(context)
    private val imageViewTwo = LottieAnimationView(context)
    var mode = Mode.SINGLE_LOOP

    init {
        // Hidden until `showSecondImage` swaps the alphas. The view still takes part in layout and
        // touch while hidden.
        imageViewTwo.alpha = 0f

        imageViewOne.id = R.id.lottie_one
        imageViewTwo.id = R.id.lottie_two

        setupImageView(imageViewOne)
        setupImageView(imageViewTwo)

        // The order matters: the view added last is drawn on top, so the second view covers the
        // first once it becomes opaque.
        addView(imageViewOne)
        addView(imageViewTwo)
    }

    fun setFirstAnimation(firstAnimation: String) {
        imageViewOne.setAnimation(firstAnimation)
    }

    fun setSecondAnimation(secondAnimation: String) {
        imageViewTwo.setAnimation(secondAnimation)
    }

    fun playAnimation() {
        // Raised once for both modes and balanced either immediately (SINGLE_LOOP) or when the
        // first animation ends (DUAL_SECOND_CLICK).
        LottieIdlingResource.increment()
        when (mode) {
            EnhancedLottieView.Mode.SINGLE_LOOP -> {
                // A looping animation never ends, so it must not keep the idling resource busy
                LottieIdlingResource.decrement()
                imageViewOne.repeatCount = ValueAnimator.INFINITE
            }
            EnhancedLottieView.Mode.DUAL_SECOND_CLICK -> {
                // The listener removes itself after one end event. Without that, each later
                // `playAnimation` would add another listener and lower the count more than once
                // per run.
                imageViewOne.addAnimatorListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(p0: Animator?) {
                        LottieIdlingResource.decrement()
                        imageViewOne.removeAnimatorListener(this)
                        showSecondImage()
                    }

                })
                setupReplayOnClickForSecondAnimation()
                imageViewTwo.playAnimation()
            }
        }
        // Shared by both branches. It starts the first animation only after its repeat count or
        // end listener is in place.
        imageViewOne.playAnimation()
    }

    fun showSecondImageAndEnterClickMode() {
        showSecondImage()
        setupReplayOnClickForSecondAnimation()
    }

    fun showSecondImageAndEnterClickMode(secondAnimation: String) {
        imageViewTwo.setAnimation(secondAnimation)
        showSecondImageAndEnterClickMode()
    }

    /**
     * Changes only opacity. Neither animation is stopped or restarted here.
     */
    fun showSecondImage() {
        imageViewOne.alpha = 0f
        imageViewTwo.alpha = 1f
    }

    fun addAnimatorUpdateListenerForAnimationOne(listener: ValueAnimator.AnimatorUpdateListener) {
        imageViewOne.addAnimatorUpdateListener(listener)
    }

    fun removeAnimatorUpdateListenerForAnimationOne(listener: ValueAnimator.AnimatorUpdateListener) {
        imageViewOne.removeUpdateListener(listener)
    }

    /**
     * FIT_END keeps the aspect ratio and aligns the drawing to the end/bottom edge of the view.
     */
    private fun setupImageView(imageView: ImageView) {
        imageView.adjustViewBounds = true
        imageView.scaleType = ImageView.ScaleType.FIT_END
    }

     fun setupReplayOnClickForSecondAnimation() {
        RxView.clicks(imageViewTwo).subscribe {
            // Taps during playback are ignored, so the idling count is raised at most once per
            // replay.
            if(!imageViewTwo.isAnimating) {
                LottieIdlingResource.increment()
                imageViewTwo.addAnimatorListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(p0: Animator?) {
                        LottieIdlingResource.decrement()
                        imageViewTwo.removeAnimatorListener(this)
                    }
                })
                imageViewTwo.playAnimation()
            }
        }
    }

}
