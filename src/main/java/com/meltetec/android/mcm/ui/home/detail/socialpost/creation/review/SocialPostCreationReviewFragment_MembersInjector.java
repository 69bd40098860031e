/*
 * Fills three dependencies of SocialPostCreationReviewFragment from Dagger providers: its view
 * model, the user plan feature policies and the feature navigator. injectMembers fetches one value
 * from each provider and passes it to a matching static inject method, which assigns the fragment
 * field directly. The static methods can also be called on their own to set a single field.
 */
package com.meltetec.android.mcm.ui.home.detail.socialpost.creation.review;

import com.meltetec.android.mcm.account.UserPlanFeaturePolicies;
import com.meltetec.android.mcm.navigator.FeatureNavigator;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class SocialPostCreationReviewFragment_MembersInjector implements MembersInjector<SocialPostCreationReviewFragment> {
  private final Provider<SocialPostCreationReviewViewModel> viewModelProvider;

  private final Provider<UserPlanFeaturePolicies> userPlanFeaturePoliciesProvider;

  private final Provider<FeatureNavigator> featureNavigatorProvider;

  public SocialPostCreationReviewFragment_MembersInjector(
      Provider<SocialPostCreationReviewViewModel> viewModelProvider,
      Provider<UserPlanFeaturePolicies> userPlanFeaturePoliciesProvider,
      Provider<FeatureNavigator> featureNavigatorProvider) {
    this.viewModelProvider = viewModelProvider;
    this.userPlanFeaturePoliciesProvider = userPlanFeaturePoliciesProvider;
    this.featureNavigatorProvider = featureNavigatorProvider;
  }

  @Override
  public void injectMembers(SocialPostCreationReviewFragment instance) {
    // Fields are assigned in the order view model, policies, navigator. Each provider's get runs
    // just before its own assignment, so a provider that throws leaves the later fields unset.
    injectViewModel(instance, viewModelProvider.get());
    injectUserPlanFeaturePolicies(instance, userPlanFeaturePoliciesProvider.get());
    injectFeatureNavigator(instance, featureNavigatorProvider.get());
  }

  public static void injectViewModel(SocialPostCreationReviewFragment instance,
      SocialPostCreationReviewViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  public static void injectUserPlanFeaturePolicies(SocialPostCreationReviewFragment instance,
      UserPlanFeaturePolicies userPlanFeaturePolicies) {
    instance.userPlanFeaturePolicies = userPlanFeaturePolicies;
  }

  public static void injectFeatureNavigator(SocialPostCreationReviewFragment instance,
      FeatureNavigator featureNavigator) {
    instance.featureNavigator = featureNavigator;
  }
}
