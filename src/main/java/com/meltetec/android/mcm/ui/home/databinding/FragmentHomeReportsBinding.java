/*
 * Wraps the home reports layout in a binding whose fields give typed access to its views, among
 * them a paging list, two image buttons and a filters row. inflate creates the tree from
 * fragment_home_reports and passes it to bind. bind finds six required children by id in a fixed
 * order and throws on the first missing one. The root is stored both as rootView and as
 * coordinatorLayout.
 */
package com.meltetec.android.mcm.ui.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltetec.android.mcm.paging.PagingRecyclerLayout;
import com.meltetec.android.mcm.ui.home.R;

public final class FragmentHomeReportsBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final Button audienceButton;

  @NonNull
  public final TextView audienceName;

  /**
   * Filled from the root itself by bind, not by a child lookup, so after bind it is the same
   * object as rootView.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final ImageButton filterIcon;

  @NonNull
  public final LinearLayout filtersContainer;

  @NonNull
  public final PagingRecyclerLayout pagingRecyclerLayout;

  @NonNull
  public final ImageButton searchIcon;

  public FragmentHomeReportsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Button audienceButton, @NonNull TextView audienceName,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull ImageButton filterIcon,
      @NonNull LinearLayout filtersContainer, @NonNull PagingRecyclerLayout pagingRecyclerLayout,
      @NonNull ImageButton searchIcon) {
    // Fields are assigned once and are final. A binding built here always reports the views it was
    // given, even if they are later removed from the tree.
    this.rootView = rootView;
    this.audienceButton = audienceButton;
    this.audienceName = audienceName;
    this.coordinatorLayout = coordinatorLayout;
    this.filterIcon = filterIcon;
    this.filtersContainer = filtersContainer;
    this.pagingRecyclerLayout = pagingRecyclerLayout;
    this.searchIcon = searchIcon;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeReportsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while asking not to attach still lets the inflater size the root for that
    // parent. Attaching, when wanted, happens on the next lines.
    View root = inflater.inflate(R.layout.fragment_home_reports, parent, false);
  
    if (attachToParent) {
      // Precondition: a null parent with attachToParent set to true fails here with a
      // NullPointerException.
      parent.addView(root);
    }
  
    return bind(root);
  }

  @NonNull
  public static FragmentHomeReportsBinding bind(@NonNull View rootView) {
    // Each lookup writes its id here first, so a break leaves the id of the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.audienceButton;
      Button audienceButton = ViewBindings.findChildViewById(rootView, id);
      if (audienceButton == null) {
        break missingId;
      }

      id = R.id.audienceName;
      TextView audienceName = ViewBindings.findChildViewById(rootView, id);
      if (audienceName == null) {
        break missingId;
      }

      // A root that is not a CoordinatorLayout throws ClassCastException here instead of the
      // missing-view error.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.filterIcon;
      ImageButton filterIcon = ViewBindings.findChildViewById(rootView, id);
      if (filterIcon == null) {
        break missingId;
      }

      id = R.id.filtersContainer;
      LinearLayout filtersContainer = ViewBindings.findChildViewById(rootView, id);
      if (filtersContainer == null) {
        break missingId;
      }

      // The lookup uses the snake-case id paging_recycler_layout, so the layout must keep that
      // spelling even though the field is camelCase.
      id = R.id.paging_recycler_layout;
      PagingRecyclerLayout pagingRecyclerLayout = ViewBindings.findChildViewById(rootView, id);
      if (pagingRecyclerLayout == null) {
        break missingId;
      }

      id = R.id.searchIcon;
      ImageButton searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      return new FragmentHomeReportsBinding((CoordinatorLayout) rootView, audienceButton,
          audienceName, coordinatorLayout, filterIcon, filtersContainer, pagingRecyclerLayout,
          searchIcon);
    }
    // Reached only through a break. The NullPointerException carries the readable resource name of
    // the first failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
