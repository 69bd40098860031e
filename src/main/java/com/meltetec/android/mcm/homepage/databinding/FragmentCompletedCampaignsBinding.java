/*
 * Holds typed references to the completed-campaigns layout: a LinearLayout root containing a
 * paging recycler layout and a toolbar. inflate() builds the view tree and hands its root to
 * bind(). bind() looks up each child by id and throws an exception naming the first id it cannot
 * find.
 */
package com.meltetec.android.mcm.homepage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltetec.android.mcm.homepage.R;
import com.meltetec.android.mcm.paging.PagingRecyclerLayout;
import com.meltetec.android.mcm.ui.customview.ScrollElevationToolbar;

public final class FragmentCompletedCampaignsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final PagingRecyclerLayout pagingRecyclerLayout;

  @NonNull
  public final ScrollElevationToolbar toolbar;

  public FragmentCompletedCampaignsBinding(@NonNull LinearLayout rootView,
      @NonNull PagingRecyclerLayout pagingRecyclerLayout, @NonNull ScrollElevationToolbar toolbar) {
    this.rootView = rootView;
    this.pagingRecyclerLayout = pagingRecyclerLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCompletedCampaignsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached and added by hand afterwards. A true attachToParent
    // with a null parent therefore fails at addView.
    View root = inflater.inflate(R.layout.fragment_completed_campaigns, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCompletedCampaignsBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block leaves id holding the resource id whose lookup failed,
    // and the code after the block turns that id into a name. A successful run returns from inside
    // the block and never reaches that code.
    missingId: {
      id = R.id.paging_recycler_layout;
      PagingRecyclerLayout pagingRecyclerLayout = (PagingRecyclerLayout) ViewBindings.findChildViewById(rootView, id);
      if (pagingRecyclerLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ScrollElevationToolbar toolbar = (ScrollElevationToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new FragmentCompletedCampaignsBinding((LinearLayout) rootView, pagingRecyclerLayout,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
