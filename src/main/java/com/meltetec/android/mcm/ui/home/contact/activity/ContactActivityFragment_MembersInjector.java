/*
 * Dagger members injector for ContactActivityFragment: it holds one provider per dependency and,
 * on each injectMembers call, pulls a value from every provider and writes it into the fragment's
 * view model, custom tabs manager and navigator fields. The static inject methods do the actual
 * field writes, so they can also set a single field directly without a provider.
 */
package com.meltetec.android.mcm.ui.home.contact.activity;

import com.meltetec.android.mcm.navigator.FeatureNavigator;
import com.meltetec.android.mcm.ui.customtabs.CustomTabsManager;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class ContactActivityFragment_MembersInjector implements MembersInjector<ContactActivityFragment> {
  private final Provider<ContactActivityViewModel> viewModelProvider;

  private final Provider<CustomTabsManager> customTabsManagerProvider;

  private final Provider<FeatureNavigator> navigatorProvider;

  public ContactActivityFragment_MembersInjector(Provider<ContactActivityViewModel> viewModelProvider,
      Provider<CustomTabsManager> customTabsManagerProvider, Provider<FeatureNavigator> navigatorProvider) {
    this.viewModelProvider = viewModelProvider;
    this.customTabsManagerProvider = customTabsManagerProvider;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public void injectMembers(ContactActivityFragment instance) {
    // Each call asks the providers afresh and nothing is cached here; none of the three
    // assignments depends on the order of the others.
    ContactActivityFragment_MembersInjector.injectViewModel(instance, viewModelProvider.get());
    ContactActivityFragment_MembersInjector.injectCustomTabsManager(instance, customTabsManagerProvider.get());
    ContactActivityFragment_MembersInjector.injectNavigator(instance, navigatorProvider.get());
  }

  public static void injectViewModel(ContactActivityFragment instance, ContactActivityViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  public static void injectCustomTabsManager(ContactActivityFragment instance, CustomTabsManager customTabsManager) {
    instance.customTabsManager = customTabsManager;
  }

  public static void injectNavigator(ContactActivityFragment instance, FeatureNavigator navigator) {
    instance.navigator = navigator;
  }
}
