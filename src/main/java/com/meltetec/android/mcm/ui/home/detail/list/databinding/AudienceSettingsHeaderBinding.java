/*
 * Holds typed references to the views of the audience settings header layout, a ConstraintLayout
 * root with title and subtitle text views. inflate() builds the layout and passes it to bind().
 * bind() looks up each child by id and throws if either is absent, so a binding returned by bind()
 * has both text views.
 */
package com.meltetec.android.mcm.ui.home.detail.list.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltetec.android.mcm.ui.home.detail.list.R;

public final class AudienceSettingsHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView subtitleTextView;

  @NonNull
  public final TextView titleTextView;

  public AudienceSettingsHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView subtitleTextView, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.subtitleTextView = subtitleTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AudienceSettingsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the layout's own root is returned; the addView below does
    // the attaching, which requires parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.audience_settings_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudienceSettingsHeaderBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup records its id and breaks out of the labeled block, so the first missing
    // view, checked subtitle then title, is the one named in the exception.
    missingId: {
      TextView subtitleTextView = ViewBindings.findChildViewById(rootView, R.id.subtitleTextView);
      if (subtitleTextView == null) {
        id = R.id.subtitleTextView;
        break missingId;
      }

      TextView titleTextView = ViewBindings.findChildViewById(rootView, R.id.titleTextView);
      if (titleTextView == null) {
        id = R.id.titleTextView;
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new AudienceSettingsHeaderBinding((ConstraintLayout) rootView, subtitleTextView,
          titleTextView);
    }
    // Converts the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
