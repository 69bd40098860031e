/*
 * Bundles the views of the photo viewer layout into one object. inflate builds the view tree from
 * fragment_photo_viewer and hands its root to bind. bind looks up the bottom overlay, close image,
 * page indicator and pager by id and stores them, with the root, in final fields. Callers then
 * read those fields rather than searching the tree themselves, and getRoot supplies the top
 * ConstraintLayout.
 */
package com.meltetec.android.mcm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.meltetec.android.mcm.R;
import com.rbrooks.indefinitepagerindicator.IndefinitePagerIndicator;

/**
 * A view binding class for the layout file R.layout.fragment_photo_viewer.
 */
public final class FragmentPhotoViewerBinding implements ViewBinding {
  /**
   * The same object bind received, narrowed to ConstraintLayout, and the value getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View photoViewerBottomOverlay;

  @NonNull
  public final ImageView photoViewerClose;

  @NonNull
  public final IndefinitePagerIndicator photoViewerPageIndicator;

  @NonNull
  public final ViewPager photoViewerViewpager;

  /**
   * Stores the references exactly as given without checking them; only bind verifies that each
   * view exists in the tree.
   */
  public FragmentPhotoViewerBinding(@NonNull ConstraintLayout rootView,
      @NonNull View photoViewerBottomOverlay, @NonNull ImageView photoViewerClose,
      @NonNull IndefinitePagerIndicator photoViewerPageIndicator,
      @NonNull ViewPager photoViewerViewpager) {
    this.rootView = rootView;
    this.photoViewerBottomOverlay = photoViewerBottomOverlay;
    this.photoViewerClose = photoViewerClose;
    this.photoViewerPageIndicator = photoViewerPageIndicator;
    this.photoViewerViewpager = photoViewerViewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhotoViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build LayoutParams suited to it, while false keeps the view
    // detached so the branch below decides on attachment. When attachToParent is true, parent must
    // be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_photo_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhotoViewerBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the error.
    int id;
    // If only photo_viewer_close is absent, the overlay lookup succeeds and the break leaves id at
    // R.id.photo_viewer_close. The message then ends in that id's package:id/photo_viewer_close
    // name. Lookups search rootView's descendants only, so a root that is not a ViewGroup fails on
    // the first id.
    missingId: {
      id = R.id.photo_viewer_bottom_overlay;
      View photoViewerBottomOverlay = ViewBindings.findChildViewById(rootView, id);
      if (photoViewerBottomOverlay == null) {
        break missingId;
      }

      id = R.id.photo_viewer_close;
      ImageView photoViewerClose = ViewBindings.findChildViewById(rootView, id);
      if (photoViewerClose == null) {
        break missingId;
      }

      id = R.id.photo_viewer_page_indicator;
      IndefinitePagerIndicator photoViewerPageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (photoViewerPageIndicator == null) {
        break missingId;
      }

      id = R.id.photo_viewer_viewpager;
      ViewPager photoViewerViewpager = ViewBindings.findChildViewById(rootView, id);
      if (photoViewerViewpager == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound root is not a ConstraintLayout.
      return new FragmentPhotoViewerBinding((ConstraintLayout) rootView, photoViewerBottomOverlay,
          photoViewerClose, photoViewerPageIndicator, photoViewerViewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
