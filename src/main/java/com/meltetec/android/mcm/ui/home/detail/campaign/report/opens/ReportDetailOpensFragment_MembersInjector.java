/*
 * Dagger MembersInjector that fills ReportDetailOpensFragment's navigator and flagManager fields.
 * injectMembers takes one value from each provider per call and hands it to the matching static
 * setter. The static setters also let a component set each field directly, without building this
 * injector.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.report.opens;

import com.meltetec.android.mcm.flags.FlagManager;
import com.meltetec.android.mcm.navigator.FeatureNavigator;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class ReportDetailOpensFragment_MembersInjector
    implements MembersInjector<ReportDetailOpensFragment> {
  private final Provider<FeatureNavigator> navigatorProvider;

  private final Provider<FlagManager> flagManagerProvider;

  public ReportDetailOpensFragment_MembersInjector(Provider<FeatureNavigator> navigatorProvider,
      Provider<FlagManager> flagManagerProvider) {
    this.navigatorProvider = navigatorProvider;
    this.flagManagerProvider = flagManagerProvider;
  }

  @Override
  public void injectMembers(ReportDetailOpensFragment instance) {
    // Each provider's get runs once per injection, so whether fragments share an instance depends
    // on how that provider is scoped.
    injectNavigator(instance, navigatorProvider.get());
    injectFlagManager(instance, flagManagerProvider.get());
  }

  public static void injectNavigator(ReportDetailOpensFragment instance,
      FeatureNavigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectFlagManager(ReportDetailOpensFragment instance,
      FlagManager flagManager) {
    instance.flagManager = flagManager;
  }
}
