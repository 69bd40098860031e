package com.meltetec.android.mcm.ui.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.meltetec.android.mcm.R;

/**
 * A report row like HorizontalStatsView (title left, value right) with a bar below that fills to
 * the given share.
 */
public class HorizontalPercentageView extends LinearLayout {

  private final TextView subtitleTextView;
  private final ProgressBar percentageBar;

  public HorizontalPercentageView(Context context) {
    this(context, null);
  }

  public HorizontalPercentageView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setOrientation(VERTICAL);
    LayoutInflater.from(context).inflate(R.layout.view_horizontal_percentage, this, true);
    TextView titleTextView = findViewById(R.id.horizontal_percentage_title);
    subtitleTextView = findViewById(R.id.horizontal_percentage_subtitle);
    percentageBar = findViewById(R.id.horizontal_percentage_bar);
    TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.HorizontalPercentageView);
    titleTextView.setText(a.getString(R.styleable.HorizontalPercentageView_titleText));
    a.recycle();
  }

  public void setSubtitle(CharSequence subtitle) {
    subtitleTextView.setText(subtitle);
  }

  /**
   * @param percentage the share as a fraction, 0.0 to 1.0 (the same value the subtitle formats)
   */
  public void setPercentage(double percentage) {
    percentageBar.setProgress((int) Math.round(percentage * percentageBar.getMax()));
  }
}
