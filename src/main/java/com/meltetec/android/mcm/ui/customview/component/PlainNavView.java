/*
 * Inflates a one-line navigation label into this FrameLayout and styles it from XML attributes.
 * The constructor runs init, which inflates the layout, finds the label, sets a default action
 * color, and, when attributes are given, applies the localised navText and an optional
 * textActionColor. setNavText can then change the label.
 */
package com.meltetec.android.mcm.ui.customview.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.meltetec.android.mcm.R;
import com.meltetec.android.uicomponents.LokaliseExtensionsKt;

public class PlainNavView extends FrameLayout {
  /**
   * Starts as primary_text in init and is replaced by textActionColor when that attribute is set.
   */
  public int actionColor;

  public TextView navTextView;

  public PlainNavView(final Context context, final AttributeSet attrs) {
    super(context, attrs);
    init(context, attrs);
  }

  public void setNavText(final String navText) {
    navTextView.setText(navText);
  }

  public final void init(final Context context, final AttributeSet attrs) {
    LayoutInflater.from(context).inflate(R.layout.view_plain_nav, this, true);

    navTextView = findViewById(R.id.plain_nav_text);

    actionColor = ContextCompat.getColor(getContext(), R.color.primary_text);

    // Without attributes the label keeps the color from its layout, because actionColor is only
    // applied to it further down.
    if (attrs == null) {
      return;
    }

    final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PlainNavView);
    try {
      setNavText(LokaliseExtensionsKt.getStringLokalised(typedArray, context, R.styleable.PlainNavView_navText));

      actionColor = typedArray.getColor(R.styleable.PlainNavView_textActionColor, actionColor);

      navTextView.setTextColor(actionColor);
    } finally {
      typedArray.recycle();
    }
  }
}
