/*
 * Wraps the inflated FPS dialog container layout so that its buttons, panels and nested content
 * can be used as typed fields. Callers get an instance from inflate, which creates the view tree
 * and then binds it, or from bind on a tree they already have. Both paths end in a single lookup
 * pass that stops at the first required child that is not found. The nested content is bound
 * through NnlAsmNativeFpsDialogContentBinding.bind, so its own lookups run inside this same pass.
 */
package com.dorrotro.android.client.asm.authui.fps.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorrotro.android.client.asm.authui.fps.R;

public final class NnlAsmNativeFpsDialogContainerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout buttonPanel;

  @NonNull
  public final Button fallbackButton;

  @NonNull
  public final NnlAsmNativeFpsDialogContentBinding includedFpsDialog;

  @NonNull
  public final Button okCancelButton;

  @NonNull
  public final LinearLayout topLinearLayout;

  public NnlAsmNativeFpsDialogContainerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout buttonPanel, @NonNull Button fallbackButton,
      @NonNull NnlAsmNativeFpsDialogContentBinding includedFpsDialog,
      @NonNull Button okCancelButton, @NonNull LinearLayout topLinearLayout) {
    this.rootView = rootView;
    this.buttonPanel = buttonPanel;
    this.fallbackButton = fallbackButton;
    this.includedFpsDialog = includedFpsDialog;
    this.okCancelButton = okCancelButton;
    this.topLinearLayout = topLinearLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NnlAsmNativeFpsDialogContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the view is added by hand below, so passing
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.nnl_asm_native_fps_dialog_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NnlAsmNativeFpsDialogContainerBinding bind(@NonNull View rootView) {
    // On a missing view the block is left early and id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.buttonPanel;
      LinearLayout buttonPanel = ViewBindings.findChildViewById(rootView, id);
      if (buttonPanel == null) {
        break missingId;
      }

      id = R.id.fallback_button;
      Button fallbackButton = ViewBindings.findChildViewById(rootView, id);
      if (fallbackButton == null) {
        break missingId;
      }

      id = R.id.included_fps_dialog;
      View includedFpsDialog = ViewBindings.findChildViewById(rootView, id);
      if (includedFpsDialog == null) {
        break missingId;
      }
      // Binding the included layout can itself throw, naming a child missing inside the content
      // layout, and this happens before the ok/cancel button is checked.
      NnlAsmNativeFpsDialogContentBinding binding_includedFpsDialog = NnlAsmNativeFpsDialogContentBinding.bind(includedFpsDialog);

      id = R.id.ok_cancel_button;
      Button okCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (okCancelButton == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other view type fails here with a ClassCastException.
      LinearLayout topLinearLayout = (LinearLayout) rootView;

      return new NnlAsmNativeFpsDialogContainerBinding((LinearLayout) rootView, buttonPanel,
          fallbackButton, binding_includedFpsDialog, okCancelButton, topLinearLayout);
    }
    // Turns the numeric id left by the failed lookup into its resource name, so the message names
    // the layout id rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
