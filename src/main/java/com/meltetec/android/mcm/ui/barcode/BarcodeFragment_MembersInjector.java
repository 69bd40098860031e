/*
 * Fills the three injected fields of an already constructed BarcodeFragment: navigator, view model
 * and prefs helper. injectMembers asks each stored provider for one value and writes it through
 * the static inject methods. Those methods assign the fragment's fields directly and can also be
 * called on their own. create wraps the three providers into an injector, and nothing checks the
 * values for null.
 */
package com.meltetec.android.mcm.ui.barcode;

import com.meltetec.android.mcm.navigator.FeatureNavigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BarcodeFragment_MembersInjector implements MembersInjector<BarcodeFragment> {
  @Override
  public void injectMembers(BarcodeFragment instance) {
    // Each call fetches from all three providers and overwrites the fragment's fields, so
    // injecting the same fragment again replaces what an earlier call set.
    injectNavigator(instance, navigatorProvider.get());
    injectBarcodeViewModel(instance, barcodeViewModelProvider.get());
    injectBarcodePrefsHelper(instance, barcodePrefsHelperProvider.get());
  }

  private final Provider<FeatureNavigator> navigatorProvider;

  private final Provider<BarcodeViewModel> barcodeViewModelProvider;

  private final Provider<BarcodePrefsHelper> barcodePrefsHelperProvider;

  public BarcodeFragment_MembersInjector(
      Provider<FeatureNavigator> navigatorProvider,
      Provider<BarcodeViewModel> barcodeViewModelProvider,
      Provider<BarcodePrefsHelper> barcodePrefsHelperProvider) {
    this.navigatorProvider = navigatorProvider;
    this.barcodeViewModelProvider = barcodeViewModelProvider;
    this.barcodePrefsHelperProvider = barcodePrefsHelperProvider;
  }

  public static MembersInjector<BarcodeFragment> create(
      Provider<FeatureNavigator> navigatorProvider,
      Provider<BarcodeViewModel> barcodeViewModelProvider,
      Provider<BarcodePrefsHelper> barcodePrefsHelperProvider) {
    return new BarcodeFragment_MembersInjector(navigatorProvider, barcodeViewModelProvider, barcodePrefsHelperProvider);
  }

  /**
   * Writes the field directly rather than through a setter, so the fragment's field must be
   * reachable from this package.
   */
  public static void injectNavigator(BarcodeFragment instance, FeatureNavigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectBarcodeViewModel(BarcodeFragment instance,
      BarcodeViewModel barcodeViewModel) {
    instance.barcodeViewModel = barcodeViewModel;
  }

  public static void injectBarcodePrefsHelper(BarcodeFragment instance,
      BarcodePrefsHelper barcodePrefsHelper) {
    instance.barcodePrefsHelper = barcodePrefsHelper;
  }
}
