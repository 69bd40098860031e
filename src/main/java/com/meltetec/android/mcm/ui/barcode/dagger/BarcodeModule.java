/*
 * Supplies the barcode screen's BarcodeDetector, built on the application context and restricted
 * by the mask given to setBarcodeFormats.
 */
package com.meltetec.android.mcm.ui.barcode.dagger;

import com.google.android.gms.vision.barcode.BarcodeDetector;
import com.meltetec.android.mcm.MCMApp;

import dagger.Module;
import dagger.Provides;

@Module
public class BarcodeModule {

  @Provides
  public BarcodeDetector providesBarcodeDetector(MCMApp application) {
    return new BarcodeDetector.Builder(application.getApplicationContext())
        .setBarcodeFormats(256).build();
  }
}
