/*
 * Builds AdDetailViewModel instances for Dagger from a repository provider and a role provider.
 * get() reads both providers on each call and hands the values to newInstance, which calls the
 * constructor directly. The component wraps this factory in DoubleCheck, so it creates the view
 * model once and gives it the same cached repository as the other view model.
 */
package com.meltetec.android.mcm.ui.home.detail.ad;

import com.meltetec.android.mcm.api.value.Role;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AdDetailViewModel_Factory implements Factory<AdDetailViewModel> {
  public final Provider<AdDetailRepository> modelProvider;

  public final Provider<Role> roleProvider;

  public AdDetailViewModel_Factory(Provider<AdDetailRepository> modelProvider,
      Provider<Role> roleProvider) {
    this.modelProvider = modelProvider;
    this.roleProvider = roleProvider;
  }

  @Override
  public AdDetailViewModel get() {
    return newInstance(modelProvider.get(), roleProvider.get());
  }

  public static AdDetailViewModel_Factory create(Provider<AdDetailRepository> modelProvider,
      Provider<Role> roleProvider) {
    return new AdDetailViewModel_Factory(modelProvider, roleProvider);
  }

  public static AdDetailViewModel newInstance(AdDetailRepository model, Role role) {
    return new AdDetailViewModel(model, role);
  }
}
