/*
 * Builds ProductListViewModel objects from two injected dependencies plus three values known only
 * at the call site. get() draws the dispatcher and repository from their providers on each call
 * and combines them with the caller's rootProductId, isModal flag and SharedFeatureViewModel.
 * newInstance() builds a view model directly from values that are already resolved.
 */
package com.meltetec.android.mcm.ui.commerce.products.list;

import com.meltetec.android.mcm.api.DispatcherProvider;
import com.meltetec.android.mcm.ui.commerce.arch.SharedFeatureViewModel;
import com.meltetec.android.mcm.ui.commerce.data.ProductRepository;

import javax.inject.Provider;

public final class ProductListViewModel_Factory {
  public final Provider<DispatcherProvider> dispatcherProvider;

  public final Provider<ProductRepository> repositoryProvider;

  public ProductListViewModel_Factory(Provider<DispatcherProvider> dispatcherProvider,
      Provider<ProductRepository> repositoryProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public ProductListViewModel get(String rootProductId, boolean isModal,
      SharedFeatureViewModel sharedFeatureViewModel) {
    // The order changes here: the constructor takes the injected values first and the runtime
    // values after them.
    return newInstance(dispatcherProvider.get(), repositoryProvider.get(), rootProductId, isModal, sharedFeatureViewModel);
  }

  public static ProductListViewModel_Factory create(
      Provider<DispatcherProvider> dispatcherProvider,
      Provider<ProductRepository> repositoryProvider) {
    return new ProductListViewModel_Factory(dispatcherProvider, repositoryProvider);
  }

  public static ProductListViewModel newInstance(DispatcherProvider dispatcherProvider,
      ProductRepository repository, String rootProductId, boolean isModal,
      SharedFeatureViewModel sharedFeatureViewModel) {
    return new ProductListViewModel(dispatcherProvider, repository, rootProductId, isModal, sharedFeatureViewModel);
  }
}
