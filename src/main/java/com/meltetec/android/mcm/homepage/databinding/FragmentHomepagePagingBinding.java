/*
 * Binds the fragment_homepage_paging layout, whose top view is itself a PagingRecyclerLayout and
 * which needs no child lookups. inflate inflates without attaching, adds the view to parent only
 * when asked, then calls bind. bind only null-checks and casts, so rootView and
 * pagingRecyclerLayout always end up as the same object.
 */
package com.meltetec.android.mcm.homepage.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.meltetec.android.mcm.homepage.R;
import com.meltetec.android.mcm.paging.PagingRecyclerLayout;

public final class FragmentHomepagePagingBinding implements ViewBinding {
  @NonNull
  public final PagingRecyclerLayout rootView;

  @NonNull
  public final PagingRecyclerLayout pagingRecyclerLayout;

  public FragmentHomepagePagingBinding(@NonNull PagingRecyclerLayout rootView,
      @NonNull PagingRecyclerLayout pagingRecyclerLayout) {
    this.rootView = rootView;
    this.pagingRecyclerLayout = pagingRecyclerLayout;
  }

  @Override
  @NonNull
  public PagingRecyclerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomepagePagingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_homepage_paging, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomepagePagingBinding bind(@NonNull View rootView) {
    // With no lookups to fail first, a null root is caught by this explicit check and reported
    // with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a PagingRecyclerLayout throws ClassCastException here; the constructor
    // call below casts the same object again.
    PagingRecyclerLayout pagingRecyclerLayout = (PagingRecyclerLayout) rootView;

    return new FragmentHomepagePagingBinding((PagingRecyclerLayout) rootView, pagingRecyclerLayout);
  }
}
