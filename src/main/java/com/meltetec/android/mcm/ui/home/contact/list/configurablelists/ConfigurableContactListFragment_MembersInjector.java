/*
 * Sets the contact-list fragment's feature navigator, web service and flag manager through one
 * static setter per field. Each setter writes straight into its field, replaces any earlier value
 * and does no null check, so callers may call them in any order.
 */
package com.meltetec.android.mcm.ui.home.contact.list.configurablelists;

import com.meltetec.android.mcm.api.ApiV3KotlinWebService;
import com.meltetec.android.mcm.flags.FlagManager;
import com.meltetec.android.mcm.navigator.FeatureNavigator;

import dagger.MembersInjector;

public final class ConfigurableContactListFragment_MembersInjector implements MembersInjector<ConfigurableContactListFragment> {
  @Override
  public void injectMembers(ConfigurableContactListFragment injectorInstance) {
  }

  public static void injectFeatureNavigator(ConfigurableContactListFragment instance,
      FeatureNavigator featureNavigator) {
    // A direct write like this needs the field to be visible from this package, not private.
    instance.featureNavigator = featureNavigator;
  }

  public static void injectWebservice(ConfigurableContactListFragment instance,
      ApiV3KotlinWebService webservice) {
    instance.webservice = webservice;
  }

  public static void injectFlagManager(ConfigurableContactListFragment instance,
      FlagManager flagManager) {
    instance.flagManager = flagManager;
  }
}
