/*
 * Holds typed references to the view_add_contact_tags layout: a LinearLayout root with a button, a
 * spacing view, a tags layout and a section header accessory. inflate creates the tree and passes
 * its root to bind. bind looks up the four children in order and also reuses the root as
 * container. It either returns a holder with all six fields set or throws naming the first child
 * it could not find.
 */
package com.meltetec.android.mcm.ui.home.detail.contact.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltetec.android.mcm.ui.home.detail.contact.R;
import com.meltetec.android.uicomponents.cells.accessories.OneLineTextAccessory;
import com.meltetec.android.uicomponents.messaging.TagsLayout;

public final class ViewAddContactTagsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button button;

  /**
   * This field is the same object as rootView, because bind casts the root rather than searching
   * for it.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final View tagsBottomSpacing;

  @NonNull
  public final TagsLayout tagsLayout;

  @NonNull
  public final OneLineTextAccessory tagsSectionHeaderButton;

  public ViewAddContactTagsBinding(@NonNull LinearLayout rootView, @NonNull Button button,
      @NonNull LinearLayout container, @NonNull View tagsBottomSpacing,
      @NonNull TagsLayout tagsLayout, @NonNull OneLineTextAccessory tagsSectionHeaderButton) {
    this.rootView = rootView;
    this.button = button;
    this.container = container;
    this.tagsBottomSpacing = tagsBottomSpacing;
    this.tagsLayout = tagsLayout;
    this.tagsSectionHeaderButton = tagsSectionHeaderButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAddContactTagsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_add_contact_tags, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAddContactTagsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // There are four lookups in sequence, each setting id first. A failure at any one skips the
      // rest and reports that ID; for example, a missing tagsLayout reports tagsLayout even if
      // tagsSectionHeaderButton is also absent.
      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // This step sets no id and cannot break, so the error message never names the container.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.tagsBottomSpacing;
      // Typed as plain View, so a view of any type with this ID is accepted without a cast
      // failure.
      View tagsBottomSpacing = ViewBindings.findChildViewById(rootView, id);
      if (tagsBottomSpacing == null) {
        break missingId;
      }

      id = R.id.tagsLayout;
      TagsLayout tagsLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagsLayout == null) {
        break missingId;
      }

      id = R.id.tagsSectionHeaderButton;
      OneLineTextAccessory tagsSectionHeaderButton = ViewBindings.findChildViewById(rootView, id);
      if (tagsSectionHeaderButton == null) {
        break missingId;
      }

      // The root is cast once more here for rootView, so the holder's root and container fields
      // point to the same view.
      return new ViewAddContactTagsBinding((LinearLayout) rootView, button, container,
          tagsBottomSpacing, tagsLayout, tagsSectionHeaderButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
