/*
 * Fills five fields on a ContactImportSelectionFragment: its view model, custom-tabs manager,
 * import manager, onboarding manager and feature navigator. The providers are handed in once at
 * construction and kept in final fields. Each injectMembers call asks every provider for a value
 * and routes it through a static setter. The setters can also be called on their own by code that
 * supplies the values without providers. Any combination of calls works because nothing is read
 * back from the fragment.
 */
package com.meltetec.android.mcm.ui.home.contact.deviceimport;

import com.meltetec.android.mcm.navigator.FeatureNavigator;
import com.meltetec.android.mcm.onboarding.OnboardingManager;
import com.meltetec.android.mcm.ui.customtabs.CustomTabsManager;
import com.meltetec.android.mcm.util.ContactImportManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ContactImportSelectionFragment_MembersInjector implements MembersInjector<ContactImportSelectionFragment> {
  private final Provider<ContactImportSelectionViewModel> viewModelProvider;

  private final Provider<CustomTabsManager> customTabsManagerProvider;

  private final Provider<ContactImportManager> importManagerProvider;

  private final Provider<OnboardingManager> onboardingManagerProvider;

  private final Provider<FeatureNavigator> featureNavigatorProvider;

  public ContactImportSelectionFragment_MembersInjector(
      Provider<ContactImportSelectionViewModel> viewModelProvider,
      Provider<CustomTabsManager> customTabsManagerProvider,
      Provider<ContactImportManager> importManagerProvider,
      Provider<OnboardingManager> onboardingManagerProvider,
      Provider<FeatureNavigator> featureNavigatorProvider) {
    this.viewModelProvider = viewModelProvider;
    this.customTabsManagerProvider = customTabsManagerProvider;
    this.importManagerProvider = importManagerProvider;
    this.onboardingManagerProvider = onboardingManagerProvider;
    this.featureNavigatorProvider = featureNavigatorProvider;
  }

  @Override
  public void injectMembers(ContactImportSelectionFragment instance) {
    // The five get() calls run in declaration order, one per field. If a provider throws, the
    // fields after it in this sequence stay unset on the fragment.
    injectViewModel(instance, viewModelProvider.get());
    injectCustomTabsManager(instance, customTabsManagerProvider.get());
    injectImportManager(instance, importManagerProvider.get());
    injectOnboardingManager(instance, onboardingManagerProvider.get());
    injectFeatureNavigator(instance, featureNavigatorProvider.get());
  }

  /**
   * Assigns the field directly with no null check. A later call, from here or from another
   * injection path, simply replaces the earlier value.
   */
  public static void injectViewModel(ContactImportSelectionFragment instance,
      ContactImportSelectionViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  public static void injectCustomTabsManager(ContactImportSelectionFragment instance,
      CustomTabsManager customTabsManager) {
    instance.customTabsManager = customTabsManager;
  }

  public static void injectImportManager(ContactImportSelectionFragment instance,
      ContactImportManager importManager) {
    instance.importManager = importManager;
  }

  /**
   * The onboarding manager is injected into the selection fragment but not into the confirmation
   * fragment. Code that moves onboarding logic between the two screens must add a setter there.
   */
  public static void injectOnboardingManager(ContactImportSelectionFragment instance,
      OnboardingManager onboardingManager) {
    instance.onboardingManager = onboardingManager;
  }

  /**
   * This is the last field set by injectMembers. By the time it is assigned, the other four fields
   * already hold their values.
   */
  public static void injectFeatureNavigator(ContactImportSelectionFragment instance,
      FeatureNavigator featureNavigator) {
    instance.featureNavigator = featureNavigator;
  }
}
