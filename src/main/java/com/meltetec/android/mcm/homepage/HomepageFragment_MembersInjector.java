/*
 * Copies thirteen dependencies into the fields of a HomepageFragment. An instance holds one
 * Provider per dependency, and injectMembers asks each Provider for a value once and hands it to
 * the matching static setter. The static setters also work alone with ready-made values, which is
 * how DaggerHomepageComponent fills the fragment without creating this injector. The setters write
 * the fragment's fields directly, so those fields must stay non-private and visible from this
 * package, and renaming a field means changing its setter too.
 */
package com.meltetec.android.mcm.homepage;

import com.meltetec.android.mcm.GlobalAppPrefs;
import com.meltetec.android.mcm.account.AccountAppPrefs;
import com.meltetec.android.mcm.account.AccountAuthHelper;
import com.meltetec.android.mcm.account.AccountPrefsHelper;
import com.meltetec.android.mcm.account.UserPlanFeaturePolicies;
import com.meltetec.android.mcm.api.value.MCMAccount;
import com.meltetec.android.mcm.core.NumberFormatter;
import com.meltetec.android.mcm.feedback.survey.QualtricsSurveyBroker;
import com.meltetec.android.mcm.flags.FlagManager;
import com.meltetec.android.mcm.log.McmAnalytics;
import com.meltetec.android.mcm.navigator.FeatureNavigator;
import com.meltetec.android.mcm.popup.PopupManager;
import com.meltetec.android.mcm.util.MCPreference;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class HomepageFragment_MembersInjector implements MembersInjector<HomepageFragment> {
  /**
   * get() is called on these only inside injectMembers, so values are resolved at each injection,
   * not when the injector is constructed.
   */
  private final Provider<MCMAccount> currentAccountProvider;

  private final Provider<UserPlanFeaturePolicies> userPlanFeaturePoliciesProvider;

  private final Provider<FeatureNavigator> featureNavigatorProvider;

  /**
   * Any caching of the view model is up to the supplied Provider; this class adds none.
   */
  private final Provider<HomepageViewModel> homepageViewModelProvider;

  private final Provider<AccountPrefsHelper> accountPrefsHelperProvider;

  private final Provider<AccountAuthHelper> accountAuthHelperProvider;

  private final Provider<NumberFormatter> numberFormatterProvider;

  /**
   * The two MCPreference providers differ only in their type argument; this one feeds
   * accountPreference and the next feeds globalAppPrefs.
   */
  private final Provider<MCPreference<AccountAppPrefs>> accountPreferenceProvider;

  private final Provider<MCPreference<GlobalAppPrefs>> globalAppPrefsProvider;

  private final Provider<FlagManager> flagManagerProvider;

  private final Provider<QualtricsSurveyBroker> qualtricsSurveyBrokerProvider;

  private final Provider<PopupManager> popupManagerProvider;

  private final Provider<McmAnalytics> mcmAnalyticsProvider;

  /**
   * Stores each Provider exactly as given, with no null checks. The parameter order is what
   * callers must follow and matches the order in which injectMembers assigns.
   */
  public HomepageFragment_MembersInjector(Provider<MCMAccount> currentAccountProvider,
      Provider<UserPlanFeaturePolicies> userPlanFeaturePoliciesProvider,
      Provider<FeatureNavigator> featureNavigatorProvider,
      Provider<HomepageViewModel> homepageViewModelProvider,
      Provider<AccountPrefsHelper> accountPrefsHelperProvider,
      Provider<AccountAuthHelper> accountAuthHelperProvider,
      Provider<NumberFormatter> numberFormatterProvider,
      Provider<MCPreference<AccountAppPrefs>> accountPreferenceProvider,
      Provider<MCPreference<GlobalAppPrefs>> globalAppPrefsProvider,
      Provider<FlagManager> flagManagerProvider,
      Provider<QualtricsSurveyBroker> qualtricsSurveyBrokerProvider,
      Provider<PopupManager> popupManagerProvider,
      Provider<McmAnalytics> mcmAnalyticsProvider) {
    this.currentAccountProvider = currentAccountProvider;
    this.userPlanFeaturePoliciesProvider = userPlanFeaturePoliciesProvider;
    this.featureNavigatorProvider = featureNavigatorProvider;
    this.homepageViewModelProvider = homepageViewModelProvider;
    this.accountPrefsHelperProvider = accountPrefsHelperProvider;
    this.accountAuthHelperProvider = accountAuthHelperProvider;
    this.numberFormatterProvider = numberFormatterProvider;
    this.accountPreferenceProvider = accountPreferenceProvider;
    this.globalAppPrefsProvider = globalAppPrefsProvider;
    this.flagManagerProvider = flagManagerProvider;
    this.qualtricsSurveyBrokerProvider = qualtricsSurveyBrokerProvider;
    this.popupManagerProvider = popupManagerProvider;
    this.mcmAnalyticsProvider = mcmAnalyticsProvider;
  }

  @Override
  public void injectMembers(HomepageFragment instance) {
    injectCurrentAccount(instance, currentAccountProvider.get());
    injectUserPlanFeaturePolicies(instance, userPlanFeaturePoliciesProvider.get());
    injectFeatureNavigator(instance, featureNavigatorProvider.get());
    injectHomepageViewModel(instance, homepageViewModelProvider.get());
    injectAccountPrefsHelper(instance, accountPrefsHelperProvider.get());
    injectAccountAuthHelper(instance, accountAuthHelperProvider.get());
    injectNumberFormatter(instance, numberFormatterProvider.get());
    injectAccountPreference(instance, accountPreferenceProvider.get());
    injectGlobalAppPrefs(instance, globalAppPrefsProvider.get());
    injectFlagManager(instance, flagManagerProvider.get());
    injectQualtricsSurveyBroker(instance, qualtricsSurveyBrokerProvider.get());
    injectPopupManager(instance, popupManagerProvider.get());
    injectMcmAnalytics(instance, mcmAnalyticsProvider.get());
  }

  /**
   * A plain field write with no null check, so a null argument simply leaves the field null; every
   * setter below follows the same pattern.
   */
  public static void injectCurrentAccount(HomepageFragment instance, MCMAccount currentAccount) {
    instance.currentAccount = currentAccount;
  }

  public static void injectUserPlanFeaturePolicies(
      HomepageFragment instance, UserPlanFeaturePolicies userPlanFeaturePolicies) {
    instance.userPlanFeaturePolicies = userPlanFeaturePolicies;
  }

  public static void injectFeatureNavigator(HomepageFragment instance,
      FeatureNavigator featureNavigator) {
    instance.featureNavigator = featureNavigator;
  }

  public static void injectHomepageViewModel(HomepageFragment instance,
      HomepageViewModel homepageViewModel) {
    // Replaces any view model already held by the fragment; the old one is not touched here.
    instance.homepageViewModel = homepageViewModel;
  }

  public static void injectAccountPrefsHelper(HomepageFragment instance,
      AccountPrefsHelper accountPrefsHelper) {
    instance.accountPrefsHelper = accountPrefsHelper;
  }

  public static void injectAccountAuthHelper(HomepageFragment instance,
      AccountAuthHelper accountAuthHelper) {
    instance.accountAuthHelper = accountAuthHelper;
  }

  public static void injectNumberFormatter(HomepageFragment instance,
      NumberFormatter numberFormatter) {
    instance.numberFormatter = numberFormatter;
  }

  public static void injectAccountPreference(HomepageFragment instance,
      MCPreference<AccountAppPrefs> accountPreference) {
    // Takes the account-level preference wrapper, while the global one goes to globalAppPrefs
    // below; swapping them would still compile only if the generic types were erased at the call
    // site.
    instance.accountPreference = accountPreference;
  }

  public static void injectGlobalAppPrefs(HomepageFragment instance,
      MCPreference<GlobalAppPrefs> globalAppPrefs) {
    instance.globalAppPrefs = globalAppPrefs;
  }

  public static void injectFlagManager(HomepageFragment instance, FlagManager flagManager) {
    // Also used by DaggerHomepageComponent, which checks the value for null before calling.
    instance.flagManager = flagManager;
  }

  public static void injectQualtricsSurveyBroker(HomepageFragment instance,
      QualtricsSurveyBroker qualtricsSurveyBroker) {
    instance.qualtricsSurveyBroker = qualtricsSurveyBroker;
  }

  public static void injectPopupManager(HomepageFragment instance, PopupManager popupManager) {
    instance.popupManager = popupManager;
  }

  public static void injectMcmAnalytics(HomepageFragment instance, McmAnalytics mcmAnalytics) {
    // Last write in injectMembers, so this field is set only when every earlier Provider returned
    // without throwing.
    instance.mcmAnalytics = mcmAnalytics;
  }
}
