/*
 * Binds the views of the bottom_sheet_content_studio_rename_file layout, an EditText, a Button and
 * a TextView under a ConstraintLayout root. inflate() inflates detached, attaches to the parent
 * only when asked, and passes the root to bind(), which finds the three children in order and
 * throws naming the first one missing.
 */
package com.meltetec.android.mcm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltetec.android.mcm.R;

public final class BottomSheetContentStudioRenameFileBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EditText nameInput;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final TextView title;

  public BottomSheetContentStudioRenameFileBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText nameInput, @NonNull Button saveButton, @NonNull TextView title) {
    this.rootView = rootView;
    this.nameInput = nameInput;
    this.saveButton = saveButton;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetContentStudioRenameFileBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached so root is the layout's own root; when attachToParent is true it is
    // added below, and a null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.bottom_sheet_content_studio_rename_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetContentStudioRenameFileBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // nameInput is looked up first, so a layout missing several views reports nameInput's id
      // before the others.
      id = R.id.nameInput;
      EditText nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.saveButton;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new BottomSheetContentStudioRenameFileBinding((ConstraintLayout) rootView, nameInput,
          saveButton, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The thrown message carries the resource name of the id that was being looked up when the
    // break happened.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
