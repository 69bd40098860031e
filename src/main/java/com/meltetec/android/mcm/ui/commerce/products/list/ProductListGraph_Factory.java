/*
 * Creates ProductListGraph objects that mix runtime arguments with injected dependencies. The five
 * caller-supplied values go to the constructor. The view model factory and navigator then come
 * from their providers and are written into the new instance's fields through
 * ProductListGraph_MembersInjector. get() returns a fully populated graph, while newInstance()
 * returns one whose viewModelFactory and navigator fields are still unset.
 */
package com.meltetec.android.mcm.ui.commerce.products.list;

import com.meltetec.android.mcm.data.events.EventViewModel;
import com.meltetec.android.mcm.navigator.FeatureNavigator;
import com.meltetec.android.mcm.ui.commerce.arch.SharedFeatureViewModel;

import javax.inject.Provider;

public final class ProductListGraph_Factory {
  public final Provider<ProductListViewModel.Factory> viewModelFactoryProvider;

  public final Provider<FeatureNavigator> navigatorProvider;

  public ProductListGraph_Factory(Provider<ProductListViewModel.Factory> viewModelFactoryProvider,
      Provider<FeatureNavigator> navigatorProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.navigatorProvider = navigatorProvider;
  }

  public ProductListGraph get(String rootProductId, SharedFeatureViewModel sharedFeatureViewModel,
      EventViewModel eventViewModel, boolean isModal, String analyticsSource) {
    ProductListGraph instance = newInstance(rootProductId, sharedFeatureViewModel, eventViewModel, isModal, analyticsSource);
    // Field injection runs only after construction, so these two fields are not yet set while the
    // ProductListGraph constructor runs. Both are filled before the instance is returned.
    ProductListGraph_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    ProductListGraph_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    return instance;
  }

  public static ProductListGraph_Factory create(
      Provider<ProductListViewModel.Factory> viewModelFactoryProvider,
      Provider<FeatureNavigator> navigatorProvider) {
    return new ProductListGraph_Factory(viewModelFactoryProvider, navigatorProvider);
  }

  public static ProductListGraph newInstance(String rootProductId,
      SharedFeatureViewModel sharedFeatureViewModel, EventViewModel eventViewModel,
      boolean isModal, String analyticsSource) {
    return new ProductListGraph(rootProductId, sharedFeatureViewModel, eventViewModel, isModal, analyticsSource);
  }
}
