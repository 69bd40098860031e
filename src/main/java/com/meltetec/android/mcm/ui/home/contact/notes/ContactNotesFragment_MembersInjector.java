/*
 * Four static setters hand the web service, feature navigator, flag manager and view model to a
 * contact notes fragment by direct field assignment. They share no state, so they can run in any
 * order.
 */
package com.meltetec.android.mcm.ui.home.contact.notes;

import com.meltetec.android.mcm.api.ApiV3KotlinWebService;
import com.meltetec.android.mcm.flags.FlagManager;
import com.meltetec.android.mcm.navigator.FeatureNavigator;

import dagger.MembersInjector;

public abstract class ContactNotesFragment_MembersInjector implements MembersInjector<ContactNotesFragment> {
  public static void injectWebService(ContactNotesFragment instance,
      ApiV3KotlinWebService webService) {
    instance.webService = webService;
  }

  public static void injectFeatureNavigator(ContactNotesFragment instance,
      FeatureNavigator featureNavigator) {
    instance.featureNavigator = featureNavigator;
  }

  public static void injectFlagManager(ContactNotesFragment instance, FlagManager flagManager) {
    instance.flagManager = flagManager;
  }

  /**
   * Like the other setters, this one does no null check, so the fragment receives whatever
   * instance is passed.
   */
  public static void injectViewModel(ContactNotesFragment instance, ContactNotesViewModel viewModel) {
    instance.viewModel = viewModel;
  }
}
