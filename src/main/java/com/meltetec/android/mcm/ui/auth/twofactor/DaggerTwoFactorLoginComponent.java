/*
 * Builds the dependency graph for the two-factor login screen on top of an AccessComponent. The
 * Builder collects that parent and build() checks that it was supplied. The resulting component
 * injects a TwoFactorLoginFragment by pulling services from the parent and constructing the view
 * model. Nothing here caches, so each injection creates its own CredentialsRepository and
 * TwoFactorLoginViewModel.
 */
package com.meltetec.android.mcm.ui.auth.twofactor;

import com.meltetec.android.mcm.AccessComponent;
import com.meltetec.android.mcm.data.CredentialsRepository;
import com.meltetec.android.mcm.mvvm.ResourceLiveData;

import dagger.internal.Preconditions;

public final class DaggerTwoFactorLoginComponent {
  private DaggerTwoFactorLoginComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    public AccessComponent accessComponent;

    private Builder() {
    }

    public Builder accessComponent(AccessComponent accessComponent) {
      // A null parent is rejected at this call with a NullPointerException rather than later at
      // build time.
      this.accessComponent = Preconditions.checkNotNull(accessComponent);
      return this;
    }

    public TwoFactorLoginComponent build() {
      // Fails if accessComponent was never set, so calling builder().build() without the parent
      // throws instead of producing a component with a null parent.
      Preconditions.checkBuilderRequirement(accessComponent, AccessComponent.class);
      return new TwoFactorLoginComponentImpl(accessComponent);
    }
  }

  public static final class TwoFactorLoginComponentImpl implements TwoFactorLoginComponent {
    public final AccessComponent accessComponent;

    public final TwoFactorLoginComponentImpl twoFactorLoginComponentImpl = this;

    public TwoFactorLoginComponentImpl(AccessComponent accessComponentParam) {
      this.accessComponent = accessComponentParam;
    }

    @Override
    public void inject(TwoFactorLoginFragment fragment) {
      injectTwoFactorLoginFragment(fragment);
    }

    public final CredentialsRepository credentialsRepository() {
      // Each provision from the parent passes through checkNotNullFromComponent, so a parent
      // method that returns null raises a NullPointerException here rather than inside the
      // repository.
      return new CredentialsRepository(Preconditions.checkNotNullFromComponent(accessComponent.accessWebService()), Preconditions.checkNotNullFromComponent(accessComponent.geoHelper()), Preconditions.checkNotNullFromComponent(accessComponent.intuitIdentityManager()));
    }

    public final TwoFactorLoginViewModel twoFactorLoginViewModel() {
      // The four ResourceLiveData arguments are new, separate instances on every call, so no two
      // view models share live data created here.
      return new TwoFactorLoginViewModel(credentialsRepository(), new ResourceLiveData<>(), new ResourceLiveData<>(), new ResourceLiveData<>(), new ResourceLiveData<>(), Preconditions.checkNotNullFromComponent(accessComponent.loginPrefsHelper()), Preconditions.checkNotNullFromComponent(accessComponent.accountPrefsHelper()), Preconditions.checkNotNullFromComponent(accessComponent.dispatcherProvider()));
    }

    public final TwoFactorLoginFragment injectTwoFactorLoginFragment(TwoFactorLoginFragment instance) {
      TwoFactorLoginFragment_MembersInjector.injectFeatureNavigator(instance, Preconditions.checkNotNullFromComponent(accessComponent.featureNavigator()));
      TwoFactorLoginFragment_MembersInjector.injectViewModel(instance, twoFactorLoginViewModel());
      TwoFactorLoginFragment_MembersInjector.injectMcmAnalytics(instance, Preconditions.checkNotNullFromComponent(accessComponent.mcmAnalytics()));
      return instance;
    }
  }
}
