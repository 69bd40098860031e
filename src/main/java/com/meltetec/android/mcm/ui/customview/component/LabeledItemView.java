/*
 * Inflates a row with a label, a detail text and an optional image, filled from styled attributes
 * or from setters. A size attribute above 0 switches both texts to larger text appearances, and
 * setDetailText can also apply a caller's style. The optional image is shown for a non-zero
 * drawable id and hidden otherwise, including when no attributes are given.
 */
package com.meltetec.android.mcm.ui.customview.component;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.StyleRes;
import androidx.core.widget.ImageViewCompat;

import com.meltetec.android.mcm.R;
import com.meltetec.android.uicomponents.utils.CompatUtils;

public class LabeledItemView extends FrameLayout {

    public LinearLayout container;

    public TextView labelTextView;

    public TextView detailTextView;

    public ImageView optionalImage;

    public LabeledItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public final void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_labeled_item, this, true);

        container = findViewById(R.id.labeled_item_container);
        labelTextView = findViewById(R.id.labeled_item_label);
        detailTextView = findViewById(R.id.labeled_item_detail);
        optionalImage = findViewById(R.id.labeled_item_image_optional);

        // Without attrs setOptionalImage is never reached, so the image is hidden here directly.
        if (attrs == null) {
            optionalImage.setVisibility(GONE);
            return;
        }

        TypedArray styledAttrs = getContext().obtainStyledAttributes(attrs, R.styleable.LabeledItemView);

        try {
            String label = styledAttrs.getString(R.styleable.LabeledItemView_labelText);
            String detail = styledAttrs.getString(R.styleable.LabeledItemView_detailText);

            labelTextView.setText(label);
            detailTextView.setText(detail);
            // A missing imageSrc yields 0, which hides the image.
            setOptionalImage(styledAttrs.getResourceId(R.styleable.LabeledItemView_imageSrc, 0));

            // Only values above 0 change the appearance; 0 or a missing size keeps the layout's
            // text styles, while for example size 1 gives the label Subheading_Secondary and the
            // detail Heading3_Primary.
            int size = styledAttrs.getInt(R.styleable.LabeledItemView_size, 0);
            if (size > 0) {
                CompatUtils.setTextAppearance(labelTextView, R.style.Subheading_Secondary);
                CompatUtils.setTextAppearance(detailTextView, R.style.Heading3_Primary);
            }
        } finally {
            styledAttrs.recycle();
        }
    }

    /**
     * Sets the background on the inner container instead of on this FrameLayout, and takes a
     * drawable resource id rather than a Drawable.
     */
    public void setBackground(@DrawableRes int backgroundRes) {
        container.setBackgroundResource(backgroundRes);
    }

    public void setLabelText(String text) {
        labelTextView.setText(text);
    }

    public String detailText() {
        return detailTextView.getText().toString();
    }

    public void setDetailText(String text) {
        detailTextView.setText(text);
    }

    public void setDetailText(String text, @StyleRes int appearance) {
        detailTextView.setText(text);

        CompatUtils.setTextAppearance(detailTextView, appearance);
    }

    public void setOptionalImage(@DrawableRes int imageRes) {
        if (imageRes != 0) {
            optionalImage.setVisibility(VISIBLE);
            optionalImage.setImageResource(imageRes);
        } else {
            optionalImage.setVisibility(GONE);
        }
    }

    public void setOptionalImageTint(@ColorRes int colorRes) {
        // Resolves the color resource to a single color, so the tint is the same in every view
        // state.
        int tintColor = getContext().getResources().getColor(colorRes);
        ImageViewCompat.setImageTintList(optionalImage, ColorStateList.valueOf(tintColor));
    }
}
