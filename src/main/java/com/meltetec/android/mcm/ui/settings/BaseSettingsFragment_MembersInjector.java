/*
 * Static setters that each write one dependency straight into a BaseSettingsFragment field; the
 * settings component's injectBaseSettingsFragment calls them one after another to fill a fragment.
 * Each method is a single assignment with no check, so whatever the caller passes, null included,
 * lands in the field. The component guards most values with checkNotNullFromComponent before
 * passing them. Because the fields are assigned directly, they must stay visible to this package.
 */
package com.meltetec.android.mcm.ui.settings;

import com.meltetec.android.mcm.api.value.MCMAccount;
import com.meltetec.android.mcm.feedback.survey.QualtricsSurveyBroker;
import com.meltetec.android.mcm.flags.FlagManager;
import com.meltetec.android.mcm.log.McmAnalytics;
import com.meltetec.android.mcm.navigator.FeatureNavigator;
import com.meltetec.android.mcm.ui.customtabs.CustomTabsManager;
import com.meltetec.android.mcm.ui.home.detail.list.subscriber.tags.TagRepository;
import com.meltetec.android.mcm.util.MCPreference;

import dagger.MembersInjector;

import java.util.List;

public abstract class BaseSettingsFragment_MembersInjector implements MembersInjector<BaseSettingsFragment> {
  public static void injectViewModel(BaseSettingsFragment instance, SettingsViewModel viewModel) {
    // The view model comes from a DoubleCheck provider, so fragments injected by the same settings
    // component share one instance.
    instance.viewModel = viewModel;
  }

  public static void injectCustomTabsManager(BaseSettingsFragment instance,
      CustomTabsManager customTabsManager) {
    instance.customTabsManager = customTabsManager;
  }

  public static void injectAccountsPreference(BaseSettingsFragment instance,
      MCPreference<List<MCMAccount>> accountsPreference) {
    instance.accountsPreference = accountsPreference;
  }

  /**
   * This stores the account the parent returned at injection time, and later changes elsewhere do
   * not replace this reference.
   */
  public static void injectCurrentAccount(BaseSettingsFragment instance, MCMAccount currentAccount) {
    instance.currentAccount = currentAccount;
  }

  public static void injectFlagManager(BaseSettingsFragment instance, FlagManager flagManager) {
    instance.flagManager = flagManager;
  }

  /**
   * The component builds a new TagRepository for each injection, so this instance belongs to this
   * fragment alone.
   */
  public static void injectTagRepository(BaseSettingsFragment instance, TagRepository tagRepository) {
    instance.tagRepository = tagRepository;
  }

  public static void injectFeatureNavigator(BaseSettingsFragment instance,
      FeatureNavigator featureNavigator) {
    instance.featureNavigator = featureNavigator;
  }

  public static void injectMcmAnalytics(BaseSettingsFragment instance, McmAnalytics mcmAnalytics) {
    instance.mcmAnalytics = mcmAnalytics;
  }

  public static void injectQualtricsSurveyBroker(BaseSettingsFragment instance,
      QualtricsSurveyBroker qualtricsSurveyBroker) {
    instance.qualtricsSurveyBroker = qualtricsSurveyBroker;
  }
}
