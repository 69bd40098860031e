package com.meltetec.android.mcm.ui.home.contact.list;

import com.meltetec.android.mcm.api.ApiV3KotlinWebService;
import com.meltetec.android.mcm.flags.FlagManager;
import com.meltetec.android.mcm.navigator.FeatureNavigator;

import dagger.MembersInjector;

/**
 * Static setters that assign the fragment's navigator, web service and flag manager directly, with
 * no null check. The fields must stay accessible from this package for these assignments to
 * compile.
 */
public abstract class ReportAudienceFragment_MembersInjector implements MembersInjector<ReportAudienceFragment> {
  /**
   * Injects a member of type {@link com.meltetec.android.mcm.navigator.FeatureNavigator}.
   */
  public static void injectNavigator(ReportAudienceFragment target, FeatureNavigator navigator) {
    target.navigator = navigator;
  }

  /**
   * Injects a member of type {@link com.meltetec.android.mcm.api.ApiV3KotlinWebService}.
   */
  public static void injectWebservice(ReportAudienceFragment target, ApiV3KotlinWebService webservice) {
    target.webservice = webservice;
  }

  /**
   * Injects a member of type {@link com.meltetec.android.mcm.flags.FlagManager}.
   */
  public static void injectFlagManager(ReportAudienceFragment target, FlagManager flagManager) {
    target.flagManager = flagManager;
  }
}
