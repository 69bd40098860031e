/*
 * Moves the three audience-list fragment arguments into and out of an Android Bundle under fixed
 * string keys. newInstance builds the fragment and attaches the Bundle made by args. bind later
 * copies whichever keys are present back onto the fragment's fields, so the key strings in bind
 * and args must stay identical.
 */
package com.meltetec.android.mcm.ui.home.master.audience.audiencelist;

import android.os.Bundle;

public class AudienceListFragment_Arguments {
  /**
   * Inject the supplied {@code arguments} into the {@code target} fragment.<br>
   */
  public static void bind(AudienceListFragment target) {
    // getArguments returns null when no Bundle was set, so bind needs a fragment built through
    // newInstance or given arguments some other way; a key that is absent leaves its field
    // untouched.
    Bundle arguments = target.getArguments();
    if (arguments.containsKey("selectedListId")) {
      target.selectedListId = arguments.getString("selectedListId");
    }
    if (arguments.containsKey("showAllAudiences")) {
      target.showAllAudiences = arguments.getBoolean("showAllAudiences");
    }
    if (arguments.containsKey("initialItems")) {
      // This is an unchecked cast from Serializable, so a value of another type stored under this
      // key throws ClassCastException here.
      target.initialItems = (java.util.ArrayList<com.meltetec.android.mcm.api.value.Audience>) arguments.getSerializable("initialItems");
    }
  }

  public static Bundle args(java.util.ArrayList<com.meltetec.android.mcm.api.value.Audience> initialItems,
      java.lang.String selectedListId, boolean showAllAudiences) {
    Bundle args = new Bundle();
    // Both object arguments are required and are checked in parameter order, so with both null the
    // exception names initialItems.
    if (initialItems == null) {
      throw new IllegalArgumentException("Argument initialItems is null without a @Nullable annotation");
    }
    args.putSerializable("initialItems", initialItems);
    if (selectedListId == null) {
      throw new IllegalArgumentException("Argument selectedListId is null without a @Nullable annotation");
    }
    args.putString("selectedListId", selectedListId);
    args.putBoolean("showAllAudiences", showAllAudiences);
    return args;
  }

  public static AudienceListFragment newInstance(
      java.util.ArrayList<com.meltetec.android.mcm.api.value.Audience> initialItems,
      java.lang.String selectedListId, boolean showAllAudiences) {
    AudienceListFragment fragment = new AudienceListFragment();
    fragment.setArguments(args(initialItems, selectedListId, showAllAudiences));
    return fragment;
  }
}
