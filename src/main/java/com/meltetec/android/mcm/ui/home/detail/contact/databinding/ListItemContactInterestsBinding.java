/*
 * Binds the interests list item layout, a LinearLayout root with two TextViews beneath it. inflate
 * builds the view and passes it to bind, which finds leaderText and titleText by id. If either is
 * absent, bind throws with the name of the first one missing.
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

import com.meltetec.android.mcm.ui.home.detail.contact.R;

public final class ListItemContactInterestsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView leaderText;

  /**
   * Same object as rootView, exposed under a second name.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView titleText;

  public ListItemContactInterestsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView leaderText, @NonNull LinearLayout root, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.leaderText = leaderText;
    this.root = root;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemContactInterestsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching happens on the next lines, and
    // true with a null parent throws.
    View root = inflater.inflate(R.layout.list_item_contact_interests, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * leaderText is checked before titleText, so when both are missing the message names leaderText.
   * A root that is not a LinearLayout throws ClassCastException once leaderText has been found.
   */
  @NonNull
  public static ListItemContactInterestsBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.leaderText;
      TextView leaderText = ViewBindings.findChildViewById(rootView, id);
      if (leaderText == null) {
        break missingId;
      }

      // The root is used directly because the child search never inspects the view it starts from.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new ListItemContactInterestsBinding((LinearLayout) rootView, leaderText, root,
          titleText);
    }
    // Reached only through a break; id holds whichever of the two lookups failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
