/*
 * Builds ProductRetargetingViewModel objects from a ProductRetargetingRepository provider. The
 * component passes in its DoubleCheck-wrapped repository provider through create, so every view
 * model made here shares that one repository.
 */
package com.meltetec.android.mcm.ui.home.master.explore.productretargeting;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProductRetargetingViewModel_Factory implements Factory<ProductRetargetingViewModel> {
  public final Provider<ProductRetargetingRepository> repositoryProvider;

  public ProductRetargetingViewModel_Factory(
      Provider<ProductRetargetingRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ProductRetargetingViewModel get() {
    // Each call builds a new view model. In DaggerProductRetargetingComponent this factory is
    // itself wrapped in DoubleCheck, so it runs once per component.
    return newInstance(repositoryProvider.get());
  }

  public static ProductRetargetingViewModel_Factory create(
      Provider<ProductRetargetingRepository> repositoryProvider) {
    return new ProductRetargetingViewModel_Factory(repositoryProvider);
  }

  public static ProductRetargetingViewModel newInstance(ProductRetargetingRepository repository) {
    return new ProductRetargetingViewModel(repository);
  }
}
