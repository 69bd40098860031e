/*
 * Binds one text view inside a container. inflate fills the caller's group with view_privacy and
 * binds that group, while bind wraps any view that contains the text view.
 */
package com.meltetec.android.uicomponents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltetec.android.uicomponents.R;

public final class ViewPrivacyBinding implements ViewBinding {
  /**
   * For a binding made by inflate, this is the container that was passed in, not a view the
   * inflater created.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView textViewPL;

  public ViewPrivacyBinding(@NonNull View rootView, @NonNull TextView textViewPL) {
    this.rootView = rootView;
    this.textViewPL = textViewPL;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root) {
    if (root == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root this call attaches the inflated content to root, and its return value
    // is not used.
    inflater.inflate(R.layout.view_privacy, root);
    return bind(root);
  }

  @NonNull
  public static ViewPrivacyBinding bind(@NonNull View rootView) {
    // Looks up the required child; if missing it is reported by its resource name.
    int id;
    missingId: {
      id = R.id.textViewPL;
      TextView textViewPL = ViewBindings.findChildViewById(rootView, id);
      if (textViewPL == null) {
        break missingId;
      }

      return new ViewPrivacyBinding(rootView, textViewPL);
    }
    // getResourceName gives the package-qualified name of textViewPL, which is appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
