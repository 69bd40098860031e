/*
 * Inflates a labelled row with a percentage text, a PercentageBarView and a trend arrow.
 * setPercentage passes the fraction to the bar and shows the caller's own text, setArrowUp picks
 * the up or down icon and its tint and shows the arrow, and hideArrow hides it again.
 */
package com.meltetec.android.mcm.ui.customview.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.meltetec.android.mcm.R;

public class OpensClicksBarView extends LinearLayout {

    public TextView percentageTextView;
    public ImageView arrowIcon;
    public PercentageBarView percentageBarView;
    public TextView labelTextView;

    public OpensClicksBarView(Context context) {
        this(context, null);
    }

    public OpensClicksBarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public void setPercentage(double percent, String percentText) {
        // Caps values above 1 because PercentageBarView.setPercentage checks for the range 0 to 1;
        // for example 1.25 is drawn as a full bar while percentText still shows whatever the
        // caller passed.
        percent = percent > 1 ? 1 : percent;
        percentageBarView.setPercentage(percent);
        percentageTextView.setText(percentText);
    }

    public void setArrowUp(boolean isUp) {
        int src = isUp ? R.drawable.ic_trend_up : R.drawable.ic_trend_down;
        // Up uses the apple color and down uses pumpkin1, applied as a color filter on the icon.
        int color = isUp ? getResources().getColor(R.color.apple) : getResources().getColor(R.color.pumpkin1);

        arrowIcon.setImageResource(src);
        arrowIcon.setColorFilter(color);
        arrowIcon.setVisibility(VISIBLE);
    }

    public void hideArrow() {
        // INVISIBLE rather than GONE, so the row's layout does not shift when the arrow is hidden.
        arrowIcon.setVisibility(INVISIBLE);
    }

    public void setLabel(String labelName) {
        labelTextView.setText(labelName);
    }

    public final void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_opens_clicks_bar, this, true);

        percentageTextView = findViewById(R.id.opens_clicks_percentage);
        arrowIcon = findViewById(R.id.opens_clicks_arrow);
        percentageBarView = findViewById(R.id.opens_clicks_percentage_bar);
        labelTextView = findViewById(R.id.opens_clicks_label);

        if (attrs == null) return;

        TypedArray styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.OpensClicksBarView);
        try {
            String label = styledAttributes.getString(R.styleable.OpensClicksBarView_labelText);

            setLabel(label);
        } finally {
            styledAttributes.recycle();
        }
    }
}
