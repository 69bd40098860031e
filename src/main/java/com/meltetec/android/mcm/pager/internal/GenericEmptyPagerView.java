/*
 * Inflates a fixed layout into itself to show a pager's empty state as an image, a title and a
 * subtitle. The constructor inflates first and only then looks up the three child views, so
 * setDetails can fill them afterwards.
 */
package com.meltetec.android.mcm.pager.internal;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltetec.android.mcm.R;
import com.meltetec.android.mcm.util.StringUtils;

public class GenericEmptyPagerView extends EmptyPagerView {
  public ImageView imageView;
  public TextView titleView;
  public TextView subtitleView;

  public GenericEmptyPagerView(Context context) {
    this(context, null);
  }

  public GenericEmptyPagerView(Context context, AttributeSet attrs) {
    super(context, attrs);

    LayoutInflater.from(context).inflate(R.layout.view_empty_pager, this, true);

    this.imageView = findViewById(R.id.empty_pager_image);
    this.titleView = findViewById(R.id.empty_pager_title);
    this.subtitleView = findViewById(R.id.empty_pager_subtitle);
  }

  @Override public void setDetails(int imageResId, String title, String subtitle) {
    this.imageView.setImageResource(imageResId);

    // A title that StringUtils reports as empty hides its view, and a later non-empty title makes
    // it visible again, so one instance can be reused across calls.
    if (StringUtils.isEmpty(title)) {
      titleView.setVisibility(GONE);
    } else {
      this.titleView.setText(title);
      this.titleView.setVisibility(VISIBLE);
    }

    // The subtitle gets no emptiness check and its visibility is never changed.
    this.subtitleView.setText(subtitle);
  }
}
