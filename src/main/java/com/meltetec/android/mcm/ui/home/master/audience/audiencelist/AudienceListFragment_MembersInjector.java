/*
 * Assigns the web service and account preferences straight onto a fragment's fields through static
 * helpers, which needs those fields to be visible from this package. The class is abstract and is
 * never instantiated, so callers use only the static methods.
 */
package com.meltetec.android.mcm.ui.home.master.audience.audiencelist;

import com.meltetec.android.mcm.account.AccountAppPrefs;
import com.meltetec.android.mcm.api.ApiV3KotlinWebService;
import com.meltetec.android.mcm.util.MCPreference;

import dagger.MembersInjector;

public abstract class AudienceListFragment_MembersInjector implements MembersInjector<AudienceListFragment> {
  public static void injectWebService(AudienceListFragment instance,
      ApiV3KotlinWebService webService) {
    instance.webService = webService;
  }

  public static void injectAccountPrefs(AudienceListFragment instance,
      MCPreference<AccountAppPrefs> accountPrefs) {
    instance.accountPrefs = accountPrefs;
  }
}
