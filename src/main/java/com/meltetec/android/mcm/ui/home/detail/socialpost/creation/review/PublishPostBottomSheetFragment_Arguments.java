/*
 * Packs and unpacks the launch arguments of PublishPostBottomSheetFragment through a Bundle.
 * newInstance builds the fragment and attaches the Bundle made by args, and bind later copies the
 * stored values back into the fragment's fields. Both sides use the keys canSchedule and
 * socialPostCreateRequest, so renaming a key in one place requires the same change in the other.
 */
package com.meltetec.android.mcm.ui.home.detail.socialpost.creation.review;

import android.os.Bundle;

import com.meltetec.android.mcm.api.value.SocialPostCreateRequest;

public class PublishPostBottomSheetFragment_Arguments {
  public static Bundle args(boolean canSchedule, SocialPostCreateRequest socialPostCreateRequest) {
    Bundle args = new Bundle();
    args.putBoolean("canSchedule", canSchedule);
    if (socialPostCreateRequest == null) {
      throw new IllegalArgumentException("Argument socialPostCreateRequest is null without a @Nullable annotation");
    }
    args.putSerializable("socialPostCreateRequest", socialPostCreateRequest);
    return args;
  }

  public static PublishPostBottomSheetFragment newInstance(boolean canSchedule,
      SocialPostCreateRequest socialPostCreateRequest) {
    PublishPostBottomSheetFragment fragment = new PublishPostBottomSheetFragment();
    fragment.setArguments(args(canSchedule, socialPostCreateRequest));
    return fragment;
  }

  public static void bind(PublishPostBottomSheetFragment injectionTarget) {
    Bundle args = injectionTarget.getArguments();
    // When a key is absent, bind leaves that field unchanged, so a fragment created without
    // newInstance keeps its default values.
    if (args.containsKey("socialPostCreateRequest")) {
      injectionTarget.socialPostCreateRequest = (SocialPostCreateRequest) args.getSerializable("socialPostCreateRequest");
    }

    if (args.containsKey("canSchedule")) {
      injectionTarget.canSchedule = args.getBoolean("canSchedule");
    }
  }
}
