/*
 * Dagger component that extends the application's AppComponent graph with bindings from
 * AccessServiceModule and AccessModule, and exposes the access web service, login preferences
 * helper and GeoHelper.
 */
package com.meltetec.android.mcm;

import android.content.Context;

import com.meltetec.android.mcm.account.LoginPrefsHelper;
import com.meltetec.android.mcm.api.AccessServiceModule;
import com.meltetec.android.mcm.api.AccessWebService;
import com.meltetec.android.mcm.ui.GeoHelper;
import com.meltetec.android.mcm.util.functions.Initializer1;

import dagger.Component;

@Component(
    dependencies = AppComponent.class,
    modules = {AccessServiceModule.class, AccessModule.class})
public interface AccessComponent extends AppComponent {
  // Takes AppComponent from the application context, so that context must be an MCMApp or the cast
  // throws ClassCastException.
  Initializer1<Context, AccessComponent> INITIALIZER =
      context -> DaggerAccessComponent
          .builder()
          .appComponent(((MCMApp) context.getApplicationContext()).getAppComponent())
          .build();

  AccessWebService accessWebService();

  LoginPrefsHelper loginPrefsHelper();

  GeoHelper geoHelper();
}
