/*
 * Dagger members injector that gives a VerifyDomainEmailFragment its view model and navigator.
 * injectMembers takes one value from each provider and passes it to the corresponding static
 * setter. The setters only assign the field, so tests or other code can call them directly.
 */
package com.meltetec.android.mcm.ui.domainverification.email;

import com.meltetec.android.mcm.navigator.FeatureNavigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VerifyDomainEmailFragment_MembersInjector implements MembersInjector<VerifyDomainEmailFragment> {
  private final Provider<VerifyDomainEmailViewModel> viewModelProvider;

  private final Provider<FeatureNavigator> navigatorProvider;

  public VerifyDomainEmailFragment_MembersInjector(Provider<VerifyDomainEmailViewModel> viewModelProvider,
      Provider<FeatureNavigator> navigatorProvider) {
    this.viewModelProvider = viewModelProvider;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public void injectMembers(VerifyDomainEmailFragment instance) {
    // The view model is injected before the navigator; each provider's scope decides whether get()
    // returns a new or a shared instance.
    injectViewModel(instance, viewModelProvider.get());
    injectNavigator(instance, navigatorProvider.get());
  }

  public static void injectViewModel(VerifyDomainEmailFragment instance,
      VerifyDomainEmailViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  public static void injectNavigator(VerifyDomainEmailFragment instance,
      FeatureNavigator navigator) {
    instance.navigator = navigator;
  }
}
