/*
 * Sets NameFragment's package-visible signUpInfo field directly; living in the same package is
 * what allows this.
 */
package com.meltetec.android.mcm.ui.signup.name;

import com.meltetec.android.mcm.api.value.SignUpInfo;

import dagger.MembersInjector;

public abstract class NameFragment_MembersInjector implements MembersInjector<NameFragment> {
  public static void injectSignUpInfo(NameFragment instance, SignUpInfo signUpInfo) {
    instance.signUpInfo = signUpInfo;
  }
}
