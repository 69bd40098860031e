/*
 * Sets the viewModelFactory and navigator fields of an existing ProductListGraph. injectMembers
 * pulls both values from providers held since construction. The two static methods each write one
 * field from a value the caller already has, which is how ProductListGraph_Factory fills a graph
 * it has just built.
 */
package com.meltetec.android.mcm.ui.commerce.products.list;

import com.meltetec.android.mcm.navigator.FeatureNavigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProductListGraph_MembersInjector implements MembersInjector<ProductListGraph> {
  public final Provider<ProductListViewModel.Factory> viewModelFactoryProvider;

  public final Provider<FeatureNavigator> navigatorProvider;

  public ProductListGraph_MembersInjector(Provider<ProductListViewModel.Factory> viewModelFactoryProvider,
      Provider<FeatureNavigator> navigatorProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public void injectMembers(ProductListGraph instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectNavigator(instance, navigatorProvider.get());
  }

  public static void injectViewModelFactory(ProductListGraph instance,
      ProductListViewModel.Factory viewModelFactory) {
    // The field is assigned directly, so it cannot be private in ProductListGraph.
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectNavigator(ProductListGraph instance, FeatureNavigator navigator) {
    instance.navigator = navigator;
  }
}
