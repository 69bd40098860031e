/*
 * Dagger factory that builds a ListSettingsRepository from a web service provider. get() calls the
 * provider each time and so builds a new repository on every call, while newInstance skips the
 * provider for callers that already hold a web service.
 */
package com.meltetec.android.mcm.ui.home.detail.list.settings.edit;

import com.meltetec.android.mcm.api.ApiV3WebService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ListSettingsRepository_Factory implements Factory<ListSettingsRepository> {
  public final Provider<ApiV3WebService> webServiceProvider;

  public ListSettingsRepository_Factory(Provider<ApiV3WebService> webServiceProvider) {
    this.webServiceProvider = webServiceProvider;
  }

  @Override
  public ListSettingsRepository get() {
    // No caching here; any sharing of the repository must come from the scope of whoever calls
    // get().
    return newInstance(webServiceProvider.get());
  }

  public static ListSettingsRepository_Factory create(Provider<ApiV3WebService> webServiceProvider) {
    return new ListSettingsRepository_Factory(webServiceProvider);
  }

  public static ListSettingsRepository newInstance(ApiV3WebService webService) {
    return new ListSettingsRepository(webService);
  }
}
