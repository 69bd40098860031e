package com.meltetec.android.mcm.ui.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.widget.NestedScrollView;

import com.jakewharton.rxbinding.support.v4.widget.RxNestedScrollView;
import com.jakewharton.rxbinding.support.v7.widget.RecyclerViewScrollEvent;
import com.jakewharton.rxbinding.support.v7.widget.RxRecyclerView;
import com.jakewharton.rxbinding.view.ViewScrollChangeEvent;
import com.meltetec.android.mcm.ui.ObservableRecyclerView;

/**
 * An extension of {@link SwipeRefreshLayout} that filters scrolling more sensibly
 * to help facilitate enabling and disabling this view as needed.
 * <p>
 * Supported scrolling views are {@link NestedScrollView} and {@link ObservableRecyclerView}
 * Use the <pre>bind</pre> methods to attach the scrolling view to this layout so the
 * swipe gesture can be enabled/disabled as necessary.
 */
public class InsensitiveSwipeRefreshLayout extends OneShotSwipeRefreshLayout {
    /**
     * Volatile because both the touch listener and the scroll subscriptions read and write these
     * fields.
     */
    public volatile int scrollPosition = 0;
    public volatile boolean fingerDown = false;

    /**
     * Instantiate with a necessary context and layout attribute set
     *
     * @param context       The current context
     * @param attributesSet The view's custom attributes
     */
    public InsensitiveSwipeRefreshLayout(Context context, AttributeSet attributesSet) {
        super(context, attributesSet);
    }

    /**
     * Links the detail list to this view
     *
     * @param list The list linked to this view that can bubble reactive scroll events
     */
    public void bind(ObservableRecyclerView list) {
        init(list);

        RxRecyclerView.scrollEvents(list)
                .subscribe((RecyclerViewScrollEvent event) -> handleActiviation(list.getCurrentScrollY()));
    }

    /**
     * Links the activity scroll view to this view
     *
     * @param scrollView The scroll view linked to this view that can bubble reactive scroll events
     */
    public void bind(NestedScrollView scrollView) {
        init(scrollView);

        // Sets the initial state from the current offset before any scroll event arrives.
        handleActiviation(scrollView.getScrollY());

        RxNestedScrollView.scrollChangeEvents(scrollView)
                .subscribe((ViewScrollChangeEvent event) -> handleActiviation(event.scrollY()));
    }

    /**
     * Sets the necessary touch listener for the detail view
     *
     * @param articleView The scrolling view whose touches enable or disable the swipe gesture
     */
    public final void init(View articleView) {
        articleView.setOnTouchListener((view, motionEvent) -> {
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_MOVE:
                    // A touch that starts or moves while the content is scrolled away from the top
                    // disables the pull, so dragging down scrolls the content instead of
                    // refreshing.
                    if (scrollPosition > 0 && isEnabled()) {
                        setEnabled(false);
                    }
                    fingerDown = true;
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    // Re-enables on release only if the content is back at the top.
                    if (scrollPosition <= 0 && !isEnabled()) {
                        setEnabled(true);
                    }
                    fingerDown = false;
                    break;
            }
            // Returning false leaves the touch for the scrolling view to handle normally.
            return false;
        });
    }

    public final void handleActiviation(int position) {
        scrollPosition = position;
        // Scroll events during a drag never re-enable the layout. This keeps the gesture from
        // switching to a refresh mid-drag; release handles that case instead.
        if (!fingerDown && position <= 0 && !isEnabled()) {
            setEnabled(true);
        }
    }

    @Override
    public boolean canChildScrollUp() {
        // SwipeRefreshLayout consults this before starting a pull, so a disabled layout reports
        // the child as scrollable and no refresh gesture begins.
        return !isEnabled();
    }
}
