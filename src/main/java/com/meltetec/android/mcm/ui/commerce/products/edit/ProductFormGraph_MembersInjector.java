/*
 * Sets the productFormViewModelFactory field of an existing ProductFormGraph from a provider,
 * either through injectMembers or through the static setter.
 */
package com.meltetec.android.mcm.ui.commerce.products.edit;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProductFormGraph_MembersInjector implements MembersInjector<ProductFormGraph> {
  private final Provider<ProductFormViewModel.Factory> productFormViewModelFactoryProvider;

  public ProductFormGraph_MembersInjector(
      Provider<ProductFormViewModel.Factory> productFormViewModelFactoryProvider) {
    this.productFormViewModelFactoryProvider = productFormViewModelFactoryProvider;
  }

  @Override
  public void injectMembers(ProductFormGraph instance) {
    injectProductFormViewModelFactory(instance, productFormViewModelFactoryProvider.get());
  }

  /**
   * ProductFormGraph_Factory calls this static setter right after constructing a graph, so that
   * path needs no injector instance.
   */
  public static void injectProductFormViewModelFactory(ProductFormGraph instance,
      ProductFormViewModel.Factory productFormViewModelFactory) {
    instance.productFormViewModelFactory = productFormViewModelFactory;
  }
}
