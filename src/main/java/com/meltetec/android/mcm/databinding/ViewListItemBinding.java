/*
 * Binds the list-item row layout, exposing its ConstraintLayout root and five required child views
 * as final fields. inflate produces the row and routes it through bind. bind finds each child by
 * ID in a fixed order, so a broken layout fails at the first missing view rather than later when a
 * field is used. Unlike some sibling bindings, no field here aliases the root.
 */
package com.meltetec.android.mcm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltetec.android.mcm.R;
import com.meltetec.android.uicomponents.cells.sectionheadersandfooters.DividerView;
import com.meltetec.android.uicomponents.helperviews.MultipleStatsView;

public final class ViewListItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final DividerView divider;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView selectedImageView;

  @NonNull
  public final MultipleStatsView stats;

  @NonNull
  public final TextView subscribers;

  public ViewListItemBinding(@NonNull ConstraintLayout rootView, @NonNull DividerView divider,
      @NonNull TextView name, @NonNull ImageView selectedImageView,
      @NonNull MultipleStatsView stats, @NonNull TextView subscribers) {
    this.rootView = rootView;
    this.divider = divider;
    this.name = name;
    this.selectedImageView = selectedImageView;
    this.stats = stats;
    this.subscribers = subscribers;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewListItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the row detached while still sizing it against parent. Attaching
    // happens only on request, so the root passed to bind is always the row itself.
    View root = inflater.inflate(R.layout.view_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewListItemBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, once a lookup fails, it names that view for the error
    // message.
    int id;
    // Lookups stop at the first null. For example, if stats is missing, divider, name and
    // selectedImageView were found, and subscribers is not searched.
    missingId: {
      id = R.id.divider;
      DividerView divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.selectedImageView;
      ImageView selectedImageView = ViewBindings.findChildViewById(rootView, id);
      if (selectedImageView == null) {
        break missingId;
      }

      id = R.id.stats;
      MultipleStatsView stats = ViewBindings.findChildViewById(rootView, id);
      if (stats == null) {
        break missingId;
      }

      id = R.id.subscribers;
      TextView subscribers = ViewBindings.findChildViewById(rootView, id);
      if (subscribers == null) {
        break missingId;
      }

      // Every lookup succeeded by this point. The cast still throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new ViewListItemBinding((ConstraintLayout) rootView, divider, name, selectedImageView,
          stats, subscribers);
    }
    // Reached only after a break. The numeric ID is turned into its resource name for a readable
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
