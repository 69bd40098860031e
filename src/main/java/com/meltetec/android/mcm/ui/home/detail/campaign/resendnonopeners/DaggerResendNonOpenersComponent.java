/*
 * Wires the dependency graph of the resend-to-non-openers screen on top of a parent
 * LoggedInComponent. The Builder must receive that parent before build. initialize then creates,
 * in dependency order, providers that fetch shared services from the parent. It also creates
 * factories for the repositories and the view model. inject fills a fragment's fields: the view
 * model comes from this graph and the other services from the parent. The repository and view
 * model providers are memoized, so each component instance hands out a single instance of each.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.resendnonopeners;

import android.content.res.Resources;

import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.meltetec.android.mcm.LoggedInComponent;
import com.meltetec.android.mcm.api.ApiV3WebService;
import com.meltetec.android.mcm.api.value.MCMAccount;
import com.meltetec.android.mcm.ui.home.detail.campaign.templateselection.TemplatesRepository;
import com.meltetec.android.mcm.ui.home.detail.campaign.templateselection.TemplatesRepository_Factory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerResendNonOpenersComponent implements ResendNonOpenersComponent {
  /**
   * These providers are assigned only in initialize. Each one is used by providers created after
   * it.
   */
  public Provider<ApiV3WebService> apiV3WebServiceProvider;

  public Provider<ResendNonOpenersRepository> resendNonOpenersRepositoryProvider;

  public Provider<MCMAccount> currentAccountProvider;

  public Provider<Resources> resourcesProvider;

  public Provider<String> authRedirectBaseUrlProvider;

  public Provider<TemplatesRepository> templatesRepositoryProvider;

  public Provider<ResendNonOpenersViewModel> resendNonOpenersViewModelProvider;

  /**
   * Kept so that inject can read customTabsManager, featureNavigator and feedbackPromptCriteria
   * directly from the parent on each injection.
   */
  public final LoggedInComponent loggedInComponent;

  /**
   * Private, so instances come only from Builder.build, which checks that the parent is set.
   */
  private DaggerResendNonOpenersComponent(LoggedInComponent loggedInComponentParam) {
    this.loggedInComponent = loggedInComponentParam;
    initialize(loggedInComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The order matters: each provider is assigned before any factory that takes it, because create
   * stores the provider reference, and a field still null at that point would be captured as null.
   * DoubleCheck makes the repository and view model single per component. The templates repository
   * is not memoized, but it is only pulled when the memoized view model is first created.
   */
  @SuppressWarnings("unchecked")
  public final void initialize(final LoggedInComponent loggedInComponentParam) {
    // These adapter providers call into the parent on every get, so nothing from the parent is
    // read until a dependent object is first built.
    this.apiV3WebServiceProvider =
        new com_meltetec_android_mcm_LoggedInComponent_apiV3WebService(loggedInComponentParam);
    this.resendNonOpenersRepositoryProvider =
        DoubleCheck.provider(
            ResendNonOpenersRepository_Factory.create(apiV3WebServiceProvider));
    this.currentAccountProvider =
        new com_meltetec_android_mcm_LoggedInComponent_currentAccount(loggedInComponentParam);
    this.resourcesProvider =
        new com_meltetec_android_mcm_LoggedInComponent_resources(loggedInComponentParam);
    this.authRedirectBaseUrlProvider =
        new com_meltetec_android_mcm_LoggedInComponent_authRedirectBaseUrl(loggedInComponentParam);
    this.templatesRepositoryProvider =
        TemplatesRepository_Factory.create(
            apiV3WebServiceProvider,
            currentAccountProvider,
            resourcesProvider,
            authRedirectBaseUrlProvider);
    this.resendNonOpenersViewModelProvider =
        DoubleCheck.provider(
            ResendNonOpenersViewModel_Factory.create(
                resendNonOpenersRepositoryProvider, templatesRepositoryProvider));
  }

  /**
   * Delegates to a method that returns the instance, so it can be chained.
   */
  @Override
  public void inject(ResendNonOpenersFragment target) {
    injectResendNonOpenersFragment(target);
  }

  /**
   * Injection order: custom tabs manager, then view model, then navigator, then feedback criteria.
   * Since the view model provider is memoized, two fragments injected by the same component
   * receive the same view model.
   */
  @CanIgnoreReturnValue
  public final ResendNonOpenersFragment injectResendNonOpenersFragment(
      ResendNonOpenersFragment instance) {
    ResendNonOpenersFragment_MembersInjector.injectCustomTabsManager(
        instance, Preconditions.checkNotNullFromComponent(loggedInComponent.customTabsManager()));
    ResendNonOpenersFragment_MembersInjector.injectViewModel(
        instance, resendNonOpenersViewModelProvider.get());
    ResendNonOpenersFragment_MembersInjector.injectNavigator(
        instance, Preconditions.checkNotNullFromComponent(loggedInComponent.featureNavigator()));
    ResendNonOpenersFragment_MembersInjector.injectFeedbackCriteria(
        instance,
        Preconditions.checkNotNullFromComponent(loggedInComponent.feedbackPromptCriteria()));
    return instance;
  }

  /**
   * Adapts one parent component method to a Provider. It holds no cached value and calls the
   * parent again on each get.
   */
  public static final class com_meltetec_android_mcm_LoggedInComponent_apiV3WebService
      implements Provider<ApiV3WebService> {
    public final LoggedInComponent loggedInComponent;

    public com_meltetec_android_mcm_LoggedInComponent_apiV3WebService(LoggedInComponent loggedInComponent) {
      this.loggedInComponent = loggedInComponent;
    }

    @Override
    public ApiV3WebService get() {
      return Preconditions.checkNotNullFromComponent(loggedInComponent.apiV3WebService());
    }
  }

  public static final class com_meltetec_android_mcm_LoggedInComponent_currentAccount
      implements Provider<MCMAccount> {
    public final LoggedInComponent loggedInComponent;

    public com_meltetec_android_mcm_LoggedInComponent_currentAccount(LoggedInComponent loggedInComponent) {
      this.loggedInComponent = loggedInComponent;
    }

    @Override
    public MCMAccount get() {
      return Preconditions.checkNotNullFromComponent(loggedInComponent.currentAccount());
    }
  }

  public static final class com_meltetec_android_mcm_LoggedInComponent_resources
      implements Provider<Resources> {
    public final LoggedInComponent loggedInComponent;

    public com_meltetec_android_mcm_LoggedInComponent_resources(LoggedInComponent loggedInComponent) {
      this.loggedInComponent = loggedInComponent;
    }

    @Override
    public Resources get() {
      return Preconditions.checkNotNullFromComponent(loggedInComponent.resources());
    }
  }

  public static final class com_meltetec_android_mcm_LoggedInComponent_authRedirectBaseUrl
      implements Provider<String> {
    public final LoggedInComponent loggedInComponent;

    public com_meltetec_android_mcm_LoggedInComponent_authRedirectBaseUrl(
        LoggedInComponent loggedInComponent) {
      this.loggedInComponent = loggedInComponent;
    }

    @Override
    public String get() {
      return Preconditions.checkNotNullFromComponent(loggedInComponent.authRedirectBaseUrl());
    }
  }

  /**
   * A parent component is required. It is rejected right away if null and checked again at build.
   */
  public static final class Builder {
    public LoggedInComponent loggedInComponent;

    private Builder() {
    }

    public Builder loggedInComponent(LoggedInComponent loggedInComponent) {
      // Fails immediately on null, so a bad parent is reported where it was passed in.
      this.loggedInComponent = Preconditions.checkNotNull(loggedInComponent);
      return this;
    }

    public ResendNonOpenersComponent build() {
      // Throws IllegalStateException if loggedInComponent was never called on this builder.
      Preconditions.checkBuilderRequirement(loggedInComponent, LoggedInComponent.class);
      return new DaggerResendNonOpenersComponent(loggedInComponent);
    }
  }
}
