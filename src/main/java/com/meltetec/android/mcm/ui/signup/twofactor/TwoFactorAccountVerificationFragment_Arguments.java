/*
 * Packs a phone record and a path label into a Bundle for TwoFactorAccountVerificationFragment,
 * and later reads them back onto its fields. argsSignUp and argsLogin differ only in the value
 * stored under "Arbiter.Path".
 */
package com.meltetec.android.mcm.ui.signup.twofactor;

import android.os.Bundle;

import com.meltetec.android.mcm.api.value.SignUpInfo;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public class TwoFactorAccountVerificationFragment_Arguments {
  public static Bundle argsSignUp(SignUpInfo.PhoneInfo phoneInfo) {
    Bundle args = new Bundle();
    // The Bundle is created before this check and is dropped when it throws.
    if (phoneInfo == null) {
      throw new IllegalArgumentException("Argument phoneInfo is null without a @Nullable annotation");
    }
    args.putSerializable("phoneInfo", phoneInfo);
    args.putString("Arbiter.Path", "SignUp");
    return args;
  }

  public static Bundle argsLogin(SignUpInfo.PhoneInfo phoneInfo) {
    Bundle args = new Bundle();
    if (phoneInfo == null) {
      throw new IllegalArgumentException("Argument phoneInfo is null without a @Nullable annotation");
    }
    args.putSerializable("phoneInfo", phoneInfo);
    args.putString("Arbiter.Path", "Login");
    return args;
  }

  public static void bind(TwoFactorAccountVerificationFragment f) {
    // With no arguments set, getArguments returns null and the next line throws.
    Bundle args = f.getArguments();
    if (args.containsKey("phoneInfo")) {
      f.phoneInfo = (SignUpInfo.PhoneInfo)args.getSerializable("phoneInfo");
    }
    // Read even when the key is absent, which leaves path null.
    f.path = args.getString("Arbiter.Path");
  }
}
