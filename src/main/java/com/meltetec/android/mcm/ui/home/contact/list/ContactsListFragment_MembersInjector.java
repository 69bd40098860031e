package com.meltetec.android.mcm.ui.home.contact.list;

import com.meltetec.android.mcm.api.ApiV3KotlinWebService;
import com.meltetec.android.mcm.flags.FlagManager;
import com.meltetec.android.mcm.navigator.FeatureNavigator;

import dagger.MembersInjector;

/**
 * Static setters used to fill the fragment's injected fields. Each assigns its value directly, and
 * the call order does not matter because none of them reads another field.
 */
public abstract class ContactsListFragment_MembersInjector implements MembersInjector<ContactsListFragment> {
  /**
   * Injects a member of type {@link com.meltetec.android.mcm.navigator.FeatureNavigator}.
   */
  public static void injectFeatureNavigator(ContactsListFragment target,
      FeatureNavigator featureNavigator) {
    target.featureNavigator = featureNavigator;
  }

  /**
   * Injects a member of type {@link com.meltetec.android.mcm.api.ApiV3KotlinWebService}.
   */
  public static void injectWebservice(ContactsListFragment target, ApiV3KotlinWebService webservice) {
    target.webservice = webservice;
  }

  /**
   * Injects a member of type {@link com.meltetec.android.mcm.flags.FlagManager}.
   */
  public static void injectFlagManager(ContactsListFragment target, FlagManager flagManager) {
    target.flagManager = flagManager;
  }

  /**
   * Injects a member of type {@link com.meltetec.android.mcm.ui.home.contact.list.ContactsListViewModel}.
   */
  public static void injectViewModel(ContactsListFragment target, ContactsListViewModel viewModel) {
    target.viewModel = viewModel;
  }
}
