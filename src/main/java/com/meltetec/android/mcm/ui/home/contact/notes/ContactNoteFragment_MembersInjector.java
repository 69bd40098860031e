/*
 * Static setters assign the view model and the feature navigator straight into a contact note
 * fragment's fields.
 */
package com.meltetec.android.mcm.ui.home.contact.notes;

import com.meltetec.android.mcm.navigator.FeatureNavigator;

import dagger.MembersInjector;

public abstract class ContactNoteFragment_MembersInjector implements MembersInjector<ContactNoteFragment> {
  /**
   * Each setter overwrites its field without any check and returns nothing.
   */
  public static void injectViewModel(ContactNoteFragment instance, ContactNoteViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  public static void injectFeatureNavigator(ContactNoteFragment instance,
      FeatureNavigator featureNavigator) {
    instance.featureNavigator = featureNavigator;
  }
}
