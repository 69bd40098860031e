/*
 * Holds typed references to the views of the platform-selection layout so callers can reach them
 * without repeated id lookups. A caller either calls inflate, which builds
 * R.layout.fragment_social_post_creation_platform and passes its root to bind, or calls bind
 * directly on a root that is already inflated. bind looks up twenty required children by id in a
 * fixed order and throws on the first one that is absent. Any binding that bind returns therefore
 * has every field set. The views form three parallel groups of cell, left icon, recycler, right
 * switch and tip text, plus shared body, title, subtitle, scroll and progress views.
 */
package com.meltetec.android.mcm.ui.home.detail.socialpost.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltetec.android.mcm.ui.customview.OneShotProgressBar;
import com.meltetec.android.mcm.ui.home.detail.socialpost.R;
import com.meltetec.android.uicomponents.cells.accessories.IconAccessory;
import com.meltetec.android.uicomponents.cells.accessories.SwitchAccessory;
import com.meltetec.android.uicomponents.cells.basiccells.TwoLineCell;

public final class FragmentSocialPostCreationPlatformBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView_;

  @NonNull
  public final LinearLayoutCompat body;

  @NonNull
  public final TwoLineCell facebookCell;

  @NonNull
  public final IconAccessory facebookLeftIcon;

  /**
   * Each of the three recyclers is only looked up and stored here; attaching an adapter or layout
   * manager is left to whoever holds the binding.
   */
  @NonNull
  public final RecyclerView facebookRecycler;

  @NonNull
  public final SwitchAccessory facebookRightSwitch;

  @NonNull
  public final TextView facebookTip;

  @NonNull
  public final TwoLineCell instagramCell;

  @NonNull
  public final IconAccessory instagramLeftIcon;

  @NonNull
  public final RecyclerView instagramRecycler;

  @NonNull
  public final SwitchAccessory instagramRightSwitch;

  @NonNull
  public final TextView instagramTip;

  /**
   * The progress bar is the last child found before the root is cast in bind, which matters for
   * which error a malformed layout produces.
   */
  @NonNull
  public final OneShotProgressBar oneShotProgressBar;

  /**
   * Same object as rootView_, stored a second time under this name.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TwoLineCell twitterCell;

  @NonNull
  public final IconAccessory twitterLeftIcon;

  @NonNull
  public final RecyclerView twitterRecycler;

  @NonNull
  public final SwitchAccessory twitterRightSwitch;

  @NonNull
  public final TextView twitterTip;

  /**
   * Stores each argument as given, with no null or type checks. Only bind guarantees that every
   * view exists, so a direct caller must supply the matching views itself and in this exact
   * parameter order.
   */
  public FragmentSocialPostCreationPlatformBinding(@NonNull ConstraintLayout rootView_,
      @NonNull LinearLayoutCompat body, @NonNull TwoLineCell facebookCell,
      @NonNull IconAccessory facebookLeftIcon, @NonNull RecyclerView facebookRecycler,
      @NonNull SwitchAccessory facebookRightSwitch, @NonNull TextView facebookTip,
      @NonNull TwoLineCell instagramCell, @NonNull IconAccessory instagramLeftIcon,
      @NonNull RecyclerView instagramRecycler, @NonNull SwitchAccessory instagramRightSwitch,
      @NonNull TextView instagramTip, @NonNull OneShotProgressBar oneShotProgressBar,
      @NonNull ConstraintLayout rootView, @NonNull NestedScrollView scrollView,
      @NonNull TextView subtitleText, @NonNull TextView titleText, @NonNull TwoLineCell twitterCell,
      @NonNull IconAccessory twitterLeftIcon, @NonNull RecyclerView twitterRecycler,
      @NonNull SwitchAccessory twitterRightSwitch, @NonNull TextView twitterTip) {
    this.rootView_ = rootView_;
    this.body = body;
    this.facebookCell = facebookCell;
    this.facebookLeftIcon = facebookLeftIcon;
    this.facebookRecycler = facebookRecycler;
    this.facebookRightSwitch = facebookRightSwitch;
    this.facebookTip = facebookTip;
    this.instagramCell = instagramCell;
    this.instagramLeftIcon = instagramLeftIcon;
    this.instagramRecycler = instagramRecycler;
    this.instagramRightSwitch = instagramRightSwitch;
    this.instagramTip = instagramTip;
    this.oneShotProgressBar = oneShotProgressBar;
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.twitterCell = twitterCell;
    this.twitterLeftIcon = twitterLeftIcon;
    this.twitterRecycler = twitterRecycler;
    this.twitterRightSwitch = twitterRightSwitch;
    this.twitterTip = twitterTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static FragmentSocialPostCreationPlatformBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the call returns the layout's own root rather than
    // parent. Attaching is then done by hand, which means bind always receives the
    // ConstraintLayout root.
    View root = inflater.inflate(R.layout.fragment_social_post_creation_platform, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSocialPostCreationPlatformBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is reassigned before each lookup, so when a break leaves the block it still holds the id
    // that failed. For example, if facebookLeftIcon is absent, id equals R.id.facebookLeftIcon and
    // the later lookups never run.
    missingId: {
      id = R.id.body;
      // findChildViewById searches the descendants of rootView for the id and returns null when
      // none matches, which is what each break tests for.
      LinearLayoutCompat body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = R.id.facebookCell;
      TwoLineCell facebookCell = ViewBindings.findChildViewById(rootView, id);
      if (facebookCell == null) {
        break missingId;
      }

      id = R.id.facebookLeftIcon;
      IconAccessory facebookLeftIcon = ViewBindings.findChildViewById(rootView, id);
      if (facebookLeftIcon == null) {
        break missingId;
      }

      id = R.id.facebookRecycler;
      RecyclerView facebookRecycler = ViewBindings.findChildViewById(rootView, id);
      if (facebookRecycler == null) {
        break missingId;
      }

      id = R.id.facebookRightSwitch;
      SwitchAccessory facebookRightSwitch = ViewBindings.findChildViewById(rootView, id);
      if (facebookRightSwitch == null) {
        break missingId;
      }

      id = R.id.facebookTip;
      TextView facebookTip = ViewBindings.findChildViewById(rootView, id);
      if (facebookTip == null) {
        break missingId;
      }

      id = R.id.instagramCell;
      TwoLineCell instagramCell = ViewBindings.findChildViewById(rootView, id);
      if (instagramCell == null) {
        break missingId;
      }

      id = R.id.instagramLeftIcon;
      IconAccessory instagramLeftIcon = ViewBindings.findChildViewById(rootView, id);
      if (instagramLeftIcon == null) {
        break missingId;
      }

      id = R.id.instagramRecycler;
      RecyclerView instagramRecycler = ViewBindings.findChildViewById(rootView, id);
      if (instagramRecycler == null) {
        break missingId;
      }

      id = R.id.instagramRightSwitch;
      SwitchAccessory instagramRightSwitch = ViewBindings.findChildViewById(rootView, id);
      if (instagramRightSwitch == null) {
        break missingId;
      }

      id = R.id.instagramTip;
      TextView instagramTip = ViewBindings.findChildViewById(rootView, id);
      if (instagramTip == null) {
        break missingId;
      }

      id = R.id.oneShotProgressBar;
      OneShotProgressBar oneShotProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (oneShotProgressBar == null) {
        break missingId;
      }

      // The cast sits after the first twelve lookups. A root that is not a ConstraintLayout raises
      // ClassCastException here only once those views were found, so a missing earlier view is
      // reported first.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.twitterCell;
      TwoLineCell twitterCell = ViewBindings.findChildViewById(rootView, id);
      if (twitterCell == null) {
        break missingId;
      }

      id = R.id.twitterLeftIcon;
      IconAccessory twitterLeftIcon = ViewBindings.findChildViewById(rootView, id);
      if (twitterLeftIcon == null) {
        break missingId;
      }

      id = R.id.twitterRecycler;
      RecyclerView twitterRecycler = ViewBindings.findChildViewById(rootView, id);
      if (twitterRecycler == null) {
        break missingId;
      }

      id = R.id.twitterRightSwitch;
      SwitchAccessory twitterRightSwitch = ViewBindings.findChildViewById(rootView, id);
      if (twitterRightSwitch == null) {
        break missingId;
      }

      id = R.id.twitterTip;
      TextView twitterTip = ViewBindings.findChildViewById(rootView, id);
      if (twitterTip == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter list. The root goes in twice,
      // once as rootView_ and once as root.
      return new FragmentSocialPostCreationPlatformBinding((ConstraintLayout) rootView, body,
          facebookCell, facebookLeftIcon, facebookRecycler, facebookRightSwitch, facebookTip,
          instagramCell, instagramLeftIcon, instagramRecycler, instagramRightSwitch, instagramTip,
          oneShotProgressBar, root, scrollView, subtitleText, titleText, twitterCell,
          twitterLeftIcon, twitterRecycler, twitterRightSwitch, twitterTip);
    }
    // Reached only through a break. getResourceName turns the numeric id into its readable
    // resource name for the message, and a NullPointerException is thrown so that a partial
    // binding is never returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
