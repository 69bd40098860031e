/*
 * Static setters that write the web service and the custom tabs manager into a
 * SubscriberLocationsFragment's fields. DaggerSubscriberListComponent calls both while injecting
 * that fragment, after reading each value from the logged-in component. Each setter stores its
 * argument directly, with no checks.
 */
package com.meltetec.android.mcm.ui.home.contact.list;

import com.meltetec.android.mcm.api.ApiV3KotlinWebService;
import com.meltetec.android.mcm.ui.customtabs.CustomTabsManager;

import dagger.MembersInjector;

public abstract class SubscriberLocationsFragment_MembersInjector implements MembersInjector<SubscriberLocationsFragment> {
  /**
   * Injects a member of type {@link com.meltetec.android.mcm.api.ApiV3KotlinWebService}.
   */
  public static void injectWebservice(SubscriberLocationsFragment target,
      ApiV3KotlinWebService webservice) {
    target.webservice = webservice;
  }

  /**
   * Injects a member of type {@link com.meltetec.android.mcm.ui.customtabs.CustomTabsManager}.
   */
  public static void injectCustomTabsManager(SubscriberLocationsFragment target,
      CustomTabsManager customTabsManager) {
    target.customTabsManager = customTabsManager;
  }
}
