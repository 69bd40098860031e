/*
 * Builds intents that open the login fragment inside a single-fragment host activity. Every public
 * method goes through createIntent, which packs the unauthorized and logout flags, the origin page
 * and an optional deep link into the fragment's argument bundle. Every method except newIntent
 * adds NEW_TASK and CLEAR_TASK, so the login screen starts a new task and the activities already
 * in that task are finished.
 */
package com.meltetec.android.mcm.auth;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.meltetec.android.mcm.navigator.deeplink.DeepLink;
import com.meltetec.android.mcm.ui.SingleFragmentActivity;
import com.meltetec.android.mcm.ui.auth.login.BaseLoginFragment;
import com.meltetec.android.mcm.ui.auth.login.BaseLoginFragment_Arguments;
import com.meltetec.android.mcm.ui.auth.login.LoginFragment;

public abstract class LoginIntentFactory {

  public static Intent newIntent(Context context, BaseLoginFragment.OriginPage originPage) {
    return createIntent(context, false, false, originPage, null);
  }

  public static Intent newLogoutIntent(Context context, BaseLoginFragment.OriginPage originPage) {
    return createIntent(context, /* unauthorized */ false, /* logout */ true, originPage, null)
        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
  }

  /**
   * Sets unauthorized to true and logout to false, and always reports the signup page as the
   * origin.
   */
  public static Intent newUnauthorizedIntent(Context context) {
    return createIntent(context, /* unauthorized */ true, /* logout */ false,
        BaseLoginFragment.OriginPage.SIGNUP, null)
        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
  }

  /**
   * Sets the logout flag together with the deep link, with signup as the origin.
   */
  public static Intent newDeepLinkIntent(Context context, DeepLink deepLink) {
    return createIntent(context, /* unauthorized */ false, /* logout */ true,
        BaseLoginFragment.OriginPage.SIGNUP, deepLink)
        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
  }

  public static Intent createIntent(
      Context context,
      boolean unauthorized,
      boolean logout,
      BaseLoginFragment.OriginPage originPage,
      DeepLink deepLink) {
    Bundle args;
    // When the deep link is null, the bundle is built by args without a link; otherwise
    // argsDeepLink adds it.
    if (deepLink == null) {
      args = BaseLoginFragment_Arguments.args(unauthorized, logout, originPage);
    } else {
      args = BaseLoginFragment_Arguments.argsDeepLink(unauthorized, logout, originPage, deepLink);
    }
    return SingleFragmentActivity.createIntentForTargetFragment(
        context,
        LoginFragment.class,
        args);
  }

}
