/*
 * Dagger members injector for ReportClicksDetailPagingFragment that sets its feature navigator,
 * ApiV3KotlinWebService and flag manager fields. injectMembers reads each provider once, in that
 * order. DaggerClicksComponent calls the static setters directly with values from
 * LoggedInComponent instead of going through providers.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.report.clicks;

import com.meltetec.android.mcm.api.ApiV3KotlinWebService;
import com.meltetec.android.mcm.flags.FlagManager;
import com.meltetec.android.mcm.navigator.FeatureNavigator;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class ReportClicksDetailPagingFragment_MembersInjector implements MembersInjector<ReportClicksDetailPagingFragment> {
  private final Provider<FeatureNavigator> featureNavigatorProvider;

  private final Provider<ApiV3KotlinWebService> webserviceProvider;

  private final Provider<FlagManager> flagManagerProvider;

  public ReportClicksDetailPagingFragment_MembersInjector(
      Provider<FeatureNavigator> featureNavigatorProvider,
      Provider<ApiV3KotlinWebService> webserviceProvider,
      Provider<FlagManager> flagManagerProvider) {
    this.featureNavigatorProvider = featureNavigatorProvider;
    this.webserviceProvider = webserviceProvider;
    this.flagManagerProvider = flagManagerProvider;
  }

  @Override
  public void injectMembers(ReportClicksDetailPagingFragment instance) {
    injectFeatureNavigator(instance, featureNavigatorProvider.get());
    injectWebservice(instance, webserviceProvider.get());
    injectFlagManager(instance, flagManagerProvider.get());
  }

  public static void injectFeatureNavigator(ReportClicksDetailPagingFragment instance,
      FeatureNavigator featureNavigator) {
    instance.featureNavigator = featureNavigator;
  }

  /**
   * Assigns the webservice field directly, so that field has to stay visible to this package.
   */
  public static void injectWebservice(ReportClicksDetailPagingFragment instance,
      ApiV3KotlinWebService webservice) {
    instance.webservice = webservice;
  }

  public static void injectFlagManager(ReportClicksDetailPagingFragment instance,
      FlagManager flagManager) {
    instance.flagManager = flagManager;
  }
}
