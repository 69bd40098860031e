/*
 * Sets the five shared fields of BaseContactImportFragment: account prefs, feature navigator,
 * dispatcher provider, custom-tabs manager and flag manager. injectMembers pulls each value from
 * its Provider and passes it to a static setter. The setters accept any BaseContactImportFragment,
 * so they also serve subclasses. The file-import component calls them on an
 * OrganizeContactsFragment before applying that fragment's own view model and import manager.
 */
package com.meltetec.android.mcm.ui.home.contact.fileimport;

import com.meltetec.android.mcm.account.AccountAppPrefs;
import com.meltetec.android.mcm.api.DispatcherProvider;
import com.meltetec.android.mcm.flags.FlagManager;
import com.meltetec.android.mcm.navigator.FeatureNavigator;
import com.meltetec.android.mcm.ui.customtabs.CustomTabsManager;
import com.meltetec.android.mcm.util.MCPreference;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseContactImportFragment_MembersInjector implements MembersInjector<BaseContactImportFragment> {
  /**
   * The provider supplies an MCPreference wrapper typed by AccountAppPrefs, not the prefs object
   * itself. The fragment receives that same wrapper type.
   */
  private final Provider<MCPreference<AccountAppPrefs>> accountPrefsProvider;

  private final Provider<FeatureNavigator> featureNavigatorProvider;

  private final Provider<DispatcherProvider> dispatcherProvider;

  private final Provider<CustomTabsManager> customTabsManagerProvider;

  private final Provider<FlagManager> flagManagerProvider;

  public BaseContactImportFragment_MembersInjector(
      Provider<MCPreference<AccountAppPrefs>> accountPrefsProvider,
      Provider<FeatureNavigator> featureNavigatorProvider,
      Provider<DispatcherProvider> dispatcherProvider,
      Provider<CustomTabsManager> customTabsManagerProvider,
      Provider<FlagManager> flagManagerProvider) {
    this.accountPrefsProvider = accountPrefsProvider;
    this.featureNavigatorProvider = featureNavigatorProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.customTabsManagerProvider = customTabsManagerProvider;
    this.flagManagerProvider = flagManagerProvider;
  }

  @Override
  public void injectMembers(BaseContactImportFragment instance) {
    // The order is account prefs, navigator, dispatcher, custom tabs, then flag manager. The
    // file-import component repeats this same order when it injects OrganizeContactsFragment.
    injectAccountPrefs(instance, accountPrefsProvider.get());
    injectFeatureNavigator(instance, featureNavigatorProvider.get());
    injectDispatcherProvider(instance, dispatcherProvider.get());
    injectCustomTabsManager(instance, customTabsManagerProvider.get());
    injectFlagManager(instance, flagManagerProvider.get());
  }

  /**
   * The parameter type is the base class, so subclass instances pass here unchanged. The field is
   * written directly with no null check.
   */
  public static void injectAccountPrefs(BaseContactImportFragment instance,
      MCPreference<AccountAppPrefs> accountPrefs) {
    instance.accountPrefs = accountPrefs;
  }

  public static void injectFeatureNavigator(BaseContactImportFragment instance,
      FeatureNavigator featureNavigator) {
    instance.featureNavigator = featureNavigator;
  }

  /**
   * The field and its provider share the name dispatcherProvider. The value stored here is the
   * DispatcherProvider object itself, not a javax.inject Provider of one.
   */
  public static void injectDispatcherProvider(BaseContactImportFragment instance,
      DispatcherProvider dispatcherProvider) {
    instance.dispatcherProvider = dispatcherProvider;
  }

  public static void injectCustomTabsManager(BaseContactImportFragment instance,
      CustomTabsManager customTabsManager) {
    instance.customTabsManager = customTabsManager;
  }

  /**
   * This is the last base field set. Subclass setters that run afterwards can rely on all five
   * base fields being filled.
   */
  public static void injectFlagManager(BaseContactImportFragment instance,
      FlagManager flagManager) {
    instance.flagManager = flagManager;
  }
}
