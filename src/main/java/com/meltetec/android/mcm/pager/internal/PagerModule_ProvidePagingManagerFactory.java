/*
 * Adapts PagerModule.providePagingManager to Dagger's Factory interface. Each get goes through the
 * module, which builds a new PagingManager every time, so callers never share one.
 */
package com.meltetec.android.mcm.pager.internal;

import com.meltetec.android.mcm.ui.PagingManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PagerModule_ProvidePagingManagerFactory implements Factory<PagingManager> {
  public final PagerModule module;

  public PagerModule_ProvidePagingManagerFactory(PagerModule module) {
    this.module = module;
  }

  @Override
  public PagingManager get() {
    return providePagingManager(module);
  }

  public static PagerModule_ProvidePagingManagerFactory create(PagerModule module) {
    return new PagerModule_ProvidePagingManagerFactory(module);
  }

  public static PagingManager providePagingManager(PagerModule instance) {
    // A null result from the module fails here at provision time.
    return Preconditions.checkNotNullFromProvides(instance.providePagingManager());
  }
}
