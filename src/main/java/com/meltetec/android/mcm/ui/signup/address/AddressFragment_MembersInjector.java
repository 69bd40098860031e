/*
 * Static setters that write the sign-up info, geo helper and view model into an AddressFragment's
 * fields; the address component calls all three in turn each time it injects a fragment.
 */
package com.meltetec.android.mcm.ui.signup.address;

import com.meltetec.android.mcm.api.value.SignUpInfo;
import com.meltetec.android.mcm.ui.GeoHelper;

import dagger.MembersInjector;

public abstract class AddressFragment_MembersInjector implements MembersInjector<AddressFragment> {

  public static void injectSignUpInfo(AddressFragment instance, SignUpInfo signUpInfo) {
    instance.signUpInfo = signUpInfo;
  }

  public static void injectGeoHelper(AddressFragment instance, GeoHelper geoHelper) {
    instance.geoHelper = geoHelper;
  }

  public static void injectAddressViewModel(AddressFragment instance,
        AddressViewModel addressViewModel) {
    instance.addressViewModel = addressViewModel;
  }
}
