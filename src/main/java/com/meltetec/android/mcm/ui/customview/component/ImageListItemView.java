/*
 * Extends SimpleListItemView with an extra image view, rightImageView, set from the optional
 * drawableImage and drawableTint styled attributes or from the two setters. Both setters pass that
 * image view to helpers inherited from the superclass.
 */
package com.meltetec.android.mcm.ui.customview.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.meltetec.android.mcm.R;

public class ImageListItemView extends SimpleListItemView {

    public ImageView rightImageView;

    public ImageListItemView(Context context) {
        super(context);
    }

    public ImageListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(Context context, AttributeSet attrs) {
        super.init(context, attrs);
        rightImageView = findViewById(R.id.image_list_item_image_right);

        if (attrs == null) return;

        TypedArray styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.ImageListItemView);
        // Both values default to 0 when the attributes are absent and are still passed to the
        // setters.
        int drawableImage = 0;
        int drawableTint = 0;
        try {
            drawableImage = styledAttributes.getResourceId(
                    R.styleable.ImageListItemView_drawableImage,
                    0);
            drawableTint = styledAttributes.getColor(
                    R.styleable.ImageListItemView_drawableTint,
                    0);
        } finally {
            styledAttributes.recycle();
        }
        // Runs after recycle, since only the resolved ints are needed from here on.
        setImageDrawable(drawableImage);
        setImageTint(drawableTint);
    }

    @Override
    public int layoutResId() {
        return R.layout.view_image_list_item;
    }

    public final void setImageDrawable(int drawableImage) {
        setDrawableAndVisibility(rightImageView, drawableImage);
    }

    public final void setImageTint(int drawableTint) {
        setDrawableTint(rightImageView, drawableTint);
    }
}
