/*
 * Copies a view model, a feature navigator and a role into a completed-campaigns fragment's
 * fields. It does this either from three providers held since construction, or through static
 * setters that other code can call directly with values it has already built.
 */
package com.meltetec.android.mcm.homepage.completedcampaigns;

import com.meltetec.android.mcm.api.value.Role;
import com.meltetec.android.mcm.navigator.FeatureNavigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CompletedCampaignsFragment_MembersInjector implements MembersInjector<CompletedCampaignsFragment> {
  @Override
  public void injectMembers(CompletedCampaignsFragment instance) {
    // Each provider's get() is called once per injection, in the order view model, navigator,
    // role, so the view model is obtained before the other two are requested.
    injectViewModel(instance, viewModelProvider.get());
    injectFeatureNavigator(instance, featureNavigatorProvider.get());
    injectRole(instance, roleProvider.get());
  }

  private final Provider<CompletedCampaignsViewModel> viewModelProvider;

  private final Provider<FeatureNavigator> featureNavigatorProvider;

  private final Provider<Role> roleProvider;

  public CompletedCampaignsFragment_MembersInjector(Provider<CompletedCampaignsViewModel> viewModelProvider, Provider<FeatureNavigator> featureNavigatorProvider, Provider<Role> roleProvider) {

    this.viewModelProvider = viewModelProvider;
    this.featureNavigatorProvider = featureNavigatorProvider;
    this.roleProvider = roleProvider;
  }

   /**
    * The static setters write the fragment's fields directly and perform no null check, so
    * whatever value is passed in is stored as is.
    */
   public static void injectViewModel(CompletedCampaignsFragment instance, CompletedCampaignsViewModel viewModel) {
    instance.viewModel = viewModel;
  }

   public static void injectFeatureNavigator(CompletedCampaignsFragment instance, FeatureNavigator featureNavigator) {
    instance.featureNavigator = featureNavigator;
  }

   public static void injectRole(CompletedCampaignsFragment instance, Role role) {
    instance.role = role;
  }
}
