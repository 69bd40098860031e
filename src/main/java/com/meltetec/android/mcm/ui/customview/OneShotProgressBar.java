package com.meltetec.android.mcm.ui.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.meltetec.android.mcm.util.OneShotProgressView;

/**
 * A custom implementation of {@link ProgressBar} wrapping the {@link OneShotProgressView}
 * interface to support visibility states that mirror dialogs.
 *
 */
public class OneShotProgressBar extends ProgressBar implements OneShotProgressView {
    public OneShotProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Starts hidden; only display() shows it.
        setVisibility(INVISIBLE);
    }

    @Override
    public void display(int displayMessage) {
        // The message id is ignored because the bar shows no text.
        setVisibility(VISIBLE);
    }

    @Override
    public void dismiss() {
        setVisibility(INVISIBLE);
    }
}
