/*
 * Assigns the five dependency fields of a PhoneFragment, either from Providers held by an instance
 * or through static setters that take ready values. injectMembers asks each Provider for one
 * value, in a fixed order, and passes it to the matching setter. The component code calls the
 * setters directly and skips the Providers. The setters write straight into the fragment's fields,
 * so those fields must be reachable from this package, and any earlier value is overwritten.
 */
package com.meltetec.android.mcm.ui.signup.phone;

import com.meltetec.android.mcm.api.value.SignUpInfo;
import com.meltetec.android.mcm.flags.FlagManager;
import com.meltetec.android.mcm.ui.GeoHelper;
import com.meltetec.sdk.main.Mailchimp;

import dagger.MembersInjector;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PhoneFragment_MembersInjector implements MembersInjector<PhoneFragment> {
  private final Provider<GeoHelper> geoHelper;

  private final Provider<SignUpInfo> signUpInfo;

  private final Provider<PhoneViewModel> phoneViewModel;

  private final Provider<FlagManager> flagManager;

  private final Provider<Mailchimp> mailchimpSdk;

  public PhoneFragment_MembersInjector(Provider<GeoHelper> geoHelper,
      Provider<SignUpInfo> signUpInfo, Provider<PhoneViewModel> phoneViewModel,
      Provider<FlagManager> flagManager, Provider<Mailchimp> mailchimpSdk) {
    this.geoHelper = geoHelper;
    this.signUpInfo = signUpInfo;
    this.phoneViewModel = phoneViewModel;
    this.flagManager = flagManager;
    this.mailchimpSdk = mailchimpSdk;
  }

  @Override
  public void injectMembers(PhoneFragment instance) {
    // Each get call may create a new object or return a shared one, depending on how that Provider
    // was built; values are not checked for null here.
    injectGeoHelper(instance, geoHelper.get());
    injectSignUpInfo(instance, signUpInfo.get());
    injectPhoneViewModel(instance, phoneViewModel.get());
    injectFlagManager(instance, flagManager.get());
    injectMailchimpSdk(instance, mailchimpSdk.get());
  }

  // Equivalent to calling the constructor; the providers are stored as given and not called until
  // injectMembers runs.
  public static MembersInjector<PhoneFragment> create(Provider<GeoHelper> geoHelper,
      Provider<SignUpInfo> signUpInfo, Provider<PhoneViewModel> phoneViewModel,
      Provider<FlagManager> flagManager, Provider<Mailchimp> mailchimpSdk) {
    return new PhoneFragment_MembersInjector(geoHelper, signUpInfo, phoneViewModel, flagManager, mailchimpSdk);
  }

  public static void injectGeoHelper(PhoneFragment instance, GeoHelper geoHelper) {
    instance.geoHelper = geoHelper;
  }

  public static void injectSignUpInfo(PhoneFragment instance, SignUpInfo signUpInfo) {
    instance.signUpInfo = signUpInfo;
  }

  public static void injectPhoneViewModel(PhoneFragment instance, PhoneViewModel phoneViewModel) {
    instance.phoneViewModel = phoneViewModel;
  }

  public static void injectFlagManager(PhoneFragment instance, FlagManager flagManager) {
    instance.flagManager = flagManager;
  }

  public static void injectMailchimpSdk(PhoneFragment instance, Mailchimp mailchimpSdk) {
    instance.mailchimpSdk = mailchimpSdk;
  }
}
