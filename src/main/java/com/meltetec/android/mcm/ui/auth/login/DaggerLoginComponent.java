/*
 * Builds the login-feature component that injects the login, forgot-password, forgot-username,
 * authorize, select-username and new-login fragments. Every dependency comes from a parent
 * AccessComponent, either directly or through small forwarding providers that null-check each
 * value. initialize wires the provider graph once per component. LoginViewModel is cached per
 * component, while the forgot and authorize view models are rebuilt on each injection.
 * NewLoginFragment gets a factory instead of a view model because its view model needs a runtime
 * boolean.
 */
package com.meltetec.android.mcm.ui.auth.login;

import com.meltetec.android.mcm.AccessComponent;
import com.meltetec.android.mcm.account.AccountPrefsHelper;
import com.meltetec.android.mcm.account.LoginPrefsHelper;
import com.meltetec.android.mcm.api.AccessWebService;
import com.meltetec.android.mcm.api.DispatcherProvider;
import com.meltetec.android.mcm.data.AccountRepository;
import com.meltetec.android.mcm.data.CredentialsRepository;
import com.meltetec.android.mcm.data.CredentialsRepository_Factory;
import com.meltetec.android.mcm.identity.IntuitIdentityManager;
import com.meltetec.android.mcm.log.McmAnalytics;
import com.meltetec.android.mcm.ui.GeoHelper;
import com.meltetec.android.mcm.ui.auth.forgotpassword.ForgotPasswordFragment;
import com.meltetec.android.mcm.ui.auth.forgotpassword.ForgotPasswordFragment_MembersInjector;
import com.meltetec.android.mcm.ui.auth.forgotpassword.ForgotPasswordViewModel;
import com.meltetec.android.mcm.ui.auth.forgotusername.AuthorizeFragment;
import com.meltetec.android.mcm.ui.auth.forgotusername.AuthorizeFragment_MembersInjector;
import com.meltetec.android.mcm.ui.auth.forgotusername.AuthorizeViewModel;
import com.meltetec.android.mcm.ui.auth.forgotusername.ForgotUsernameFragment;
import com.meltetec.android.mcm.ui.auth.forgotusername.ForgotUsernameFragment_MembersInjector;
import com.meltetec.android.mcm.ui.auth.forgotusername.ForgotUsernameViewModel;
import com.meltetec.android.mcm.ui.auth.forgotusername.SelectUsernameFragment;
import com.meltetec.android.mcm.ui.auth.forgotusername.SelectUsernameFragment_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DaggerLoginComponent {
  /**
   * Not instantiable; components are created only through builder().
   */
  private DaggerLoginComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    public AccessComponent accessComponent;

    private Builder() {
    }

    /**
     * A null parent is rejected immediately rather than at build time.
     */
    public Builder accessComponent(AccessComponent accessComponent) {
      this.accessComponent = Preconditions.checkNotNull(accessComponent);
      return this;
    }

    public LoginComponent build() {
      // Throws if accessComponent was never set, so a component cannot exist without its parent.
      Preconditions.checkBuilderRequirement(accessComponent, AccessComponent.class);
      return new LoginComponentImpl(accessComponent);
    }
  }

  public static final class LoginComponentImpl implements LoginComponent {
    public final AccessComponent accessComponent;

    public final LoginComponentImpl loginComponentImpl = this;

    public Provider<AccessWebService> accessWebServiceProvider;

    public Provider<GeoHelper> geoHelperProvider;

    public Provider<IntuitIdentityManager> intuitIdentityManagerProvider;

    public Provider<CredentialsRepository> credentialsRepositoryProvider;

    public Provider<LoginPrefsHelper> loginPrefsHelperProvider;

    public Provider<AccountPrefsHelper> accountPrefsHelperProvider;

    public Provider<DispatcherProvider> dispatcherProvider;

    public Provider<LoginViewModel> loginViewModelProvider;

    /**
     * Held as the concrete factory rather than a Provider, because its get takes an isUnauthorized
     * argument that a plain Provider cannot supply.
     */
    public NewLoginViewModel_Factory newLoginViewModelProvider;

    public Provider<McmAnalytics> mcmAnalyticsProvider;

    public Provider<NewLoginViewModel.Factory> factoryProvider;

    public LoginComponentImpl(AccessComponent accessComponentParam) {
      this.accessComponent = accessComponentParam;
      // Providers are wired here, so inject methods are usable as soon as the constructor returns.
      initialize(accessComponentParam);

    }

    /**
     * Builds a new AccountRepository on every call, so each forgot-password, forgot-username and
     * authorize view model gets its own repository. A null from the parent makes
     * checkNotNullFromComponent throw.
     */
    public final AccountRepository accountRepository() {
      return new AccountRepository(Preconditions.checkNotNullFromComponent(accessComponent.accessWebService()), Preconditions.checkNotNullFromComponent(accessComponent.intuitIdentityManager()));
    }

    public final ForgotPasswordViewModel forgotPasswordViewModel() {
      return new ForgotPasswordViewModel(accountRepository());
    }

    public final ForgotUsernameViewModel forgotUsernameViewModel() {
      return new ForgotUsernameViewModel(accountRepository());
    }

    public final AuthorizeViewModel authorizeViewModel() {
      return new AuthorizeViewModel(accountRepository());
    }

    /**
     * Assignment order matters. Each provider is read into a factory's arguments, so it must
     * already be set. For example, credentialsRepositoryProvider needs the first three providers,
     * and loginViewModelProvider needs it plus three more. Moving a line above its inputs would
     * capture null.
     */
    public final void initialize(final AccessComponent accessComponentParam) {
      this.accessWebServiceProvider = new AccessWebServiceProvider(accessComponentParam);
      this.geoHelperProvider = new GeoHelperProvider(accessComponentParam);
      this.intuitIdentityManagerProvider = new IntuitIdentityManagerProvider(accessComponentParam);
      // Not wrapped in DoubleCheck here, so this provider does no caching of its own.
      this.credentialsRepositoryProvider = CredentialsRepository_Factory.create(accessWebServiceProvider, geoHelperProvider, intuitIdentityManagerProvider);
      this.loginPrefsHelperProvider = new LoginPrefsHelperProvider(accessComponentParam);
      this.accountPrefsHelperProvider = new AccountPrefsHelperProvider(accessComponentParam);
      this.dispatcherProvider = new DispatcherProviderProvider(accessComponentParam);
      // DoubleCheck keeps the first LoginViewModel it creates, so every BaseLoginFragment injected
      // by this component receives the same instance.
      this.loginViewModelProvider = DoubleCheck.provider(LoginViewModel_Factory.create(credentialsRepositoryProvider, loginPrefsHelperProvider, accountPrefsHelperProvider, dispatcherProvider));
      this.mcmAnalyticsProvider = new McmAnalyticsProvider(accessComponentParam);
      // NewLoginViewModel is not cached. Each call on the resulting factory builds a fresh one.
      this.newLoginViewModelProvider = NewLoginViewModel_Factory.create(dispatcherProvider, credentialsRepositoryProvider, loginPrefsHelperProvider, accountPrefsHelperProvider, mcmAnalyticsProvider);
      // InstanceFactory always returns the same wrapper object, so every NewLoginFragment receives
      // one shared factory.
      this.factoryProvider = NewLoginViewModel_Factory_Impl.createFactoryProvider(newLoginViewModelProvider);
    }

    @Override
    public void inject(BaseLoginFragment baseLoginFragment) {
      injectBaseLoginFragment(baseLoginFragment);
    }

    @Override
    public void inject(ForgotPasswordFragment forgotPasswordFragment) {
      injectForgotPasswordFragment(forgotPasswordFragment);
    }

    @Override
    public void inject(ForgotUsernameFragment forgotUsernameFragment) {
      injectForgotUsernameFragment(forgotUsernameFragment);
    }

    @Override
    public void inject(AuthorizeFragment authorizeFragment) {
      injectAuthorizeFragment(authorizeFragment);
    }

    @Override
    public void inject(SelectUsernameFragment selectUsernameFragment) {
      injectSelectUsernameFragment(selectUsernameFragment);
    }

    @Override
    public void inject(NewLoginFragment newLoginFragment) {
      injectNewLoginFragment(newLoginFragment);
    }

    /**
     * Uses the static helpers of BaseLoginFragment_MembersInjector instead of an injector
     * instance. The view model comes from the cached provider, while the tabs manager and
     * navigator come straight from the parent.
     */
    public final BaseLoginFragment injectBaseLoginFragment(BaseLoginFragment instance) {
      BaseLoginFragment_MembersInjector.injectViewModel(instance, loginViewModelProvider.get());
      BaseLoginFragment_MembersInjector.injectTabsManager(instance, Preconditions.checkNotNullFromComponent(accessComponent.customTabsManager()));
      BaseLoginFragment_MembersInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(accessComponent.featureNavigator()));
      return instance;
    }

    public final ForgotPasswordFragment injectForgotPasswordFragment(ForgotPasswordFragment instance) {
      // forgotPasswordViewModel() builds a new view model, so each fragment instance gets its own.
      ForgotPasswordFragment_MembersInjector.injectForgotPasswordViewModel(instance, forgotPasswordViewModel());
      ForgotPasswordFragment_MembersInjector.injectMcmAnalytics(instance, Preconditions.checkNotNullFromComponent(accessComponent.mcmAnalytics()));
      return instance;
    }

    public final ForgotUsernameFragment injectForgotUsernameFragment(ForgotUsernameFragment instance) {
      ForgotUsernameFragment_MembersInjector.injectForgotUsernameViewModel(instance, forgotUsernameViewModel());
      ForgotUsernameFragment_MembersInjector.injectGeoHelper(instance, Preconditions.checkNotNullFromComponent(accessComponent.geoHelper()));
      ForgotUsernameFragment_MembersInjector.injectFeatureNavigator(instance, Preconditions.checkNotNullFromComponent(accessComponent.featureNavigator()));
      ForgotUsernameFragment_MembersInjector.injectMcmAnalytics(instance, Preconditions.checkNotNullFromComponent(accessComponent.mcmAnalytics()));
      return instance;
    }

    public final AuthorizeFragment injectAuthorizeFragment(AuthorizeFragment instance) {
      AuthorizeFragment_MembersInjector.injectAuthorizeViewModel(instance, authorizeViewModel());
      AuthorizeFragment_MembersInjector.injectFeatureNavigator(instance, Preconditions.checkNotNullFromComponent(accessComponent.featureNavigator()));
      AuthorizeFragment_MembersInjector.injectMcmAnalytics(instance, Preconditions.checkNotNullFromComponent(accessComponent.mcmAnalytics()));
      return instance;
    }

    /**
     * Only the navigator and analytics are set here. No view model is supplied for this fragment.
     */
    public final SelectUsernameFragment injectSelectUsernameFragment(SelectUsernameFragment instance) {
      SelectUsernameFragment_MembersInjector.injectFeatureNavigator(instance, Preconditions.checkNotNullFromComponent(accessComponent.featureNavigator()));
      SelectUsernameFragment_MembersInjector.injectMcmAnalytics(instance, Preconditions.checkNotNullFromComponent(accessComponent.mcmAnalytics()));
      return instance;
    }

    public final NewLoginFragment injectNewLoginFragment(NewLoginFragment instance) {
      NewLoginFragment_MembersInjector.injectFeatureNavigator(instance, Preconditions.checkNotNullFromComponent(accessComponent.featureNavigator()));
      // Supplies the shared factory; the fragment builds its own view model with its
      // isUnauthorized value.
      NewLoginFragment_MembersInjector.injectViewModelFactory(instance, factoryProvider.get());
      NewLoginFragment_MembersInjector.injectMcmAnalytics(instance, Preconditions.checkNotNullFromComponent(accessComponent.mcmAnalytics()));
      return instance;
    }

    /**
     * This class and the six below it follow one pattern: each get calls the parent getter anew
     * and throws if it returns null. Any caching depends on the parent.
     */
    public static final class AccessWebServiceProvider implements Provider<AccessWebService> {
      public final AccessComponent accessComponent;

      public AccessWebServiceProvider(AccessComponent accessComponent) {
        this.accessComponent = accessComponent;
      }

      @Override
      public AccessWebService get() {
        return Preconditions.checkNotNullFromComponent(accessComponent.accessWebService());
      }
    }

    public static final class GeoHelperProvider implements Provider<GeoHelper> {
      public final AccessComponent accessComponent;

      public GeoHelperProvider(AccessComponent accessComponent) {
        this.accessComponent = accessComponent;
      }

      @Override
      public GeoHelper get() {
        return Preconditions.checkNotNullFromComponent(accessComponent.geoHelper());
      }
    }

    public static final class IntuitIdentityManagerProvider implements Provider<IntuitIdentityManager> {
      public final AccessComponent accessComponent;

      public IntuitIdentityManagerProvider(AccessComponent accessComponent) {
        this.accessComponent = accessComponent;
      }

      @Override
      public IntuitIdentityManager get() {
        return Preconditions.checkNotNullFromComponent(accessComponent.intuitIdentityManager());
      }
    }

    public static final class LoginPrefsHelperProvider implements Provider<LoginPrefsHelper> {
      public final AccessComponent accessComponent;

      public LoginPrefsHelperProvider(AccessComponent accessComponent) {
        this.accessComponent = accessComponent;
      }

      @Override
      public LoginPrefsHelper get() {
        return Preconditions.checkNotNullFromComponent(accessComponent.loginPrefsHelper());
      }
    }

    public static final class AccountPrefsHelperProvider implements Provider<AccountPrefsHelper> {
      public final AccessComponent accessComponent;

      public AccountPrefsHelperProvider(AccessComponent accessComponent) {
        this.accessComponent = accessComponent;
      }

      @Override
      public AccountPrefsHelper get() {
        return Preconditions.checkNotNullFromComponent(accessComponent.accountPrefsHelper());
      }
    }

    public static final class DispatcherProviderProvider implements Provider<DispatcherProvider> {
      public final AccessComponent accessComponent;

      public DispatcherProviderProvider(AccessComponent accessComponent) {
        this.accessComponent = accessComponent;
      }

      @Override
      public DispatcherProvider get() {
        return Preconditions.checkNotNullFromComponent(accessComponent.dispatcherProvider());
      }
    }

    public static final class McmAnalyticsProvider implements Provider<McmAnalytics> {
      public final AccessComponent accessComponent;

      public McmAnalyticsProvider(AccessComponent accessComponent) {
        this.accessComponent = accessComponent;
      }

      @Override
      public McmAnalytics get() {
        return Preconditions.checkNotNullFromComponent(accessComponent.mcmAnalytics());
      }
    }
  }
}
