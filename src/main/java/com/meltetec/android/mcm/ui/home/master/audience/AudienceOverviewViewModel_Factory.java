/*
 * Builds AudienceOverviewViewModel from a list repository, the current account, a dispatcher
 * source and the account preferences. Providers are stored at construction and resolved only
 * inside get(), so each get() call builds a new view model from fresh provider values. Callers
 * that need one shared instance must cache it, as DaggerAudienceOverviewComponent does with
 * DoubleCheck.
 */
package com.meltetec.android.mcm.ui.home.master.audience;

import com.meltetec.android.mcm.account.AccountAppPrefs;
import com.meltetec.android.mcm.api.DispatcherProvider;
import com.meltetec.android.mcm.api.value.MCMAccount;
import com.meltetec.android.mcm.data.ListRepository;
import com.meltetec.android.mcm.util.MCPreference;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AudienceOverviewViewModel_Factory implements Factory<AudienceOverviewViewModel> {
  public final Provider<ListRepository> repositoryProvider;

  public final Provider<MCMAccount> currentAccountProvider;

  public final Provider<DispatcherProvider> dispatcherProvider;

  public final Provider<MCPreference<AccountAppPrefs>> accountPrefsProvider;

  public AudienceOverviewViewModel_Factory(Provider<ListRepository> repositoryProvider,
      Provider<MCMAccount> currentAccountProvider,
      Provider<DispatcherProvider> dispatcherProvider,
      Provider<MCPreference<AccountAppPrefs>> accountPrefsProvider) {
    this.repositoryProvider = repositoryProvider;
    this.currentAccountProvider = currentAccountProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.accountPrefsProvider = accountPrefsProvider;
  }

  /**
   * Resolves the four providers in argument order and forwards them to newInstance. A failing
   * provider stops construction before the view model exists.
   */
  @Override
  public AudienceOverviewViewModel get() {
    return newInstance(repositoryProvider.get(), currentAccountProvider.get(), dispatcherProvider.get(), accountPrefsProvider.get());
  }

  /**
   * Static entry point the component uses to wrap its providers. It only stores them; no
   * dependency is requested here.
   */
  public static AudienceOverviewViewModel_Factory create(
      Provider<ListRepository> repositoryProvider, Provider<MCMAccount> currentAccountProvider,
      Provider<DispatcherProvider> dispatcherProvider,
      Provider<MCPreference<AccountAppPrefs>> accountPrefsProvider) {
    return new AudienceOverviewViewModel_Factory(repositoryProvider, currentAccountProvider, dispatcherProvider, accountPrefsProvider);
  }

  /**
   * Bypasses providers entirely, for callers that already hold the concrete dependencies.
   */
  public static AudienceOverviewViewModel newInstance(ListRepository repository,
      MCMAccount currentAccount, DispatcherProvider dispatcherProvider,
      MCPreference<AccountAppPrefs> accountPrefs) {
    return new AudienceOverviewViewModel(repository, currentAccount, dispatcherProvider, accountPrefs);
  }
}
