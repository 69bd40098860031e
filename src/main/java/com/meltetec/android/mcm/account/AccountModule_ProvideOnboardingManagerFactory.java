/*
 * Builds the OnboardingManager by handing a VersionManager, the GlobalOnboardingPrefs preference,
 * the current MCMAccount and a FlagManager to AccountModule.provideOnboardingManager. The
 * constructor and create only store the module and the four providers. get resolves each provider
 * at call time and forwards the values through the static provideOnboardingManager helper, which
 * rejects a null result. Because this factory keeps no result, each get yields whatever the module
 * method returns for that call.
 */
package com.meltetec.android.mcm.account;

import com.meltetec.android.mcm.api.value.MCMAccount;
import com.meltetec.android.mcm.flags.FlagManager;
import com.meltetec.android.mcm.onboarding.GlobalOnboardingPrefs;
import com.meltetec.android.mcm.onboarding.OnboardingManager;
import com.meltetec.android.mcm.onboarding.VersionManager;
import com.meltetec.android.mcm.util.MCPreference;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AccountModule_ProvideOnboardingManagerFactory implements Factory<OnboardingManager> {
  public final AccountModule module;

  public final Provider<VersionManager> versionManagerProvider;

  public final Provider<MCPreference<GlobalOnboardingPrefs>> globalOnboardingPrefsMCPreferenceProvider;

  public final Provider<MCMAccount> currentAccountProvider;

  public final Provider<FlagManager> flagManagerProvider;

  public AccountModule_ProvideOnboardingManagerFactory(AccountModule module,
      Provider<VersionManager> versionManagerProvider,
      Provider<MCPreference<GlobalOnboardingPrefs>> globalOnboardingPrefsMCPreferenceProvider,
      Provider<MCMAccount> currentAccountProvider, Provider<FlagManager> flagManagerProvider) {
    this.module = module;
    this.versionManagerProvider = versionManagerProvider;
    this.globalOnboardingPrefsMCPreferenceProvider = globalOnboardingPrefsMCPreferenceProvider;
    this.currentAccountProvider = currentAccountProvider;
    this.flagManagerProvider = flagManagerProvider;
  }

  @Override
  public OnboardingManager get() {
    // The four providers are read left to right on every call. Whatever the current-account
    // provider returns at that moment is what the module receives, rather than a value captured at
    // construction.
    return provideOnboardingManager(module, versionManagerProvider.get(), globalOnboardingPrefsMCPreferenceProvider.get(), currentAccountProvider.get(), flagManagerProvider.get());
  }

  public static AccountModule_ProvideOnboardingManagerFactory create(AccountModule module,
      Provider<VersionManager> versionManagerProvider,
      Provider<MCPreference<GlobalOnboardingPrefs>> globalOnboardingPrefsMCPreferenceProvider,
      Provider<MCMAccount> currentAccountProvider, Provider<FlagManager> flagManagerProvider) {
    return new AccountModule_ProvideOnboardingManagerFactory(module, versionManagerProvider, globalOnboardingPrefsMCPreferenceProvider, currentAccountProvider, flagManagerProvider);
  }

  public static OnboardingManager provideOnboardingManager(AccountModule instance,
      VersionManager versionManager,
      MCPreference<GlobalOnboardingPrefs> globalOnboardingPrefs, MCMAccount currentAccount,
      FlagManager flagManager) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // callers of get never receive null from this path.
    return Preconditions.checkNotNullFromProvides(instance.provideOnboardingManager(versionManager, globalOnboardingPrefs, currentAccount, flagManager));
  }
}
