/*
 * Builds a ProductFormGraph from a SharedFeatureViewModel supplied by the caller, then fills its
 * ProductFormViewModel.Factory field from the provider. The constructor receives only the view
 * model. The factory is injected afterwards through ProductFormGraph_MembersInjector.
 */
package com.meltetec.android.mcm.ui.commerce.products.edit;

import com.meltetec.android.mcm.ui.commerce.arch.SharedFeatureViewModel;

import javax.inject.Provider;

public final class ProductFormGraph_Factory {
  public final Provider<ProductFormViewModel.Factory> productFormViewModelFactoryProvider;

  public ProductFormGraph_Factory(
      Provider<ProductFormViewModel.Factory> productFormViewModelFactoryProvider) {
    this.productFormViewModelFactoryProvider = productFormViewModelFactoryProvider;
  }

  public ProductFormGraph get(SharedFeatureViewModel featureViewModel) {
    ProductFormGraph instance = newInstance(featureViewModel);
    // This field is assigned only after the constructor returns, so the constructor cannot use
    // productFormViewModelFactory.
    ProductFormGraph_MembersInjector.injectProductFormViewModelFactory(instance, productFormViewModelFactoryProvider.get());
    return instance;
  }

  public static ProductFormGraph_Factory create(
      Provider<ProductFormViewModel.Factory> productFormViewModelFactoryProvider) {
    return new ProductFormGraph_Factory(productFormViewModelFactoryProvider);
  }

  public static ProductFormGraph newInstance(SharedFeatureViewModel featureViewModel) {
    return new ProductFormGraph(featureViewModel);
  }
}
