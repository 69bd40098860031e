/*
 * A FrameLayout that inflates one fixed layout holding an image and two text views, keeps
 * references to those children, and lets callers fill each one from a resource ID. Both
 * constructors end in init, so the three fields are set before any setter can run.
 */
package com.meltetec.android.mcm.ui.home.master.whatsnew;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.meltetec.android.mcm.ui.home.R;

public class WhatsNewContentView extends FrameLayout {

    public ImageView imageView;
    public TextView titleTextView;
    public TextView descriptionTextView;

    public WhatsNewContentView(Context context) {
        this(context, null);
    }

    public WhatsNewContentView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context);
    }

    /**
     * attachToRoot is true, so the inflated views become children of this FrameLayout and the
     * findViewById calls search them. If the layout lacks one of these IDs, findViewById returns
     * null and the matching setter throws NullPointerException.
     */
    public final void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_whats_new_content, this, true);
        imageView = findViewById(R.id.view_whats_new_content_image);
        titleTextView = findViewById(R.id.view_whats_new_content_title);
        descriptionTextView = findViewById(R.id.view_whats_new_content_description);
    }

    /**
     * The setters take resource IDs rather than Drawables or Strings, and the views resolve them
     * against their own context's resources.
     */
    public void setImage(@DrawableRes int imageResId) {
        imageView.setImageResource(imageResId);
    }

    public void setTitle(@StringRes int titleResId) {
        titleTextView.setText(titleResId);
    }

    public void setDescription(@StringRes int descriptionResId) {
        descriptionTextView.setText(descriptionResId);
    }
}
