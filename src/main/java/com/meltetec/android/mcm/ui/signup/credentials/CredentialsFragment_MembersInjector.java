/*
 * Fills the two injected fields of a CredentialsFragment, the shared SignUpInfo and its
 * CredentialsViewModel. injectMembers calls each provider's get() on every injection, sign-up info
 * first, so whether instances are shared depends on the providers passed in.
 */
package com.meltetec.android.mcm.ui.signup.credentials;

import com.meltetec.android.mcm.api.value.SignUpInfo;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class CredentialsFragment_MembersInjector
    implements MembersInjector<CredentialsFragment> {
  private final Provider<SignUpInfo> signUpInfoProvider;

  private final Provider<CredentialsViewModel> credentialsViewModelProvider;

  public CredentialsFragment_MembersInjector(
      Provider<SignUpInfo> signUpInfoProvider,
      Provider<CredentialsViewModel> credentialsViewModelProvider) {
    this.signUpInfoProvider = signUpInfoProvider;
    this.credentialsViewModelProvider = credentialsViewModelProvider;
  }

  @Override
  public void injectMembers(CredentialsFragment instance) {
    injectSignUpInfo(instance, signUpInfoProvider.get());
    injectCredentialsViewModel(instance, credentialsViewModelProvider.get());
  }

  public static void injectSignUpInfo(CredentialsFragment instance, SignUpInfo signUpInfo) {
    // Assigns the package-visible field directly, so the fragment needs no setter and a component
    // can call this without a provider.
    instance.signUpInfo = signUpInfo;
  }

  public static void injectCredentialsViewModel(
      CredentialsFragment instance, CredentialsViewModel credentialsViewModel) {
    instance.credentialsViewModel = credentialsViewModel;
  }
}
