/*
 * Fills PagerFragment's four injected fields. injectMembers takes one value from each provider, in
 * the order view model, settings, navigator, flag manager, and assigns each through a static
 * setter that can also be called alone. The setters write the fields directly, so they rely on
 * having package access to PagerFragment.
 */
package com.meltetec.android.mcm.pager.internal;

import com.meltetec.android.mcm.flags.FlagManager;
import com.meltetec.android.mcm.navigator.FeatureNavigator;
import com.meltetec.android.mcm.pager.external.PagerSettings;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class PagerFragment_MembersInjector implements MembersInjector<PagerFragment> {
  private final Provider<PagerViewModel> viewModelProvider;

  private final Provider<PagerSettings> pagerSettingsProvider;

  private final Provider<FeatureNavigator> navigatorProvider;

  private final Provider<FlagManager> flagManagerProvider;

  public PagerFragment_MembersInjector(Provider<PagerViewModel> viewModelProvider,
      Provider<PagerSettings> pagerSettingsProvider, Provider<FeatureNavigator> navigatorProvider,
      Provider<FlagManager> flagManagerProvider) {
    this.viewModelProvider = viewModelProvider;
    this.pagerSettingsProvider = pagerSettingsProvider;
    this.navigatorProvider = navigatorProvider;
    this.flagManagerProvider = flagManagerProvider;
  }

  @Override
  public void injectMembers(PagerFragment instance) {
    // The view model set here is later replaced in onCreate by the instance from
    // createAndAttachToFragment.
    injectViewModel(instance, viewModelProvider.get());
    injectPagerSettings(instance, pagerSettingsProvider.get());
    injectNavigator(instance, navigatorProvider.get());
    injectFlagManager(instance, flagManagerProvider.get());
  }

  /**
   * Each setter assigns directly without a null check, so a null argument leaves the field null.
   */
  public static void injectViewModel(PagerFragment instance, PagerViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  public static void injectPagerSettings(PagerFragment instance, PagerSettings pagerSettings) {
    instance.pagerSettings = pagerSettings;
  }

  public static void injectNavigator(PagerFragment instance, FeatureNavigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectFlagManager(PagerFragment instance, FlagManager flagManager) {
    instance.flagManager = flagManager;
  }
}
