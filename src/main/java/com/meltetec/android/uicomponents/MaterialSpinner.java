/*
 * Inflates a hint label and a Spinner from one layout into this LinearLayout. Adapter, selection
 * and listener calls are passed straight to the inner spinner. Touches on the spinner are also fed
 * to the hint label, so both views react to the same gesture. The required hintText attribute is
 * read once, during construction.
 */
package com.meltetec.android.uicomponents;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import timber.log.Timber;

public class MaterialSpinner extends LinearLayout {

  public TextView hintText;
  public Spinner spinner;
  public View.OnTouchListener onSpinnerTouchListener = (view, motionEvent) -> {
    // Forwards touches on the spinner to the hint label; returning false lets the
    // spinner handle them as well.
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

  /**
   * Must run before any other method, because it assigns hintText and spinner. The touch listener
   * calls hintText, so it is attached only after both views are found. With null attrs the hint
   * keeps whatever text the layout gives it.
   */
  public final void init(Context context, AttributeSet attrs) {
    LayoutInflater inflater = LayoutInflater.from(context);
    inflater.inflate(R.layout.material_spinner, this, true);

    hintText = findViewById(R.id.material_spinner_hint);
    spinner = findViewById(R.id.material_spinner_spinner);
    spinner.setOnTouchListener(onSpinnerTouchListener);

    if (attrs == null) {
      return;
    }

    TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MaterialSpinner);
    try {
      // A missing attribute yields -1. setText cannot resolve -1 and throws NotFoundException,
      // which is rethrown as IllegalStateException. The finally block recycles the TypedArray in
      // both cases.
      int resourceId = a.getResourceId(R.styleable.MaterialSpinner_hintText, -1);
      hintText.setText(resourceId);
    } catch (Resources.NotFoundException e) {
      Timber.e(e);
      throw new IllegalStateException("The hintText attribute is required.");
    } finally {
      a.recycle();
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

  /**
   * Makes the inner spinner focusable, including in touch mode, before asking it for focus. Both
   * arguments are ignored, and the result is the spinner's own answer.
   */
  @Override
  public boolean requestFocus(int direction, Rect previouslyFocusedRect) {
    spinner.setFocusable(true);
    spinner.setFocusableInTouchMode(true);
    return spinner.requestFocus();
  }
}
