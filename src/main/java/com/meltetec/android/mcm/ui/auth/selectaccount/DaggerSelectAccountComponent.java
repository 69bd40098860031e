/*
 * Dagger wiring for the select-account and select-username screens, built from an AccessComponent
 * that supplies the shared dependencies. Builder requires the AccessComponent, and build wraps it
 * in SelectAccountComponentImpl. The impl constructs the repositories and the view model anew on
 * every call, with no caching, and its inject methods fill fragment fields through the fragments'
 * members-injector static helpers. Every value taken from AccessComponent passes through
 * checkNotNullFromComponent, which throws if the parent component supplies null.
 */
package com.meltetec.android.mcm.ui.auth.selectaccount;

import com.meltetec.android.mcm.AccessComponent;
import com.meltetec.android.mcm.data.CredentialsRepository;
import com.meltetec.android.mcm.data.SelectAccountRepository;
import com.meltetec.android.mcm.ui.auth.forgotusername.SelectUsernameFragment;
import com.meltetec.android.mcm.ui.auth.forgotusername.SelectUsernameFragment_MembersInjector;

import dagger.internal.Preconditions;

public final class DaggerSelectAccountComponent {
  private DaggerSelectAccountComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class SelectAccountComponentImpl implements SelectAccountComponent {
    public final AccessComponent accessComponent;

    public final SelectAccountComponentImpl selectAccountComponentImpl = this;

    public SelectAccountComponentImpl(AccessComponent accessComponent) {

      this.accessComponent = accessComponent;


    }

    public final SelectAccountRepository selectAccountRepository() {
      return new SelectAccountRepository(Preconditions.checkNotNullFromComponent(accessComponent.app()));
    }

    public final CredentialsRepository credentialsRepository() {
      return new CredentialsRepository(Preconditions.checkNotNullFromComponent(accessComponent.accessWebService()), Preconditions.checkNotNullFromComponent(accessComponent.geoHelper()), Preconditions.checkNotNullFromComponent(accessComponent.intuitIdentityManager()));
    }

    /**
     * Each call also builds new SelectAccountRepository and CredentialsRepository instances, so
     * separate injections never share them.
     */
    public final SelectAccountViewModel selectAccountViewModel() {
      return new SelectAccountViewModel(Preconditions.checkNotNullFromComponent(accessComponent.loginPrefsHelper()), selectAccountRepository(), credentialsRepository(), Preconditions.checkNotNullFromComponent(accessComponent.dispatcherProvider()), Preconditions.checkNotNullFromComponent(accessComponent.mcmAnalytics()));
    }

    @Override
    public void inject(SelectAccountFragment selectAccountFragment) {
      injectSelectAccountFragment(selectAccountFragment);
    }

    @Override
    public void inject(SelectUsernameFragment selectUsernameFragment) {
      injectSelectUsernameFragment(selectUsernameFragment);
    }

    /**
     * Sets the navigator, view model and account prefs in that order and returns the same instance
     * it was given.
     */
    public final SelectAccountFragment injectSelectAccountFragment(SelectAccountFragment instance) {
      SelectAccountFragment_MembersInjector.injectFeatureNavigator(instance, Preconditions.checkNotNullFromComponent(accessComponent.featureNavigator()));
      SelectAccountFragment_MembersInjector.injectSelectAccountViewModel(instance, selectAccountViewModel());
      SelectAccountFragment_MembersInjector.injectAccountPrefsHelper(instance, Preconditions.checkNotNullFromComponent(accessComponent.accountPrefsHelper()));
      return instance;
    }

    /**
     * SelectUsernameFragment only receives the navigator and analytics; it gets no view model.
     */
    public final SelectUsernameFragment injectSelectUsernameFragment(SelectUsernameFragment instance) {
      SelectUsernameFragment_MembersInjector.injectFeatureNavigator(instance, Preconditions.checkNotNullFromComponent(accessComponent.featureNavigator()));
      SelectUsernameFragment_MembersInjector.injectMcmAnalytics(instance, Preconditions.checkNotNullFromComponent(accessComponent.mcmAnalytics()));
      return instance;
    }
  }

  public static final class Builder {
    public AccessComponent accessComponent;

    private Builder() {
    }

    public Builder accessComponent(AccessComponent accessComponent) {
      // Rejects null immediately with a NullPointerException instead of at build time.
      this.accessComponent = Preconditions.checkNotNull(accessComponent);
      return this;
    }

    public SelectAccountComponent build() {
      // Throws IllegalStateException if accessComponent was never set on this builder.
      Preconditions.checkBuilderRequirement(accessComponent, AccessComponent.class);
      return new SelectAccountComponentImpl(accessComponent);
    }
  }
}
