/*
 * Drives a swipe-to-refresh spinner through the one-shot progress interface: display starts the
 * refresh animation and dismiss stops it. The theme colors are applied at construction.
 */
package com.meltetec.android.mcm.ui.customview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.meltetec.android.mcm.util.OneShotProgressView;
import com.meltetec.android.uicomponents.R;

/**
 * Implementation of {@link SwipeRefreshLayout} using the {@link OneShotProgressView} interface.
 *
 */
public class OneShotSwipeRefreshLayout extends SwipeRefreshLayout implements OneShotProgressView {
    public OneShotSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Skips the color resource lookups while rendering in the layout editor, where the default
        // colors remain.
        if (isInEditMode()) {
            return;
        }

        setColorSchemeColors(ContextCompat.getColor(context, R.color.primary_action_color));
        setProgressBackgroundColorSchemeColor(ContextCompat.getColor(context, R.color.primary_color));
    }

    @Override
    public void display(int displayMessage) {
        // The message id is ignored because the spinner shows no text.
        setRefreshing(true);
    }

    @Override
    public void dismiss() {
        setRefreshing(false);
    }
}
