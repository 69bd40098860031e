/*
 * Supplies an email-client fragment with its web service and custom-tabs manager through two
 * static setters. Each setter writes one package-visible field and replaces whatever it held.
 */
package com.meltetec.android.mcm.ui.home.contact.list.emailclients;

import com.meltetec.android.mcm.api.ApiV3KotlinWebService;
import com.meltetec.android.mcm.ui.customtabs.CustomTabsManager;

import dagger.MembersInjector;

public final class EmailClientFragment_MembersInjector implements MembersInjector<EmailClientFragment> {
  @Override
  public void injectMembers(EmailClientFragment injectorInstance) {
  }

  public static void injectWebservice(EmailClientFragment instance, ApiV3KotlinWebService webservice) {
    instance.webservice = webservice;
  }

  /**
   * This does not depend on injectWebservice, so the two can run in either order.
   */
  public static void injectCustomTabsManager(EmailClientFragment instance,
      CustomTabsManager customTabsManager) {
    instance.customTabsManager = customTabsManager;
  }
}
