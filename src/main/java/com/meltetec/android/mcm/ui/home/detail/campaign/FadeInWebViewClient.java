/*
 * A WebView client that fades a scrim view from one overlay colour to another when the first page
 * finishes loading. It also shows an optional progress bar while any page loads and hides it when
 * that page finishes. Each callback calls through to RedirectWebViewClient before doing its own
 * work. Because the class is abstract, it is used through a subclass.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign;

import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;

import com.meltetec.android.mcm.util.webclient.RedirectWebViewClient;
import com.meltetec.android.uicomponents.R;

public abstract class FadeInWebViewClient extends RedirectWebViewClient {

  public View scrimView;
  public ProgressBar progressBar;
  /**
   * Set once the first page finishes, so later navigations and reloads don't replay the fade.
   */
  public boolean hasLoaded = false;

  public FadeInWebViewClient(View scrimView) {
    this.scrimView = scrimView;
  }

  /**
   * The single-argument constructor leaves progressBar null, which is why both callbacks
   * null-check it.
   */
  public FadeInWebViewClient(View scrimView, ProgressBar progressBar) {
    this.scrimView = scrimView;
    this.progressBar = progressBar;
  }

  @Override
  public void onPageStarted(WebView view, String url, Bitmap favicon) {
    super.onPageStarted(view, url, favicon);
    if (progressBar != null) {
      progressBar.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void onPageFinished(WebView view, String url) {
    super.onPageFinished(view, url);
    if (!hasLoaded) {
      animateScrimView(scrimView);
      hasLoaded = true;
    }
    if (progressBar != null) {
      // INVISIBLE rather than GONE keeps the bar's layout space, so surrounding views don't shift
      // when it hides.
      progressBar.setVisibility(View.INVISIBLE);
    }
  }

  public static void animateScrimView(View scrimView) {
    // A null scrim makes the fade a no-op, yet onPageFinished still marks the page as loaded.
    if (scrimView == null) return;
    int startColor = ContextCompat.getColor(scrimView.getContext(), R.color.overlay_color_start);
    int endColor = ContextCompat.getColor(scrimView.getContext(), R.color.overlay_color_end);

    ValueAnimator scrimFadeout = ValueAnimator.ofObject(new ArgbEvaluator(), startColor, endColor);
    // ArgbEvaluator interpolates each colour channel separately and yields a packed ARGB Integer
    // on every frame, which is applied as the background over the 600 ms set below.
    scrimFadeout.addUpdateListener(animation -> scrimView.setBackgroundColor((Integer) animation.getAnimatedValue()));

    AnimatorSet animatorSet = new AnimatorSet();
    animatorSet.play(scrimFadeout);
    animatorSet.setDuration(600).start();
  }
}
