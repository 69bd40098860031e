/*
 * Assembles the dependency graph for the campaign schedule screen on top of a LoggedInComponent,
 * which supplies every service used here. The Builder demands that parent before build. The
 * resulting CampaignScheduleComponentImpl wires its providers once in its constructor, then uses
 * them, plus direct calls to the parent, to fill a CampaignScheduleFragment in inject. Nothing is
 * cached at this level: each adapter get and each campaignRepository call goes back to the parent
 * or builds a new object.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.schedule;

import com.meltetec.android.mcm.LoggedInComponent;
import com.meltetec.android.mcm.api.ApiV3KotlinWebService;
import com.meltetec.android.mcm.api.ApiV3WebService;
import com.meltetec.android.mcm.api.DispatcherProvider;
import com.meltetec.android.mcm.api.value.MCMAccount;
import com.meltetec.android.mcm.data.CampaignRepository;
import com.meltetec.android.mcm.data.CampaignRepository_Factory;
import com.meltetec.android.mcm.log.McmAnalytics;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DaggerCampaignScheduleComponent {
  private DaggerCampaignScheduleComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    public LoggedInComponent loggedInComponent;

    private Builder() {
    }

    public Builder loggedInComponent(LoggedInComponent loggedInComponent) {
      // checkNotNull rejects null at once, so a null parent fails here rather than later.
      this.loggedInComponent = Preconditions.checkNotNull(loggedInComponent);
      return this;
    }

    public CampaignScheduleComponent build() {
      // Throws if loggedInComponent(...) was never called, because the field would still be null.
      Preconditions.checkBuilderRequirement(loggedInComponent, LoggedInComponent.class);
      return new CampaignScheduleComponentImpl(loggedInComponent);
    }
  }

  public static final class CampaignScheduleComponentImpl implements CampaignScheduleComponent {
    public final LoggedInComponent loggedInComponent;

    public final CampaignScheduleComponentImpl campaignScheduleComponentImpl = this;

    public Provider<DispatcherProvider> dispatcherProvider;

    public Provider<ApiV3WebService> apiV3WebServiceProvider;

    public Provider<ApiV3KotlinWebService> apiV3KotlinWebServiceProvider;

    public Provider<MCMAccount> currentAccountProvider;

    public Provider<String> authRedirectBaseUrlProvider;

    public Provider<CampaignRepository> campaignRepositoryProvider;

    public Provider<McmAnalytics> mcmAnalyticsProvider;

    public CampaignScheduleViewModel_Factory campaignScheduleViewModelProvider;

    public Provider<CampaignScheduleViewModel.Factory> factoryProvider;

    /**
     * initialize runs from the constructor, so all provider fields are set before any inject call
     * can use them.
     */
    public CampaignScheduleComponentImpl(LoggedInComponent loggedInComponentParam) {
      this.loggedInComponent = loggedInComponentParam;
      initialize(loggedInComponentParam);

    }

    /**
     * Builds a fresh CampaignRepository on every call from four values read from the parent. A
     * null from any of them makes checkNotNullFromComponent throw a NullPointerException.
     */
    public final CampaignRepository campaignRepository() {
      return new CampaignRepository(Preconditions.checkNotNullFromComponent(loggedInComponent.apiV3WebService()), Preconditions.checkNotNullFromComponent(loggedInComponent.apiV3KotlinWebService()), Preconditions.checkNotNullFromComponent(loggedInComponent.currentAccount()), Preconditions.checkNotNullFromComponent(loggedInComponent.authRedirectBaseUrl()));
    }

    /**
     * Order matters here. The five parent-backed adapters must exist before
     * CampaignRepository_Factory.create and CampaignScheduleViewModel_Factory.create capture them.
     * factoryProvider must come last because it wraps campaignScheduleViewModelProvider;
     * reordering these steps would capture fields that are still null.
     */
    public final void initialize(LoggedInComponent loggedInComponentParam) {
      this.dispatcherProvider = new DispatcherProviderProvider(loggedInComponentParam);
      this.apiV3WebServiceProvider = new ApiV3WebServiceProvider(loggedInComponentParam);
      this.apiV3KotlinWebServiceProvider = new ApiV3KotlinWebServiceProvider(loggedInComponentParam);
      this.currentAccountProvider = new CurrentAccountProvider(loggedInComponentParam);
      this.authRedirectBaseUrlProvider = new AuthRedirectBaseUrlProvider(loggedInComponentParam);
      // View models get their repository through this provider chain, separate from
      // campaignRepository(), which serves the fragment field.
      this.campaignRepositoryProvider = CampaignRepository_Factory.create(apiV3WebServiceProvider, apiV3KotlinWebServiceProvider, currentAccountProvider, authRedirectBaseUrlProvider);
      this.mcmAnalyticsProvider = new McmAnalyticsProvider(loggedInComponentParam);
      this.campaignScheduleViewModelProvider = CampaignScheduleViewModel_Factory.create(dispatcherProvider, campaignRepositoryProvider, mcmAnalyticsProvider);
      this.factoryProvider = CampaignScheduleViewModel_Factory_Impl.createFactoryProvider(campaignScheduleViewModelProvider);
    }

    @Override
    public void inject(CampaignScheduleFragment fragment) {
      injectCampaignScheduleFragment(fragment);
    }

    /**
     * Sets the five fields through the injector's static setters, in the same order as
     * injectMembers. The repository field gets its own instance from campaignRepository(), a
     * different object from any repository handed to view models through factoryProvider. The
     * dispatcher, analytics and navigator are read straight from the parent rather than through
     * this component's provider fields.
     */
    public final CampaignScheduleFragment injectCampaignScheduleFragment(
        CampaignScheduleFragment instance) {
      CampaignScheduleFragment_MembersInjector.injectDispatcherProvider(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.dispatcherProvider()));
      CampaignScheduleFragment_MembersInjector.injectRepository(instance, campaignRepository());
      CampaignScheduleFragment_MembersInjector.injectMcmAnalytics(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.mcmAnalytics()));
      CampaignScheduleFragment_MembersInjector.injectFeatureNavigator(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.featureNavigator()));
      // Yields the single adapter stored by InstanceFactory, so every fragment injected by this
      // component shares one factory.
      CampaignScheduleFragment_MembersInjector.injectViewModelFactory(instance, factoryProvider.get());
      return instance;
    }

    /**
     * Each adapter below holds only the parent and defers the lookup to get(), so nothing is read
     * from the parent while initialize runs. Every get() asks the parent again and rejects a null
     * answer.
     */
    public static final class DispatcherProviderProvider implements Provider<DispatcherProvider> {
      public final LoggedInComponent loggedInComponent;

      public DispatcherProviderProvider(LoggedInComponent loggedInComponent) {
        this.loggedInComponent = loggedInComponent;
      }

      @Override
      public DispatcherProvider get() {
        return Preconditions.checkNotNullFromComponent(loggedInComponent.dispatcherProvider());
      }
    }

    public static final class ApiV3WebServiceProvider implements Provider<ApiV3WebService> {
      public final LoggedInComponent loggedInComponent;

      public ApiV3WebServiceProvider(LoggedInComponent loggedInComponent) {
        this.loggedInComponent = loggedInComponent;
      }

      @Override
      public ApiV3WebService get() {
        return Preconditions.checkNotNullFromComponent(loggedInComponent.apiV3WebService());
      }
    }

    public static final class ApiV3KotlinWebServiceProvider implements Provider<ApiV3KotlinWebService> {
      public final LoggedInComponent loggedInComponent;

      public ApiV3KotlinWebServiceProvider(LoggedInComponent loggedInComponent) {
        this.loggedInComponent = loggedInComponent;
      }

      @Override
      public ApiV3KotlinWebService get() {
        return Preconditions.checkNotNullFromComponent(loggedInComponent.apiV3KotlinWebService());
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

    /**
     * Fourth dependency given to CampaignRepository_Factory.create, matching the fourth
     * constructor argument in campaignRepository().
     */
    public static final class AuthRedirectBaseUrlProvider implements Provider<String> {
      public final LoggedInComponent loggedInComponent;

      public AuthRedirectBaseUrlProvider(LoggedInComponent loggedInComponent) {
        this.loggedInComponent = loggedInComponent;
      }

      @Override
      public String get() {
        return Preconditions.checkNotNullFromComponent(loggedInComponent.authRedirectBaseUrl());
      }
    }

    public static final class McmAnalyticsProvider implements Provider<McmAnalytics> {
      public final LoggedInComponent loggedInComponent;

      public McmAnalyticsProvider(LoggedInComponent loggedInComponent) {
        this.loggedInComponent = loggedInComponent;
      }

      @Override
      public McmAnalytics get() {
        return Preconditions.checkNotNullFromComponent(loggedInComponent.mcmAnalytics());
      }
    }
  }
}
