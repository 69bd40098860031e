/*
 * Adapts ProductListGraph_Factory to the ProductListGraph.Factory interface, so callers obtain
 * fully injected graphs through that interface.
 */
package com.meltetec.android.mcm.ui.commerce.products.list;

import com.meltetec.android.mcm.data.events.EventViewModel;
import com.meltetec.android.mcm.ui.commerce.arch.SharedFeatureViewModel;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class ProductListGraph_Factory_Impl implements ProductListGraph.Factory {
  public final ProductListGraph_Factory delegateFactory;

  public ProductListGraph_Factory_Impl(ProductListGraph_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ProductListGraph create(String rootProductId,
      SharedFeatureViewModel sharedFeatureViewModel, EventViewModel eventViewModel,
      boolean isModal, String analyticsSource) {
    // Arguments are forwarded unchanged and in the same order. The delegate builds the graph and
    // then fills its injected fields.
    return delegateFactory.get(rootProductId, sharedFeatureViewModel, eventViewModel, isModal, analyticsSource);
  }

  public static Provider<ProductListGraph.Factory> create(ProductListGraph_Factory delegateFactory) {
    // InstanceFactory makes every get() on the returned provider hand back this same adapter
    // object.
    return InstanceFactory.create(new ProductListGraph_Factory_Impl(delegateFactory));
  }
}
