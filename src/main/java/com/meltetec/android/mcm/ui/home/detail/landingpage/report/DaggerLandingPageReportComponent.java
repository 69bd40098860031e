/*
 * Builds the object graph for the landing page report screen on top of a LoggedInComponent, and
 * fills a LandingPageReportFragment's fields. The builder must receive the parent component before
 * build() is called. The component then wires providers so that the view model is made from a
 * repository, which wraps the API service, and from a chart formatter; both of these come from the
 * parent. One repository and one view model are kept per component instance. The navigator, flag
 * manager, account and custom tabs manager are fetched again from the parent on every inject call.
 */
package com.meltetec.android.mcm.ui.home.detail.landingpage.report;

import com.meltetec.android.mcm.LoggedInComponent;
import com.meltetec.android.mcm.api.ApiV3WebService;
import com.meltetec.android.mcm.core.NumberTruncationFormatter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DaggerLandingPageReportComponent {
  private DaggerLandingPageReportComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private LoggedInComponent loggedInComponent;

    private Builder() {
    }

    public Builder loggedInComponent(LoggedInComponent loggedInComponent) {
      // A null parent fails here at once with a NullPointerException rather than later inside
      // build().
      this.loggedInComponent = Preconditions.checkNotNull(loggedInComponent);
      return this;
    }

    public LandingPageReportComponent build() {
      // Throws IllegalStateException if loggedInComponent() was never called, so build() cannot
      // return a component with no parent.
      Preconditions.checkBuilderRequirement(loggedInComponent, LoggedInComponent.class);
      return new LandingPageReportComponentImpl(loggedInComponent);
    }
  }

  private static final class LandingPageReportComponentImpl implements LandingPageReportComponent {
    private final LoggedInComponent loggedInComponent;

    private final LandingPageReportComponentImpl landingPageReportComponentImpl = this;

    private Provider<ApiV3WebService> apiV3WebServiceProvider;

    private Provider<LandingPageReportRepository> landingPageReportRepositoryProvider;

    private Provider<NumberTruncationFormatter> chartFormatterProvider;

    private Provider<LandingPageReportViewModel> landingPageReportViewModelProvider;

    private LandingPageReportComponentImpl(LoggedInComponent loggedInComponentParam) {
      this.loggedInComponent = loggedInComponentParam;
      initialize(loggedInComponentParam);

    }

    /**
     * Order matters, because each provider is built from the ones above it. The repository
     * provider needs the API service provider, and the view model provider needs both the
     * repository and formatter providers. DoubleCheck makes the first get() create the object and
     * every later get() return that same instance.
     */
    private void initialize(final LoggedInComponent loggedInComponentParam) {
      this.apiV3WebServiceProvider = new ApiV3WebServiceProvider(loggedInComponentParam);
      this.landingPageReportRepositoryProvider = DoubleCheck.provider(LandingPageReportRepository_Factory.create(apiV3WebServiceProvider));
      this.chartFormatterProvider = new ChartFormatterProvider(loggedInComponentParam);
      this.landingPageReportViewModelProvider = DoubleCheck.provider(LandingPageReportViewModel_Factory.create(landingPageReportRepositoryProvider, chartFormatterProvider));
    }

    @Override
    public void inject(LandingPageReportFragment fragment) {
      injectLandingPageReportFragment(fragment);
    }

    private LandingPageReportFragment injectLandingPageReportFragment(
        LandingPageReportFragment instance) {
      // The view model comes from the memoized provider, so two fragments injected by one
      // component share it. The other four values are requested from the parent each time, and a
      // null return throws.
      LandingPageReportFragment_MembersInjector.injectViewModel(instance, landingPageReportViewModelProvider.get());
      LandingPageReportFragment_MembersInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.featureNavigator()));
      LandingPageReportFragment_MembersInjector.injectFlagManager(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.flagManager()));
      LandingPageReportFragment_MembersInjector.injectCurrentAccount(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.currentAccount()));
      LandingPageReportFragment_MembersInjector.injectCustomTabsManager(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.customTabsManager()));
      return instance;
    }

    /**
     * Adapts the parent's apiV3WebService() accessor to a Provider. Each get() asks the parent
     * again and fails on a null result.
     */
    private static final class ApiV3WebServiceProvider implements Provider<ApiV3WebService> {
      private final LoggedInComponent loggedInComponent;

      ApiV3WebServiceProvider(LoggedInComponent loggedInComponent) {
        this.loggedInComponent = loggedInComponent;
      }

      @Override
      public ApiV3WebService get() {
        return Preconditions.checkNotNullFromComponent(loggedInComponent.apiV3WebService());
      }
    }

    /**
     * Same adapter for the parent's chartFormatter(), typed as the NumberTruncationFormatter that
     * the view model factory expects.
     */
    private static final class ChartFormatterProvider implements Provider<NumberTruncationFormatter> {
      private final LoggedInComponent loggedInComponent;

      ChartFormatterProvider(LoggedInComponent loggedInComponent) {
        this.loggedInComponent = loggedInComponent;
      }

      @Override
      public NumberTruncationFormatter get() {
        return Preconditions.checkNotNullFromComponent(loggedInComponent.chartFormatter());
      }
    }
  }
}
