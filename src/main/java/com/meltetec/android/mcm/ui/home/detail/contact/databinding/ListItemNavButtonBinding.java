/*
 * Binds the navigation button list item, whose layout is a single Button that serves both as the
 * root and as navButton. inflate inflates the layout and passes it to bind, which checks for null
 * and casts; no child lookup takes place.
 */
package com.meltetec.android.mcm.ui.home.detail.contact.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.meltetec.android.mcm.ui.home.detail.contact.R;

public final class ListItemNavButtonBinding implements ViewBinding {
  @NonNull
  public final Button rootView;

  /**
   * Same Button as rootView; the layout's root is the button itself.
   */
  @NonNull
  public final Button navButton;

  public ListItemNavButtonBinding(@NonNull Button rootView, @NonNull Button navButton) {
    this.rootView = rootView;
    this.navButton = navButton;
  }

  @Override
  @NonNull
  public Button getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemNavButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_nav_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemNavButtonBinding bind(@NonNull View rootView) {
    // The null check runs before the cast, so a null argument is reported by name rather than
    // passing through the cast as null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No search by id is needed: the root is the button, and a child search would not see the root
    // anyway.
    Button navButton = (Button) rootView;

    return new ListItemNavButtonBinding((Button) rootView, navButton);
  }
}
