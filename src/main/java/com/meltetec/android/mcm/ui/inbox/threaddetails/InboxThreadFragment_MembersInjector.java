/*
 * Dagger members injector that fills four fields of an InboxThreadFragment. create stores one
 * Provider per dependency, and injectMembers asks each Provider for a value and hands it to the
 * matching static inject method, which assigns the field directly. The static inject methods can
 * also be called on their own with a value already in hand, without building an injector. The
 * Providers are read on every injectMembers call, so whether two fragments share an instance
 * depends on how each Provider is scoped.
 */
package com.meltetec.android.mcm.ui.inbox.threaddetails;

import com.f2prateek.rx.preferences.RxSharedPreferences;
import com.meltetec.android.mcm.flags.FlagManager;
import com.meltetec.android.mcm.navigator.FeatureNavigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InboxThreadFragment_MembersInjector implements MembersInjector<InboxThreadFragment> {
  @Override
  public void injectMembers(InboxThreadFragment instance) {
    // Fields are set in a fixed order: view model factory, navigator, flag manager, then
    // preferences. A Provider that throws stops injection and leaves the later fields unset.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectFeatureNavigator(instance, featureNavigatorProvider.get());
    injectFlagManager(instance, flagManagerProvider.get());
    injectRxSharedPreferences(instance, rxSharedPreferencesProvider.get());
  }

  public static MembersInjector<InboxThreadFragment> create(
      Provider<InboxThreadViewModel.Factory> viewModelFactoryProvider,
      Provider<FeatureNavigator> featureNavigatorProvider, Provider<FlagManager> flagManagerProvider,
      Provider<RxSharedPreferences> rxSharedPreferencesProvider) {
    return new InboxThreadFragment_MembersInjector(viewModelFactoryProvider, featureNavigatorProvider, flagManagerProvider, rxSharedPreferencesProvider);
  }

  public static void injectViewModelFactory(InboxThreadFragment instance,
      InboxThreadViewModel.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectFeatureNavigator(InboxThreadFragment instance,
      FeatureNavigator featureNavigator) {
    instance.featureNavigator = featureNavigator;
  }

  public static void injectFlagManager(InboxThreadFragment instance, FlagManager flagManager) {
    instance.flagManager = flagManager;
  }

  public static void injectRxSharedPreferences(InboxThreadFragment instance,
      RxSharedPreferences rxSharedPreferences) {
    instance.rxSharedPreferences = rxSharedPreferences;
  }

  private final Provider<InboxThreadViewModel.Factory> viewModelFactoryProvider;

  private final Provider<FeatureNavigator> featureNavigatorProvider;

  private final Provider<FlagManager> flagManagerProvider;

  private final Provider<RxSharedPreferences> rxSharedPreferencesProvider;

  /**
   * Private so that instances come only through create; the providers are stored without null
   * checks.
   */
  private InboxThreadFragment_MembersInjector(
      Provider<InboxThreadViewModel.Factory> viewModelFactoryProvider,
      Provider<FeatureNavigator> featureNavigatorProvider, Provider<FlagManager> flagManagerProvider,
      Provider<RxSharedPreferences> rxSharedPreferencesProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.featureNavigatorProvider = featureNavigatorProvider;
    this.flagManagerProvider = flagManagerProvider;
    this.rxSharedPreferencesProvider = rxSharedPreferencesProvider;
  }
}
