/*
 * Binds the ordinary suggested-content list item: a LinearLayout with a title, a thumbnail, a
 * thumbnail container and a play icon, without the description that the hero item carries. inflate
 * creates the layout and calls bind, which resolves each child by ID and throws naming the first
 * one it cannot find. A one-argument inflate serves callers that have no parent view.
 */
package com.meltetec.android.mcm.ui.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltetec.android.mcm.ui.home.R;

public final class ListItemSuggestedContentNormalBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final FrameLayout thumbnailContainer;

  @NonNull
  public final TextView title;

  public ListItemSuggestedContentNormalBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView playIcon, @NonNull ImageView thumbnail,
      @NonNull FrameLayout thumbnailContainer, @NonNull TextView title) {
    this.rootView = rootView;
    this.playIcon = playIcon;
    this.thumbnail = thumbnail;
    this.thumbnailContainer = thumbnailContainer;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemSuggestedContentNormalBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent nothing is attached, and the inflater has no container to build layout
    // parameters for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemSuggestedContentNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_suggested_content_normal, parent, false);
    if (attachToParent) {
      // The view is inflated with attach set to false and added here only on request, so bind
      // receives the same root in both cases.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemSuggestedContentNormalBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out
    // so its resource name can be reported.
    int id;
    missingId: {
      // Children are checked in this order: playIcon, thumbnail, thumbnailContainer, title. For
      // example, a layout lacking only title passes three checks and then reports title.
      id = R.id.playIcon;
      ImageView playIcon = ViewBindings.findChildViewById(rootView, id);
      if (playIcon == null) {
        break missingId;
      }

      id = R.id.thumbnail;
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.thumbnailContainer;
      FrameLayout thumbnailContainer = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailContainer == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ListItemSuggestedContentNormalBinding((LinearLayout) rootView, playIcon, thumbnail,
          thumbnailContainer, title);
    }
    // This is reached only by a break, so id is the last ID assigned, the one whose lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
