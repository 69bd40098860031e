/*
 * Exposes ProductListViewModel_Factory through the ProductListViewModel.Factory interface by
 * forwarding the runtime arguments to the delegate's get().
 */
package com.meltetec.android.mcm.ui.commerce.products.list;

import com.meltetec.android.mcm.ui.commerce.arch.SharedFeatureViewModel;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class ProductListViewModel_Factory_Impl implements ProductListViewModel.Factory {
  public final ProductListViewModel_Factory delegateFactory;

  public ProductListViewModel_Factory_Impl(ProductListViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ProductListViewModel create(String rootProductId, boolean isModal,
      SharedFeatureViewModel sharedFeatureViewModel) {
    return delegateFactory.get(rootProductId, isModal, sharedFeatureViewModel);
  }

  public static Provider<ProductListViewModel.Factory> create(ProductListViewModel_Factory delegateFactory) {
    // The provider always yields this one adapter. Each view model is still new, because the
    // delegate constructs one per call.
    return InstanceFactory.create(new ProductListViewModel_Factory_Impl(delegateFactory));
  }
}
