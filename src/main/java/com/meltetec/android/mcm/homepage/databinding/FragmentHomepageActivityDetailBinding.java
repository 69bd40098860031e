/*
 * Binds the homepage activity detail layout, a LinearLayout root containing an observable recycler
 * view and a toolbar. inflate() creates the tree detached, optionally attaches it, then calls
 * bind() to look up each child by id.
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
import com.meltetec.android.mcm.ui.ObservableRecyclerView;
import com.meltetec.android.mcm.ui.customview.ScrollElevationToolbar;

public final class FragmentHomepageActivityDetailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ObservableRecyclerView recyclerView;

  @NonNull
  public final ScrollElevationToolbar toolbar;

  public FragmentHomepageActivityDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ObservableRecyclerView recyclerView, @NonNull ScrollElevationToolbar toolbar) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomepageActivityDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_homepage_activity_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind() runs after any addView, so a missing child still throws even though the root is
    // already in the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentHomepageActivityDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // recyclerView is checked before toolbar, so when both are absent the exception names
      // recyclerView.
      id = R.id.recyclerView;
      ObservableRecyclerView recyclerView = (ObservableRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ScrollElevationToolbar toolbar = (ScrollElevationToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast assumes a LinearLayout root; a different root class throws
      // ClassCastException.
      return new FragmentHomepageActivityDetailBinding((LinearLayout) rootView, recyclerView,
          toolbar);
    }
    // Reached only after a lookup broke out of the block, with id still holding the id that was
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
