/*
 * Sets the InboxThreadViewModel field on an InboxThreadFragment, from a Provider in injectMembers
 * or from a value given directly to the static helper.
 */
package com.meltetec.android.mcm.ui.inbox;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InboxThreadFragment_MembersInjector
       implements MembersInjector<InboxThreadFragment> {
  private final Provider<InboxThreadViewModel> viewModelProvider;

  public InboxThreadFragment_MembersInjector(Provider<InboxThreadViewModel> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  @Override
  public void injectMembers(InboxThreadFragment instance) {
    // One get() per injection, so the provider decides whether the view model is shared.
    injectViewModel(instance, viewModelProvider.get());
  }

  public static void injectViewModel(InboxThreadFragment instance,
      InboxThreadViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
