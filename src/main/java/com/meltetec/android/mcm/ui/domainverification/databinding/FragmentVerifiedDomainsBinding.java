/*
 * Binds the verified-domains screen layout, whose root is an InsensitiveSwipeRefreshLayout holding
 * a toolbar, a RecyclerView and header texts, to typed fields. inflate builds the layout detached,
 * adds it to the parent when asked, and passes it to bind. bind checks six child ids in order and
 * throws on the first absent one. The constructor keeps the root, container, recycler, swipe
 * layout and toolbar.
 */
package com.meltetec.android.mcm.ui.domainverification.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltetec.android.mcm.ui.customview.InsensitiveSwipeRefreshLayout;
import com.meltetec.android.mcm.ui.customview.ScrollElevationToolbar;
import com.meltetec.android.mcm.ui.domainverification.R;
import com.meltetec.android.uicomponents.cells.sectionheadersandfooters.DividerView;

public final class FragmentVerifiedDomainsBinding implements ViewBinding {
  @NonNull
  public final InsensitiveSwipeRefreshLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final RecyclerView recycler;

  /**
   * Same object as rootView, because the swipe layout is the root itself.
   */
  @NonNull
  public final InsensitiveSwipeRefreshLayout swipeRefresh;

  @NonNull
  public final ScrollElevationToolbar toolbar;

  public FragmentVerifiedDomainsBinding(@NonNull InsensitiveSwipeRefreshLayout rootView,
      @NonNull ConstraintLayout container, @NonNull DividerView divider,
      @NonNull RecyclerView recycler, @NonNull InsensitiveSwipeRefreshLayout swipeRefresh,
      @NonNull TextView textHeader, @NonNull TextView textSubHeader,
      @NonNull ScrollElevationToolbar toolbar) {
    this.rootView = rootView;
    this.container = container;
    this.recycler = recycler;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public InsensitiveSwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVerifiedDomainsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the returned view is the layout root that bind casts; when
    // attachToParent is true, addView does the attaching.
    View root = inflater.inflate(R.layout.fragment_verified_domains, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVerifiedDomainsBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so when a break leaves the block it names the missing view.
    // If textHeader is absent, for example, the message carries textHeader's resource name rather
    // than the earlier container id.
    missingId: {
      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.divider;
      DividerView divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // The swipe layout has no child lookup because it is the root view, so a root of any other
      // type fails here with a ClassCastException.
      InsensitiveSwipeRefreshLayout swipeRefresh = (InsensitiveSwipeRefreshLayout) rootView;

      id = R.id.textHeader;
      TextView textHeader = ViewBindings.findChildViewById(rootView, id);
      if (textHeader == null) {
        break missingId;
      }

      id = R.id.textSubHeader;
      TextView textSubHeader = ViewBindings.findChildViewById(rootView, id);
      if (textSubHeader == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ScrollElevationToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentVerifiedDomainsBinding((InsensitiveSwipeRefreshLayout) rootView, container,
          divider, recycler, swipeRefresh, textHeader, textSubHeader, toolbar);
    }
    // getResourceName turns the numeric id into its package:type/name form for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
