/*
 * Builds the settings dependency graph on top of a LoggedInComponent and injects it into
 * BaseSettingsFragment and ViewPlanFragment. The Builder must be given the parent component. The
 * component then wires small providers that each read one binding from the parent, feeds them into
 * a SettingsRepository factory, and feeds that repository into a SettingsViewModel factory. Both
 * factories are wrapped by DoubleCheck, so each object is created at most once per component. The
 * other dependencies are read directly from the parent at injection time.
 */
package com.meltetec.android.mcm.ui.settings;

import com.meltetec.android.mcm.LoggedInComponent;
import com.meltetec.android.mcm.account.AccountAuthHelper;
import com.meltetec.android.mcm.account.AccountPrefsHelper;
import com.meltetec.android.mcm.account.AccountSessionDataManager;
import com.meltetec.android.mcm.api.value.MCMAccount;
import com.meltetec.android.mcm.ui.home.detail.list.subscriber.tags.TagRepository;
import com.meltetec.android.mcm.ui.settings.plan.ViewPlanFragment;
import com.meltetec.android.mcm.ui.settings.plan.ViewPlanFragment_MembersInjector;
import com.meltetec.android.mcm.util.MCPreference;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.List;

public final class DaggerSettingsComponent {
  private DaggerSettingsComponent() {
  }

  /**
   * Entry point: loggedInComponent must be called before build, or build throws.
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    public LoggedInComponent loggedInComponent;

    private Builder() {
    }

    public Builder loggedInComponent(LoggedInComponent loggedInComponent) {
      // Null is rejected at once with a NullPointerException, so a missing parent fails at the
      // call site rather than later.
      this.loggedInComponent = Preconditions.checkNotNull(loggedInComponent);
      return this;
    }

    public SettingsComponent build() {
      // Throws IllegalStateException naming LoggedInComponent when the setter was never called.
      Preconditions.checkBuilderRequirement(loggedInComponent, LoggedInComponent.class);
      return new SettingsComponentImpl(loggedInComponent);
    }
  }

  public static final class SettingsComponentImpl implements SettingsComponent {
    public final SettingsComponentImpl settingsComponentImpl = this;

    public Provider<AccountAuthHelper> accountAuthHelperProvider;

    public Provider<AccountPrefsHelper> accountPrefsHelperProvider;

    public Provider<MCPreference<List<MCMAccount>>> accountsProvider;

    public Provider<MCMAccount> currentAccountProvider;

    public Provider<AccountSessionDataManager> sessionDataManagerProvider;

    public Provider<SettingsRepository> settingsRepositoryProvider;

    public Provider<SettingsViewModel> settingsViewModelProvider;

    public final LoggedInComponent loggedInComponent;

    public SettingsComponentImpl(LoggedInComponent loggedInComponentParam) {
      this.loggedInComponent = loggedInComponentParam;
      // Providers are wired in the constructor, so the component can inject as soon as build
      // returns.
      initialize(loggedInComponentParam);

    }

    public final TagRepository tagRepository() {
      // Each call builds a new TagRepository from the parent's two web services and its Gson
      // instance, so it is not shared between fragments. A null from any of the three throws
      // NullPointerException.
      return new TagRepository(Preconditions.checkNotNullFromComponent(loggedInComponent.apiV3WebService()), Preconditions.checkNotNullFromComponent(loggedInComponent.apiV3KotlinWebService()), Preconditions.checkNotNullFromComponent(loggedInComponent.gson()));
    }

    @SuppressWarnings("unchecked")
    public final void initialize(final LoggedInComponent loggedInComponentParam) {
      this.currentAccountProvider = new CurrentAccountProvider(loggedInComponentParam);
      this.accountsProvider = new AccountsProvider(loggedInComponentParam);
      this.sessionDataManagerProvider = new SessionDataManagerProvider(loggedInComponentParam);
      this.accountAuthHelperProvider = new AccountAuthHelperProvider(loggedInComponentParam);
      this.accountPrefsHelperProvider = new AccountPrefsHelperProvider(loggedInComponentParam);
      // DoubleCheck keeps the first result of get, so the repository and its five inputs are
      // resolved once per component and reused afterwards.
      this.settingsRepositoryProvider = DoubleCheck.provider(SettingsRepository_Factory.create(currentAccountProvider, accountsProvider, sessionDataManagerProvider, accountAuthHelperProvider, accountPrefsHelperProvider));
      // Same wrapping for the view model, so every BaseSettingsFragment injected by this component
      // receives the same SettingsViewModel.
      this.settingsViewModelProvider = DoubleCheck.provider(SettingsViewModel_Factory.create(settingsRepositoryProvider));
    }

    @Override
    public void inject(BaseSettingsFragment baseSettingsFragment) {
      injectBaseSettingsFragment(baseSettingsFragment);
    }

    @Override
    public void inject(ViewPlanFragment viewPlanFragment) {
      injectViewPlanFragment(viewPlanFragment);
    }

    public final BaseSettingsFragment injectBaseSettingsFragment(BaseSettingsFragment instance) {
      // The first injection through this component creates the repository and view model here, and
      // later injections reuse them.
      BaseSettingsFragment_MembersInjector.injectViewModel(instance, settingsViewModelProvider.get());
      BaseSettingsFragment_MembersInjector.injectCustomTabsManager(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.customTabsManager()));
      BaseSettingsFragment_MembersInjector.injectAccountsPreference(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.accounts()));
      BaseSettingsFragment_MembersInjector.injectCurrentAccount(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.currentAccount()));
      BaseSettingsFragment_MembersInjector.injectFlagManager(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.flagManager()));
      // Unlike the view model, this is built afresh on each injection through tagRepository.
      BaseSettingsFragment_MembersInjector.injectTagRepository(instance, tagRepository());
      BaseSettingsFragment_MembersInjector.injectFeatureNavigator(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.featureNavigator()));
      BaseSettingsFragment_MembersInjector.injectMcmAnalytics(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.mcmAnalytics()));
      BaseSettingsFragment_MembersInjector.injectQualtricsSurveyBroker(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.qualtricsSurveyBroker()));
      return instance;
    }

    public final ViewPlanFragment injectViewPlanFragment(ViewPlanFragment instance) {
      // The plan screen needs only the current account, the SDK instance and analytics, so it
      // never touches the settings view model or repository.
      ViewPlanFragment_MembersInjector.injectAccount(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.currentAccount()));
      // Unlike the neighbouring lines, this value is passed without checkNotNullFromComponent, so
      // whatever the parent returns is injected as is.
      ViewPlanFragment_MembersInjector.injectMailchimp(instance, loggedInComponent.mailchimpSdk());
      ViewPlanFragment_MembersInjector.injectMcmAnalytics(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.mcmAnalytics()));
      return instance;
    }

    /**
     * Each provider class below forwards get to one parent accessor on every call and throws
     * NullPointerException if the parent returns null. None of them caches, so a repeat call sees
     * what the parent returns at that moment.
     */
    public static final class SessionDataManagerProvider implements Provider<AccountSessionDataManager> {
      public final LoggedInComponent loggedInComponent;

