/*
 * Gives typed, final references to the views of one inflated layout, built either from a fresh
 * inflation or from an existing root. inflate inflates the layout, optionally adds it to a parent,
 * and hands the root to bind. bind checks each required child by id in a fixed order and throws,
 * naming the first missing id, or builds the instance. Unlike the other views, the container field
 * is not looked up; it is the root itself.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.AnnounceScrollPositionViewPager;

import com.meltetec.android.mcm.ui.customview.TransitionImageView;
import com.meltetec.android.mcm.ui.home.detail.campaign.R;
import com.rbrooks.indefinitepagerindicator.IndefinitePagerIndicator;

/**
 * The root is held twice: rootView and container refer to the same CoordinatorLayout object.
 */
public final class FragmentTemplateSelectorBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final TransitionImageView blurImage;

  @NonNull
  public final CoordinatorLayout container;

  @NonNull
  public final FrameLayout contentBodyContainer;

  @NonNull
  public final ImageView imageNoTemplates;

  @NonNull
  public final ConstraintLayout noTemplatesView;

  @NonNull
  public final SwipeRefreshLayout swipeToRefresh;

  @NonNull
  public final Toolbar templateToolbar;

  @NonNull
  public final TextView titleNoTemplates;

  @NonNull
  public final ImageView toolbarImageFilter;

  @NonNull
  public final AnnounceScrollPositionViewPager viewPager;

  @NonNull
  public final IndefinitePagerIndicator viewPagerIndicator;

  /**
   * Assigns the arguments without checks; bind is the path that makes sure each one is non-null.
   */
  public FragmentTemplateSelectorBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TransitionImageView blurImage, @NonNull CoordinatorLayout container,
      @NonNull FrameLayout contentBodyContainer, @NonNull ImageView imageNoTemplates,
      @NonNull ConstraintLayout noTemplatesView, @NonNull SwipeRefreshLayout swipeToRefresh,
      @NonNull Toolbar templateToolbar, @NonNull TextView titleNoTemplates,
      @NonNull ImageView toolbarImageFilter, @NonNull AnnounceScrollPositionViewPager viewPager,
      @NonNull IndefinitePagerIndicator viewPagerIndicator) {
    this.rootView = rootView;
    this.blurImage = blurImage;
    this.container = container;
    this.contentBodyContainer = contentBodyContainer;
    this.imageNoTemplates = imageNoTemplates;
    this.noTemplatesView = noTemplatesView;
    this.swipeToRefresh = swipeToRefresh;
    this.templateToolbar = templateToolbar;
    this.titleNoTemplates = titleNoTemplates;
    this.toolbarImageFilter = toolbarImageFilter;
    this.viewPager = viewPager;
    this.viewPagerIndicator = viewPagerIndicator;
  }

  /**
   * Returns the same object as container.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static FragmentTemplateSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Using false while still passing parent gives the root layout params matched to parent, and
    // the root itself is returned.
    View root = inflater.inflate(R.layout.fragment_template_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Returns only a complete binding; any missing child makes bind throw.
    return bind(root);
  }

  /**
   * Order matters for failures here. If the root is not a CoordinatorLayout but blurImage exists,
   * the cast for container throws ClassCastException before the later ids are checked. If
   * blurImage is also missing, the NullPointerException for that id comes first.
   */
  @NonNull
  public static FragmentTemplateSelectorBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is set before each lookup, so after a break it names the view that was just found
      // missing. Example: if blurImage and contentBodyContainer are present but imageNoTemplates
      // is absent, the message names R.id.imageNoTemplates.
      id = R.id.blurImage;
      TransitionImageView blurImage = ViewBindings.findChildViewById(rootView, id);
      if (blurImage == null) {
        break missingId;
      }

      // The container is the root view, so it is taken by a cast rather than a lookup, and there
      // is no null check because rootView is already given.
      CoordinatorLayout container = (CoordinatorLayout) rootView;

      id = R.id.contentBodyContainer;
      FrameLayout contentBodyContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentBodyContainer == null) {
        break missingId;
      }

      id = R.id.imageNoTemplates;
      ImageView imageNoTemplates = ViewBindings.findChildViewById(rootView, id);
      if (imageNoTemplates == null) {
        break missingId;
      }

      id = R.id.noTemplatesView;
      ConstraintLayout noTemplatesView = ViewBindings.findChildViewById(rootView, id);
      if (noTemplatesView == null) {
        break missingId;
      }

      id = R.id.swipeToRefresh;
      SwipeRefreshLayout swipeToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeToRefresh == null) {
        break missingId;
      }

      id = R.id.templateToolbar;
      Toolbar templateToolbar = ViewBindings.findChildViewById(rootView, id);
      if (templateToolbar == null) {
        break missingId;
      }

      id = R.id.titleNoTemplates;
      TextView titleNoTemplates = ViewBindings.findChildViewById(rootView, id);
      if (titleNoTemplates == null) {
        break missingId;
      }

      id = R.id.toolbarImageFilter;
      ImageView toolbarImageFilter = ViewBindings.findChildViewById(rootView, id);
      if (toolbarImageFilter == null) {
        break missingId;
      }

      id = R.id.viewPager;
      AnnounceScrollPositionViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.viewPagerIndicator;
      IndefinitePagerIndicator viewPagerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerIndicator == null) {
        break missingId;
      }

      // Reached only when all ten lookups have succeeded. The root is cast again here, which
      // cannot fail, since the cast for container already passed.
      return new FragmentTemplateSelectorBinding((CoordinatorLayout) rootView, blurImage, container,
          contentBodyContainer, imageNoTemplates, noTemplatesView, swipeToRefresh, templateToolbar,
          titleNoTemplates, toolbarImageFilter, viewPager, viewPagerIndicator);
    }
    // Reached only by a break; converts the numeric id into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here with the id named surfaces a mismatch between the layout and this binding right
    // when bind is called.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
