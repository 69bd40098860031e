/*
 * Inflates a title-and-content stats block whose content text color signals clickability: the
 * action color when clickable, a neutral color otherwise. setClickable is overridden to keep that
 * color in step, and init applies it once from the initial clickable state before reading the
 * optional title and content attributes.
 */
package com.meltetec.android.mcm.ui.customview.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.meltetec.android.mcm.R;

public class OldPlainStatsView extends FrameLayout {

    public TextView statsTitleTextView;
    public TextView statsContentTextView;
    public LinearLayout viewGroupContainer;

    public OldPlainStatsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    @Override
    public void setClickable(boolean clickable) {
        super.setClickable(clickable);

        handleClickableState(clickable);
    }

    /**
     * Makes the view respond to taps while styling it as not clickable.
     */
    public void setHiddenOnClickListener(View.OnClickListener listener) {
        setOnClickListener(listener);
        // Must follow setOnClickListener, which marks the view clickable and so, through the
        // overridden setClickable, sets the action color that this call replaces.
        handleClickableState(false);

        // Resource id 0 clears the container's background.
        viewGroupContainer.setBackgroundResource(0);
    }

    public void setTitle(String title) {
        statsTitleTextView.setText(title);
    }

    public void setContent(String content) {
        statsContentTextView.setText(content);
    }

    public final void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_plain_stats_app, this, true);

        viewGroupContainer = findViewById(R.id.plain_stats_view_group);
        statsTitleTextView = findViewById(R.id.plain_stats_title);
        statsContentTextView = findViewById(R.id.plain_stats_content);

        // Applies the initial color from whatever clickable state the view already has, before any
        // later setClickable call.
        handleClickableState(isClickable());

        if (attrs == null) return;

        TypedArray styledAttrs = context.obtainStyledAttributes(attrs, R.styleable.OldPlainStatsView);
        try {
            String title = styledAttrs.getString(R.styleable.OldPlainStatsView_titleText);
            String content = styledAttrs.getString(R.styleable.OldPlainStatsView_contentText);

            setTitle(title);
            setContent(content);
        } finally {
            styledAttrs.recycle();
        }
    }

    public final void handleClickableState(boolean clickable) {
        statsContentTextView.setTextColor(ContextCompat.getColor(getContext(),
                clickable ? R.color.primary_action_color : R.color.peppercorn));
    }

    public void setContentMaxLines(int maxLines) {
        statsContentTextView.setMaxLines(maxLines);
    }
}
