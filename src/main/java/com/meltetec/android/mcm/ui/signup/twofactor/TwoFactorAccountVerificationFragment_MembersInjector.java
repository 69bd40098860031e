/*
 * Assigns four dependency fields of a TwoFactorAccountVerificationFragment, either from stored
 * Providers or through static setters that take ready values. injectMembers calls each Provider
 * once, in the order geo helper, navigator, view model, flag manager, and passes the result to the
 * matching setter. The component code uses the setters directly, so the Providers are used only
 * when an instance of this class runs injectMembers. The setters assign the fragment's fields
 * directly and replace any earlier value.
 */
package com.meltetec.android.mcm.ui.signup.twofactor;

import com.meltetec.android.mcm.flags.FlagManager;
import com.meltetec.android.mcm.navigator.FeatureNavigator;
import com.meltetec.android.mcm.ui.GeoHelper;

import dagger.MembersInjector;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TwoFactorAccountVerificationFragment_MembersInjector implements MembersInjector<TwoFactorAccountVerificationFragment> {
  private final Provider<GeoHelper> geoHelper;

  private final Provider<FeatureNavigator> navigator;

  private final Provider<TwoFactorAccountVerificationViewModel> viewModel;

  private final Provider<FlagManager> flagManager;

  public TwoFactorAccountVerificationFragment_MembersInjector(Provider<GeoHelper> geoHelper,
      Provider<FeatureNavigator> navigator,
      Provider<TwoFactorAccountVerificationViewModel> viewModel,
      Provider<FlagManager> flagManager) {
    this.geoHelper = geoHelper;
    this.navigator = navigator;
    this.viewModel = viewModel;
    this.flagManager = flagManager;
  }

  @Override
  public void injectMembers(TwoFactorAccountVerificationFragment instance) {
    // Provided values are not checked for null; whatever get returns is stored.
    injectGeoHelper(instance, geoHelper.get());
    injectNavigator(instance, navigator.get());
    injectViewModel(instance, viewModel.get());
    injectFlagManager(instance, flagManager.get());
  }

  public static MembersInjector<TwoFactorAccountVerificationFragment> create(
      Provider<GeoHelper> geoHelper, Provider<FeatureNavigator> navigator,
      Provider<TwoFactorAccountVerificationViewModel> viewModel,
      Provider<FlagManager> flagManager) {
    // The providers are kept as given and not called until injectMembers runs.
    return new TwoFactorAccountVerificationFragment_MembersInjector(geoHelper, navigator, viewModel, flagManager);
  }

  public static void injectGeoHelper(TwoFactorAccountVerificationFragment instance,
      GeoHelper geoHelper) {
    instance.geoHelper = geoHelper;
  }

  public static void injectNavigator(TwoFactorAccountVerificationFragment instance,
      FeatureNavigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectViewModel(TwoFactorAccountVerificationFragment instance,
      TwoFactorAccountVerificationViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  public static void injectFlagManager(TwoFactorAccountVerificationFragment instance,
      FlagManager flagManager) {
    instance.flagManager = flagManager;
  }
}
