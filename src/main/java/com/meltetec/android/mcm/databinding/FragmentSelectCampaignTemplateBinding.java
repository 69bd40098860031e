/*
 * Wraps the views of the select-campaign-template layout so callers reach them through typed final
 * fields instead of repeated lookups. inflate builds the view tree from
 * R.layout.fragment_select_campaign_template and hands it to bind. bind finds each required child
 * by id, throws a NullPointerException naming the first one missing, and passes them all to the
 * constructor. The root must be a ConstraintLayout, and it fills both rootView and
 * netConstraintRoot.
 */
package com.meltetec.android.mcm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.meltetec.android.mcm.R;

public final class FragmentSelectCampaignTemplateBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView netCloseTextView;

  @NonNull
  public final ConstraintLayout netConstraintRoot;

  @NonNull
  public final ViewPager2 netNuniViewPager;

  @NonNull
  public final TextView netSelectTextView;

  @NonNull
  public final TextView netTitleTextView;

  public FragmentSelectCampaignTemplateBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView netCloseTextView, @NonNull ConstraintLayout netConstraintRoot,
      @NonNull ViewPager2 netNuniViewPager, @NonNull TextView netSelectTextView,
      @NonNull TextView netTitleTextView) {
    this.rootView = rootView;
    this.netCloseTextView = netCloseTextView;
    this.netConstraintRoot = netConstraintRoot;
    this.netNuniViewPager = netNuniViewPager;
    this.netSelectTextView = netSelectTextView;
    this.netTitleTextView = netTitleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectCampaignTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent forced to false, so parent only supplies layout parameters, and
    // attaches by hand below. When attachToParent is true, parent must be non-null because addView
    // is called on it.
    View root = inflater.inflate(R.layout.fragment_select_campaign_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectCampaignTemplateBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.netCloseTextView;
      TextView netCloseTextView = ViewBindings.findChildViewById(rootView, id);
      if (netCloseTextView == null) {
        break missingId;
      }

      // netConstraintRoot is the root itself, taken by cast rather than by lookup, so it can never
      // trigger the missing-view path. A root of another type throws ClassCastException here.
      ConstraintLayout netConstraintRoot = (ConstraintLayout) rootView;

      id = R.id.netNuniViewPager;
      ViewPager2 netNuniViewPager = ViewBindings.findChildViewById(rootView, id);
      if (netNuniViewPager == null) {
        break missingId;
      }

      id = R.id.netSelectTextView;
      TextView netSelectTextView = ViewBindings.findChildViewById(rootView, id);
      if (netSelectTextView == null) {
        break missingId;
      }

      id = R.id.netTitleTextView;
      TextView netTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (netTitleTextView == null) {
        break missingId;
      }

      return new FragmentSelectCampaignTemplateBinding((ConstraintLayout) rootView,
          netCloseTextView, netConstraintRoot, netNuniViewPager, netSelectTextView,
          netTitleTextView);
    }
    // Reached only by a break, so id still holds the lookup that failed. For example, with the
    // close text present but the pager absent, id is R.id.netNuniViewPager, and getResourceName
    // turns it into the package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
