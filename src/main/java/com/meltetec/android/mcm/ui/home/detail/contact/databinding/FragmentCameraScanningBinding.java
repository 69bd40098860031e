/*
 * Exposes eighteen view references for the camera scanning layout under one FrameLayout root,
 * among them a TextureView, image buttons, text views and several constraint containers. inflate
 * builds the layout and delegates to bind. bind resolves sixteen children by ID in a fixed order
 * and hands them, with the root, to the constructor. The constructor only stores the references in
 * final fields, so the binding holds nothing beyond the view hierarchy it was built from.
 */
package com.meltetec.android.mcm.ui.home.detail.contact.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltetec.android.mcm.ui.customview.OneShotProgressBar;
import com.meltetec.android.mcm.ui.home.detail.contact.R;
import com.meltetec.android.uicomponents.buttons.MCButton;

public final class FragmentCameraScanningBinding implements ViewBinding {
  /**
   * Root of the layout. containerView refers to this same FrameLayout.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final LinearLayoutCompat audienceLayout;

  @NonNull
  public final ConstraintLayout barcodeResultsContainer;

  @NonNull
  public final ConstraintLayout bottomBarLayout;

  @NonNull
  public final AppCompatTextView cameraHintText;

  @NonNull
  public final AppCompatTextView cameraMessageBody;

  @NonNull
  public final Button cameraMessageButton;

  @NonNull
  public final AppCompatTextView cameraMessageHeader;

  @NonNull
  public final AppCompatTextView cameraMessageSettingsAlert;

  @NonNull
  public final AppCompatImageView cameraViewOutline;

  @NonNull
  public final ConstraintLayout contactAddedSnackbar;

  /**
   * Not found by ID: bind assigns the root itself here, so this is identical to rootView.
   */
  @NonNull
  public final FrameLayout containerView;

  @NonNull
  public final OneShotProgressBar loadingBar;

  @NonNull
  public final AppCompatTextView myPhotosButton;

  @NonNull
  public final LinearLayout noPermissionLayout;

  @NonNull
  public final AppCompatImageButton shutterButton;

  @NonNull
  public final TextureView textureView;

  @NonNull
  public final MCButton viewContactButton;

