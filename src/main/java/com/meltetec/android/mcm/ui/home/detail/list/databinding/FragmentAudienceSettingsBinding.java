/*
 * Holds typed references to the audience settings screen layout: a LinearLayout root, a paging
 * recycler layout and a scrolling toolbar. inflate() creates the layout and hands it to bind().
 * bind() finds each child by id, throws an exception naming the first id not found, and otherwise
 * builds the binding. The root is exposed twice, as rootView and as rootLinearLayoutASF, and both
 * refer to the same object.
 */
package com.meltetec.android.mcm.ui.home.detail.list.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltetec.android.mcm.paging.PagingRecyclerLayout;
import com.meltetec.android.mcm.ui.customview.ScrollElevationToolbar;
import com.meltetec.android.mcm.ui.home.detail.list.R;

public final class FragmentAudienceSettingsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final PagingRecyclerLayout pagingRecyclerLayout;

  @NonNull
  public final LinearLayout rootLinearLayoutASF;

  @NonNull
  public final ScrollElevationToolbar toolbar;

  public FragmentAudienceSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull PagingRecyclerLayout pagingRecyclerLayout,
      @NonNull LinearLayout rootLinearLayoutASF, @NonNull ScrollElevationToolbar toolbar) {
    this.rootView = rootView;
    this.pagingRecyclerLayout = pagingRecyclerLayout;
    this.rootLinearLayoutASF = rootLinearLayoutASF;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAudienceSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with attaching done by hand below, so parent must not be null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_audience_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAudienceSettingsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in the order pagingRecyclerLayout, then toolbar; the first null sets id and
      // leaves the block.
      PagingRecyclerLayout pagingRecyclerLayout = ViewBindings.findChildViewById(rootView, R.id.pagingRecyclerLayout);
      if (pagingRecyclerLayout == null) {
        id = R.id.pagingRecyclerLayout;
        break missingId;
      }

      // No lookup is done here: this field is the root view itself cast to LinearLayout, so it can
      // never be reported missing.
      LinearLayout rootLinearLayoutASF = (LinearLayout) rootView;

      ScrollElevationToolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        id = R.id.toolbar;
        break missingId;
      }

      return new FragmentAudienceSettingsBinding((LinearLayout) rootView, pagingRecyclerLayout,
          rootLinearLayoutASF, toolbar);
    }
    // Reached only when a lookup failed; the resource name of the recorded id goes into the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
