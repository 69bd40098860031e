/*
 * Packs two-factor login inputs into a Bundle and unpacks them onto a TwoFactorLoginFragment. The
 * three builders write the same keys for challenge, auth type and user, and tag the bundle under
 * "Arbiter.Path" with the entry point that produced it. Only the deep-link builder also stores a
 * deep link. bind reads those keys back, so the key strings must match between the writers and the
 * reader.
 */
package com.meltetec.android.mcm.ui.auth.twofactor;

import android.os.Bundle;

import com.meltetec.android.mcm.api.value.TwoFactorAuthType;
import com.meltetec.android.mcm.api.value.User;
import com.meltetec.android.mcm.navigator.deeplink.DeepLink;

public class TwoFactorLoginFragment_Arguments {
  public static Bundle args(String twoFactorChallenge, TwoFactorAuthType authType, User user) {
    Bundle args = new Bundle();
    // Checks run in parameter order and throw IllegalArgumentException before any bundle is
    // returned, so a call with every argument null reports twoFactorChallenge.
    if (twoFactorChallenge == null) {
      throw new IllegalArgumentException("Argument twoFactorChallenge is null without a @Nullable annotation");
    }
    args.putString("twoFactorChallenge", twoFactorChallenge);
    if (authType == null) {
      throw new IllegalArgumentException("Argument authType is null without a @Nullable annotation");
    }
    // The auth type and user are stored as Serializable values, while the deep link in
    // argsDeepLink goes in as a Parcelable; bind casts each one back to its type.
    args.putSerializable("authType", authType);
    if (user == null) {
      throw new IllegalArgumentException("Argument user is null without a @Nullable annotation");
    }
    args.putSerializable("user", user);
    args.putString("Arbiter.Path", "All$Paths");
    return args;
  }

  public static Bundle argsWidget(String twoFactorChallenge, TwoFactorAuthType authType, User user) {
    Bundle args = new Bundle();
    if (twoFactorChallenge == null) {
      throw new IllegalArgumentException("Argument twoFactorChallenge is null without a @Nullable annotation");
    }
    args.putString("twoFactorChallenge", twoFactorChallenge);
    if (authType == null) {
      throw new IllegalArgumentException("Argument authType is null without a @Nullable annotation");
    }
    args.putSerializable("authType", authType);
    if (user == null) {
      throw new IllegalArgumentException("Argument user is null without a @Nullable annotation");
    }
    args.putSerializable("user", user);
    args.putString("Arbiter.Path", "Widget");
    return args;
  }

  public static Bundle argsDeepLink(String twoFactorChallenge, TwoFactorAuthType authType, User user,
      DeepLink deepLink) {
    Bundle args = new Bundle();
    if (twoFactorChallenge == null) {
      throw new IllegalArgumentException("Argument twoFactorChallenge is null without a @Nullable annotation");
    }
    args.putString("twoFactorChallenge", twoFactorChallenge);
    if (authType == null) {
      throw new IllegalArgumentException("Argument authType is null without a @Nullable annotation");
    }
    args.putSerializable("authType", authType);
    if (user == null) {
      throw new IllegalArgumentException("Argument user is null without a @Nullable annotation");
    }
    args.putSerializable("user", user);
    if (deepLink == null) {
      throw new IllegalArgumentException("Argument deepLink is null without a @Nullable annotation");
    }
    args.putParcelable("deepLink", deepLink);
    args.putString("Arbiter.Path", "DeepLink");
    return args;
  }

  public static void bind(TwoFactorLoginFragment target) {
    // Expects arguments already attached to the fragment, such as a bundle from one of the
    // builders above.
    Bundle args = target.getArguments();
    // Each field is copied only when its key exists, so absent keys leave the fragment's current
    // values unchanged. Bundles from args or argsWidget carry no deepLink, so target.deepLink is
    // left untouched for them.
    if (args.containsKey("authType")) {
      target.authType = (TwoFactorAuthType) args.getSerializable("authType");
    }
    if (args.containsKey("twoFactorChallenge")) {
      target.twoFactorChallenge = args.getString("twoFactorChallenge");
    }
    if (args.containsKey("user")) {
      target.user = (User) args.getSerializable("user");
    }
    if (args.containsKey("deepLink")) {
      target.deepLink = (DeepLink) args.getParcelable("deepLink");
    }
    // Read unconditionally: a bundle from args gives "All$Paths", one from argsWidget gives
    // "Widget", and the value is null if the key is missing.
    target.path = args.getString("Arbiter.Path");
  }
}
