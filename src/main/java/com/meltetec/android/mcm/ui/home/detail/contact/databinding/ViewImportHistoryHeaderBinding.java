/*
 * Holds typed references to the view_import_history_header layout: a ConstraintLayout root holding
 * a subtitle and a title text view. inflate builds the tree, optionally attaches it to the parent,
 * and hands the root to bind. bind looks up the subtitle and then the title, and throws with the
 * first missing view's resource name. Callers with an already inflated root may call bind
 * directly.
 */
package com.meltetec.android.mcm.ui.home.detail.contact.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltetec.android.mcm.ui.home.detail.contact.R;

public final class ViewImportHistoryHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView subtitleTextViewIHF;

  @NonNull
  public final TextView titleTextViewIHF;

  public ViewImportHistoryHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView subtitleTextViewIHF, @NonNull TextView titleTextViewIHF) {
    this.rootView = rootView;
    this.subtitleTextViewIHF = subtitleTextViewIHF;
    this.titleTextViewIHF = titleTextViewIHF;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewImportHistoryHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_import_history_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewImportHistoryHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup so the break below leaves it naming the view that failed. If
      // the subtitle is present but the title is not, the message names the title.
      id = R.id.subtitleTextView_IHF;
      TextView subtitleTextViewIHF = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextViewIHF == null) {
        break missingId;
      }

      id = R.id.titleTextView_IHF;
      TextView titleTextViewIHF = ViewBindings.findChildViewById(rootView, id);
      if (titleTextViewIHF == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; another root type fails here with ClassCastException
      // after both children are found.
      return new ViewImportHistoryHeaderBinding((ConstraintLayout) rootView, subtitleTextViewIHF,
          titleTextViewIHF);
    }
    // getResourceName turns the numeric ID of the first missing view into its full resource name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
