/*
 * Sets the injected SignUpInfo on a BusinessFragment: injectMembers asks the provider for a value
 * on each call and passes it to the static injectSignUpInfo, which a component can also call
 * directly with a value it already holds.
 */
package com.meltetec.android.mcm.ui.signup.business;

import com.meltetec.android.mcm.api.value.SignUpInfo;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class BusinessFragment_MembersInjector implements MembersInjector<BusinessFragment> {
  private final Provider<SignUpInfo> signUpInfoProvider;

  public BusinessFragment_MembersInjector(Provider<SignUpInfo> signUpInfoProvider) {
    this.signUpInfoProvider = signUpInfoProvider;
  }

  @Override
  public void injectMembers(BusinessFragment instance) {
    injectSignUpInfo(instance, signUpInfoProvider.get());
  }

  public static void injectSignUpInfo(BusinessFragment instance, SignUpInfo signUpInfo) {
    instance.signUpInfo = signUpInfo;
  }
}
