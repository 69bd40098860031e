/*
 * Creates AutomationDetailViewModel from three providers. get() pulls a value from each provider
 * on every call and hands them to newInstance. That method calls the view model's constructor, and
 * create is the static entry point the component uses to build this factory.
 */
package com.meltetec.android.mcm.ui.home.detail.automation;

import com.meltetec.android.mcm.api.value.MCMAccount;
import com.meltetec.android.mcm.data.AutomationRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AutomationDetailViewModel_Factory
    implements Factory<AutomationDetailViewModel> {
  public final Provider<AutomationDetailRepository> repositoryProvider;

  public final Provider<MCMAccount> currentAccountProvider;

  public final Provider<AutomationRepository> newRepositoryProvider;

  public AutomationDetailViewModel_Factory(
      Provider<AutomationDetailRepository> repositoryProvider,
      Provider<MCMAccount> currentAccountProvider,
      Provider<AutomationRepository> newRepositoryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.currentAccountProvider = currentAccountProvider;
    this.newRepositoryProvider = newRepositoryProvider;
  }

  @Override
  public AutomationDetailViewModel get() {
    // Arguments must follow the constructor's order: detail repository, account, then
    // AutomationRepository.
    return newInstance(repositoryProvider.get(), currentAccountProvider.get(), newRepositoryProvider.get());
  }

  public static AutomationDetailViewModel_Factory create(
      Provider<AutomationDetailRepository> repositoryProvider,
      Provider<MCMAccount> currentAccountProvider,
      Provider<AutomationRepository> newRepositoryProvider) {
    return new AutomationDetailViewModel_Factory(repositoryProvider, currentAccountProvider, newRepositoryProvider);
  }

  /**
   * Passes its arguments straight to the constructor.
   */
  public static AutomationDetailViewModel newInstance(
      AutomationDetailRepository repository, MCMAccount currentAccount,
      AutomationRepository newRepository) {
    return new AutomationDetailViewModel(repository, currentAccount, newRepository);
  }
}
