/*
 * Builds the graph that fills a TwoFactorAccountVerificationFragment's injected fields from a
 * parent AccessComponent. The builder requires that parent before build, and the component then
 * holds only it. On each inject call, the geo helper, navigator and flag manager come from the
 * parent. A new TwoFactorAccountVerificationViewModel is assembled from a fresh
 * CredentialsRepository, four new ResourceLiveData holders and the parent's login preferences and
 * dispatcher provider. All of these are written to the fragment through the static setters of
 * TwoFactorAccountVerificationFragment_MembersInjector.
 */
package com.meltetec.android.mcm.ui.signup.twofactor;

import com.meltetec.android.mcm.AccessComponent;
import com.meltetec.android.mcm.data.CredentialsRepository;
import com.meltetec.android.mcm.mvvm.ResourceLiveData;

import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerTwoFactorAccountVerificationComponent {
  private DaggerTwoFactorAccountVerificationComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    public AccessComponent accessComponent;

    private Builder() {
    }

    public Builder accessComponent(AccessComponent accessComponent) {
      // Null is rejected when the parent is set, before build runs.
      this.accessComponent = Preconditions.checkNotNull(accessComponent);
      return this;
    }

    public TwoFactorAccountVerificationComponent build() {
      // Throws if accessComponent was never set, since every binding below reads from it.
      Preconditions.checkBuilderRequirement(accessComponent, AccessComponent.class);
      return new TwoFactorAccountVerificationComponentImpl(accessComponent);
    }
  }

  public static final class TwoFactorAccountVerificationComponentImpl implements TwoFactorAccountVerificationComponent {
    public final AccessComponent accessComponent;

    public final TwoFactorAccountVerificationComponentImpl twoFactorAccountVerificationComponentImpl = this;

    public TwoFactorAccountVerificationComponentImpl(AccessComponent accessComponentParam) {
      this.accessComponent = accessComponentParam;
    }

    @Override
    public void inject(TwoFactorAccountVerificationFragment twoFactorAccountVerificationFragment) {
      injectTwoFactorAccountVerificationFragment(twoFactorAccountVerificationFragment);
    }

    public final TwoFactorAccountVerificationFragment injectTwoFactorAccountVerificationFragment(
        TwoFactorAccountVerificationFragment instance) {
      // Each value taken from the parent is checked, so a null binding fails during injection
      // instead of later inside the fragment.
      TwoFactorAccountVerificationFragment_MembersInjector.injectGeoHelper(instance, Preconditions.checkNotNullFromComponent(accessComponent.geoHelper()));
      TwoFactorAccountVerificationFragment_MembersInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(accessComponent.featureNavigator()));
      TwoFactorAccountVerificationFragment_MembersInjector.injectViewModel(instance, twoFactorAccountVerificationViewModel());
      TwoFactorAccountVerificationFragment_MembersInjector.injectFlagManager(instance, Preconditions.checkNotNullFromComponent(accessComponent.flagManager()));
      return instance;
    }

    public final CredentialsRepository credentialsRepository() {
      // The parent's geoHelper accessor is called again here rather than reusing the value given
      // to the fragment.
      return new CredentialsRepository(Preconditions.checkNotNullFromComponent(accessComponent.accessWebService()), Preconditions.checkNotNullFromComponent(accessComponent.geoHelper()), Preconditions.checkNotNullFromComponent(accessComponent.intuitIdentityManager()));
    }

    public final TwoFactorAccountVerificationViewModel twoFactorAccountVerificationViewModel() {
      // The four ResourceLiveData holders are passed by position, so their order must match the
      // view model constructor; each call creates new ones, and none are shared between fragments.
      return new TwoFactorAccountVerificationViewModel(credentialsRepository(), new ResourceLiveData<>(), new ResourceLiveData<>(), new ResourceLiveData<>(), new ResourceLiveData<>(), Preconditions.checkNotNullFromComponent(accessComponent.loginPrefsHelper()), Preconditions.checkNotNullFromComponent(accessComponent.dispatcherProvider()));
    }
  }
}
