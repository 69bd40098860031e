/*
 * Gives typed access to a toolbar layout holding a SwitchCompat, a Button and a ComposeView, each
 * looked up by id under one root. inflate places the layout into the given parent and binds
 * against that parent, so getRoot returns the parent, not a separate toolbar view. bind checks the
 * three ids in order and throws on the first absent one, so a returned binding has every field
 * set.
 */
package com.meltetec.android.mcm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltetec.android.mcm.R;

public final class ViewNuniPreviewToolbarBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final SwitchCompat enableLiveMergeInfoNPT;

  @NonNull
  public final Button exitPreviewButtonNPT;

  /**
   * Unlike exitPreviewButtonNPT, this is a ComposeView, so its content is supplied through
   * setContent rather than Button text.
   */
  @NonNull
  public final ComposeView sendTestPreviewButton;

  public ViewNuniPreviewToolbarBinding(@NonNull View rootView,
      @NonNull SwitchCompat enableLiveMergeInfoNPT, @NonNull Button exitPreviewButtonNPT,
      @NonNull ComposeView sendTestPreviewButton) {
    this.rootView = rootView;
    this.enableLiveMergeInfoNPT = enableLiveMergeInfoNPT;
    this.exitPreviewButtonNPT = exitPreviewButtonNPT;
    this.sendTestPreviewButton = sendTestPreviewButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNuniPreviewToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The views are attached to parent here, which is why bind takes parent and not a separate
    // inflated root.
    inflater.inflate(R.layout.view_nuni_preview_toolbar, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewNuniPreviewToolbarBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found.
    int id;
    // The lookup order decides which id is reported when several are missing. With both the switch
    // and the exit button absent, the message names enableLiveMergeInfoNPT.
    missingId: {
      id = R.id.enableLiveMergeInfoNPT;
      SwitchCompat enableLiveMergeInfoNPT = ViewBindings.findChildViewById(rootView, id);
      if (enableLiveMergeInfoNPT == null) {
        break missingId;
      }

      id = R.id.exitPreviewButtonNPT;
      Button exitPreviewButtonNPT = ViewBindings.findChildViewById(rootView, id);
      if (exitPreviewButtonNPT == null) {
        break missingId;
      }

      id = R.id.sendTestPreviewButton;
      ComposeView sendTestPreviewButton = ViewBindings.findChildViewById(rootView, id);
      if (sendTestPreviewButton == null) {
        break missingId;
      }

      return new ViewNuniPreviewToolbarBinding(rootView, enableLiveMergeInfoNPT,
          exitPreviewButtonNPT, sendTestPreviewButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