  /**
   * Stores all eighteen arguments as given and performs no checks. A direct caller, not going
   * through bind, must supply the views bind would have found.
   */
  public FragmentCameraScanningBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayoutCompat audienceLayout,
      @NonNull ConstraintLayout barcodeResultsContainer,
      @NonNull ConstraintLayout bottomBarLayout, @NonNull AppCompatTextView cameraHintText,
      @NonNull AppCompatTextView cameraMessageBody, @NonNull Button cameraMessageButton,
      @NonNull AppCompatTextView cameraMessageHeader,
      @NonNull AppCompatTextView cameraMessageSettingsAlert,
      @NonNull AppCompatImageView cameraViewOutline,
      @NonNull ConstraintLayout contactAddedSnackbar, @NonNull FrameLayout containerView,
      @NonNull OneShotProgressBar loadingBar, @NonNull AppCompatTextView myPhotosButton,
      @NonNull LinearLayout noPermissionLayout, @NonNull AppCompatImageButton shutterButton,
      @NonNull TextureView textureView, @NonNull MCButton viewContactButton) {
    this.rootView = rootView;
    this.audienceLayout = audienceLayout;
    this.barcodeResultsContainer = barcodeResultsContainer;
    this.bottomBarLayout = bottomBarLayout;
    this.cameraHintText = cameraHintText;
    this.cameraMessageBody = cameraMessageBody;
    this.cameraMessageButton = cameraMessageButton;
    this.cameraMessageHeader = cameraMessageHeader;
    this.cameraMessageSettingsAlert = cameraMessageSettingsAlert;
    this.cameraViewOutline = cameraViewOutline;
    this.contactAddedSnackbar = contactAddedSnackbar;
    this.containerView = containerView;
    this.loadingBar = loadingBar;
    this.myPhotosButton = myPhotosButton;
    this.noPermissionLayout = noPermissionLayout;
    this.shutterButton = shutterButton;
    this.textureView = textureView;
    this.viewContactButton = viewContactButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without attaching, so parent contributes only layout params, then adds the root to
   * parent when attachToParent is true. In that case parent must be non-null, or the addView call
   * fails. The returned binding always wraps the new root.
   */
  @NonNull
  public static FragmentCameraScanningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_camera_scanning, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCameraScanningBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so when a lookup breaks out, id still names the view that was
    // not found.
    int id;
    // Any null lookup leaves this block early and falls to the exception. Because the order is
    // fixed, if cameraMessageBody and shutterButton are both missing, the exception names
    // cameraMessageBody, since it is checked first.
    missingId: {
      // The field is camelCase but the ID it resolves is audience_layout. The lookup depends only
      // on this constant matching the layout entry.
      id = R.id.audience_layout;
      LinearLayoutCompat audienceLayout = ViewBindings.findChildViewById(rootView, id);
      if (audienceLayout == null) {
        break missingId;
      }

      id = R.id.barcode_results_container;
      ConstraintLayout barcodeResultsContainer = ViewBindings.findChildViewById(rootView, id);
      if (barcodeResultsContainer == null) {
        break missingId;
      }

      id = R.id.bottom_bar_layout;
      ConstraintLayout bottomBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomBarLayout == null) {
        break missingId;
      }

      id = R.id.cameraHintText;
      AppCompatTextView cameraHintText = ViewBindings.findChildViewById(rootView, id);
      if (cameraHintText == null) {
        break missingId;
      }

      id = R.id.cameraMessageBody;
      AppCompatTextView cameraMessageBody = ViewBindings.findChildViewById(rootView, id);
      if (cameraMessageBody == null) {
        break missingId;
      }

      id = R.id.cameraMessageButton;
      Button cameraMessageButton = ViewBindings.findChildViewById(rootView, id);
      if (cameraMessageButton == null) {
        break missingId;
      }

      id = R.id.cameraMessageHeader;
      AppCompatTextView cameraMessageHeader = ViewBindings.findChildViewById(rootView, id);
      if (cameraMessageHeader == null) {
        break missingId;
      }

      id = R.id.cameraMessageSettingsAlert;
      AppCompatTextView cameraMessageSettingsAlert = ViewBindings.findChildViewById(rootView, id);
      if (cameraMessageSettingsAlert == null) {
        break missingId;
      }

      id = R.id.cameraViewOutline;
      AppCompatImageView cameraViewOutline = ViewBindings.findChildViewById(rootView, id);
      if (cameraViewOutline == null) {
        break missingId;
      }

      id = R.id.contactAddedSnackbar;
      ConstraintLayout contactAddedSnackbar = ViewBindings.findChildViewById(rootView, id);
      if (contactAddedSnackbar == null) {
        break missingId;
      }

      // The root is taken as containerView by a cast. This runs after ten successful lookups, so a
      // root of the wrong type shows up as ClassCastException only when those ten views exist.
      FrameLayout containerView = (FrameLayout) rootView;

      id = R.id.loadingBar;
      OneShotProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      id = R.id.myPhotosButton;
      AppCompatTextView myPhotosButton = ViewBindings.findChildViewById(rootView, id);
      if (myPhotosButton == null) {
        break missingId;
      }

      id = R.id.noPermissionLayout;
      LinearLayout noPermissionLayout = ViewBindings.findChildViewById(rootView, id);
      if (noPermissionLayout == null) {
        break missingId;
      }

      id = R.id.shutter_button;
      AppCompatImageButton shutterButton = ViewBindings.findChildViewById(rootView, id);
      if (shutterButton == null) {
        break missingId;
      }

      id = R.id.texture_View;
      TextureView textureView = ViewBindings.findChildViewById(rootView, id);
      if (textureView == null) {
        break missingId;
      }

      id = R.id.viewContactButton;
      MCButton viewContactButton = ViewBindings.findChildViewById(rootView, id);
      if (viewContactButton == null) {
        break missingId;
      }

      // Reached only if all sixteen lookups succeed. The root is passed twice, once cast for
      // rootView and once as containerView.
      return new FragmentCameraScanningBinding((FrameLayout) rootView, audienceLayout,
          barcodeResultsContainer, bottomBarLayout, cameraHintText, cameraMessageBody,
          cameraMessageButton, cameraMessageHeader, cameraMessageSettingsAlert, cameraViewOutline,
          contactAddedSnackbar, containerView, loadingBar, myPhotosButton, noPermissionLayout,
          shutterButton, textureView, viewContactButton);
    }
    // getResourceName gives the full package:type/entry name, so the message identifies the
    // missing view by name.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails at bind time with NullPointerException instead of returning a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
