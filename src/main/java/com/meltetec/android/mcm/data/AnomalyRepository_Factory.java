/*
 * Supplies AnomalyRepository instances to Dagger. The constructor only stores five providers, and
 * each get() resolves every provider in turn and passes the results to newInstance, which calls
 * the repository constructor. create is a static alternative to the constructor, and newInstance
 * can also be called directly with dependencies that are already resolved.
 */
package com.meltetec.android.mcm.data;

import com.f2prateek.rx.preferences.RxSharedPreferences;
import com.google.gson.Gson;
import com.meltetec.android.mcm.account.UserPlanFeaturePolicies;
import com.meltetec.android.mcm.flags.FlagManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

import mailchimp.reporting.anomaly_detection.v1.AnomalyDetectionReportService;

public final class AnomalyRepository_Factory implements Factory<AnomalyRepository> {
  /**
   * Set once in the constructor; the five providers follow the same order as the arguments
   * newInstance expects.
   */
  public final Provider<AnomalyDetectionReportService> anomalyServiceProvider;

  public final Provider<FlagManager> flagManagerProvider;

  public final Provider<RxSharedPreferences> sharedPreferencesProvider;

  public final Provider<Gson> gsonProvider;

  public final Provider<UserPlanFeaturePolicies> userPlanFeaturePoliciesProvider;

  public AnomalyRepository_Factory(
      Provider<AnomalyDetectionReportService> anomalyServiceProvider,
      Provider<FlagManager> flagManagerProvider,
      Provider<RxSharedPreferences> sharedPreferencesProvider,
      Provider<Gson> gsonProvider,
      Provider<UserPlanFeaturePolicies> userPlanFeaturePoliciesProvider) {
    this.anomalyServiceProvider = anomalyServiceProvider;
    this.flagManagerProvider = flagManagerProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.gsonProvider = gsonProvider;
    this.userPlanFeaturePoliciesProvider = userPlanFeaturePoliciesProvider;
  }

  /**
   * Builds a new AnomalyRepository on every call. Whether the service, flag manager, preferences,
   * Gson and policy objects are shared between calls depends only on what each provider returns.
   */
  @Override
  public AnomalyRepository get() {
    return newInstance(anomalyServiceProvider.get(), flagManagerProvider.get(), sharedPreferencesProvider.get(), gsonProvider.get(), userPlanFeaturePoliciesProvider.get());
  }

  public static AnomalyRepository_Factory create(
      Provider<AnomalyDetectionReportService> anomalyServiceProvider,
      Provider<FlagManager> flagManagerProvider,
      Provider<RxSharedPreferences> sharedPreferencesProvider,
      Provider<Gson> gsonProvider,
      Provider<UserPlanFeaturePolicies> userPlanFeaturePoliciesProvider) {
    return new AnomalyRepository_Factory(anomalyServiceProvider, flagManagerProvider, sharedPreferencesProvider, gsonProvider, userPlanFeaturePoliciesProvider);
  }

  /**
   * Arguments pass straight to the repository constructor in this order, so reordering parameters
   * here or there must be done in both places.
   */
  public static AnomalyRepository newInstance(AnomalyDetectionReportService anomalyService,
      FlagManager flagManager, RxSharedPreferences sharedPreferences, Gson gson,
      UserPlanFeaturePolicies userPlanFeaturePolicies) {
    return new AnomalyRepository(anomalyService, flagManager, sharedPreferences, gson, userPlanFeaturePolicies);
  }
}
