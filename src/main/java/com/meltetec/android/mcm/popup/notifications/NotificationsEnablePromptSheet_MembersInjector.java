/*
 * Writes the prompt sheet's dependencies straight into its fields, one static method per field,
 * called by the prompt component after it has null-checked each value.
 */
package com.meltetec.android.mcm.popup.notifications;

import com.meltetec.android.mcm.log.McmAnalytics;

import dagger.MembersInjector;

public final class NotificationsEnablePromptSheet_MembersInjector implements MembersInjector<NotificationsEnablePromptSheet> {
  @Override
  public void injectMembers(NotificationsEnablePromptSheet instance) {
    // Intentionally left blank
  }

  public static void injectViewModel(NotificationsEnablePromptSheet instance,
      NotificationsEnableViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  public static void injectMcmAnalytics(NotificationsEnablePromptSheet instance,
      McmAnalytics mcmAnalytics) {
    instance.mcmAnalytics = mcmAnalytics;
  }
}
