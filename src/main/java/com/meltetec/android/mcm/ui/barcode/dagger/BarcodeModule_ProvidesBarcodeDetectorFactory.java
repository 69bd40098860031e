/*
 * Adapts BarcodeModule's detector method to Dagger's Factory interface. Each get reads the
 * application from appProvider and asks the module for a new detector. The result is checked for
 * null, so a null return fails fast instead of reaching callers.
 */
package com.meltetec.android.mcm.ui.barcode.dagger;

import com.google.android.gms.vision.barcode.BarcodeDetector;
import com.meltetec.android.mcm.MCMApp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BarcodeModule_ProvidesBarcodeDetectorFactory
    implements Factory<BarcodeDetector> {
  public final BarcodeModule module;

  public final Provider<MCMApp> appProvider;

  public BarcodeModule_ProvidesBarcodeDetectorFactory(
      BarcodeModule module, Provider<MCMApp> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public BarcodeDetector get() {
    return providesBarcodeDetector(module, appProvider.get());
  }

  public static BarcodeModule_ProvidesBarcodeDetectorFactory create(
      BarcodeModule module, Provider<MCMApp> appProvider) {
    return new BarcodeModule_ProvidesBarcodeDetectorFactory(module, appProvider);
  }

  /**
   * Static form that needs only a module and an application, so it can be called without a factory
   * instance.
   */
  public static BarcodeDetector providesBarcodeDetector(
      BarcodeModule instance, MCMApp application) {
    return Preconditions.checkNotNullFromProvides(
        instance.providesBarcodeDetector(application));
  }
}
