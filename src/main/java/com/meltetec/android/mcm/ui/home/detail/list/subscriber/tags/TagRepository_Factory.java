/*
 * Creates TagRepository instances from three providers: ApiV3WebService, ApiV3KotlinWebService and
 * Gson. get() resolves all three at call time and passes them to newInstance, so every get()
 * builds a new repository and repeats the three lookups. The subscriber-tags component keeps this
 * factory uncached and reaches it only through a cached view model provider.
 */
package com.meltetec.android.mcm.ui.home.detail.list.subscriber.tags;

import com.google.gson.Gson;
import com.meltetec.android.mcm.api.ApiV3KotlinWebService;
import com.meltetec.android.mcm.api.ApiV3WebService;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TagRepository_Factory implements Factory<TagRepository> {
  public final Provider<ApiV3WebService> webServiceProvider;

  public final Provider<ApiV3KotlinWebService> kotlinWebServiceProvider;

  public final Provider<Gson> gsonProvider;

  public TagRepository_Factory(Provider<ApiV3WebService> webServiceProvider,
      Provider<ApiV3KotlinWebService> kotlinWebServiceProvider, Provider<Gson> gsonProvider) {
    this.webServiceProvider = webServiceProvider;
    this.kotlinWebServiceProvider = kotlinWebServiceProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public TagRepository get() {
    // The providers are resolved in constructor order. In the component each one checks for null
    // and throws NullPointerException, so a missing dependency fails before any repository is
    // built.
    return newInstance(webServiceProvider.get(), kotlinWebServiceProvider.get(), gsonProvider.get());
  }

  public static TagRepository_Factory create(Provider<ApiV3WebService> webServiceProvider,
      Provider<ApiV3KotlinWebService> kotlinWebServiceProvider, Provider<Gson> gsonProvider) {
    return new TagRepository_Factory(webServiceProvider, kotlinWebServiceProvider, gsonProvider);
  }

  // Makes the same constructor call that the component's tagRepository() makes directly, but
  // without going through providers.
  public static TagRepository newInstance(ApiV3WebService webService,
      ApiV3KotlinWebService kotlinWebService, Gson gson) {
    return new TagRepository(webService, kotlinWebService, gson);
  }
}
