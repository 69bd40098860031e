/*
 * Holds typed references to the view_audience_tags_recents layout: a LinearLayout root with a
 * divider, a header text view and a RecyclerView. inflate creates the tree and passes its root to
 * bind. bind finds the three children in order and builds the holder, or throws with the resource
 * name of the first child that is missing. The RecyclerView is only referenced here; it is given
 * no adapter or layout manager.
 */
package com.meltetec.android.mcm.ui.home.detail.contact.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltetec.android.mcm.ui.home.detail.contact.R;
import com.meltetec.android.uicomponents.cells.sectionheadersandfooters.DividerView;

public final class ViewAudienceTagsRecentsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final DividerView recentDividerAT;

  @NonNull
  public final TextView recentHeaderAT;

  @NonNull
  public final RecyclerView recentTagsAT;

  public ViewAudienceTagsRecentsBinding(@NonNull LinearLayout rootView,
      @NonNull DividerView recentDividerAT, @NonNull TextView recentHeaderAT,
      @NonNull RecyclerView recentTagsAT) {
    this.rootView = rootView;
    this.recentDividerAT = recentDividerAT;
    this.recentHeaderAT = recentHeaderAT;
    this.recentTagsAT = recentTagsAT;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAudienceTagsRecentsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the new root rather than the parent, which is what
    // bind expects. attachToParent then decides whether it is added to the parent.
    View root = inflater.inflate(R.layout.view_audience_tags_recents, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAudienceTagsRecentsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order matters only for the error message. With id reset before each lookup, the first
      // absent view among divider, header and list is the one reported.
      id = R.id.recentDivider_AT;
      DividerView recentDividerAT = ViewBindings.findChildViewById(rootView, id);
      if (recentDividerAT == null) {
        break missingId;
      }

      id = R.id.recentHeader_AT;
      TextView recentHeaderAT = ViewBindings.findChildViewById(rootView, id);
      if (recentHeaderAT == null) {
        break missingId;
      }

      id = R.id.recentTags_AT;
      // If a view with this ID exists below the root but is not a RecyclerView, the assignment
      // fails with ClassCastException rather than reaching the missing-ID throw.
      RecyclerView recentTagsAT = ViewBindings.findChildViewById(rootView, id);
      if (recentTagsAT == null) {
        break missingId;
      }

      // The LinearLayout cast of the root happens only after all three children are found.
      return new ViewAudienceTagsRecentsBinding((LinearLayout) rootView, recentDividerAT,
          recentHeaderAT, recentTagsAT);
    }
    // Reached only by a break, so id always holds the ID of a lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
