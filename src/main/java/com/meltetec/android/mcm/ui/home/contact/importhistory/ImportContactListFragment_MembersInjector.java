/*
 * A single static setter that writes the given web service into an ImportContactListFragment's
 * webservice field as it is, with no null check.
 */
package com.meltetec.android.mcm.ui.home.contact.importhistory;

import com.meltetec.android.mcm.api.ApiV3KotlinWebService;

import dagger.MembersInjector;

public abstract class ImportContactListFragment_MembersInjector implements MembersInjector<ImportContactListFragment> {
  /**
   * Injects a member of type {@link com.meltetec.android.mcm.api.ApiV3KotlinWebService}.
   */
  public static void injectWebservice(ImportContactListFragment target, ApiV3KotlinWebService webservice) {
    target.webservice = webservice;
  }
}
