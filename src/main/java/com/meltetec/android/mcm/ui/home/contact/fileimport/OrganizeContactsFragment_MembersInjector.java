/*
 * Sets only OrganizeContactsFragment's own view model and import manager. injectMembers does not
 * fill the fields inherited from BaseContactImportFragment. The file-import component calls
 * BaseContactImportFragment's setters first, then these two, so the fragment ends up with all
 * seven fields set.
 */
package com.meltetec.android.mcm.ui.home.contact.fileimport;

import com.meltetec.android.mcm.util.ContactImportManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrganizeContactsFragment_MembersInjector implements MembersInjector<OrganizeContactsFragment> {
  private final Provider<OrganizeContactsViewModel> viewModelProvider;

  private final Provider<ContactImportManager> importManagerProvider;

  public OrganizeContactsFragment_MembersInjector(
      Provider<OrganizeContactsViewModel> viewModelProvider,
      Provider<ContactImportManager> importManagerProvider) {
    this.viewModelProvider = viewModelProvider;
    this.importManagerProvider = importManagerProvider;
  }

  @Override
  public void injectMembers(OrganizeContactsFragment instance) {
    // The view model is set before the import manager, and each value comes from a fresh get()
    // call on its provider.
    injectViewModel(instance, viewModelProvider.get());
    injectImportManager(instance, importManagerProvider.get());
  }

  public static void injectViewModel(OrganizeContactsFragment instance,
      OrganizeContactsViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  /**
   * The import manager is also passed into OrganizeContactsViewModel by the file-import component.
   * This setter gives the fragment its own reference to the manager as well.
   */
  public static void injectImportManager(OrganizeContactsFragment instance,
      ContactImportManager importManager) {
    instance.importManager = importManager;
  }
}
