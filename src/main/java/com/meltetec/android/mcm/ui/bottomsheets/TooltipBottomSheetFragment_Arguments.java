/*
 * Packs tooltip text into a fragment arguments Bundle along one of two paths and restores it onto
 * the fragment. Each path writes its own marker under the "Arbiter.Path" key: the custom-action
 * path adds a button label and URL, while the plain path stores only a field name and description.
 * bind copies whichever keys exist and always sets path from the marker, so the fragment can tell
 * which factory built it.
 */
package com.meltetec.android.mcm.ui.bottomsheets;

import android.os.Bundle;

public class TooltipBottomSheetFragment_Arguments {
  public static Bundle argsWithCustomAction(String fieldName, String description,
      String actionButton, String actionUrl) {
    Bundle bundle = new Bundle();
    // fieldName, actionButton and actionUrl are stored even when null, and such keys still count
    // as present in bind, which then assigns null; only description is checked.
    bundle.putString("fieldName", fieldName);
    if (description == null) {
      throw new IllegalArgumentException("Argument description is null without a @Nullable annotation");
    }
    bundle.putString("description", description);
    bundle.putString("actionButton", actionButton);
    bundle.putString("actionUrl", actionUrl);
    bundle.putString("Arbiter.Path", "WithCustomAction");
    return bundle;
  }

  public static Bundle args(String fieldName, String description) {
    Bundle bundle = new Bundle();
    bundle.putString("fieldName", fieldName);
    if (description == null) {
      throw new IllegalArgumentException("Argument description is null without a @Nullable annotation");
    }
    bundle.putString("description", description);
    bundle.putString("Arbiter.Path", "All$Paths");
    return bundle;
  }

  public static TooltipBottomSheetFragment newInstanceWithCustomAction(String fieldName,
      String description, String actionButton, String actionUrl) {
    TooltipBottomSheetFragment fragment = new TooltipBottomSheetFragment();
    fragment.setArguments(argsWithCustomAction(fieldName, description, actionButton, actionUrl));
    return fragment;
  }

  public static TooltipBottomSheetFragment newInstance(String fieldName,
      String description) {
    TooltipBottomSheetFragment fragment = new TooltipBottomSheetFragment();
    fragment.setArguments(args(fieldName, description));
    return fragment;
  }

  public static void bind(TooltipBottomSheetFragment target) {
    Bundle args = target.getArguments();
    if (args.containsKey("fieldName")) {
      target.fieldName = args.getString("fieldName");
    }
    if (args.containsKey("actionUrl")) {
      target.actionUrl = args.getString("actionUrl");
    }
    if (args.containsKey("description")) {
      target.description = args.getString("description");
    }
    if (args.containsKey("actionButton")) {
      target.actionButton = args.getString("actionButton");
    }
    // Read without a containsKey check, so a Bundle not built by either args method leaves path
    // null.
    target.path = args.getString("Arbiter.Path");
  }
}
