/*
 * Wraps a star rating bar and a fallback text view in one frame inflated from a layout, and shows
 * exactly one of them depending on whether the rating is zero. An optional textGravity attribute
 * positions the fallback text inside the frame.
 */
package com.meltetec.android.mcm.ui.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.meltetec.android.mcm.R;

/**
 * An encapsulation of {@link MCProperRatingBar} including the TextView that is displayed when the
 * {@link MCProperRatingBar} shows no stars.
 *
 */
public class McRatingBar extends FrameLayout {

    public MCProperRatingBar ratingBar;
    public TextView noRatingTextView;

    public McRatingBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context, attributeSet);
    }

    public final void init(Context context, AttributeSet attributeSet) {
        // Attaching to this frame makes the inflated views its children, so the findViewById calls
        // below can reach them.
        LayoutInflater.from(context).inflate(R.layout.view_mc_rating_bar, this, true);
        ratingBar = (MCProperRatingBar) findViewById(R.id.mc_rating_bar_proper_rating_bar);
        noRatingTextView = (TextView) findViewById(R.id.mc_rating_bar_no_ratings);

        // Without attributes the text view keeps the layout parameters it was inflated with.
        if (attributeSet == null) return;

        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.McRatingBar);

        try {
            // Defaults to 0, which sets no gravity flags, so the text sits at the frame's
            // top-left.
            int gravity = typedArray.getInt(R.styleable.McRatingBar_textGravity, 0);
            LayoutParams layoutParams = new LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = gravity;
            noRatingTextView.setLayoutParams(layoutParams);

        } finally {
            // Recycled in finally so the styled array is released even if a lookup throws.
            typedArray.recycle();
        }
    }

    public void setRating(int rating) {
        ratingBar.setRating(rating);
        // INVISIBLE rather than GONE keeps both views taking up their space, so the frame does not
        // resize when the rating moves between 0 and a nonzero value.
        ratingBar.setVisibility(rating == 0 ? View.INVISIBLE : View.VISIBLE);
        noRatingTextView.setVisibility(rating == 0 ? View.VISIBLE : View.INVISIBLE);
    }
}
