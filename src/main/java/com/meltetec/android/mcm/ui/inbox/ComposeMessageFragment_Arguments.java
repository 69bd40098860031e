/*
 * Packs the three required compose-screen arguments into a Bundle under fixed string keys, creates
 * a ComposeMessageFragment carrying that Bundle, and later copies the values back into the
 * fragment's fields. args and newInstance write the keys that bind reads, so each key string must
 * match exactly in both places. bind must run before the fragment reads audienceId,
 * defaultFromName or fromNameOptions.
 */
package com.meltetec.android.mcm.ui.inbox;

import android.os.Bundle;

import com.meltetec.android.mcm.api.value.inbox.FromNameSetting;
import com.meltetec.android.mcm.api.value.inbox.InboxInfo;

public class ComposeMessageFragment_Arguments {
  public static Bundle args(String audienceId, FromNameSetting defaultFromName,
      InboxInfo.Settings.FromNameOptions fromNameOptions) {
    Bundle bundle = new Bundle();
    // Each argument is checked just before it is stored, and a null throws
    // IllegalArgumentException, so a partly filled Bundle is never returned.
    if (audienceId == null) {
      throw new IllegalArgumentException("Argument audienceId is null without a @Nullable annotation");
    }
    bundle.putString("audienceId", audienceId);
    if (defaultFromName == null) {
      throw new IllegalArgumentException("Argument defaultFromName is null without a @Nullable annotation");
    }
    // putParcelable only compiles if FromNameSetting and FromNameOptions are Parcelable. That lets
    // the values survive the fragment being recreated from its saved arguments.
    bundle.putParcelable("defaultFromName", defaultFromName);
    if (fromNameOptions == null) {
      throw new IllegalArgumentException("Argument fromNameOptions is null without a @Nullable annotation");
    }
    bundle.putParcelable("fromNameOptions", fromNameOptions);
    return bundle;
  }

  public static ComposeMessageFragment newInstance(String audienceId, FromNameSetting defaultFromName,
      InboxInfo.Settings.FromNameOptions fromNameOptions) {
    ComposeMessageFragment fragment = new ComposeMessageFragment();
    fragment.setArguments(args(audienceId, defaultFromName, fromNameOptions));
    return fragment;
  }

  public static void bind(ComposeMessageFragment fragment) {
    // Assumes the fragment was built through newInstance. With no arguments set, args is null and
    // containsKey throws.
    Bundle args = fragment.getArguments();
    // A field is assigned only when its key is present, so a missing key leaves the field's
    // current value untouched.
    if (args.containsKey("audienceId")) {
      fragment.audienceId = args.getString("audienceId");
    }
    if (args.containsKey("fromNameOptions")) {
      fragment.fromNameOptions = args.getParcelable("fromNameOptions");
    }
    if (args.containsKey("defaultFromName")) {
      fragment.defaultFromName = args.getParcelable("defaultFromName");
    }
  }
}
