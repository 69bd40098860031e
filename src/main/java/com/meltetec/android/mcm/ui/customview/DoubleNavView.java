/*
 * Inflates its layout into itself as a horizontal row and keeps references to the four texts and
 * two icons, which the setters then change directly. Only the two titles can come from XML
 * attributes; the subtitles and icon visibility are set from code.
 */
package com.meltetec.android.mcm.ui.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltetec.android.mcm.R;

/**
 * Two stats side by side (a title over a subtitle each), with an optional info icon and an
 * optional arrow telling that a tap leads to more detail.
 */
public class DoubleNavView extends LinearLayout {

  private final TextView leftTitleTextView;
  private final TextView leftSubtitleTextView;
  private final TextView rightTitleTextView;
  private final TextView rightSubtitleTextView;
  private final View infoView;
  private final View arrowView;

  public DoubleNavView(Context context) {
    this(context, null);
  }

  public DoubleNavView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setOrientation(HORIZONTAL);
    setGravity(Gravity.CENTER_VERTICAL);
    // attachToRoot true adds the layout's children to this view, so the lookups below search them.
    LayoutInflater.from(context).inflate(R.layout.view_double_nav, this, true);
    leftTitleTextView = findViewById(R.id.double_nav_left_title);
    leftSubtitleTextView = findViewById(R.id.double_nav_left_subtitle);
    rightTitleTextView = findViewById(R.id.double_nav_right_title);
    rightSubtitleTextView = findViewById(R.id.double_nav_right_subtitle);
    infoView = findViewById(R.id.double_nav_info_image);
    arrowView = findViewById(R.id.double_nav_arrow);
    // The layout names the two stats: titleText the left one, subtitleText the right one.
    android.content.res.TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DoubleNavView);
    // A missing attribute gives null, which leaves the text empty.
    leftTitleTextView.setText(a.getString(R.styleable.DoubleNavView_titleText));
    rightTitleTextView.setText(a.getString(R.styleable.DoubleNavView_subtitleText));
    // Recycled once both strings are read; the TypedArray can't be used after this.
    a.recycle();
  }

  public void setLeftTitle(CharSequence title) {
    leftTitleTextView.setText(title);
  }

  public void setLeftSubtitle(CharSequence subtitle) {
    leftSubtitleTextView.setText(subtitle);
  }

  public void setRightTitle(CharSequence title) {
    rightTitleTextView.setText(title);
  }

  public void setRightSubtitle(CharSequence subtitle) {
    rightSubtitleTextView.setText(subtitle);
  }

  public void showArrow(boolean show) {
    // GONE rather than INVISIBLE, so a hidden icon takes no space in the row.
    arrowView.setVisibility(show ? VISIBLE : GONE);
  }

  public void showInfo(boolean show) {
    infoView.setVisibility(show ? VISIBLE : GONE);
  }
}
