/*
 * Packs the three string arguments of an AuthorizeFragment into a Bundle and unpacks them again.
 * newInstance puts the Bundle from args on a new fragment, and bind later copies the values back
 * into the fragment's fields under the same keys.
 */
package com.meltetec.android.mcm.ui.auth.forgotusername;

import android.os.Bundle;

public class AuthorizeFragment_Arguments {
  public static Bundle args(String smsChallengeId, String countryCode, String phoneNumber) {
    // Values are checked one at a time as they are added, so the exception names the first null in
    // the order smsChallengeId, countryCode, phoneNumber, and the partly filled Bundle is dropped.
    Bundle args = new Bundle();
    if (smsChallengeId == null) {
      throw new IllegalArgumentException("Argument smsChallengeId is null without a @Nullable annotation");
    }
    args.putString("smsChallengeId", smsChallengeId);
    if (countryCode == null) {
      throw new IllegalArgumentException("Argument countryCode is null without a @Nullable annotation");
    }
    args.putString("countryCode", countryCode);
    if (phoneNumber == null) {
      throw new IllegalArgumentException("Argument phoneNumber is null without a @Nullable annotation");
    }
    args.putString("phoneNumber", phoneNumber);
    return args;
  }

  public static AuthorizeFragment newInstance(String smsChallengeId, String countryCode,
      String phoneNumber) {
    AuthorizeFragment fragment = new AuthorizeFragment();
    fragment.setArguments(args(smsChallengeId, countryCode, phoneNumber));
    return fragment;
  }

  public static void bind(AuthorizeFragment fragment) {
    // The fragment must already have arguments, as set by newInstance; a key that is absent leaves
    // its field unchanged.
    Bundle args = fragment.getArguments();
    if (args.containsKey("smsChallengeId")) {
      fragment.smsChallengeId = args.getString("smsChallengeId");
    }
    if (args.containsKey("countryCode")) {
      fragment.countryCode = args.getString("countryCode");
    }
    if (args.containsKey("phoneNumber")) {
      fragment.phoneNumber = args.getString("phoneNumber");
    }
  }
}
