/*
 * Gives typed access to the click-report screen's chrome, a tab strip, toolbar and ViewPager,
 * inflated from R.layout.fragment_report_clicks_paging. inflate creates the view tree and hands
 * its root to bind, which resolves the three children in order and throws on the first one that is
 * absent.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.meltetec.android.mcm.ui.home.detail.campaign.R;

public final class FragmentReportClicksPagingBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final TabLayout tabLayoutRCP;

  @NonNull
  public final Toolbar toolbarRCP;

  @NonNull
  public final ViewPager viewPagerRCP;

  /**
   * Keeps the references exactly as passed; only bind ensures they come from the same inflated
   * tree.
   */
  public FragmentReportClicksPagingBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TabLayout tabLayoutRCP, @NonNull Toolbar toolbarRCP,
      @NonNull ViewPager viewPagerRCP) {
    this.rootView = rootView;
    this.tabLayoutRCP = tabLayoutRCP;
    this.toolbarRCP = toolbarRCP;
    this.viewPagerRCP = viewPagerRCP;
  }

  /**
   * Unlike the other layouts this root is a CoordinatorLayout, so code that assumes a
   * ConstraintLayout root will not compile against this type.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * With attachToParent set, parent is dereferenced and must be non-null; the view is added only
   * after inflation finishes.
   */
  @NonNull
  public static FragmentReportClicksPagingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_report_clicks_paging, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A root that is not a CoordinatorLayout passes all three lookups and then fails with
   * ClassCastException at the final cast.
   */
  @NonNull
  public static FragmentReportClicksPagingBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    // Lookups run tab layout, then toolbar, then pager, so if both the toolbar and the pager are
    // missing, the reported id is R.id.toolbarRCP.
    missingId: {
      id = R.id.tabLayoutRCP;
      TabLayout tabLayoutRCP = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutRCP == null) {
        break missingId;
      }

      id = R.id.toolbarRCP;
      Toolbar toolbarRCP = ViewBindings.findChildViewById(rootView, id);
      if (toolbarRCP == null) {
        break missingId;
      }

      id = R.id.viewPagerRCP;
      ViewPager viewPagerRCP = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerRCP == null) {
        break missingId;
      }

      return new FragmentReportClicksPagingBinding((CoordinatorLayout) rootView, tabLayoutRCP,
          toolbarRCP, viewPagerRCP);
    }
    // Runs only after a break, with id equal to the first id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
