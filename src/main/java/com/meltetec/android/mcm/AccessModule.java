/*
 * Supplies GeoHelper to the access component, built from the MCMApp and the shared Gson.
 */
package com.meltetec.android.mcm;

import com.google.gson.Gson;
import com.meltetec.android.mcm.ui.GeoHelper;

import dagger.Provides;

@dagger.Module
public class AccessModule {
  @Provides
  public GeoHelper providesGeoHelper(MCMApp app, Gson gson) {
    return new GeoHelper(app, gson);
  }
}
