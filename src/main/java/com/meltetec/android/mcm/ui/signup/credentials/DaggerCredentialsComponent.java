/*
 * Builds the credentials-screen component on top of a parent SignUpComponent. The Builder demands
 * the parent and creates CredentialsComponentImpl, which wraps three of the parent's accessors in
 * providers, chains them into a repository provider and a single-instance view-model provider, and
 * uses these to inject a CredentialsFragment. Every outside object comes from the parent and is
 * fetched only when some provider's get() runs.
 */
package com.meltetec.android.mcm.ui.signup.credentials;

import com.meltetec.android.mcm.api.AccessWebService;
import com.meltetec.android.mcm.data.CredentialsRepository;
import com.meltetec.android.mcm.data.CredentialsRepository_Factory;
import com.meltetec.android.mcm.identity.IntuitIdentityManager;
import com.meltetec.android.mcm.ui.GeoHelper;
import com.meltetec.android.mcm.ui.signup.SignUpComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DaggerCredentialsComponent {
  private DaggerCredentialsComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    public SignUpComponent signUpComponent;

    private Builder() {
    }

    public Builder signUpComponent(SignUpComponent signUpComponent) {
      // A null parent throws NullPointerException at once; build() also fails if this setter was
      // never called.
      this.signUpComponent = Preconditions.checkNotNull(signUpComponent);
      return this;
    }

    public CredentialsComponent build() {
      Preconditions.checkBuilderRequirement(signUpComponent, SignUpComponent.class);
      return new CredentialsComponentImpl(signUpComponent);
    }
  }

  public static final class CredentialsComponentImpl implements CredentialsComponent {
    public final SignUpComponent signUpComponent;

    public final CredentialsComponentImpl credentialsComponentImpl = this;

    public Provider<AccessWebService> accessWebServiceProvider;

    public Provider<GeoHelper> geoHelperProvider;

    public Provider<IntuitIdentityManager> intuitIdentityManagerProvider;

    public Provider<CredentialsRepository> credentialsRepositoryProvider;

    public Provider<CredentialsViewModel> credentialsViewModelProvider;

    public CredentialsComponentImpl(SignUpComponent signUpComponentParam) {
      this.signUpComponent = signUpComponentParam;
      initialize(signUpComponentParam);

    }

    /**
     * The three parent providers must be assigned before CredentialsRepository_Factory.create
     * reads them, or it would capture null fields.
     */
    public final void initialize(final SignUpComponent signUpComponentParam) {
      this.accessWebServiceProvider = new AccessWebServiceProvider(signUpComponentParam);
      this.geoHelperProvider = new GeoHelperProvider(signUpComponentParam);
      this.intuitIdentityManagerProvider = new IntuitIdentityManagerProvider(signUpComponentParam);
      // Unlike the view model below, the repository provider is not wrapped in DoubleCheck.
      this.credentialsRepositoryProvider = CredentialsRepository_Factory.create(accessWebServiceProvider, geoHelperProvider, intuitIdentityManagerProvider);
      // DoubleCheck keeps the first view model it gets, so every fragment injected through one
      // component instance shares a single CredentialsViewModel and the repository is requested
      // only once.
      this.credentialsViewModelProvider = DoubleCheck.provider(CredentialsViewModel_Factory.create(credentialsRepositoryProvider));
    }

    @Override
    public void inject(CredentialsFragment fragment) {
      injectCredentialsFragment(fragment);
    }

    public final CredentialsFragment injectCredentialsFragment(CredentialsFragment instance) {
      // Sign-up info is read from the parent on every injection instead of through a stored
      // provider, and is set before the view model; a null from the parent throws
      // NullPointerException.
      CredentialsFragment_MembersInjector.injectSignUpInfo(instance, Preconditions.checkNotNullFromComponent(signUpComponent.signUpInfo()));
      CredentialsFragment_MembersInjector.injectCredentialsViewModel(instance, credentialsViewModelProvider.get());
      return instance;
    }

    /**
     * Calls the parent's intuitIdentityManager() on each get() and rejects a null result.
     */
    public static final class IntuitIdentityManagerProvider implements Provider<IntuitIdentityManager> {
      public final SignUpComponent signUpComponent;

      public IntuitIdentityManagerProvider(SignUpComponent signUpComponent) {
        this.signUpComponent = signUpComponent;
      }

      @Override
      public IntuitIdentityManager get() {
        return Preconditions.checkNotNullFromComponent(signUpComponent.intuitIdentityManager());
      }
    }

    /**
     * Calls the parent's geoHelper() on each get() and rejects a null result.
     */
    public static final class GeoHelperProvider implements Provider<GeoHelper> {
      public final SignUpComponent signUpComponent;

      public GeoHelperProvider(SignUpComponent signUpComponent) {
        this.signUpComponent = signUpComponent;
      }

      @Override
      public GeoHelper get() {
        return Preconditions.checkNotNullFromComponent(signUpComponent.geoHelper());
      }
    }

    /**
     * Calls the parent's accessWebService() on each get() and rejects a null result.
     */
    public static final class AccessWebServiceProvider implements Provider<AccessWebService> {
      public final SignUpComponent signUpComponent;

      public AccessWebServiceProvider(SignUpComponent signUpComponent) {
        this.signUpComponent = signUpComponent;
      }

      @Override
      public AccessWebService get() {
        return Preconditions.checkNotNullFromComponent(signUpComponent.accessWebService());
      }
    }
  }
}
