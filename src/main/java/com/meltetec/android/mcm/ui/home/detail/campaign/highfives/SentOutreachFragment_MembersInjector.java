/*
 * Sets five dependency fields on a SentOutreachFragment. injectMembers pulls one value from each
 * of the five providers in a fixed order and hands it to the matching static setter. The component
 * calls the same setters directly with values it builds itself. The setters only assign fields and
 * do no checks, so a null passed in is stored as null.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.highfives;

import com.meltetec.android.mcm.feedback.survey.QualtricsSurveyBroker;
import com.meltetec.android.mcm.flags.FlagManager;
import com.meltetec.android.mcm.navigator.FeatureNavigator;
import com.meltetec.android.mcm.ui.customtabs.CustomTabsManager;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SentOutreachFragment_MembersInjector implements MembersInjector<SentOutreachFragment> {
  /**
   * Providers are held instead of values, so each injectMembers call gets whatever the provider
   * returns at that moment rather than one instance fixed at construction.
   */
  private final Provider<SentOutreachViewModel> viewModelProvider;

  private final Provider<CustomTabsManager> customTabsManagerProvider;

  private final Provider<FlagManager> flagManagerProvider;

  private final Provider<FeatureNavigator> featureNavigatorProvider;

  private final Provider<QualtricsSurveyBroker> qualtricsSurveyBrokerProvider;

  /**
   * The providers are stored without null checks, so a null provider fails only when injectMembers
   * calls get() on it.
   */
  public SentOutreachFragment_MembersInjector(Provider<SentOutreachViewModel> viewModelProvider,
      Provider<CustomTabsManager> customTabsManagerProvider,
      Provider<FlagManager> flagManagerProvider,
      Provider<FeatureNavigator> featureNavigatorProvider,
      Provider<QualtricsSurveyBroker> qualtricsSurveyBrokerProvider) {
    this.viewModelProvider = viewModelProvider;
    this.customTabsManagerProvider = customTabsManagerProvider;
    this.flagManagerProvider = flagManagerProvider;
    this.featureNavigatorProvider = featureNavigatorProvider;
    this.qualtricsSurveyBrokerProvider = qualtricsSurveyBrokerProvider;
  }

  @Override
  public void injectMembers(SentOutreachFragment instance) {
    // The view model is requested first. If any provider throws, the fields after it in this
    // sequence stay unset while the earlier ones are already assigned.
    injectViewModel(instance, viewModelProvider.get());
    injectCustomTabsManager(instance, customTabsManagerProvider.get());
    injectFlagManager(instance, flagManagerProvider.get());
    injectFeatureNavigator(instance, featureNavigatorProvider.get());
    injectQualtricsSurveyBroker(instance, qualtricsSurveyBrokerProvider.get());
  }

  public static void injectViewModel(SentOutreachFragment instance, SentOutreachViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  public static void injectCustomTabsManager(SentOutreachFragment instance,
      CustomTabsManager customTabsManager) {
    instance.customTabsManager = customTabsManager;
  }

  public static void injectFlagManager(SentOutreachFragment instance, FlagManager flagManager) {
    instance.flagManager = flagManager;
  }

  public static void injectFeatureNavigator(SentOutreachFragment instance,
      FeatureNavigator featureNavigator) {
    instance.featureNavigator = featureNavigator;
  }

  public static void injectQualtricsSurveyBroker(SentOutreachFragment instance,
      QualtricsSurveyBroker qualtricsSurveyBroker) {
    instance.qualtricsSurveyBroker = qualtricsSurveyBroker;
  }
}
