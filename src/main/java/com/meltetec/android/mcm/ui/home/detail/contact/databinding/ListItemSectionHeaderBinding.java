/*
 * Holds typed references to the views of the list_item_section_header layout. inflate builds the
 * view tree and passes its root to bind. bind finds the one required child, the header button, and
 * wraps it with the root, or throws if the child is absent. Callers that already hold an inflated
 * root can call bind directly.
 */
package com.meltetec.android.mcm.ui.home.detail.contact.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltetec.android.mcm.ui.home.detail.contact.R;
import com.meltetec.android.uicomponents.cells.accessories.OneLineTextAccessory;
import com.meltetec.android.uicomponents.cells.sectionheadersandfooters.SectionHeader;

public final class ListItemSectionHeaderBinding implements ViewBinding {
  @NonNull
  public final SectionHeader rootView;

  @NonNull
  public final OneLineTextAccessory sectionHeaderButton;

  public ListItemSectionHeaderBinding(@NonNull SectionHeader rootView,
      @NonNull OneLineTextAccessory sectionHeaderButton) {
    this.rootView = rootView;
    this.sectionHeaderButton = sectionHeaderButton;
  }

  @Override
  @NonNull
  public SectionHeader getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the new view itself rather than the parent, so bind
    // receives the layout root. The parent is still passed so the root takes its layout params
    // from it.
    View root = inflater.inflate(R.layout.list_item_section_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSectionHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.sectionHeaderButton;
      OneLineTextAccessory sectionHeaderButton = ViewBindings.findChildViewById(rootView, id);
      if (sectionHeaderButton == null) {
        break missingId;
      }

      // The root is cast to SectionHeader, so a layout whose root is another type fails here with
      // ClassCastException.
      return new ListItemSectionHeaderBinding((SectionHeader) rootView, sectionHeaderButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
