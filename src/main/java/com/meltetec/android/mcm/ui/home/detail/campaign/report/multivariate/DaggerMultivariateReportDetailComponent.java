/*
 * Builds the dependency graph for the multivariate report screen on top of a LoggedInComponent,
 * using Dagger's runtime helpers. The builder must receive the parent component before build is
 * called. The component's implementation wires its providers once, in initialize: the API service,
 * the formatters and the account data are fetched from the parent on demand, while the repository
 * and the view model are cached per component instance. inject then hands the cached view model,
 * plus the parent's navigator and current account, to the fragment through its members injector.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.report.multivariate;

import com.meltetec.android.mcm.LoggedInComponent;
import com.meltetec.android.mcm.api.ApiV3WebService;
import com.meltetec.android.mcm.core.DateFormatter;
import com.meltetec.android.mcm.core.NumberFormatter;
import com.meltetec.android.mcm.core.NumberTruncationFormatter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DaggerMultivariateReportDetailComponent {
  private DaggerMultivariateReportDetailComponent() {}

  /**
   * Each call returns a fresh builder with no parent set.
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    public LoggedInComponent loggedInComponent;

    private Builder() {}

    public Builder loggedInComponent(LoggedInComponent loggedInComponent) {
      // Throws NullPointerException right away on null, so a missing parent is caught where it is
      // supplied rather than later.
      this.loggedInComponent = Preconditions.checkNotNull(loggedInComponent);
      return this;
    }

    public MultivariateReportDetailComponent build() {
      // Throws IllegalStateException if loggedInComponent was never called on this builder.
      Preconditions.checkBuilderRequirement(loggedInComponent, LoggedInComponent.class);
      return new MultivariateReportDetailComponentImpl(loggedInComponent);
    }
  }

  public static final class MultivariateReportDetailComponentImpl
      implements MultivariateReportDetailComponent {
    public final LoggedInComponent loggedInComponent;

    public final MultivariateReportDetailComponentImpl multivariateReportDetailComponentImpl =
        this;

    public Provider<ApiV3WebService> apiV3WebServiceProvider;

    public Provider<MultivariateReportDetailRepository>
        multivariateReportDetailRepositoryProvider;

    public Provider<DateFormatter> dateFormatterProvider;

    public Provider<NumberFormatter> numberFormatterProvider;

    public Provider<NumberTruncationFormatter> chartFormatterProvider;

    public Provider<MultivariateReportDetailViewModel> multivariateReportDetailViewModelProvider;

    public MultivariateReportDetailComponentImpl(LoggedInComponent loggedInComponent) {
      this.loggedInComponent = loggedInComponent;
      initialize(loggedInComponent);
    }

    /**
     * Order matters here: each provider must be assigned before it is passed to a factory below,
     * because the factories keep the provider references they receive.
     */
    @SuppressWarnings("unchecked")
    public final void initialize(final LoggedInComponent loggedInComponent) {
      this.apiV3WebServiceProvider = new ApiV3WebServiceProvider(loggedInComponent);
      // DoubleCheck memoizes. The first get builds the repository, and later gets return that same
      // instance, so every consumer in this component shares one repository.
      this.multivariateReportDetailRepositoryProvider =
          DoubleCheck.provider(
              MultivariateReportDetailRepository_Factory.create(apiV3WebServiceProvider));
      this.dateFormatterProvider = new DateFormatterProvider(loggedInComponent);
      this.numberFormatterProvider = new NumberFormatterProvider(loggedInComponent);
      this.chartFormatterProvider = new ChartFormatterProvider(loggedInComponent);
      // Also memoized, so repeated inject calls on one component hand out a single view model. The
      // view model takes its repository from the cached provider above, and its formatters are
      // requested from the parent when it is first built.
      this.multivariateReportDetailViewModelProvider =
          DoubleCheck.provider(
              MultivariateReportDetailViewModel_Factory.create(
                  multivariateReportDetailRepositoryProvider,
                  dateFormatterProvider,
                  numberFormatterProvider,
                  chartFormatterProvider));
    }

    @Override
    public void inject(MultivariateReportDetailFragment multivariateReportDetailFragment) {
      injectMultivariateReportDetailFragment(multivariateReportDetailFragment);
    }

    /**
     * Sets the view model first, then the navigator, then the account. checkNotNullFromComponent
     * throws if the parent returns null for either of the last two.
     */
    public final MultivariateReportDetailFragment injectMultivariateReportDetailFragment(
        MultivariateReportDetailFragment instance) {
      MultivariateReportDetailFragment_MembersInjector.injectViewModel(
          instance, multivariateReportDetailViewModelProvider.get());
      MultivariateReportDetailFragment_MembersInjector.injectFeatureNavigator(
          instance, Preconditions.checkNotNullFromComponent(loggedInComponent.featureNavigator()));
      MultivariateReportDetailFragment_MembersInjector.injectCurrentAccount(
          instance, Preconditions.checkNotNullFromComponent(loggedInComponent.currentAccount()));
      return instance;
    }

    /**
     * Adapts one parent accessor into a Provider. Each get asks the parent again instead of
     * caching, and throws if the parent returns null; the three providers below follow the same
     * pattern.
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

    public static final class DateFormatterProvider implements Provider<DateFormatter> {
      public final LoggedInComponent loggedInComponent;

      public DateFormatterProvider(LoggedInComponent loggedInComponent) {
        this.loggedInComponent = loggedInComponent;
      }

      @Override
      public DateFormatter get() {
        return Preconditions.checkNotNullFromComponent(loggedInComponent.dateFormatter());
      }
    }

    public static final class NumberFormatterProvider implements Provider<NumberFormatter> {
      public final LoggedInComponent loggedInComponent;

      public NumberFormatterProvider(LoggedInComponent loggedInComponent) {
        this.loggedInComponent = loggedInComponent;
      }

      @Override
      public NumberFormatter get() {
        return Preconditions.checkNotNullFromComponent(loggedInComponent.numberFormatter());
      }
    }

    public static final class ChartFormatterProvider
        implements Provider<NumberTruncationFormatter> {
      public final LoggedInComponent loggedInComponent;

      public ChartFormatterProvider(LoggedInComponent loggedInComponent) {
        this.loggedInComponent = loggedInComponent;
      }

      @Override
      public NumberTruncationFormatter get() {
        // The parent's chart formatter is exposed as a NumberTruncationFormatter, and the view
        // model factory receives it as its fourth provider.
        return Preconditions.checkNotNullFromComponent(loggedInComponent.chartFormatter());
      }
    }
  }
}
