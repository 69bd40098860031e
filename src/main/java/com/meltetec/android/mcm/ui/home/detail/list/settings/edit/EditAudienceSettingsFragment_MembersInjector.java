/*
 * Assigns each dependency that the edit-audience-settings component supplies onto an
 * EditAudienceSettingsFragment, one static setter per field. During injection the component calls
 * injectViewModel, injectFlagManager, injectAccountPrefs and injectFeatureNavigator in turn. The
 * instance method injectMembers assigns nothing, so these fields are filled only through the
 * setters.
 */
package com.meltetec.android.mcm.ui.home.detail.list.settings.edit;

import com.meltetec.android.mcm.account.AccountAppPrefs;
import com.meltetec.android.mcm.flags.FlagManager;
import com.meltetec.android.mcm.navigator.FeatureNavigator;
import com.meltetec.android.mcm.util.MCPreference;

import dagger.MembersInjector;

public final class EditAudienceSettingsFragment_MembersInjector implements MembersInjector<EditAudienceSettingsFragment> {
  @Override
  public void injectMembers(EditAudienceSettingsFragment instance) {
    // The component injects the fields through the static methods below.
  }

  /**
   * Writes the field directly, so the fragment's fields must be reachable from this package. No
   * null check happens here; the component checks the other three values for null before passing
   * them in.
   */
  public static void injectViewModel(EditAudienceSettingsFragment instance,
      EditAudienceSettingsViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  public static void injectFlagManager(EditAudienceSettingsFragment instance,
      FlagManager flagManager) {
    instance.flagManager = flagManager;
  }

  public static void injectAccountPrefs(EditAudienceSettingsFragment instance,
      MCPreference<AccountAppPrefs> accountPrefs) {
    instance.accountPrefs = accountPrefs;
  }

  public static void injectFeatureNavigator(EditAudienceSettingsFragment instance,
      FeatureNavigator featureNavigator) {
    instance.featureNavigator = featureNavigator;
  }
}
