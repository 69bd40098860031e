/*
 * Static setters that assign the view model, global preferences and navigator straight to
 * TemplateSelectorFragment's fields. DaggerTemplateSelectorComponent calls them one after another
 * during injection, after getting each value, so none of them checks or changes its argument.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.templateselection;

import com.meltetec.android.mcm.GlobalAppPrefs;
import com.meltetec.android.mcm.navigator.FeatureNavigator;
import com.meltetec.android.mcm.util.MCPreference;

import dagger.MembersInjector;

public abstract class TemplateSelectorFragment_MembersInjector implements MembersInjector<TemplateSelectorFragment> {
  public static void injectViewModel(TemplateSelectorFragment instance,
      TemplateSelectorViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  public static void injectGlobalAppPrefs(TemplateSelectorFragment instance,
      MCPreference<GlobalAppPrefs> globalAppPrefs) {
    instance.globalAppPrefs = globalAppPrefs;
  }

  public static void injectNavigator(TemplateSelectorFragment instance, FeatureNavigator navigator) {
    instance.navigator = navigator;
  }
}
