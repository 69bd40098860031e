/*
 * Fills the injectable fields of a CampaignScheduleFragment from five Providers captured at
 * construction. injectMembers pulls one value from each provider and hands it to the matching
 * static setter. The static setters are public, so a component can call them directly with values
 * it obtains itself, as DaggerCampaignScheduleComponent does. Each setter only assigns a field, so
 * injection must finish before the fragment reads those fields.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.schedule;

import com.meltetec.android.mcm.api.DispatcherProvider;
import com.meltetec.android.mcm.data.CampaignRepository;
import com.meltetec.android.mcm.log.McmAnalytics;
import com.meltetec.android.mcm.navigator.FeatureNavigator;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class CampaignScheduleFragment_MembersInjector implements MembersInjector<CampaignScheduleFragment> {
  /**
   * Calls get() on every provider exactly once per injection, in a fixed order: dispatcher,
   * repository, analytics, navigator, view-model factory. A provider that throws stops the
   * remaining fields from being set.
   */
  @Override
  public void injectMembers(CampaignScheduleFragment instance) {
    injectDispatcherProvider(instance, dispatcherProvider.get());
    injectRepository(instance, repositoryProvider.get());
    injectMcmAnalytics(instance, mcmAnalyticsProvider.get());
    injectFeatureNavigator(instance, featureNavigatorProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * The only way to obtain an injector, since the constructor is private; the providers are stored
   * as given, without null checks.
   */
  public static MembersInjector<CampaignScheduleFragment> create(Provider<DispatcherProvider> dispatcherProvider,
      Provider<CampaignRepository> repositoryProvider, Provider<McmAnalytics> mcmAnalyticsProvider,
      Provider<FeatureNavigator> featureNavigatorProvider,
      Provider<CampaignScheduleViewModel.Factory> viewModelFactoryProvider) {
    return new CampaignScheduleFragment_MembersInjector(dispatcherProvider, repositoryProvider, mcmAnalyticsProvider, featureNavigatorProvider, viewModelFactoryProvider);
  }

  /**
   * Writes straight into the fragment field, which needs package visibility, and overwrites any
   * earlier value.
   */
  public static void injectDispatcherProvider(CampaignScheduleFragment instance,
      DispatcherProvider dispatcherProvider) {
    instance.dispatcherProvider = dispatcherProvider;
  }

  public static void injectRepository(CampaignScheduleFragment instance,
      CampaignRepository repository) {
    instance.repository = repository;
  }

  public static void injectMcmAnalytics(CampaignScheduleFragment instance,
      McmAnalytics mcmAnalytics) {
    instance.mcmAnalytics = mcmAnalytics;
  }

  public static void injectFeatureNavigator(CampaignScheduleFragment instance,
      FeatureNavigator featureNavigator) {
    instance.featureNavigator = featureNavigator;
  }

  public static void injectViewModelFactory(CampaignScheduleFragment instance,
      CampaignScheduleViewModel.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  /**
   * Held for the injector's lifetime; whether each get() yields a new or a shared instance depends
   * on the provider passed in.
   */
  private final Provider<DispatcherProvider> dispatcherProvider;

  private final Provider<CampaignRepository> repositoryProvider;

  private final Provider<McmAnalytics> mcmAnalyticsProvider;

  private final Provider<FeatureNavigator> featureNavigatorProvider;

  private final Provider<CampaignScheduleViewModel.Factory> viewModelFactoryProvider;

  private CampaignScheduleFragment_MembersInjector(Provider<DispatcherProvider> dispatcherProvider,
      Provider<CampaignRepository> repositoryProvider, Provider<McmAnalytics> mcmAnalyticsProvider,
      Provider<FeatureNavigator> featureNavigatorProvider,
      Provider<CampaignScheduleViewModel.Factory> viewModelFactoryProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.repositoryProvider = repositoryProvider;
    this.mcmAnalyticsProvider = mcmAnalyticsProvider;
    this.featureNavigatorProvider = featureNavigatorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }
}
