/*
 * Binds the audience tags layout, whose LinearLayout root holds a paging list and a toolbar.
 * inflate creates the layout and calls bind. bind requires both children by ID and throws if
 * either is absent, so any binding it returns has both fields set.
 */
package com.meltetec.android.mcm.ui.home.detail.contact.databinding;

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
import com.meltetec.android.mcm.ui.home.detail.contact.R;

public final class FragmentAudienceTagsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final PagingRecyclerLayout pagingRecyclerLayoutAT;

  @NonNull
  public final ScrollElevationToolbar toolbarAT;

  public FragmentAudienceTagsBinding(@NonNull LinearLayout rootView,
      @NonNull PagingRecyclerLayout pagingRecyclerLayoutAT,
      @NonNull ScrollElevationToolbar toolbarAT) {
    this.rootView = rootView;
    this.pagingRecyclerLayoutAT = pagingRecyclerLayoutAT;
    this.toolbarAT = toolbarAT;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is true, parent must be non-null. The root is added to parent only after
   * it has been inflated unattached.
   */
  @NonNull
  public static FragmentAudienceTagsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_audience_tags, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAudienceTagsBinding bind(@NonNull View rootView) {
    // The paging layout is checked before the toolbar, so if both are missing, the error names
    // pagingRecyclerLayoutAT.
    int id;
    missingId: {
      id = R.id.pagingRecyclerLayoutAT;
      PagingRecyclerLayout pagingRecyclerLayoutAT = ViewBindings.findChildViewById(rootView, id);
      if (pagingRecyclerLayoutAT == null) {
        break missingId;
      }

      id = R.id.toolbarAT;
      ScrollElevationToolbar toolbarAT = ViewBindings.findChildViewById(rootView, id);
      if (toolbarAT == null) {
        break missingId;
      }

      // The root is cast, not looked up. If it is not a LinearLayout, this throws
      // ClassCastException after both lookups pass.
      return new FragmentAudienceTagsBinding((LinearLayout) rootView, pagingRecyclerLayoutAT,
          toolbarAT);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
