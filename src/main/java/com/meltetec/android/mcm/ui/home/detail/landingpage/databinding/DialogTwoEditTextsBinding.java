/*
 * Binds the dialog_two_edit_texts layout to two typed EditText references under a LinearLayout
 * root. Instances come from inflate, which builds the layout and passes its root to bind, or from
 * bind on an existing root; bind throws if either text field is absent.
 */
package com.meltetec.android.mcm.ui.home.detail.landingpage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltetec.android.mcm.ui.home.detail.landingpage.R;

public final class DialogTwoEditTextsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText buttonTextLPBSD;

  @NonNull
  public final EditText urlTextLPBSD;

  public DialogTwoEditTextsBinding(@NonNull LinearLayout rootView,
      @NonNull EditText buttonTextLPBSD, @NonNull EditText urlTextLPBSD) {
    this.rootView = rootView;
    this.buttonTextLPBSD = buttonTextLPBSD;
    this.urlTextLPBSD = urlTextLPBSD;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and never attaches, so the caller must add getRoot to a dialog or
   * container itself.
   */
  @NonNull
  public static DialogTwoEditTextsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTwoEditTextsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false here; a requested attach happens below through addView,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_two_edit_texts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTwoEditTextsBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it identifies the field that was not
    // found, checking buttonTextLPBSD first and then urlTextLPBSD.
    missingId: {
      id = R.id.buttonTextLPBSD;
      EditText buttonTextLPBSD = ViewBindings.findChildViewById(rootView, id);
      if (buttonTextLPBSD == null) {
        break missingId;
      }

      id = R.id.urlTextLPBSD;
      EditText urlTextLPBSD = ViewBindings.findChildViewById(rootView, id);
      if (urlTextLPBSD == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after both lookups have succeeded.
      return new DialogTwoEditTextsBinding((LinearLayout) rootView, buttonTextLPBSD, urlTextLPBSD);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
