package com.meltetec.android.mcm.ui.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

/**
 * An image view that Picasso loads into directly: a loaded bitmap cross-fades in over what was
 * shown before, and the scale type set through setScaleTypeAfterBitmapLoad applies only once the
 * bitmap is there (the placeholder keeps the layout's scale type).
 */
public class TransitionImageView extends AppCompatImageView implements Target {

  private static final int TRANSITION_MILLIS = 300;

  private ScaleType scaleTypeAfterBitmapLoad;

  public TransitionImageView(Context context) {
    this(context, null);
  }

  public TransitionImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setScaleTypeAfterBitmapLoad(ScaleType scaleType) {
    scaleTypeAfterBitmapLoad = scaleType;
  }

  @Override public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
    if (scaleTypeAfterBitmapLoad != null) {
      setScaleType(scaleTypeAfterBitmapLoad);
    }
    Drawable previous = getDrawable() != null ? getDrawable() : new ColorDrawable(0);
    TransitionDrawable transition = new TransitionDrawable(new Drawable[] {
        previous, new BitmapDrawable(getResources(), bitmap)
    });
    transition.setCrossFadeEnabled(true);
    setImageDrawable(transition);
    transition.startTransition(TRANSITION_MILLIS);
  }

  @Override public void onBitmapFailed(Exception e, Drawable errorDrawable) {
    setImageDrawable(errorDrawable);
  }

  @Override public void onPrepareLoad(Drawable placeHolderDrawable) {
    if (placeHolderDrawable != null) {
      setImageDrawable(placeHolderDrawable);
    }
  }
}
