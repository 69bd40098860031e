/*
 * Binds one row of an import column, a ConstraintLayout root with a single TextView found by id.
 * bind returns the binding when that view exists and otherwise throws with its resource name;
 * inflate inflates the layout and then delegates to bind.
 */
package com.meltetec.android.mcm.ui.home.detail.contact.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltetec.android.mcm.ui.home.detail.contact.R;

public final class ListItemFileImportColumnRowBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The only child view this binding resolves.
   */
  @NonNull
  public final TextView emailFICR;

  public ListItemFileImportColumnRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView emailFICR) {
    this.rootView = rootView;
    this.emailFICR = emailFICR;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemFileImportColumnRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent supplies only layout parameters; attaching is done below
    // and needs a non-null parent when requested.
    View root = inflater.inflate(R.layout.list_item_file_import_column_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * One lookup decides the result: a found emailFICR yields a binding, and a missing one throws
   * with its name.
   */
  @NonNull
  public static ListItemFileImportColumnRowBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.emailFICR;
      TextView emailFICR = ViewBindings.findChildViewById(rootView, id);
      if (emailFICR == null) {
        break missingId;
      }

      // The root cast runs only after the lookup succeeds; a root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new ListItemFileImportColumnRowBinding((ConstraintLayout) rootView, emailFICR);
    }
    // getResourceName turns the integer id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
