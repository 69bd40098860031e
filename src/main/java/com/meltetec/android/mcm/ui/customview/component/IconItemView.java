/*
 * Inflates an icon-and-title row with a subtitle and a progress bar, and tints the icon and title
 * with an action color. Both colors start from app color resources and can be overridden by styled
 * attributes. setLoading switches the title and icon to the disabled color and makes the row
 * unclickable, and setReady restores the action color and clickability. setSubtitleText also makes
 * the subtitle visible.
 */
package com.meltetec.android.mcm.ui.customview.component;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;

import com.meltetec.android.mcm.R;
import com.meltetec.android.mcm.ui.customview.OneShotProgressBar;

public class IconItemView extends LinearLayout {

    public ImageView icon;

    public TextView titleTextView;

    public TextView subtitleTextView;

    public OneShotProgressBar progressBar;

    public int actionColor;

    public int disabledActionColor;

    public IconItemView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context, attrs);
    }

    public final void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_icon_item, this, true);

        icon = findViewById(R.id.icon_item_icon);
        titleTextView = findViewById(R.id.icon_item_title);
        subtitleTextView = findViewById(R.id.icon_item_subtitle);
        progressBar = findViewById(R.id.icon_item_progress_bar);
        // Defaults are read before the attrs check, so both color fields are set even when the
        // view is built without attributes.
        actionColor = ContextCompat.getColor(getContext(), R.color.primary_action_color);
        disabledActionColor = ContextCompat.getColor(getContext(), R.color.primary_disabled_action_color);

        if (attrs == null) {
            return;
        }

        TypedArray styledAttrs = getContext().obtainStyledAttributes(attrs, R.styleable.IconItemView);

        try {
            // -1 marks a missing imageSrc; the check below then leaves the icon's image as the
            // layout defines it.
            int img = styledAttrs.getResourceId(R.styleable.IconItemView_imageSrc, -1);
            String title = styledAttrs.getString(R.styleable.IconItemView_titleText);
            actionColor = styledAttrs.getColor(R.styleable.IconItemView_actionColor, actionColor);
            disabledActionColor = styledAttrs.getColor(R.styleable.IconItemView_disabledActionColor, disabledActionColor);

            if (img != -1) {
                icon.setImageResource(img);
            }
            // The tint and title color are applied only when attrs exist; with no attrs the view
            // keeps the layout's own colors until setLoading or setReady is called.
            ImageViewCompat.setImageTintList(icon, ColorStateList.valueOf(actionColor));
            titleTextView.setTextColor(actionColor);
            titleTextView.setText(title);
        } finally {
            styledAttrs.recycle();
        }
    }

    public void setSubtitleText(String subtitle) {
        subtitleTextView.setVisibility(VISIBLE);
        subtitleTextView.setText(subtitle);
    }

    public void setLoading(@StringRes int title) {
        setTitleResId(title);
        titleTextView.setTextColor(disabledActionColor);
        ImageViewCompat.setImageTintList(icon, ColorStateList.valueOf(disabledActionColor));
        // The row stays unclickable until setReady is called.
        setClickable(false);
    }

    public void setReady(@StringRes int title) {
        setTitleResId(title);
        titleTextView.setTextColor(actionColor);
        ImageViewCompat.setImageTintList(icon, ColorStateList.valueOf(actionColor));
        setClickable(true);
    }

    public OneShotProgressBar oneShotProgressBar() {
        return progressBar;
    }

    /**
     * Resolves the string resource here, so an id that does not exist throws
     * Resources.NotFoundException.
     */
    public void setTitleResId(@StringRes int titleResId) {
        titleTextView.setText(getContext().getString(titleResId));
    }
}
