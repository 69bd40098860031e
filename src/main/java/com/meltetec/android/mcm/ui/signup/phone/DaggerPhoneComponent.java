/*
 * Builds the object graph that fills a PhoneFragment's injected fields from a SignUpComponent
 * supplied by the caller. A caller gets a Builder, must set the parent SignUpComponent, and then
 * calls build. The resulting PhoneComponentImpl holds only that parent and creates everything else
 * on demand. Each inject call takes shared objects from the parent and constructs a fresh
 * PhoneViewModel with its own AccountRepository, then hands all of them to the static setters of
 * PhoneFragment_MembersInjector.
 */
package com.meltetec.android.mcm.ui.signup.phone;

import com.meltetec.android.mcm.data.AccountRepository;
import com.meltetec.android.mcm.ui.signup.SignUpComponent;

import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerPhoneComponent {
  private DaggerPhoneComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    public SignUpComponent signUpComponent;

    private Builder() {
    }

    public Builder signUpComponent(SignUpComponent signUpComponent) {
      // Null is rejected at once, so a missing parent fails here rather than later in build.
      this.signUpComponent = Preconditions.checkNotNull(signUpComponent);
      return this;
    }

    public PhoneComponent build() {
      // Throws if signUpComponent was never set, since every binding below depends on it.
      Preconditions.checkBuilderRequirement(signUpComponent, SignUpComponent.class);
      return new PhoneComponentImpl(signUpComponent);
    }
  }

  public static final class PhoneComponentImpl implements PhoneComponent {
    public final SignUpComponent signUpComponent;

    public final PhoneComponentImpl phoneComponentImpl = this;

    public PhoneComponentImpl(SignUpComponent signUpComponentParam) {
      this.signUpComponent = signUpComponentParam;
    }

    @Override
    public void inject(PhoneFragment phoneFragment) {
      injectPhoneFragment(phoneFragment);
    }

    public final PhoneFragment injectPhoneFragment(PhoneFragment instance) {
      PhoneFragment_MembersInjector.injectGeoHelper(instance, Preconditions.checkNotNullFromComponent(signUpComponent.geoHelper()));
      PhoneFragment_MembersInjector.injectSignUpInfo(instance, Preconditions.checkNotNullFromComponent(signUpComponent.signUpInfo()));
      // A new view model, with a new repository, is built for every injected fragment; no instance
      // is cached here.
      PhoneFragment_MembersInjector.injectPhoneViewModel(instance, phoneViewModel());
      PhoneFragment_MembersInjector.injectFlagManager(instance, Preconditions.checkNotNullFromComponent(signUpComponent.flagManager()));
      // Unlike the other values, this one is passed without the null check, so a null from the
      // parent is stored as is.
      PhoneFragment_MembersInjector.injectMailchimpSdk(instance, signUpComponent.mailchimpSdk());
      return instance;
    }

    public final AccountRepository accountRepository() {
      return new AccountRepository(Preconditions.checkNotNullFromComponent(signUpComponent.accessWebService()), Preconditions.checkNotNullFromComponent(signUpComponent.intuitIdentityManager()));
    }

    public final PhoneViewModel phoneViewModel() {
      return new PhoneViewModel(accountRepository(), Preconditions.checkNotNullFromComponent(signUpComponent.dispatcherProvider()));
    }
  }
}
