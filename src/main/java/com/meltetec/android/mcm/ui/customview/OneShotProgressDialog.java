/*
 * Adapts an indeterminate progress dialog to the one-shot progress interface. It shows the dialog
 * with a message looked up from a string resource and leaves hiding to the inherited dismiss.
 */
package com.meltetec.android.mcm.ui.customview;

import android.app.ProgressDialog;
import android.content.Context;

import com.meltetec.android.mcm.R;
import com.meltetec.android.mcm.util.OneShotProgressView;

/**
 * A custom implementation of {@link ProgressDialog} wrapping the {@link OneShotProgressView}
 * interface.
 *
 */
public class OneShotProgressDialog extends ProgressDialog implements OneShotProgressView {
    public OneShotProgressDialog(Context context) {
        this(context, R.style.ProgressDialogTheme);
    }

    public OneShotProgressDialog(Context context, int themeId) {
        super(context, themeId);
        setIndeterminate(true);
        // Neither the back button nor an outside touch can close it, so it stays up until code
        // dismisses it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void display(int displayMessage) {
        // displayMessage is a string resource id, not text.
        setMessage(getContext().getString(displayMessage));
        show();
    }
}
