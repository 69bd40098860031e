/*
 * Builds the object graph for the website report screen on top of a LoggedInComponent, which
 * supplies the web service, chart formatter, navigator, account, custom tabs manager and flag
 * manager. The builder takes that parent. The implementation wires its providers in initialize,
 * and inject fills a WebsiteReportFragment's fields. The repository and view model are wrapped in
 * DoubleCheck, so each component instance creates at most one of each, and every fragment it
 * injects shares them. The other dependencies are asked of the parent on each injection.
 */
package com.meltetec.android.mcm.ui.website.report;

import com.meltetec.android.mcm.LoggedInComponent;
import com.meltetec.android.mcm.api.ApiV3WebService;
import com.meltetec.android.mcm.core.NumberTruncationFormatter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DaggerWebsiteReportComponent {
  private DaggerWebsiteReportComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    public LoggedInComponent loggedInComponent;

    private Builder() {
    }

    public Builder loggedInComponent(LoggedInComponent loggedInComponent) {
      // Rejects a null parent here with a NullPointerException, before build is reached.
      this.loggedInComponent = Preconditions.checkNotNull(loggedInComponent);
      return this;
    }

    public WebsiteReportComponent build() {
      // Throws IllegalStateException if loggedInComponent(...) was never called on this builder.
      Preconditions.checkBuilderRequirement(loggedInComponent, LoggedInComponent.class);
      return new WebsiteReportComponentImpl(loggedInComponent);
    }
  }

  public static final class WebsiteReportComponentImpl implements WebsiteReportComponent {
    public final WebsiteReportComponentImpl websiteReportComponentImpl = this;

    public Provider<ApiV3WebService> apiV3WebServiceProvider;

    public Provider<WebsiteReportRepository> websiteReportRepositoryProvider;

    public Provider<NumberTruncationFormatter> chartFormatterProvider;

    public Provider<WebsiteReportViewModel> websiteReportViewModelProvider;

    public final LoggedInComponent loggedInComponent;

    public WebsiteReportComponentImpl(LoggedInComponent loggedInComponent) {
      this.loggedInComponent = loggedInComponent;
      initialize(loggedInComponent);

    }

    /**
     * Each provider must be created after the providers it wraps, because the factories capture
     * those field values at creation; reordering would hand a factory a null provider.
     */
    public final void initialize(final LoggedInComponent loggedInComponent) {
      this.apiV3WebServiceProvider = new ApiV3WebServiceProvider(loggedInComponent);
      this.websiteReportRepositoryProvider = DoubleCheck.provider(WebsiteReportRepository_Factory.create(apiV3WebServiceProvider));
      this.chartFormatterProvider = new ChartFormatterProvider(loggedInComponent);
      this.websiteReportViewModelProvider = DoubleCheck.provider(WebsiteReportViewModel_Factory.create(websiteReportRepositoryProvider, chartFormatterProvider));
    }

    @Override
    public void inject(WebsiteReportFragment websiteReportFragment) {
      injectWebsiteReportFragment(websiteReportFragment);
    }

    public final WebsiteReportFragment injectWebsiteReportFragment(WebsiteReportFragment instance) {
      // The view model comes from the cached provider, so a second inject on the same component
      // reuses it. The remaining values are read from the parent on every call, and
      // checkNotNullFromComponent throws if the parent returns null.
      WebsiteReportFragment_MembersInjector.injectViewModel(instance, websiteReportViewModelProvider.get());
      WebsiteReportFragment_MembersInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.featureNavigator()));
      WebsiteReportFragment_MembersInjector.injectCurrentAccount(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.currentAccount()));
      WebsiteReportFragment_MembersInjector.injectCustomTabsManager(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.customTabsManager()));
      WebsiteReportFragment_MembersInjector.injectFlagManager(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.flagManager()));
      return instance;
    }

    /**
     * Adapts the parent's web service accessor to a Provider and calls it anew on each get.
     * Because the repository above is cached, that call happens once per component.
     */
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

    public static final class ChartFormatterProvider implements Provider<NumberTruncationFormatter> {
      public final LoggedInComponent loggedInComponent;

      public ChartFormatterProvider(LoggedInComponent loggedInComponent) {
        this.loggedInComponent = loggedInComponent;
      }

      @Override
      public NumberTruncationFormatter get() {
        return Preconditions.checkNotNullFromComponent(loggedInComponent.chartFormatter());
      }
    }
  }
}