      public SessionDataManagerProvider(LoggedInComponent loggedInComponent) {
        this.loggedInComponent = loggedInComponent;
      }

      @Override
      public AccountSessionDataManager get() {
        return Preconditions.checkNotNullFromComponent(loggedInComponent.sessionDataManager());
      }
    }

    public static final class CurrentAccountProvider implements Provider<MCMAccount> {
      public final LoggedInComponent loggedInComponent;

      public CurrentAccountProvider(LoggedInComponent loggedInComponent) {
        this.loggedInComponent = loggedInComponent;
      }

      @Override
      public MCMAccount get() {
        return Preconditions.checkNotNullFromComponent(loggedInComponent.currentAccount());
      }
    }

    public static final class AccountsProvider implements Provider<MCPreference<List<MCMAccount>>> {
      public final LoggedInComponent loggedInComponent;

      public AccountsProvider(LoggedInComponent loggedInComponent) {
        this.loggedInComponent = loggedInComponent;
      }

      @Override
      public MCPreference<List<MCMAccount>> get() {
        return Preconditions.checkNotNullFromComponent(loggedInComponent.accounts());
      }
    }

    public static final class AccountPrefsHelperProvider implements Provider<AccountPrefsHelper> {
      public final LoggedInComponent loggedInComponent;

      public AccountPrefsHelperProvider(LoggedInComponent loggedInComponent) {
        this.loggedInComponent = loggedInComponent;
      }

      @Override
      public AccountPrefsHelper get() {
        return Preconditions.checkNotNullFromComponent(loggedInComponent.accountPrefsHelper());
      }
    }

    public static final class AccountAuthHelperProvider implements Provider<AccountAuthHelper> {
      public final LoggedInComponent loggedInComponent;

      public AccountAuthHelperProvider(LoggedInComponent loggedInComponent) {
        this.loggedInComponent = loggedInComponent;
      }

      @Override
      public AccountAuthHelper get() {
        return Preconditions.checkNotNullFromComponent(loggedInComponent.accountAuthHelper());
      }
    }
  }
}
