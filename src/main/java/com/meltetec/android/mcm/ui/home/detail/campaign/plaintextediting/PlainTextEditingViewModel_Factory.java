/*
 * Creates PlainTextEditingViewModel instances from a provider of ApiV3WebService.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.plaintextediting;

import com.meltetec.android.mcm.api.ApiV3WebService;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PlainTextEditingViewModel_Factory implements Factory<PlainTextEditingViewModel> {
  public final Provider<ApiV3WebService> apiV3WebServiceProvider;

  public PlainTextEditingViewModel_Factory(Provider<ApiV3WebService> apiV3WebServiceProvider) {
    this.apiV3WebServiceProvider = apiV3WebServiceProvider;
  }

  // Asks the provider for the service and builds a new view model on every call; reuse comes only
  // from wrapping this factory, as the component does with DoubleCheck.
  @Override
  public PlainTextEditingViewModel get() {
    return newInstance(apiV3WebServiceProvider.get());
  }

  public static PlainTextEditingViewModel_Factory create(
      Provider<ApiV3WebService> apiV3WebServiceProvider) {
    return new PlainTextEditingViewModel_Factory(apiV3WebServiceProvider);
  }

  // Builds directly from a given service without any provider.
  public static PlainTextEditingViewModel newInstance(ApiV3WebService apiV3WebService) {
    return new PlainTextEditingViewModel(apiV3WebService);
  }
}
