/*
 * Supplies OtherModulePopupPresenters from AppModule.provideOtherModulePopupPresenters, taking no
 * dependencies besides the module.
 */
package com.meltetec.android.mcm;

import com.meltetec.android.mcm.popup.presenter.OtherModulePopupPresenters;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideOtherModulePopupPresentersFactory implements Factory<OtherModulePopupPresenters> {
  public final AppModule module;

  /**
   * The module is the only state kept; each get() calls its method again, and a null result throws
   * a NullPointerException in the static helper.
   */
  public AppModule_ProvideOtherModulePopupPresentersFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public OtherModulePopupPresenters get() {
    return provideOtherModulePopupPresenters(module);
  }

  public static AppModule_ProvideOtherModulePopupPresentersFactory create(AppModule module) {
    return new AppModule_ProvideOtherModulePopupPresentersFactory(module);
  }

  public static OtherModulePopupPresenters provideOtherModulePopupPresenters(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideOtherModulePopupPresenters());
  }
}
