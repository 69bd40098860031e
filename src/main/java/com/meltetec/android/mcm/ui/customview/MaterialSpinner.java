/*
 * Compound view that pairs a Spinner with a hint TextView, both inflated from material_spinner,
 * and forwards adapter, selection, listener and focus calls to the inner spinner. init() looks up
 * both children, sends spinner touches on to the hint label, and reads the required hintText
 * attribute when attributes are given.
 */
package com.meltetec.android.mcm.ui.customview;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.meltetec.android.mcm.R;

import timber.log.Timber;

public class MaterialSpinner extends LinearLayout {

    public Spinner spinner;
    public TextView hintText;

    /**
     * Returning false leaves the touch unconsumed, so the spinner still handles it after the hint
     * label has seen it.
     */
    public View.OnTouchListener onSpinnerTouchListener = (view, motionEvent) -> {
        hintText.onTouchEvent(motionEvent);
        return false;
    };

    public MaterialSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public Spinner spinner() {
        return spinner;
    }

    public final void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.material_spinner, this, true);

        hintText = findViewById(R.id.material_spinner_hint);

        spinner = findViewById(R.id.material_spinner_spinner);
        spinner.setOnTouchListener(onSpinnerTouchListener);

        // With no attributes, the hint text is left unset and no attribute check happens.
        if (attrs == null) return;

        TypedArray styledAttrs = context.obtainStyledAttributes(attrs, R.styleable.MaterialSpinner);

        try {
            // A missing attribute yields -1. setText cannot resolve that id and throws
            // Resources.NotFoundException, which is turned into the IllegalStateException below.
            int hintTextResId = styledAttrs.getResourceId(R.styleable.MaterialSpinner_hintText, -1);
            hintText.setText(hintTextResId);
        } catch (Resources.NotFoundException e) {
            Timber.e(e);
            throw new IllegalStateException("The hintText attribute is required.");
        } finally {
            // Running recycle in finally returns the TypedArray even when the exception is
            // rethrown.
            styledAttrs.recycle();
        }
    }

    public void setAdapter(SpinnerAdapter adapter) {
        spinner.setAdapter(adapter);
    }

    public void setSelection(int position) {
        spinner.setSelection(position);
    }

    public void setOnItemSelectedListener(AdapterView.OnItemSelectedListener listener) {
        spinner.setOnItemSelectedListener(listener);
    }

    @Override
    public boolean requestFocus(int direction, Rect previouslyFocusedRect) {
        // Focusability is switched on only when focus is requested. The direction and rectangle
        // are ignored, and the result says whether the inner spinner took focus.
        spinner.setFocusable(true);
        spinner.setFocusableInTouchMode(true);

        return spinner.requestFocus();
    }
}
