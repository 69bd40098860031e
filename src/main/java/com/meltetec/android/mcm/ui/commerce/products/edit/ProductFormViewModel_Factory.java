/*
 * Creates ProductFormViewModel instances from both injected and caller-supplied values. The
 * dispatcher provider and the product repository come from providers. The store, productId, mode
 * flow and shared feature view model are passed to get. The constructor receives them in the order
 * dispatcher, repository, store, productId, mode, feature view model.
 */
package com.meltetec.android.mcm.ui.commerce.products.edit;

import com.meltetec.android.mcm.api.DispatcherProvider;
import com.meltetec.android.mcm.ui.commerce.arch.SharedFeatureViewModel;
import com.meltetec.android.mcm.ui.commerce.data.ProductRepository;
import com.meltetec.android.mcm.ui.commerce.data.Store;

import javax.inject.Provider;

import kotlinx.coroutines.flow.Flow;

public final class ProductFormViewModel_Factory {
  public final Provider<DispatcherProvider> dispatcherProvider;

  public final Provider<ProductRepository> repositoryProvider;

  public ProductFormViewModel_Factory(Provider<DispatcherProvider> dispatcherProvider,
      Provider<ProductRepository> repositoryProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public ProductFormViewModel get(Store store, String productId, Flow<String> mode,
      SharedFeatureViewModel featureViewModel) {
    // Both providers are asked again on every call, so the instances that repeated view models
    // receive depend on how those providers are scoped.
    return newInstance(dispatcherProvider.get(), repositoryProvider.get(), store, productId, mode, featureViewModel);
  }

  public static ProductFormViewModel_Factory create(
      Provider<DispatcherProvider> dispatcherProvider,
      Provider<ProductRepository> repositoryProvider) {
    return new ProductFormViewModel_Factory(dispatcherProvider, repositoryProvider);
  }

  /**
   * Takes every value directly and bypasses the providers.
   */
  public static ProductFormViewModel newInstance(DispatcherProvider dispatcherProvider,
      ProductRepository repository, Store store, String productId, Flow<String> mode,
      SharedFeatureViewModel featureViewModel) {
    return new ProductFormViewModel(dispatcherProvider, repository, store, productId, mode, featureViewModel);
  }
}
