/*
 * One factory is shared: getInstance creates the default lazily, and setInstance swaps in an app's
 * subclass whose createProgressObserver then serves every later call. SpinnerObserver adds a
 * ProgressBar to the activity's content view and ties its visibility to
 * ProgressIndicator.inProgress through a LiveData observer bound to the activity's lifecycle.
 */
package com.dorrotro.android.client.utils;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;

/**
 * Makes the progress observer of the SDK's activities; an app may set its own. The default one shows a spinner over
 * the activity's content while ProgressIndicator reports a task in progress.
 */
public class ProgressObserverFactory {
    private static ProgressObserverFactory instance;

    public static synchronized ProgressObserverFactory getInstance() {
        if (instance == null) instance = new ProgressObserverFactory();
        return instance;
    }

    public static synchronized void setInstance(ProgressObserverFactory factory) {
        instance = factory;
    }

    /**
     * Each call returns a new SpinnerObserver, so each activity owns its own spinner and observer.
     */
    public IProgressObserver createProgressObserver(Activity activity) {
        return new SpinnerObserver();
    }

    static class SpinnerObserver implements IProgressObserver {
        private ProgressBar spinner;
        private final Observer<Boolean> observer = inProgress -> {
            // The spinner is shown only for TRUE; false or null hides it with GONE, so it takes no
            // layout space.
            if (spinner != null) spinner.setVisibility(Boolean.TRUE.equals(inProgress) ? View.VISIBLE : View.GONE);
        };

        @Override
        public void enable(AppCompatActivity activity) {
            // Running disable first lets enable be called again without leaving an earlier spinner
            // or observer behind.
            disable();
            spinner = new ProgressBar(activity);
            spinner.setIndeterminate(true);
            ((ViewGroup) activity.findViewById(android.R.id.content)).addView(spinner, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            // With the activity as lifecycle owner, updates stop when it is destroyed, and
            // LiveData delivers the current value once the activity is active, so the spinner
            // starts in the right state.
            ProgressIndicator.getInstance().inProgress.observe(activity, observer);
        }

        @Override
        public void disable() {
            ProgressIndicator.getInstance().inProgress.removeObserver(observer);
            if (spinner != null && spinner.getParent() != null) ((ViewGroup) spinner.getParent()).removeView(spinner);
            spinner = null;
        }
    }
}
