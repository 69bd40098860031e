/*
 * Holds typed references to the audience settings roadblock layout: a LinearLayout root with two
 * buttons, a title, a description, an image and a scrolling toolbar. inflate() builds the layout
 * detached, optionally adds it to the parent, and calls bind(). bind() looks up the six children
 * in a fixed order and stops at the first one missing, throwing a NullPointerException that names
 * that id. Only when all six are found does it return a binding, after which callers reach each
 * view through the public final fields and the root through getRoot().
 */
package com.meltetec.android.mcm.ui.home.detail.list.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.meltetec.android.mcm.ui.customview.ScrollElevationToolbar;
import com.meltetec.android.mcm.ui.home.detail.list.R;

public final class FragmentAudienceSettingsRoadblockBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button createAudienceButton;

  @NonNull
  public final Button learnTagsButton;

  @NonNull
  public final TextView roadblockDescription;

  @NonNull
  public final ImageView roadblockImage;

  @NonNull
  public final TextView roadblockTitle;

  @NonNull
  public final ScrollElevationToolbar toolbar;

  public FragmentAudienceSettingsRoadblockBinding(@NonNull LinearLayout rootView,
      @NonNull Button createAudienceButton, @NonNull Button learnTagsButton,
      @NonNull TextView roadblockDescription, @NonNull ImageView roadblockImage,
      @NonNull TextView roadblockTitle, @NonNull ScrollElevationToolbar toolbar) {
    this.rootView = rootView;
    this.createAudienceButton = createAudienceButton;
    this.learnTagsButton = learnTagsButton;
    this.roadblockDescription = roadblockDescription;
    this.roadblockImage = roadblockImage;
    this.roadblockTitle = roadblockTitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAudienceSettingsRoadblockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToParent false so that the layout root, not the parent, is
    // returned; the addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_audience_settings_roadblock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAudienceSettingsRoadblockBinding bind(@NonNull View rootView) {
    int id;
    // Search order is createAudienceButton, learnTagsButton, description, image, title, toolbar.
    // If, say, both the image and title ids are absent, id is set to the image id and the title is
    // never looked up, so the exception names only the image.
    missingId: {
      Button createAudienceButton = ViewBindings.findChildViewById(rootView, R.id.create_audience_button);
      if (createAudienceButton == null) {
        id = R.id.create_audience_button;
        break missingId;
      }

      Button learnTagsButton = ViewBindings.findChildViewById(rootView, R.id.learnTagsButton);
      if (learnTagsButton == null) {
        id = R.id.learnTagsButton;
        break missingId;
      }

      TextView roadblockDescription = ViewBindings.findChildViewById(rootView, R.id.roadblock_description);
      if (roadblockDescription == null) {
        id = R.id.roadblock_description;
        break missingId;
      }

      ImageView roadblockImage = ViewBindings.findChildViewById(rootView, R.id.roadblock_image);
      if (roadblockImage == null) {
        id = R.id.roadblock_image;
        break missingId;
      }

      TextView roadblockTitle = ViewBindings.findChildViewById(rootView, R.id.roadblock_title);
      if (roadblockTitle == null) {
        id = R.id.roadblock_title;
        break missingId;
      }

      ScrollElevationToolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        id = R.id.toolbar;
        break missingId;
      }

      // The cast assumes the inflated root is a LinearLayout; a different root type throws
      // ClassCastException here rather than the NullPointerException below.
      return new FragmentAudienceSettingsRoadblockBinding((LinearLayout) rootView,
          createAudienceButton, learnTagsButton, roadblockDescription, roadblockImage,
          roadblockTitle, toolbar);
    }
    // Runs only after a break; getResourceName turns the recorded id into a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
