/*
 * Packs a required LoginOrigination and the isUnauthorized flag into a Bundle, and bind copies
 * them back onto a NewLoginFragment. bind leaves a field unchanged when its key is missing.
 */
package com.meltetec.android.mcm.ui.auth.login;

import android.os.Bundle;

import com.meltetec.android.mcm.ui.auth.login.compose.LoginOrigination;

public class NewLoginFragment_Arguments {
  public static Bundle args(LoginOrigination origination, boolean isUnauthorized) {
    Bundle bundle = new Bundle();
    // A null origination is rejected so bind never reads a missing value for it.
    if (origination == null) {
      throw new IllegalArgumentException("Argument origination is null without a @Nullable annotation");
    }
    bundle.putParcelable("origination", origination);
    bundle.putBoolean("isUnauthorized", isUnauthorized);
    return bundle;
  }

  public static void bind(NewLoginFragment target) {
    // Requires non-null arguments; otherwise containsKey throws a NullPointerException.
    Bundle bundle = target.getArguments();
    if (bundle.containsKey("isUnauthorized")) {
      target.isUnauthorized = bundle.getBoolean("isUnauthorized");
    }
    if (bundle.containsKey("origination")) {
      target.origination = (LoginOrigination) bundle.getParcelable("origination");
    }
  }
}
