/*
 * Creates AdDetailViewModelOld for Dagger. get() takes a repository from the provider and passes
 * it to the constructor through newInstance, and create wraps a provider in a new factory.
 */
package com.meltetec.android.mcm.ui.home.detail.ad.old;

import com.meltetec.android.mcm.ui.home.detail.ad.AdDetailRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AdDetailViewModelOld_Factory implements Factory<AdDetailViewModelOld> {
  public final Provider<AdDetailRepository> modelProvider;

  public AdDetailViewModelOld_Factory(Provider<AdDetailRepository> modelProvider) {
    this.modelProvider = modelProvider;
  }

  @Override
  public AdDetailViewModelOld get() {
    return newInstance(modelProvider.get());
  }

  public static AdDetailViewModelOld_Factory create(Provider<AdDetailRepository> modelProvider) {
    return new AdDetailViewModelOld_Factory(modelProvider);
  }

  public static AdDetailViewModelOld newInstance(AdDetailRepository model) {
    return new AdDetailViewModelOld(model);
  }
}
