/*
 * Supplies ResendCampaignRepository instances from a web service provider. Each get fetches the
 * web service and builds a new repository. A caller that needs one shared repository must wrap
 * this factory, as the resend-campaign component does with DoubleCheck.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.resendcampaign;

import com.meltetec.android.mcm.api.ApiV3WebService;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ResendCampaignRepository_Factory implements Factory<ResendCampaignRepository> {
  public final Provider<ApiV3WebService> webServiceProvider;

  public ResendCampaignRepository_Factory(Provider<ApiV3WebService> webServiceProvider) {
    this.webServiceProvider = webServiceProvider;
  }

  @Override
  public ResendCampaignRepository get() {
    return newInstance(webServiceProvider.get());
  }

  public static ResendCampaignRepository_Factory create(
      Provider<ApiV3WebService> webServiceProvider) {
    return new ResendCampaignRepository_Factory(webServiceProvider);
  }

  // Builds a repository without providers, for callers that already hold a web service.
  public static ResendCampaignRepository newInstance(ApiV3WebService webService) {
    return new ResendCampaignRepository(webService);
  }
}
