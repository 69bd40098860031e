/*
 * View binding for the add-contact selection screen, holding the menu title, the scroll container,
 * the toolbar and a container reference. bind finds three children by id in order and throws at
 * the first missing one, naming its id. The container needs no lookup, so the rootView and
 * container fields end up holding the same object.
 */
package com.meltetec.android.mcm.ui.home.detail.contact.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltetec.android.mcm.ui.customview.ScrollElevationToolbar;
import com.meltetec.android.mcm.ui.home.detail.contact.R;

public final class FragmentAddContactSelectionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView contactMenuTitle;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LinearLayout scrollContainer;

  @NonNull
  public final ScrollElevationToolbar toolbar;

  public FragmentAddContactSelectionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView contactMenuTitle, @NonNull LinearLayout container,
      @NonNull LinearLayout scrollContainer, @NonNull ScrollElevationToolbar toolbar) {
    this.rootView = rootView;
    this.contactMenuTitle = contactMenuTitle;
    this.container = container;
    this.scrollContainer = scrollContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddContactSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added by hand below, so passing attachToParent as true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_add_contact_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddContactSelectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in the order contactMenuTitle, scrollContainer, toolbar, and id is left at the
      // one that failed. A missing toolbar is reported as R.id.toolbar only after the first two
      // were found.
      id = R.id.contactMenuTitle;
      TextView contactMenuTitle = ViewBindings.findChildViewById(rootView, id);
      if (contactMenuTitle == null) {
        break missingId;
      }

      // The root layout itself serves as the container view.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.scrollContainer;
      LinearLayout scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ScrollElevationToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a LinearLayout, and the same reference fills both rootView and container.
      return new FragmentAddContactSelectionBinding((LinearLayout) rootView, contactMenuTitle,
          container, scrollContainer, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
