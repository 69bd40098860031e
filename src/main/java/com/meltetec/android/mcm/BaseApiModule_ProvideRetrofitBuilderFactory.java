/*
 * Dagger factory for Retrofit.Builder. It fetches a Gson instance from its provider on each get
 * and hands it to BaseApiModule.provideRetrofitBuilder, which creates the builder from it.
 */
package com.meltetec.android.mcm;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class BaseApiModule_ProvideRetrofitBuilderFactory implements Factory<Retrofit.Builder> {
  public final BaseApiModule module;

  public final Provider<Gson> gsonProvider;

  public BaseApiModule_ProvideRetrofitBuilderFactory(BaseApiModule module,
      Provider<Gson> gsonProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Retrofit.Builder get() {
    return provideRetrofitBuilder(module, gsonProvider.get());
  }

  public static Retrofit.Builder provideRetrofitBuilder(BaseApiModule instance, Gson gson) {
    // Throws if the module returns null, so injected code can rely on a non-null builder.
    return Preconditions.checkNotNullFromProvides(instance.provideRetrofitBuilder(gson));
  }
}
