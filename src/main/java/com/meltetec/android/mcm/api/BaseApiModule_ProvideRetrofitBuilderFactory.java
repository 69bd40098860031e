/*
 * Supplies the Retrofit.Builder by handing a Gson instance to BaseApiModule.provideRetrofitBuilder
 * and rejecting a null result. The two web service factories in this package take a builder of
 * this type.
 */
package com.meltetec.android.mcm.api;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Providers;

import retrofit2.Retrofit;

public final class BaseApiModule_ProvideRetrofitBuilderFactory implements Factory<Retrofit.Builder> {
  private final BaseApiModule module;

  private final Provider<Gson> gsonProvider;

  public BaseApiModule_ProvideRetrofitBuilderFactory(BaseApiModule module,
      Provider<Gson> gsonProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Retrofit.Builder get() {
    // Gson is resolved on every get(), so the builder receives whatever Gson instance the graph
    // binds at that time.
    return provideRetrofitBuilder(module, gsonProvider.get());
  }

  public static BaseApiModule_ProvideRetrofitBuilderFactory create(BaseApiModule module,
      javax.inject.Provider<Gson> gsonProvider) {
    return new BaseApiModule_ProvideRetrofitBuilderFactory(module, Providers.asDaggerProvider(gsonProvider));
  }

  public static BaseApiModule_ProvideRetrofitBuilderFactory create(BaseApiModule module,
      Provider<Gson> gsonProvider) {
    return new BaseApiModule_ProvideRetrofitBuilderFactory(module, gsonProvider);
  }

  public static Retrofit.Builder provideRetrofitBuilder(BaseApiModule instance, Gson gson) {
    // checkNotNullFromProvides keeps a null builder from reaching the web service factories.
    return Preconditions.checkNotNullFromProvides(instance.provideRetrofitBuilder(gson));
  }
}
