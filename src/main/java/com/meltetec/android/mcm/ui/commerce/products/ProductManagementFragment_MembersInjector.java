/*
 * Injects four factory dependencies into an already constructed ProductManagementFragment by
 * assigning its fields directly. injectMembers takes one value from each provider and hands it to
 * the matching static setter. The order is the product list graph factory, the product form graph
 * factory, the content studio view-model factory and then the feature view-model factory. Each
 * static setter can also be called on its own to set a single field.
 */
package com.meltetec.android.mcm.ui.commerce.products;

import com.meltetec.android.mcm.mvvm.GenericViewModelFactory;
import com.meltetec.android.mcm.ui.commerce.arch.SharedFeatureViewModel;
import com.meltetec.android.mcm.ui.commerce.products.edit.ProductFormGraph;
import com.meltetec.android.mcm.ui.commerce.products.edit.image.ContentStudioViewModel;
import com.meltetec.android.mcm.ui.commerce.products.list.ProductListGraph;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProductManagementFragment_MembersInjector implements MembersInjector<ProductManagementFragment> {
  private final Provider<ProductListGraph.Factory> productListGraphFactoryProvider;

  private final Provider<ProductFormGraph.Factory> productFormGraphFactoryProvider;

  /**
   * Supplies the factory the fragment uses to obtain its ContentStudioViewModel.
   */
  private final Provider<GenericViewModelFactory<ContentStudioViewModel>> contentStudioViewModelFactoryProvider;

  private final Provider<GenericViewModelFactory<SharedFeatureViewModel>> featureViewModelFactoryProvider;

  public ProductManagementFragment_MembersInjector(
      Provider<ProductListGraph.Factory> productListGraphFactoryProvider,
      Provider<ProductFormGraph.Factory> productFormGraphFactoryProvider,
      Provider<GenericViewModelFactory<ContentStudioViewModel>> contentStudioViewModelFactoryProvider,
      Provider<GenericViewModelFactory<SharedFeatureViewModel>> featureViewModelFactoryProvider) {
    this.productListGraphFactoryProvider = productListGraphFactoryProvider;
    this.productFormGraphFactoryProvider = productFormGraphFactoryProvider;
    this.contentStudioViewModelFactoryProvider = contentStudioViewModelFactoryProvider;
    this.featureViewModelFactoryProvider = featureViewModelFactoryProvider;
  }

  /**
   * Every call gets new values from the providers, so injecting the same fragment twice replaces
   * all four fields.
   */
  @Override
  public void injectMembers(ProductManagementFragment instance) {
    injectProductListGraphFactory(instance, productListGraphFactoryProvider.get());
    injectProductFormGraphFactory(instance, productFormGraphFactoryProvider.get());
    injectContentStudioViewModelFactory(instance, contentStudioViewModelFactoryProvider.get());
    injectFeatureViewModelFactory(instance, featureViewModelFactoryProvider.get());
  }

  public static void injectProductListGraphFactory(ProductManagementFragment instance,
      ProductListGraph.Factory productListGraphFactory) {
    // Direct assignment means these fields must be reachable from this package, so they cannot be
    // private in the fragment.
    instance.productListGraphFactory = productListGraphFactory;
  }

  public static void injectProductFormGraphFactory(ProductManagementFragment instance,
      ProductFormGraph.Factory productFormGraphFactory) {
    instance.productFormGraphFactory = productFormGraphFactory;
  }

  public static void injectContentStudioViewModelFactory(ProductManagementFragment instance,
      GenericViewModelFactory<ContentStudioViewModel> contentStudioViewModelFactory) {
    instance.contentStudioViewModelFactory = contentStudioViewModelFactory;
  }

  public static void injectFeatureViewModelFactory(ProductManagementFragment instance,
      GenericViewModelFactory<SharedFeatureViewModel> featureViewModelFactory) {
    instance.featureViewModelFactory = featureViewModelFactory;
  }
}
