/*
 * Fills a ContactImportConfirmationFragment's view model, navigator and import manager fields
 * using Dagger's MembersInjector contract. injectMembers takes one value from each stored Provider
 * and passes it to the matching static setter. A component that already holds the values can call
 * those setters directly and skip the providers. The setters write straight to the fragment's
 * fields, so those fields can't be private.
 */
package com.meltetec.android.mcm.ui.home.contact.deviceimport;

import com.meltetec.android.mcm.navigator.FeatureNavigator;
import com.meltetec.android.mcm.util.ContactImportManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ContactImportConfirmationFragment_MembersInjector implements MembersInjector<ContactImportConfirmationFragment> {
  private final Provider<ContactImportConfirmationViewModel> viewModelProvider;

  private final Provider<FeatureNavigator> navigatorProvider;

  private final Provider<ContactImportManager> importManagerProvider;

  public ContactImportConfirmationFragment_MembersInjector(
      Provider<ContactImportConfirmationViewModel> viewModelProvider,
      Provider<FeatureNavigator> navigatorProvider,
      Provider<ContactImportManager> importManagerProvider) {
    this.viewModelProvider = viewModelProvider;
    this.navigatorProvider = navigatorProvider;
    this.importManagerProvider = importManagerProvider;
  }

  @Override
  public void injectMembers(ContactImportConfirmationFragment instance) {
    // get() is called once per injection, and the fields are set in the order view model,
    // navigator, import manager. Whether the fragment gets a fresh or a shared object depends on
    // each provider's scope.
    injectViewModel(instance, viewModelProvider.get());
    injectNavigator(instance, navigatorProvider.get());
    injectImportManager(instance, importManagerProvider.get());
  }

  /**
   * This is static so that callers can set the field without building an injector. It does no null
   * check and overwrites any value already in the field.
   */
  public static void injectViewModel(ContactImportConfirmationFragment instance,
      ContactImportConfirmationViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  public static void injectNavigator(ContactImportConfirmationFragment instance,
      FeatureNavigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectImportManager(ContactImportConfirmationFragment instance,
      ContactImportManager importManager) {
    instance.importManager = importManager;
  }
}
