/*
 * Holds typed references to the list_item_tags layout: a LinearLayout root containing a tags
 * layout and a text view. inflate creates the tree and passes its root to bind. bind looks up both
 * children in turn and builds the holder, or throws naming the first child it could not find.
 */
package com.meltetec.android.mcm.ui.home.detail.contact.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltetec.android.mcm.ui.home.detail.contact.R;
import com.meltetec.android.uicomponents.messaging.TagsLayout;

public final class ListItemTagsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TagsLayout tagsLayout;

  @NonNull
  public final TextView tagsText;

  public ListItemTagsBinding(@NonNull LinearLayout rootView, @NonNull TagsLayout tagsLayout,
      @NonNull TextView tagsText) {
    this.rootView = rootView;
    this.tagsLayout = tagsLayout;
    this.tagsText = tagsText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemTagsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_tags, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemTagsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is overwritten just before each lookup, so when a lookup fails the break leaves id
      // naming that view. For example, if tagsLayout is found but tagsText is not, the message
      // names tagsText.
      id = R.id.tagsLayout;
      TagsLayout tagsLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagsLayout == null) {
        break missingId;
      }

      id = R.id.tagsText;
      TextView tagsText = ViewBindings.findChildViewById(rootView, id);
      if (tagsText == null) {
        break missingId;
      }

      return new ListItemTagsBinding((LinearLayout) rootView, tagsLayout, tagsText);
    }
    // getResourceName turns the numeric ID into its package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
