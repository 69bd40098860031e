/*
 * Declares the dependency graph for the barcode screen. It is built on the application's
 * AppComponent plus the barcode and debug-service modules, and it fills a BarcodeFragment's fields
 * through inject.
 */
package com.meltetec.android.mcm.ui.barcode.dagger;

import androidx.fragment.app.Fragment;

import com.meltetec.android.mcm.AppComponent;
import com.meltetec.android.mcm.MCMApp;
import com.meltetec.android.mcm.api.DebugServiceModule;
import com.meltetec.android.mcm.ui.barcode.BarcodeFragment;
import com.meltetec.android.mcm.util.functions.Initializer1;

import dagger.Component;

@Component(dependencies = {AppComponent.class}, modules = {BarcodeModule.class, DebugServiceModule.class})
public interface BarcodeComponent {

  // Sets the fragment's navigator, view model and prefs helper, taking them from this graph.
  void inject(BarcodeFragment barcodeFragment);

  /** Creates the component from the app component of the fragment's application. */
  Initializer1<Fragment, BarcodeComponent> INITIALIZER =
      fragment ->
          DaggerBarcodeComponent.builder()
              .appComponent(((MCMApp) fragment.getContext().getApplicationContext()).getAppComponent())
              .build();
}
