/*
 * Gives typed access to the toolbar and recycler of the selected-campaign-recipients layout.
 * inflate builds the tree and delegates to bind, which looks up the recycler and then the toolbar
 * by id. bind throws a NullPointerException naming the first one missing. The root must be a
 * ConstraintLayout.
 */
package com.meltetec.android.mcm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltetec.android.mcm.R;
import com.meltetec.android.mcm.ui.ObservableRecyclerView;
import com.meltetec.android.mcm.ui.customview.ScrollElevationToolbar;

public final class FragmentSelectedCampaignRecipientsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ObservableRecyclerView recyclerSCRF;

  @NonNull
  public final ScrollElevationToolbar toolbarSCRF;

  public FragmentSelectedCampaignRecipientsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ObservableRecyclerView recyclerSCRF,
      @NonNull ScrollElevationToolbar toolbarSCRF) {
    this.rootView = rootView;
    this.recyclerSCRF = recyclerSCRF;
    this.toolbarSCRF = toolbarSCRF;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectedCampaignRecipientsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters. Attaching happens below when requested, and
    // that needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_selected_campaign_recipients, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectedCampaignRecipientsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.recyclerSCRF;
      ObservableRecyclerView recyclerSCRF = ViewBindings.findChildViewById(rootView, id);
      if (recyclerSCRF == null) {
        break missingId;
      }

      id = R.id.toolbarSCRF;
      ScrollElevationToolbar toolbarSCRF = ViewBindings.findChildViewById(rootView, id);
      if (toolbarSCRF == null) {
        break missingId;
      }

      // Reached only after both lookups succeed. The cast throws ClassCastException if the root is
      // not a ConstraintLayout.
      return new FragmentSelectedCampaignRecipientsBinding((ConstraintLayout) rootView,
          recyclerSCRF, toolbarSCRF);
    }
    // If the recycler is missing, id is still R.id.recyclerSCRF and the toolbar is never looked
    // up, so only the first gap is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
