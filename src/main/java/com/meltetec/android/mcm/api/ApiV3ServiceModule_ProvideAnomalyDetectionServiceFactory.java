/*
 * Supplies an AnomalyDetectionReportService to the Dagger graph by delegating to
 * ApiV3ServiceModule.provideAnomalyDetectionService. Each get() call takes an AutolyseHttpClient
 * from its provider, passes it to the module method, and checks the result for null before
 * returning it.
 */
package com.meltetec.android.mcm.api;

import com.meltetec.autolyse.AutolyseHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import mailchimp.reporting.anomaly_detection.v1.AnomalyDetectionReportService;

public final class ApiV3ServiceModule_ProvideAnomalyDetectionServiceFactory implements Factory<AnomalyDetectionReportService> {
  private final ApiV3ServiceModule module;

  private final Provider<AutolyseHttpClient> httpClientProvider;

  public ApiV3ServiceModule_ProvideAnomalyDetectionServiceFactory(ApiV3ServiceModule module,
      Provider<AutolyseHttpClient> httpClientProvider) {
    this.module = module;
    this.httpClientProvider = httpClientProvider;
  }

  @Override
  public AnomalyDetectionReportService get() {
    // The client is resolved on every call. Whether successive services share one client therefore
    // depends on how the injected provider is scoped.
    return provideAnomalyDetectionService(module, httpClientProvider.get());
  }

  public static ApiV3ServiceModule_ProvideAnomalyDetectionServiceFactory create(
      ApiV3ServiceModule module, javax.inject.Provider<AutolyseHttpClient> httpClientProvider) {
    // This overload takes a javax.inject provider and adapts it with Providers.asDaggerProvider,
    // so the stored field is a Dagger Provider whichever overload is used.
    return new ApiV3ServiceModule_ProvideAnomalyDetectionServiceFactory(
        module, Providers.asDaggerProvider(httpClientProvider));
  }

  public static ApiV3ServiceModule_ProvideAnomalyDetectionServiceFactory create(
      ApiV3ServiceModule module, Provider<AutolyseHttpClient> httpClientProvider) {
    return new ApiV3ServiceModule_ProvideAnomalyDetectionServiceFactory(module, httpClientProvider);
  }

  public static AnomalyDetectionReportService provideAnomalyDetectionService(ApiV3ServiceModule instance, AutolyseHttpClient httpClient) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a null service never reaches an injection site.
    return Preconditions.checkNotNullFromProvides(instance.provideAnomalyDetectionService(httpClient));
  }
}
