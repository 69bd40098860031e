/*
 * Exposes ProductFormViewModel_Factory through the ProductFormViewModel.Factory interface. Callers
 * pass only the four runtime values, and the delegate adds the injected dispatcher provider and
 * repository.
 */
package com.meltetec.android.mcm.ui.commerce.products.edit;

import com.meltetec.android.mcm.ui.commerce.arch.SharedFeatureViewModel;
import com.meltetec.android.mcm.ui.commerce.data.Store;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

import kotlinx.coroutines.flow.Flow;

public final class ProductFormViewModel_Factory_Impl implements ProductFormViewModel.Factory {
  public final ProductFormViewModel_Factory delegateFactory;

  public ProductFormViewModel_Factory_Impl(ProductFormViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ProductFormViewModel create(Store store, String productId, Flow<String> mode,
      SharedFeatureViewModel featureViewModel) {
    return delegateFactory.get(store, productId, mode, featureViewModel);
  }

  /**
   * Returns a provider around one fixed adapter: every get on it returns the same object, which
   * forwards to the one delegate factory.
   */
  public static Provider<ProductFormViewModel.Factory> create(
      ProductFormViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new ProductFormViewModel_Factory_Impl(delegateFactory));
  }
}
