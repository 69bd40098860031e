/*
 * Connects the views of the fragment_barcode layout to typed fields, so a barcode-scanning screen
 * can reach its camera preview, overlay, done button, text views, results container and snackbar
 * container without repeated lookups. inflate creates the layout and hands its root to bind. bind
 * looks up each required child by ID and either returns a filled binding or throws, naming the
 * first view it could not find. The binding only holds final references to these views and keeps
 * no other state.
 */
package com.meltetec.android.mcm.ui.barcode.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltetec.android.mcm.ui.barcode.R;
import com.meltetec.android.mcm.ui.barcode.camera.CameraSourcePreview;
import com.meltetec.android.mcm.ui.barcode.camera.GraphicOverlay;

public final class FragmentBarcodeBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CameraSourcePreview cameraSourcePreview;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final GraphicOverlay graphicOverlay;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final LinearLayout resultsContainer;

  @NonNull
  public final TextView roleText;

  @NonNull
  public final CoordinatorLayout snackbarContainer;

  /**
   * Takes the found views in lookup order; callers normally reach it through bind, which passes
   * only non-null views.
   */
  public FragmentBarcodeBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomContainer, @NonNull CameraSourcePreview cameraSourcePreview,
      @NonNull Button doneButton, @NonNull GraphicOverlay graphicOverlay,
      @NonNull TextView messageText, @NonNull TextView nameText,
      @NonNull LinearLayout resultsContainer, @NonNull TextView roleText,
      @NonNull CoordinatorLayout snackbarContainer) {
    this.rootView = rootView;
    this.cameraSourcePreview = cameraSourcePreview;
    this.doneButton = doneButton;
    this.graphicOverlay = graphicOverlay;
    this.messageText = messageText;
    this.nameText = nameText;
    this.resultsContainer = resultsContainer;
    this.roleText = roleText;
    this.snackbarContainer = snackbarContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBarcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes inflate return the layout's own root rather than
    // parent, so bind gets the RelativeLayout it casts; attaching is then done separately with
    // addView when requested.
    View root = inflater.inflate(R.layout.fragment_barcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBarcodeBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID before searching, so a break leaves id naming the view that was not
    // found; only when all nine lookups succeed does the block return a binding.
    missingId: {
      id = R.id.bottomContainer;
      // findChildViewById searches beneath rootView; a null result sends control past the labeled
      // block.
      LinearLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.cameraSourcePreview;
      CameraSourcePreview cameraSourcePreview = ViewBindings.findChildViewById(rootView, id);
      if (cameraSourcePreview == null) {
        break missingId;
      }

      id = R.id.doneButton;
      Button doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.graphicOverlay;
      GraphicOverlay graphicOverlay = ViewBindings.findChildViewById(rootView, id);
      if (graphicOverlay == null) {
        break missingId;
      }

      id = R.id.messageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.resultsContainer;
      LinearLayout resultsContainer = ViewBindings.findChildViewById(rootView, id);
      if (resultsContainer == null) {
        break missingId;
      }

      id = R.id.roleText;
      TextView roleText = ViewBindings.findChildViewById(rootView, id);
      if (roleText == null) {
        break missingId;
      }

      id = R.id.snackbarContainer;
      CoordinatorLayout snackbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (snackbarContainer == null) {
        break missingId;
      }

      // rootView must be the RelativeLayout root of fragment_barcode; any other view type fails
      // this cast.
      return new FragmentBarcodeBinding((RelativeLayout) rootView, bottomContainer,
          cameraSourcePreview, doneButton, graphicOverlay, messageText, nameText, resultsContainer,
          roleText, snackbarContainer);
    }
    // getResourceName turns the numeric ID into its package:type/name form for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
