/*
 * Adapts ProductFormGraph_Factory to the ProductFormGraph.Factory interface by forwarding each
 * create call, with its view model, to the delegate's get.
 */
package com.meltetec.android.mcm.ui.commerce.products.edit;

import com.meltetec.android.mcm.ui.commerce.arch.SharedFeatureViewModel;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class ProductFormGraph_Factory_Impl implements ProductFormGraph.Factory {
  public final ProductFormGraph_Factory delegateFactory;

  public ProductFormGraph_Factory_Impl(ProductFormGraph_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ProductFormGraph create(SharedFeatureViewModel featureViewModel) {
    return delegateFactory.get(featureViewModel);
  }

  /**
   * Wraps one adapter in an InstanceFactory, so every get on the returned provider yields that
   * same adapter.
   */
  public static Provider<ProductFormGraph.Factory> create(
      ProductFormGraph_Factory delegateFactory) {
    return InstanceFactory.create(new ProductFormGraph_Factory_Impl(delegateFactory));
  }
}
