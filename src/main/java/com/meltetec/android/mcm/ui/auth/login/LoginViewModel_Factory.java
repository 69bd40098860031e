/*
 * Builds LoginViewModel instances from four providers. get reads one value from each provider and
 * passes them to newInstance in constructor order. create is the entry point DaggerLoginComponent
 * uses, where the result is wrapped in DoubleCheck so only the first get actually runs per
 * component.
 */
package com.meltetec.android.mcm.ui.auth.login;

import com.meltetec.android.mcm.account.AccountPrefsHelper;
import com.meltetec.android.mcm.account.LoginPrefsHelper;
import com.meltetec.android.mcm.api.DispatcherProvider;
import com.meltetec.android.mcm.data.CredentialsRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Holds providers rather than values, so nothing is resolved until get is called.
 */
public final class LoginViewModel_Factory implements Factory<LoginViewModel> {
  public final Provider<CredentialsRepository> credentialsRepositoryProvider;

  public final Provider<LoginPrefsHelper> loginPrefsHelperProvider;

  public final Provider<AccountPrefsHelper> accountPrefsHelperProvider;

  public final Provider<DispatcherProvider> dispatcherProvider;

  public LoginViewModel_Factory(Provider<CredentialsRepository> credentialsRepositoryProvider,
      Provider<LoginPrefsHelper> loginPrefsHelperProvider,
      Provider<AccountPrefsHelper> accountPrefsHelperProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    this.credentialsRepositoryProvider = credentialsRepositoryProvider;
    this.loginPrefsHelperProvider = loginPrefsHelperProvider;
    this.accountPrefsHelperProvider = accountPrefsHelperProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  /**
   * Resolves all four dependencies on every call. Any caching must come from the providers or from
   * a wrapper such as DoubleCheck.
   */
  @Override
  public LoginViewModel get() {
    return newInstance(credentialsRepositoryProvider.get(), loginPrefsHelperProvider.get(), accountPrefsHelperProvider.get(), dispatcherProvider.get());
  }

  /**
   * Equivalent to the constructor; it stores the providers without calling them.
   */
  public static LoginViewModel_Factory create(
      Provider<CredentialsRepository> credentialsRepositoryProvider,
      Provider<LoginPrefsHelper> loginPrefsHelperProvider,
      Provider<AccountPrefsHelper> accountPrefsHelperProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    return new LoginViewModel_Factory(credentialsRepositoryProvider, loginPrefsHelperProvider, accountPrefsHelperProvider, dispatcherProvider);
  }

  /**
   * Builds directly from ready values, bypassing the providers entirely.
   */
  public static LoginViewModel newInstance(CredentialsRepository credentialsRepository,
      LoginPrefsHelper loginPrefsHelper, AccountPrefsHelper accountPrefsHelper,
      DispatcherProvider dispatcherProvider) {
    return new LoginViewModel(credentialsRepository, loginPrefsHelper, accountPrefsHelper, dispatcherProvider);
  }
}
