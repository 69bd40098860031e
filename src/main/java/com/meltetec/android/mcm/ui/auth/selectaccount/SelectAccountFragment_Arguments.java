/*
 * Builds and reads the argument Bundle for SelectAccountFragment. Each of the three factories
 * requires a non-null loginResponse, stores it as Serializable and tags the Bundle with a path
 * string: "All$Paths", "Widget" or "DeepLink". The deep-link factory also stores the DeepLink as a
 * Parcelable. bind copies the Bundle back into the fragment's fields and needs the fragment's
 * arguments to be set already, because it reads getArguments without a null check.
 */
package com.meltetec.android.mcm.ui.auth.selectaccount;

import android.os.Bundle;

import com.meltetec.android.mcm.api.value.LoginResponse;
import com.meltetec.android.mcm.navigator.deeplink.DeepLink;

public class SelectAccountFragment_Arguments {

  public static Bundle args(LoginResponse loginResponse) {
    Bundle arguments = new Bundle();
    if (loginResponse == null) {
      // Fails with IllegalArgumentException here rather than letting a null reach the Bundle.
      throw new IllegalArgumentException("Argument loginResponse is null without a @Nullable annotation");
    }
    arguments.putSerializable("loginResponse", loginResponse);
    arguments.putString("Arbiter.Path", "All$Paths");
    return arguments;
  }

  public static Bundle argsWidget(LoginResponse loginResponse) {
    Bundle arguments = new Bundle();
    if (loginResponse == null) {
      throw new IllegalArgumentException("Argument loginResponse is null without a @Nullable annotation");
    }
    arguments.putSerializable("loginResponse", loginResponse);
    arguments.putString("Arbiter.Path", "Widget");
    return arguments;
  }

  public static Bundle argsDeepLink(LoginResponse loginResponse, DeepLink deepLink) {
    Bundle arguments = new Bundle();
    if (loginResponse == null) {
      throw new IllegalArgumentException("Argument loginResponse is null without a @Nullable annotation");
    }
    arguments.putSerializable("loginResponse", loginResponse);
    // deepLink is not checked, so a null is stored under the key, and bind later copies that null.
    arguments.putParcelable("deepLink", deepLink);
    arguments.putString("Arbiter.Path", "DeepLink");
    return arguments;
  }

  public static void bind(SelectAccountFragment fragment) {
    Bundle args = fragment.getArguments();
    // Keyed values are only copied when present, so absent keys leave those fields unchanged. path
    // is assigned unconditionally and becomes null when the key is missing.
    if (args.containsKey("loginResponse")) {
      fragment.loginResponse = (LoginResponse) args.getSerializable("loginResponse");
    }
    if (args.containsKey("deepLink")) {
      fragment.deepLink = (com.meltetec.android.mcm.navigator.deeplink.DeepLink) args.getParcelable("deepLink");
    }
    fragment.path = args.getString("Arbiter.Path");
  }
}
