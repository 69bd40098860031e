/*
 * Binds the single text view of view_selectable_button inside a caller's container. inflate fills
 * the container and binds it, and bind also accepts any view that already holds the text view.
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

public final class ViewSelectableButtonBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView textViewSGC;

  public ViewSelectableButtonBinding(@NonNull View rootView, @NonNull TextView textViewSGC) {
    this.rootView = rootView;
    this.textViewSGC = textViewSGC;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSelectableButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root) {
    // A null group is rejected with the message "parent" before anything is inflated.
    if (root == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_selectable_button, root);
    // The container is bound rather than the inflater's result, so getRoot returns the same group
    // that was passed in.
    return bind(root);
  }

  @NonNull
  public static ViewSelectableButtonBinding bind(@NonNull View rootView) {
    // Looks up the required child; if missing it is reported by its resource name.
    int id;
    missingId: {
      id = R.id.textViewSGC;
      TextView textViewSGC = ViewBindings.findChildViewById(rootView, id);
      if (textViewSGC == null) {
        break missingId;
      }

      return new ViewSelectableButtonBinding(rootView, textViewSGC);
    }
    // id is still textViewSGC here, the only ID that is looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
