/*
 * Adapts PagerModule.pagerBundle to Dagger's Factory interface. Each get calls through to the
 * module.
 */
package com.meltetec.android.mcm.pager.internal;

import com.meltetec.android.mcm.pager.external.PagerSettings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PagerModule_PagerBundleFactory implements Factory<PagerSettings> {
  public final PagerModule module;

  public PagerModule_PagerBundleFactory(PagerModule module) {
    this.module = module;
  }

  @Override
  public PagerSettings get() {
    return pagerBundle(module);
  }

  public static PagerModule_PagerBundleFactory create(PagerModule module) {
    return new PagerModule_PagerBundleFactory(module);
  }

  public static PagerSettings pagerBundle(PagerModule instance) {
    // A null pagerSettings in the module fails here at provision, not later where the settings are
    // used.
    return Preconditions.checkNotNullFromProvides(instance.pagerBundle());
  }
}
