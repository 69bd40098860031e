/*
 * Creates NewLoginViewModel instances that combine five provided dependencies with a
 * caller-supplied isUnauthorized flag. Callers reach it through NewLoginViewModel_Factory_Impl,
 * which forwards create(boolean) to get(boolean). Each call resolves every provider again and
 * builds a new view model.
 */
package com.meltetec.android.mcm.ui.auth.login;

import com.meltetec.android.mcm.account.AccountPrefsHelper;
import com.meltetec.android.mcm.account.LoginPrefsHelper;
import com.meltetec.android.mcm.api.DispatcherProvider;
import com.meltetec.android.mcm.data.CredentialsRepository;
import com.meltetec.android.mcm.log.McmAnalytics;

import dagger.internal.Provider;

/**
 * Does not implement Dagger's Factory interface, since its get needs an argument that a
 * no-argument get could not take.
 */
public final class NewLoginViewModel_Factory {
  public final Provider<DispatcherProvider> dispatcherProvider;

  public final Provider<CredentialsRepository> repositoryProvider;

  public final Provider<LoginPrefsHelper> loginPrefsHelperProvider;

  public final Provider<AccountPrefsHelper> accountPrefsHelperProvider;

  public final Provider<McmAnalytics> mcmAnalyticsProvider;

  public NewLoginViewModel_Factory(Provider<DispatcherProvider> dispatcherProvider,
      Provider<CredentialsRepository> repositoryProvider,
      Provider<LoginPrefsHelper> loginPrefsHelperProvider,
      Provider<AccountPrefsHelper> accountPrefsHelperProvider,
      Provider<McmAnalytics> mcmAnalyticsProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.repositoryProvider = repositoryProvider;
    this.loginPrefsHelperProvider = loginPrefsHelperProvider;
    this.accountPrefsHelperProvider = accountPrefsHelperProvider;
    this.mcmAnalyticsProvider = mcmAnalyticsProvider;
  }

  /**
   * Builds a new view model on every call. For example, get(true) and then get(false) yield two
   * separate instances that differ in their flag.
   */
  public NewLoginViewModel get(boolean isUnauthorized) {
    return newInstance(dispatcherProvider.get(), repositoryProvider.get(), loginPrefsHelperProvider.get(), accountPrefsHelperProvider.get(), mcmAnalyticsProvider.get(), isUnauthorized);
  }

  /**
   * Only stores the providers; none are called until get.
   */
  public static NewLoginViewModel_Factory create(
      Provider<DispatcherProvider> dispatcherProvider,
      Provider<CredentialsRepository> repositoryProvider,
      Provider<LoginPrefsHelper> loginPrefsHelperProvider,
      Provider<AccountPrefsHelper> accountPrefsHelperProvider,
      Provider<McmAnalytics> mcmAnalyticsProvider) {
    return new NewLoginViewModel_Factory(dispatcherProvider, repositoryProvider, loginPrefsHelperProvider, accountPrefsHelperProvider, mcmAnalyticsProvider);
  }

  /**
   * The constructor argument order differs from the field order, with the flag last. Callers must
   * match this signature.
   */
  public static NewLoginViewModel newInstance(DispatcherProvider dispatcherProvider,
      CredentialsRepository repository, LoginPrefsHelper loginPrefsHelper,
      AccountPrefsHelper accountPrefsHelper, McmAnalytics mcmAnalytics,
      boolean isUnauthorized) {
    return new NewLoginViewModel(dispatcherProvider, repository, loginPrefsHelper, accountPrefsHelper, mcmAnalytics, isUnauthorized);
  }
}
