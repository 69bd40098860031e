/*
 * Binds the home search layout: a FrameLayout root that holds a search view, a tab strip, a
 * toolbar and a view pager. inflate creates the tree from fragment_home_search and hands the root
 * to bind. bind looks up the four children in order and throws on the first one it cannot find. No
 * view doubles as the root here, so all four fields come from lookups.
 */
package com.meltetec.android.mcm.ui.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import br.com.mauker.materialsearchview.MaterialSearchView;

import com.google.android.material.tabs.TabLayout;
import com.meltetec.android.mcm.ui.home.R;

public final class FragmentHomeSearchBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final MaterialSearchView searchView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewPager viewPager;

  public FragmentHomeSearchBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialSearchView searchView, @NonNull TabLayout tabLayout,
      @NonNull Toolbar toolbar, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.searchView = searchView;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, so the attach step below and bind both see the same standalone root.
    View root = inflater.inflate(R.layout.fragment_home_search, parent, false);
  
    // This requires a non-null parent; a null one with true throws a NullPointerException from
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
  
    return bind(root);
  }

  @NonNull
  public static FragmentHomeSearchBinding bind(@NonNull View rootView) {
    int id;
    // A break here skips the return and goes straight to the exception built after the block.
    missingId: {
      id = R.id.searchView;
      MaterialSearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after all four lookups succeed. A root of another type
      // throws ClassCastException rather than the missing-view error.
      return new FragmentHomeSearchBinding((FrameLayout) rootView, searchView, tabLayout, toolbar,
          viewPager);
    }
    // id holds whichever lookup failed first. For example, if searchView and tabLayout exist but
    // toolbar does not, the message names the toolbar id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
