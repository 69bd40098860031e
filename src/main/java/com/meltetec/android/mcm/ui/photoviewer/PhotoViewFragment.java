/*
 * Shows one image in a zoomable PhotoView, loading it from a local resource or from a URL through
 * Glide. A progress bar shows while loading, and a retry button appears after a failed download.
 * onViewCreated finds the four views, binds the image argument and starts the first load, and the
 * retry button hides itself and its text, then calls loadImage again. The two hide methods end
 * every load: success clears progress and retry, and failure clears progress and shows retry.
 */
package com.meltetec.android.mcm.ui.photoviewer;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.github.chrisbanes.photoview.PhotoView;
import com.jakewharton.rxbinding.view.RxView;
import com.meltetec.android.mcm.Argument;
import com.meltetec.android.mcm.ParcelableArgument;
import com.meltetec.android.mcm.R;
import com.meltetec.android.mcm.ui.customview.OneShotProgressBar;
import com.meltetec.android.mcm.util.BaseFragment;

public class PhotoViewFragment extends BaseFragment {
  /**
   * Filled by the generated bind from the "image" argument, and read by every loadImage call.
   */
  @Argument @ParcelableArgument public LocalOrRemoteImage image;

  public PhotoView photo;
  public OneShotProgressBar progressbar;
  public Button retryButton;
  public TextView retryText;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_photo_view, container, false);
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    retryButton = view.findViewById(R.id.photo_view_retry_button);
    retryText = view.findViewById(R.id.photo_view_retry_text);
    photo = view.findViewById(R.id.photo_view_photo);
    progressbar = view.findViewById(R.id.photo_view_progressbar);
    // Must run before loadImage, which reads image.
    PhotoViewFragment_Arguments.bind(this);
    loadImage();

    RxView.clicks(retryButton)
        .compose(bindToOldLifecycle())
        .subscribe(unit -> {
          retryText.setVisibility(View.GONE);
          retryButton.setVisibility(View.GONE);
          loadImage();
        });
  }

  public void setPhotoToOriginalSize() {
    photo.setScale(1.0f);
  }

  public final void loadImage() {
    // -1: no fixed duration for the progress display
    progressbar.display(-1);
    // Local images are set synchronously, so progress is hidden at once, while remote images
    // finish in the Glide callbacks below.
    if (image.isLocal()) {
      photo.setImageResource(image.getImageResource());
      hideProgressAndRetry();
    } else {
      Glide.with(getContext()).load(image.getImageUrl()).addListener(new RequestListener<Drawable>() {
        @Override public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
          hideProgressButShowRetryButton();
          // Returning false lets Glide continue its normal handling of the failure for the target.
          return false;
        }

        @Override public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
          hideProgressAndRetry();
          // Returning false lets Glide still place the loaded drawable into the photo view.
          return false;
        }
      }).into(photo);
    }
  }

  public final void hideProgressAndRetry() {
    // Does nothing while progressbar is unassigned, and the retry views are assigned alongside it
    // in onViewCreated.
    if (progressbar != null) {
      progressbar.dismiss();
      retryText.setVisibility(View.GONE);
      retryButton.setVisibility(View.GONE);
    }
  }

  public final void hideProgressButShowRetryButton() {
    if (progressbar != null) {
      progressbar.dismiss();
      retryText.setVisibility(View.VISIBLE);
      retryButton.setVisibility(View.VISIBLE);
    }
  }
}
