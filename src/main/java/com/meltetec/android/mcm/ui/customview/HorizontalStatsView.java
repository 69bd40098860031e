/*
 * Inflates a horizontal row, reads the title and tooltip text once from XML attributes and keeps
 * them final. After that, code can change only the subtitle's text, appearance and colour.
 * getTooltipText answers with the attribute text instead of View's own tooltip.
 */
package com.meltetec.android.mcm.ui.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.meltetec.android.mcm.R;

/**
 * One report row: the stat's title on the left, its value (the subtitle) on the right. The
 * tooltip text is what a tap on the row explains.
 */
public class HorizontalStatsView extends LinearLayout {

  private final TextView titleTextView;
  private final TextView subtitleTextView;
  private final String title;
  private final String tooltipText;

  public HorizontalStatsView(Context context) {
    this(context, null);
  }

  public HorizontalStatsView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setOrientation(HORIZONTAL);
    setGravity(Gravity.CENTER_VERTICAL);
    LayoutInflater.from(context).inflate(R.layout.view_horizontal_stats, this, true);
    titleTextView = findViewById(R.id.horizontal_stats_title);
    subtitleTextView = findViewById(R.id.horizontal_stats_subtitle);
    TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.HorizontalStatsView);
    // Both strings are copied out before recycle, which is why the title is set after it.
    title = a.getString(R.styleable.HorizontalStatsView_titleText);
    tooltipText = a.getString(R.styleable.HorizontalStatsView_tooltipText);
    a.recycle();
    titleTextView.setText(title);
  }

  public String getTitle() {
    return title;
  }

  /**
   * Overrides View's getter, so a value given through setTooltipText is not what this returns.
   */
  @Override public String getTooltipText() {
    return tooltipText;
  }

  public TextView getSubtitleTextView() {
    return subtitleTextView;
  }

  public void setSubtitle(CharSequence subtitle) {
    subtitleTextView.setText(subtitle);
  }

  /**
   * The text is set first, then the appearance, which can replace the colour or size set earlier.
   */
  public void setSubtitle(CharSequence subtitle, int textAppearanceResId) {
    setSubtitle(subtitle);
    subtitleTextView.setTextAppearance(textAppearanceResId);
  }

  public void setSubtitleColor(int colorResId) {
    // Takes a colour resource id, not a colour value, and resolves it against this view's context.
    subtitleTextView.setTextColor(ContextCompat.getColor(getContext(), colorResId));
  }
}
