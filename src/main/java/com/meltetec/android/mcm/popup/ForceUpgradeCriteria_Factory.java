/*
 * Dagger factory for ForceUpgradeCriteria. It holds providers for the dispatcher provider, the
 * Firebase Functions repository and the flag manager, and passes their values to the criteria
 * constructor in that order.
 */
package com.meltetec.android.mcm.popup;

import com.meltetec.android.mcm.api.DispatcherProvider;
import com.meltetec.android.mcm.data.FirebaseFunctionsRepository;
import com.meltetec.android.mcm.flags.FlagManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ForceUpgradeCriteria_Factory implements Factory<ForceUpgradeCriteria> {
  public final Provider<DispatcherProvider> dispatchProvider;

  public final Provider<FirebaseFunctionsRepository> firebaseFunctionsRepositoryProvider;

  public final Provider<FlagManager> flagManagerProvider;

  public ForceUpgradeCriteria_Factory(Provider<DispatcherProvider> dispatchProvider,
      Provider<FirebaseFunctionsRepository> firebaseFunctionsRepositoryProvider,
      Provider<FlagManager> flagManagerProvider) {
    this.dispatchProvider = dispatchProvider;
    this.firebaseFunctionsRepositoryProvider = firebaseFunctionsRepositoryProvider;
    this.flagManagerProvider = flagManagerProvider;
  }

  @Override
  public ForceUpgradeCriteria get() {
    return newInstance(dispatchProvider.get(), firebaseFunctionsRepositoryProvider.get(), flagManagerProvider.get());
  }

  public static ForceUpgradeCriteria_Factory create(
      Provider<DispatcherProvider> dispatchProvider,
      Provider<FirebaseFunctionsRepository> firebaseFunctionsRepositoryProvider,
      Provider<FlagManager> flagManagerProvider) {
    return new ForceUpgradeCriteria_Factory(dispatchProvider, firebaseFunctionsRepositoryProvider, flagManagerProvider);
  }

  /**
   * Constructs the criteria directly from dependencies already in hand, bypassing the providers.
   */
  public static ForceUpgradeCriteria newInstance(DispatcherProvider dispatchProvider,
      FirebaseFunctionsRepository firebaseFunctionsRepository, FlagManager flagManager) {
    return new ForceUpgradeCriteria(dispatchProvider, firebaseFunctionsRepository, flagManager);
  }
}
