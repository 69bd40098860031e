/*
 * Static helpers for views: showing and hiding the soft keyboard, reading the animator duration
 * setting, tinting drawables, building a Picasso corner transformation, converting between dp and
 * px, and giving a ViewPager a peek effect. The Activity overloads pass the focused view to the
 * View overloads.
 */
package com.meltetec.android.uicomponents.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.viewpager.widget.ViewPager;

import jp.wasabeef.picasso.transformations.RoundedCornersTransformation;

public class ViewUtils {

  public static void showKeyboard(View view) {
    showKeyboard(view, false);
  }

  public static void showKeyboard(View view, boolean force) {
    InputMethodManager imm = (InputMethodManager)
        view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    // A toggle is attempted only when showSoftInput reports that the keyboard was not shown. force
    // picks SHOW_FORCED for that toggle.
    if (imm != null && !imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)) {
      imm.toggleSoftInput(force ? InputMethodManager.SHOW_FORCED : InputMethodManager.SHOW_IMPLICIT,
          InputMethodManager.SHOW_IMPLICIT);
    }
  }

  public static void hideKeyboard(View view) {
    // A null view is ignored here, unlike showKeyboard(View), which dereferences the view at once.
    if (view == null) return;
    InputMethodManager imm = (InputMethodManager)
        view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    if (imm != null) {
      imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
  }

  /**
   * Shows the keyboard for the activity's currently focused element
   */
  public static void showKeyboard(Activity activity) {
    showKeyboard(activity, false);
  }

  public static void showKeyboard(Activity activity, boolean force) {
    // With no focused view, nothing happens.
    View focus = activity.getCurrentFocus();
    if (focus != null) {
      showKeyboard(focus, force);
    }
  }

  public static void hideKeyboard(Activity activity) {
    View focus = activity.getCurrentFocus();
    if (focus != null) {
      hideKeyboard(focus);
    }
  }

  public static void removeKeyboard(Activity activity) {
    // This sets the window's soft input state rather than hiding the keyboard through the input
    // method manager.
    activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
  }

  /**
   * Determine if a certain android Setting is disabled/enabled.
   *
   * @param activity Any activity
   * @return {@code false} if animations are disabled, {@code true} otherwise.
   */
  public static boolean isAnimationEnabled(Activity activity) {
    try {
      float duration = Settings.Global.getFloat(activity.getContentResolver(),
          Settings.Global.ANIMATOR_DURATION_SCALE);
      // A duration scale of 0 means animators are turned off. Any other scale counts as enabled.
      return duration != 0.0f;
    } catch (Settings.SettingNotFoundException e) {
      return true;
    } catch (NoClassDefFoundError e) {
      return true;
    }
  }

  public static Drawable addTint(Drawable drawable, int color) {
    // mutate keeps the tint from reaching other drawables that share the same constant state.
    // SRC_IN keeps the drawable's alpha shape and fills it with the color.
    Drawable wrapped = DrawableCompat.wrap(drawable.mutate());
    DrawableCompat.setTint(wrapped, color);
    DrawableCompat.setTintMode(wrapped, PorterDuff.Mode.SRC_IN);
    return wrapped;
  }

  /** Rounds the given corners of a loaded image by 8 px, with no margin. */
  public static RoundedCornersTransformation roundedCornersTransformation(RoundedCornersTransformation.CornerType cornerType) {
    return new RoundedCornersTransformation(8, 0, cornerType);
  }

  public static int convertPixelsToDp(float px, Context context){
    Resources resources = context.getResources();
    DisplayMetrics metrics = resources.getDisplayMetrics();
    // densityDpi / 160 is the density scale. For example, 300 px at 480 dpi gives 300 / 3 = 100
    // dp, rounded to the nearest int.
    return Math.round((px / (metrics.densityDpi / 160f)));
  }

  public static int convertDpToPixels(int dp, Context context) {
    // The float result is truncated, not rounded. For example, 10 dp at density 2.625 gives 26.25,
    // which becomes 26 px.
    return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
        context.getResources().getDisplayMetrics());
  }

  public static void makePeekable(final ViewPager viewPager, final int landscapeFactor, final int portraitFactor) {
    if (viewPager.getWidth() == 0) { // Layout has not finished, need to wait
      // The listener applies the effect once, after the first layout pass, then removes itself so
      // later layouts do not run it again.
      viewPager.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
          applyPeekableEffectToViewPager(viewPager, landscapeFactor, portraitFactor);
          viewPager.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
      });
    } else {
      applyPeekableEffectToViewPager(viewPager, landscapeFactor, portraitFactor);
    }
  }

  public static void applyPeekableEffectToViewPager(ViewPager viewPager, int landscapeValue, int portraitValue) {
    // Orientation comes from the system Resources, not from the pager's own context.
    boolean isLandscapeOrientation = Resources.getSystem().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    int peekValue = isLandscapeOrientation ? landscapeValue : portraitValue; // Specify the peek value.  i.e. 1/4 if you want to display a quarter of the next page
    // peekValue divides the width, so 0 throws an ArithmeticException. For example, width 1080
    // with portrait factor 4 gives peek 270, 270 px of padding on each side, and a 135 px page
    // margin.
    int peek = viewPager.getWidth() / peekValue;
    // Turning off padding clipping lets neighbouring pages draw inside the side padding.
    viewPager.setClipToPadding(false);
    viewPager.setPadding(peek, 0, peek, 0);
    viewPager.setOffscreenPageLimit(isLandscapeOrientation ? 4 : 2);
    viewPager.setPageMargin(peek / (isLandscapeOrientation ? 10 : 2)); // Margin is a fraction of the peek

  }

  public static void animateYScale(ImageView imageView, float yValue) {
    // The ViewPropertyAnimator starts by itself, so no start call is needed.
    imageView.animate().scaleY(yValue).setDuration(250);
  }

}
