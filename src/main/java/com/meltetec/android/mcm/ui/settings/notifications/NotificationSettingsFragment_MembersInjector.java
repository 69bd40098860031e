/*
 * Sets the three injected fields of NotificationSettingsFragment: its view model, its plan feature
 * policies and its flag manager. injectMembers reads one provider per field, in that order, and
 * passes each value to a static setter. The notification settings component calls those setters
 * directly with objects it builds itself.
 */
package com.meltetec.android.mcm.ui.settings.notifications;

import com.meltetec.android.mcm.account.UserPlanFeaturePolicies;
import com.meltetec.android.mcm.flags.FlagManager;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class NotificationSettingsFragment_MembersInjector implements MembersInjector<NotificationSettingsFragment> {
  private final Provider<NotificationSettingsViewModel> viewModelProvider;

  private final Provider<UserPlanFeaturePolicies> userPlanFeaturePoliciesProvider;

  private final Provider<FlagManager> flagManagerProvider;

  public NotificationSettingsFragment_MembersInjector(
      Provider<NotificationSettingsViewModel> viewModelProvider,
      Provider<UserPlanFeaturePolicies> userPlanFeaturePoliciesProvider,
      Provider<FlagManager> flagManagerProvider) {
    this.viewModelProvider = viewModelProvider;
    this.userPlanFeaturePoliciesProvider = userPlanFeaturePoliciesProvider;
    this.flagManagerProvider = flagManagerProvider;
  }

  @Override
  public void injectMembers(NotificationSettingsFragment instance) {
    // Each injection asks the provider for a view model, so a provider that builds a new one each
    // time gives every fragment its own.
    injectViewModel(instance, viewModelProvider.get());
    injectUserPlanFeaturePolicies(instance, userPlanFeaturePoliciesProvider.get());
    injectFlagManager(instance, flagManagerProvider.get());
  }

  public static void injectViewModel(NotificationSettingsFragment instance,
      NotificationSettingsViewModel viewModel) {
    // The setters assign fields directly with no null checks; a null value is stored as given.
    instance.viewModel = viewModel;
  }

  public static void injectUserPlanFeaturePolicies(NotificationSettingsFragment instance,
      UserPlanFeaturePolicies userPlanFeaturePolicies) {
    instance.userPlanFeaturePolicies = userPlanFeaturePolicies;
  }

  public static void injectFlagManager(NotificationSettingsFragment instance,
      FlagManager flagManager) {
    instance.flagManager = flagManager;
  }
}
