/*
 * Inflates a press-and-hold control. Touching the bar animates its progress up to a configured
 * maximum over 1.5 seconds, and letting go animates it back to zero in 0.3 seconds. Only a hold
 * that lets the fill finish switches the view to its sending state and emits on the subject
 * exposed by pressHoldSucceeded. Each new animation first cancels the one held in pressAnimator,
 * so only one runs at a time. setProgress(false) resets the view for another attempt.
 */
package com.meltetec.android.mcm.ui.customview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import com.meltetec.android.mcm.R;
import com.meltetec.android.mcm.core.idlingresource.PressAndHoldIdlingResource;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * A custom added view that adds a progress bar and button with text centered
 * inside of it. Pressing and holding down the button will fill the progress
 * bar. Once the progress bar is fully filled "progress" will begin spinning.
 */
public class PressAndHoldView extends NestedScrollView {

    public ProgressBar progressBar;
    public TextView titleTextView;
    public OneShotProgressBar oneShotProgressBar;
    public ObjectAnimator pressAnimator;

    /**
     * Emits one null item per completed hold; subscribers see only holds completed after they
     * subscribe.
     */
    public PublishSubject<Void> pressHoldSubject;

    //  View.OnTouchListener that will trigger an animation back or forth based on finger press/release
    public View.OnTouchListener onProgressTouchListener = (view, motionEvent) -> {
        // While the view is disabled, for example while sending, touches are ignored but still
        // consumed.
        if (isEnabled()) {
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    beginPress();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    beginRelease();
                    break;
            }
        }
        // Returning true consumes the gesture, which keeps the later UP or CANCEL events coming to
        // this listener and stops the bar from handling the touches itself.
        return true;
    };

    public PressAndHoldView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context, attributeSet);
    }

    public final void init(Context context, AttributeSet attributeSet) {
        LayoutInflater.from(context).inflate(R.layout.view_press_and_hold, this, true);
        progressBar = (ProgressBar) findViewById(R.id.press_and_hold_progress_bar);
        titleTextView = (TextView) findViewById(R.id.press_and_hold_title);
        oneShotProgressBar = (OneShotProgressBar) findViewById(R.id.press_and_hold_one_shot);

        // Created before the touch listener is attached, so a completed hold always has a subject
        // to emit on.
        pressHoldSubject = PublishSubject.create();

        progressBar.setOnTouchListener(onProgressTouchListener);

        if (attributeSet == null) {
            return;
        }

        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.PressAndHoldView);

        try {
            setTitleText(typedArray.getString(R.styleable.PressAndHoldView_titleText));

            // -1 marks the attribute as absent, and the bar then keeps the drawable it was
            // inflated with.
            int progressBarDrawableId = typedArray.getResourceId(R.styleable.PressAndHoldView_progressBarDrawable, -1);

            if (progressBarDrawableId != -1) {
                setProgressBarDrawable(progressBarDrawableId);
            }
        } finally {
            typedArray.recycle();
        }
    }

    /*
     * Press and hold animation:
     * OFF -> ON  => 1500ms with acceleration
     * ON -> OFF => 300ms with acceleration
     */
    public final void beginPress() {
        // Stops a running release or an earlier fill first; a cancelled fill lowers the idling
        // counter through its own listener.
        cancelAnimation();

        // Balanced by one decrement, made either in onAnimationEnd or in onAnimationCancel, never
        // both.
        PressAndHoldIdlingResource.Companion.increment();
        pressAnimator = ObjectAnimator.ofInt(progressBar,
                "progress",
                0,
                getContext().getResources().getInteger(R.integer.bar_press_hold_max));
        pressAnimator.setDuration(1500);
        pressAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        pressAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                PressAndHoldIdlingResource.Companion.decrement();
                // Only a bar at the full maximum triggers sending. With a maximum of 100, a fill
                // that reaches 100 switches the state and emits.
                if (progressBar.getProgress() == getContext().getResources().getInteger(R.integer.bar_press_hold_max)) {
                    setProgress(true);
                    pressHoldSubject.onNext(null);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                // Animator.cancel also calls onAnimationEnd after onAnimationCancel. Removing the
                // listeners here keeps that call from lowering the counter a second time or
                // treating a partial fill as finished.
                pressAnimator.removeAllListeners();
                PressAndHoldIdlingResource.Companion.decrement();
            }
        });
        pressAnimator.start();
    }

    public final void beginRelease() {
        cancelAnimation();

        // Starts from the bar's current value, so a release at 40 of 100 rolls back from 40
        // instead of jumping. This animator has no listener and leaves the idling counter alone.
        pressAnimator = ObjectAnimator.ofInt(progressBar, "progress", progressBar.getProgress(), 0);
        pressAnimator.setDuration(300);
        pressAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        pressAnimator.start();
    }

    // Public API

    public Observable<Void> pressHoldSucceeded() {
        return pressHoldSubject;
    }

    /**
     * Set this view to the appropriate state
     *
     * @param isSending if true it disables this view, hides the progress bar and title and shows
     *                  the one shot progress bar. Otherwise it resets the progress bar and hides
     *                  the one shot progress bar.
     */
    public void setProgress(boolean isSending) {
        // Disabling makes the touch listener ignore presses until setProgress(false) is called.
        if (isSending) {
            setEnabled(false);
            progressBar.setVisibility(INVISIBLE);
            titleTextView.setVisibility(INVISIBLE);
            oneShotProgressBar.setVisibility(VISIBLE);
        } else {
            setEnabled(true);
            progressBar.setVisibility(VISIBLE);
            titleTextView.setVisibility(VISIBLE);
            oneShotProgressBar.setVisibility(INVISIBLE);
            // Stops any running animation so it cannot overwrite the reset to zero below.
            cancelAnimation();
            progressBar.setProgress(0);
        }
    }

    public void setTitleText(String titleText) {
        titleTextView.setText(titleText);
    }

    public void setProgressBarDrawable(int progressBarDrawableId) {
        Drawable progressBarDrawable = ContextCompat.getDrawable(getContext(), progressBarDrawableId);
        progressBar.setProgressDrawable(progressBarDrawable);
    }

    // Utility

    public final void cancelAnimation() {
        // Null until the first press or release.
        if (pressAnimator != null) {
            pressAnimator.cancel();
        }
    }
}
