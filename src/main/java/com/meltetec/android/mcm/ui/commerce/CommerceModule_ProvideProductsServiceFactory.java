/*
 * Dagger factory that builds the Products service through CommerceModule.provideProductsService,
 * passing the LoggedInComponent taken from its provider. It throws if the module returns null.
 */
package com.meltetec.android.mcm.ui.commerce;

import com.meltetec.android.mcm.LoggedInComponent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import quaravo.v1.Products;

public final class CommerceModule_ProvideProductsServiceFactory implements Factory<Products> {
  public final CommerceModule module;

  public final Provider<LoggedInComponent> loggedInComponentProvider;

  public CommerceModule_ProvideProductsServiceFactory(CommerceModule module,
      Provider<LoggedInComponent> loggedInComponentProvider) {
    this.module = module;
    this.loggedInComponentProvider = loggedInComponentProvider;
  }

  @Override
  public Products get() {
    // The LoggedInComponent is fetched from its provider on each get, and the module is asked
    // again each time; no result is cached here.
    return provideProductsService(module, loggedInComponentProvider.get());
  }

  public static CommerceModule_ProvideProductsServiceFactory create(CommerceModule module,
      Provider<LoggedInComponent> loggedInComponentProvider) {
    return new CommerceModule_ProvideProductsServiceFactory(module, loggedInComponentProvider);
  }

  public static Products provideProductsService(CommerceModule instance,
      LoggedInComponent loggedInComponent) {
    // checkNotNullFromProvides throws a NullPointerException when the provides method returns
    // null.
    return Preconditions.checkNotNullFromProvides(instance.provideProductsService(loggedInComponent));
  }
}
