/*
 * Shows a short tip as text on the tip_background drawable. The constructor calls init, which
 * inflates view_tip into this view, keeps its text view and sets the background. When XML
 * attributes exist, init also shows the localised titleText, and either bind overload later
 * replaces the text.
 */
package com.meltetec.android.mcm.ui.customview.tip;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.meltetec.android.mcm.R;
import com.meltetec.android.uicomponents.LokaliseExtensionsKt;

public class TipView extends FrameLayout {

  // VIEWS
  public TextView textView;

  public TipView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context, attrs);
  }

  /**
   * Takes a string resource id that TextView resolves itself; bind(String) is for text already in
   * hand.
   */
  public void bind(int stringId) {
    textView.setText(stringId);
  }

  public void bind(String text) {
    textView.setText(text);
  }

  // INIT
  public final void init(Context context, AttributeSet attrs) {
    LayoutInflater.from(context).inflate(R.layout.view_tip, this, true);

    // FIND VIEWS
    ViewGroup container = findViewById(R.id.tip_view_container);
    textView = findViewById(R.id.tip_view_text_view);

    // UI and DATA
    setBackgroundResource(R.drawable.tip_background);

    // With no attributes the text stays as the layout defines it.
    if (attrs == null) {
      return;
    }

    TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.TipView);
    try {
      final String titleText = LokaliseExtensionsKt.getStringLokalised(typedArray, context, R.styleable.TipView_titleText);
      textView.setText(titleText);
    } finally {
      typedArray.recycle();
    }
  }
}
