/*
 * A reusable list row that inflates its own layout and shows a label, main text, sub text and an
 * icon. init runs from both constructors. It finds the four child views, reads initial text, text
 * appearances and icon from XML attributes, and then passes them to the public setters. The label
 * and sub text setters, and the icon setter, hide their view when it has nothing to show. The main
 * text stays visible even when empty. The same setters can be called later to rebind the row.
 */
package com.meltetec.android.mcm.ui.customview.component;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;

import com.meltetec.android.mcm.R;

public class SimpleListItemView extends LinearLayout {

    /**
     * Assigned in init from the inflated layout and null before it runs; the setters dereference
     * them without checks.
     */
    public TextView mainTextView;
    public TextView labelTextView;
    public TextView subTextView;
    public ImageView iconImageView;

    public SimpleListItemView(Context context) {
        super(context);
        init(context, null);
    }

    public SimpleListItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public void init(Context context, @Nullable AttributeSet attrs) {
        // attachToRoot is true, so the layout's children become children of this LinearLayout and
        // the findViewById calls below can reach them. An overriding layoutResId runs during the
        // superclass constructor, before subclass fields exist, and its layout must contain all
        // four ids or the setters throw NullPointerException.
        LayoutInflater.from(context).inflate(layoutResId(), this, true);
        mainTextView = findViewById(R.id.simple_list_item_main_text);
        labelTextView = findViewById(R.id.simple_list_item_label_text);
        subTextView = findViewById(R.id.simple_list_item_sub_text);
        iconImageView = findViewById(R.id.simple_list_item_image_icon);

        String labelText;
        String mainText;
        String subText;
        int drawableRes;
        int baseTextAppearanceResId;

        // In the one-argument constructor attrs is null, so no XML values are supplied here.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SimpleListItemView);
        try {
            labelText = typedArray.getString(R.styleable.SimpleListItemView_labelText);
            mainText = typedArray.getString(R.styleable.SimpleListItemView_mainText);
            subText = typedArray.getString(R.styleable.SimpleListItemView_subText);
            // The base appearance goes onto all three texts first, and the per-field appearances
            // are then layered on top. For example, a base that sets size plus a
            // labelTextAppearance that sets colour gives the label both.
            baseTextAppearanceResId = typedArray.getResourceId(R.styleable.SimpleListItemView_baseTextAppearance, 0);
            if (baseTextAppearanceResId != 0) {
                applyTextAppearance(labelTextView, baseTextAppearanceResId);
                applyTextAppearance(mainTextView, baseTextAppearanceResId);
                applyTextAppearance(subTextView, baseTextAppearanceResId);
            }
            int labelTextAppearance = typedArray.getResourceId(R.styleable.SimpleListItemView_labelTextAppearance, 0);
            if (labelTextAppearance != 0) {
                applyTextAppearance(labelTextView, labelTextAppearance);
            }
            int mainTextAppearance = typedArray.getResourceId(R.styleable.SimpleListItemView_mainTextAppearance, 0);
            if (mainTextAppearance != 0) {
                applyTextAppearance(mainTextView, mainTextAppearance);
            }
            int subTextAppearance = typedArray.getResourceId(R.styleable.SimpleListItemView_subTextAppearance, 0);
            if (subTextAppearance != 0) {
                applyTextAppearance(subTextView, subTextAppearance);
            }
            // A value of 0 means no icon was given; getDrawable turns it into null and the icon
            // view becomes GONE.
            drawableRes = typedArray.getResourceId(R.styleable.SimpleListItemView_drawableIcon, 0);
        } finally {
            // Recycling in finally returns the array even if reading an attribute throws; the
            // values were copied into locals first.
            typedArray.recycle();
        }

        // Null attribute strings hide the label and sub text, but the main text view is only
        // cleared.
        setLabelText(labelText);
        setMainText(mainText);
        setSubText(subText);
        setIconDrawable(drawableRes);
    }

    public final void setLabelText(@Nullable CharSequence text) {
        setTextAndVisibility(labelTextView, text);
    }

    /**
     * The id is resolved to a string first so the same empty-check decides visibility; an unknown
     * id throws Resources.NotFoundException.
     */
    public final void setLabelText(int textResId) {
        setTextAndVisibility(labelTextView, getContext().getString(textResId));
    }

    /**
     * Unlike the label and sub text, visibility is left untouched, so the main line stays visible
     * even when empty.
     */
    public final void setMainText(@Nullable CharSequence text) {
        mainTextView.setText(text);
    }

    public final void setMainText(int textResId) {
        mainTextView.setText(textResId);
    }

    public final void setSubText(@Nullable CharSequence text) {
        setTextAndVisibility(subTextView, text);
    }

    public final void setSubText(int textResId) {
        setTextAndVisibility(subTextView, getContext().getString(textResId));
    }

    public final void setIconDrawable(int drawableResId) {
        setDrawableAndVisibility(iconImageView, drawableResId);
    }

    @LayoutRes
    public int layoutResId() {
        return R.layout.view_simple_list_item;
    }

    /**
     * TextUtils.isEmpty is true for null and "", which hides the view; a string of spaces such as
     * " " stays VISIBLE.
     */
    public final void setTextAndVisibility(@NonNull TextView view, @Nullable CharSequence text) {
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    public final void setDrawableAndVisibility(ImageView view, @Nullable Drawable icon) {
        view.setImageDrawable(icon);
        // A null drawable, including one from resource id 0, hides the icon rather than leaving
        // empty space.
        view.setVisibility(icon == null ? GONE : VISIBLE);
    }

    public final void setDrawableAndVisibility(ImageView view, int drawableResId) {
        setDrawableAndVisibility(view, getDrawable(drawableResId));
    }

    public final void setDrawableTint(ImageView view, int drawableColor) {
        // Zero clears any tint. This means fully transparent 0x00000000 removes the tint instead
        // of applying a transparent one, while 0xFF000000 tints opaque black.
        if (drawableColor == 0) {
            ImageViewCompat.setImageTintList(view, null);
            return;
        }
        ImageViewCompat.setImageTintList(view, ColorStateList.valueOf(drawableColor));
    }

    public final Drawable getDrawable(int drawableResId) {
        // Resource id 0 short-circuits to null without a resource lookup.
        return drawableResId != 0 ? ContextCompat.getDrawable(getContext(), drawableResId) : null;
    }

    public final void applyTextAppearance(TextView textView, int textAppearanceResId) {
        // Id 0 means no appearance, so the view keeps its current style.
        if (textAppearanceResId != 0) {
            textView.setTextAppearance(textAppearanceResId);
        }
    }
}
