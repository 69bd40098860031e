/*
 * Dagger members injector that fills a HomepageActivityDetailFragment's navigator and flag manager
 * fields from two providers. injectMembers calls get() on each provider once per call and assigns
 * the results. The static methods let generated component code set one field directly without
 * going through the providers.
 */
package com.meltetec.android.mcm.homepage.activity.detail;

import com.meltetec.android.mcm.flags.FlagManager;
import com.meltetec.android.mcm.navigator.FeatureNavigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomepageActivityDetailFragment_MembersInjector implements MembersInjector<HomepageActivityDetailFragment> {
  private final Provider<FeatureNavigator> navigatorProvider;
  private final Provider<FlagManager> flagManagerProvider;

  public HomepageActivityDetailFragment_MembersInjector(Provider<FeatureNavigator> navigatorProvider,
      Provider<FlagManager> flagManagerProvider) {
    this.navigatorProvider = navigatorProvider;
    this.flagManagerProvider = flagManagerProvider;
  }

  /**
   * The navigator is assigned before the flag manager. Both are plain field writes, so the
   * fragment must not read either field before injection runs.
   */
  @Override
  public void injectMembers(HomepageActivityDetailFragment instance) {
    injectNavigator(instance, navigatorProvider.get());
    injectFlagManager(instance, flagManagerProvider.get());
  }

  public static void injectNavigator(HomepageActivityDetailFragment instance,
      FeatureNavigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectFlagManager(HomepageActivityDetailFragment instance,
      FlagManager flagManager) {
    instance.flagManager = flagManager;
  }
}
