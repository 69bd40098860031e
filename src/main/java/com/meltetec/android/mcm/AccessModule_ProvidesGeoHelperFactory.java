/*
 * Dagger factory that produces a GeoHelper by taking an MCMApp and a Gson from their providers and
 * handing both to AccessModule.providesGeoHelper.
 */
package com.meltetec.android.mcm;

import com.google.gson.Gson;
import com.meltetec.android.mcm.ui.GeoHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AccessModule_ProvidesGeoHelperFactory implements Factory<GeoHelper> {
  public final AccessModule module;

  public final Provider<MCMApp> appProvider;

  public final Provider<Gson> gsonProvider;

  public AccessModule_ProvidesGeoHelperFactory(
      AccessModule module, Provider<MCMApp> appProvider, Provider<Gson> gsonProvider) {
    this.module = module;
    this.appProvider = appProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public GeoHelper get() {
    // This factory keeps no instance, so each get() resolves both providers and calls the module
    // method again.
    return providesGeoHelper(module, appProvider.get(), gsonProvider.get());
  }

  public static AccessModule_ProvidesGeoHelperFactory create(
      AccessModule module, Provider<MCMApp> appProvider, Provider<Gson> gsonProvider) {
    return new AccessModule_ProvidesGeoHelperFactory(module, appProvider, gsonProvider);
  }

  /**
   * Throws NullPointerException if the module method returns null, so a null binding stops here
   * instead of reaching an injection site.
   */
  public static GeoHelper providesGeoHelper(AccessModule instance, MCMApp app, Gson gson) {
    return Preconditions.checkNotNullFromProvides(instance.providesGeoHelper(app, gson));
  }
}
