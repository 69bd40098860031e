/*
 * Builds AudienceTagsApiCall objects that pair a web service from a provider with an audience id
 * given per call. On each call, get pulls a service from the provider and passes it, with the id,
 * to newInstance, which calls the constructor.
 */
package com.meltetec.android.mcm.ui.home.contact.list.tags;

import com.meltetec.android.mcm.api.ApiV3KotlinWebService;

import dagger.internal.Provider;

public final class AudienceTagsApiCall_Factory {
  public final Provider<ApiV3KotlinWebService> webServiceProvider;

  public AudienceTagsApiCall_Factory(Provider<ApiV3KotlinWebService> webServiceProvider) {
    this.webServiceProvider = webServiceProvider;
  }

  public AudienceTagsApiCall get(String audienceId) {
    return newInstance(webServiceProvider.get(), audienceId);
  }

  public static AudienceTagsApiCall_Factory create(Provider<ApiV3KotlinWebService> webServiceProvider) {
    return new AudienceTagsApiCall_Factory(webServiceProvider);
  }

  public static AudienceTagsApiCall newInstance(ApiV3KotlinWebService webService, String audienceId) {
    return new AudienceTagsApiCall(webService, audienceId);
  }
}
