/*
 * Creates EditAudienceSettingsRepository instances from a provider of ApiV3WebService. get() asks
 * that provider for a web service on each call and passes it to newInstance, so every call builds
 * a new repository. The component wraps this factory in DoubleCheck so that only one repository is
 * kept.
 */
package com.meltetec.android.mcm.ui.home.detail.list.settings.edit;

import com.meltetec.android.mcm.api.ApiV3WebService;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class EditAudienceSettingsRepository_Factory implements Factory<EditAudienceSettingsRepository> {
  public final Provider<ApiV3WebService> webServiceProvider;

  public EditAudienceSettingsRepository_Factory(Provider<ApiV3WebService> webServiceProvider) {
    this.webServiceProvider = webServiceProvider;
  }

  @Override
  public EditAudienceSettingsRepository get() {
    return newInstance(webServiceProvider.get());
  }

  public static EditAudienceSettingsRepository_Factory create(
      Provider<ApiV3WebService> webServiceProvider) {
    return new EditAudienceSettingsRepository_Factory(webServiceProvider);
  }

  // A static entry point that needs no factory object, for callers that already hold a web
  // service.
  public static EditAudienceSettingsRepository newInstance(ApiV3WebService webService) {
    return new EditAudienceSettingsRepository(webService);
  }
}
