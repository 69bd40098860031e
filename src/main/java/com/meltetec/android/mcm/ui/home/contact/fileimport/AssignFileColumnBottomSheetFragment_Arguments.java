/*
 * Builds and reads the arguments bundle for AssignFileColumnBottomSheetFragment. newInstance
 * creates the fragment and attaches a bundle made by args. bind later copies the bundle entries
 * back into the fragment's fields. The keys "audienceFields" and "selectedFieldId" must stay
 * identical in both directions.
 */
package com.meltetec.android.mcm.ui.home.contact.fileimport;

import android.os.Bundle;

import java.util.ArrayList;

public class AssignFileColumnBottomSheetFragment_Arguments {
  public static Bundle args(ArrayList<SelectableAudienceField> audienceFields,
      String selectedFieldId) {
    Bundle bundle = new Bundle();
    // Only the list is required. selectedFieldId may be null, and it is stored under its key even
    // when it is null.
    if (audienceFields == null) {
      throw new IllegalArgumentException("Argument audienceFields is null without a @Nullable annotation");
    }
    // The list is stored as a Serializable, so its elements must also be serializable whenever the
    // bundle is saved.
    bundle.putSerializable("audienceFields", audienceFields);
    bundle.putString("selectedFieldId", selectedFieldId);
    return bundle;
  }

  public static AssignFileColumnBottomSheetFragment newInstance(
      ArrayList<SelectableAudienceField> audienceFields, String selectedFieldId) {
    AssignFileColumnBottomSheetFragment fragment = new AssignFileColumnBottomSheetFragment();
    Bundle args = args(audienceFields, selectedFieldId);
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * bind must run after arguments are set, for example on a fragment made by newInstance. Without
   * a bundle, the containsKey call throws. A missing key leaves that field at its current value.
   */
  public static void bind(AssignFileColumnBottomSheetFragment target) {
    Bundle bundle = target.getArguments();
    if (bundle.containsKey("selectedFieldId")) {
      target.selectedFieldId = bundle.getString("selectedFieldId");
    }
    if (bundle.containsKey("audienceFields")) {
      target.audienceFields = (java.util.ArrayList<SelectableAudienceField>) bundle.getSerializable("audienceFields");
    }
  }
}
