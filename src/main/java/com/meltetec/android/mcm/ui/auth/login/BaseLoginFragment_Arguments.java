/*
 * Packs login-screen arguments into a Bundle and copies them back onto a BaseLoginFragment. The
 * two builders differ only in whether a deep link is stored and which "Arbiter.Path" string is
 * written. bind must run on a fragment whose arguments came from one of them.
 */
package com.meltetec.android.mcm.ui.auth.login;

import android.os.Bundle;

import com.meltetec.android.mcm.navigator.deeplink.DeepLink;

public class BaseLoginFragment_Arguments {
  public static Bundle args(boolean isUnauthorized, boolean isLoggedOut, BaseLoginFragment.OriginPage originPage) {
    Bundle bundle = new Bundle();
    bundle.putBoolean("isUnauthorized", isUnauthorized);
    bundle.putBoolean("isLoggedOut", isLoggedOut);
    // originPage is required; a null value is rejected before anything else is stored.
    if (originPage == null) {
      throw new IllegalArgumentException("Argument originPage is null without a @Nullable annotation");
    }
    bundle.putSerializable("originPage", originPage);
    // Marks the plain entry path; bind copies this string into target.path.
    bundle.putString("Arbiter.Path", "All$Paths");
    return bundle;
  }

  public static Bundle argsDeepLink(boolean isUnauthorized, boolean isLoggedOut,
      BaseLoginFragment.OriginPage originPage, DeepLink deepLink) {
    Bundle bundle = new Bundle();
    bundle.putBoolean("isUnauthorized", isUnauthorized);
    bundle.putBoolean("isLoggedOut", isLoggedOut);
    if (originPage == null) {
      throw new IllegalArgumentException("Argument originPage is null without a @Nullable annotation");
    }
    bundle.putSerializable("originPage", originPage);
    // deepLink is not null-checked, so a null deep link is stored as a null Parcelable.
    bundle.putParcelable("deepLink", deepLink);
    bundle.putString("Arbiter.Path", "DeepLink");
    return bundle;
  }

  public static void bind(BaseLoginFragment target) {
    // getArguments must be non-null here, or the first containsKey call throws a
    // NullPointerException.
    Bundle bundle = target.getArguments();
    if (bundle.containsKey("isLoggedOut")) {
      target.isLoggedOut = bundle.getBoolean("isLoggedOut");
    }
    if (bundle.containsKey("deepLink")) {
      target.deepLink = (DeepLink) bundle.getParcelable("deepLink");
    }
    if (bundle.containsKey("isUnauthorized")) {
      target.isUnauthorized = bundle.getBoolean("isUnauthorized");
    }
    if (bundle.containsKey("originPage")) {
      target.originPage = (BaseLoginFragment.OriginPage) bundle.getSerializable("originPage");
    }
    // Assigned without a containsKey check, so a bundle without the key sets path to null.
    target.path = bundle.getString("Arbiter.Path");
  }
}
