/*
 * Dagger factory for the base OkHttpClient.Builder. It takes a VersionInterceptor from its
 * provider and passes it to BaseApiModule, which produces the builder from it.
 */
package com.meltetec.android.mcm;

import com.meltetec.android.mcm.api.VersionInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class BaseApiModule_ProvideBaseOkHttpClientBuilderFactory implements Factory<OkHttpClient.Builder> {
  public final BaseApiModule module;

  public final Provider<VersionInterceptor> versionInterceptorProvider;

  public BaseApiModule_ProvideBaseOkHttpClientBuilderFactory(BaseApiModule module,
      Provider<VersionInterceptor> versionInterceptorProvider) {
    this.module = module;
    this.versionInterceptorProvider = versionInterceptorProvider;
  }

  @Override
  public OkHttpClient.Builder get() {
    // A fresh interceptor lookup happens on each get, so the builder reflects whatever the
    // provider returns at that moment.
    return provideBaseOkHttpClientBuilder(module, versionInterceptorProvider.get());
  }

  public static OkHttpClient.Builder provideBaseOkHttpClientBuilder(BaseApiModule instance,
      VersionInterceptor interceptor) {
    // Throws if the module returns null, so callers always get a builder.
    return Preconditions.checkNotNullFromProvides(instance.provideBaseOkHttpClientBuilder(interceptor));
  }
}
