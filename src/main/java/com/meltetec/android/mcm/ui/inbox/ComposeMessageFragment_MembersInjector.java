/*
 * Sets the ComposeMessageViewModel field on a ComposeMessageFragment, from a Provider in
 * injectMembers or from a value passed directly to the static helper.
 */
package com.meltetec.android.mcm.ui.inbox;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ComposeMessageFragment_MembersInjector
       implements MembersInjector<ComposeMessageFragment> {
  private final Provider<ComposeMessageViewModel> viewModelProvider;

  public ComposeMessageFragment_MembersInjector(Provider<ComposeMessageViewModel> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public void injectMembers(ComposeMessageFragment instance) {
    // A fresh get() on each injection means the provider's scope decides whether fragments share a
    // view model.
    injectViewModel(instance, viewModelProvider.get());
  }

  public static void injectViewModel(ComposeMessageFragment instance,
      ComposeMessageViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
