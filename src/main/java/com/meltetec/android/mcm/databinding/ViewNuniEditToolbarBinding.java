/*
 * Binds the edit toolbar's views, which are inflated directly into a caller-supplied parent. That
 * parent then acts as the binding's root, so rootView is typed as View. bind finds the three
 * required child views by ID beneath that root and throws naming the first one it cannot find.
 */
package com.meltetec.android.mcm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltetec.android.mcm.R;

public final class ViewNuniEditToolbarBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ImageButton redoButtonNET;

  @NonNull
  public final Button saveAndExitButtonNET;

  @NonNull
  public final ImageButton undoButtonNET;

  public ViewNuniEditToolbarBinding(@NonNull View rootView, @NonNull ImageButton redoButtonNET,
      @NonNull Button saveAndExitButtonNET, @NonNull ImageButton undoButtonNET) {
    this.rootView = rootView;
    this.redoButtonNET = redoButtonNET;
    this.saveAndExitButtonNET = saveAndExitButtonNET;
    this.undoButtonNET = undoButtonNET;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNuniEditToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent both receives the inflated views and becomes the binding root, so it must not be
    // null. The exception message names the argument.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, this two-argument inflate attaches the inflated content to it
    // immediately.
    inflater.inflate(R.layout.view_nuni_edit_toolbar, parent);
    // Binding against parent means lookups cover everything under parent, not only the newly
    // inflated views.
    return bind(parent);
  }

  @NonNull
  public static ViewNuniEditToolbarBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up. If redoButtonNET is missing, the remaining two lookups never
    // run and this ID is reported.
    int id;
    missingId: {
      id = R.id.redoButtonNET;
      ImageButton redoButtonNET = ViewBindings.findChildViewById(rootView, id);
      if (redoButtonNET == null) {
        break missingId;
      }

      id = R.id.saveAndExitButtonNET;
      Button saveAndExitButtonNET = ViewBindings.findChildViewById(rootView, id);
      if (saveAndExitButtonNET == null) {
        break missingId;
      }

      id = R.id.undoButtonNET;
      ImageButton undoButtonNET = ViewBindings.findChildViewById(rootView, id);
      if (undoButtonNET == null) {
        break missingId;
      }

      return new ViewNuniEditToolbarBinding(rootView, redoButtonNET, saveAndExitButtonNET,
          undoButtonNET);
    }
    // Converts the failed numeric ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
