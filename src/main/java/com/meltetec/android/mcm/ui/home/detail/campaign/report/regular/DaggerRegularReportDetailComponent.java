/*
 * Dagger component that wires RegularReportDetailFragment's dependencies from a LoggedInComponent.
 * Builder requires that component before build creates the implementation. The constructor's
 * initialize call links small forwarding providers into the repository and view model factories.
 * Each nested provider class calls one LoggedInComponent accessor on every get and rejects a null
 * result. inject sets the fragment's view model from a memoized provider and takes its other five
 * fields directly from LoggedInComponent on each injection.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.report.regular;

import com.meltetec.android.mcm.LoggedInComponent;
import com.meltetec.android.mcm.api.ApiV3KotlinWebService;
import com.meltetec.android.mcm.api.ApiV3WebService;
import com.meltetec.android.mcm.api.value.MCMAccount;
import com.meltetec.android.mcm.core.DateFormatter;
import com.meltetec.android.mcm.core.NumberFormatter;
import com.meltetec.android.mcm.core.NumberTruncationFormatter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DaggerRegularReportDetailComponent {
  private DaggerRegularReportDetailComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class RegularReportDetailComponentImpl implements RegularReportDetailComponent {
    public final LoggedInComponent loggedInComponent;

    public final RegularReportDetailComponentImpl regularReportDetailComponentImpl = this;

    public Provider<ApiV3WebService> apiV3WebServiceProvider;

    public Provider<ApiV3KotlinWebService> apiV3KotlinWebServiceProvider;

    public Provider<RegularReportDetailRepository> regularReportDetailRepositoryProvider;

    public Provider<DateFormatter> dateFormatterProvider;

    public Provider<NumberFormatter> numberFormatterProvider;

    public Provider<NumberTruncationFormatter> chartFormatterProvider;

    public Provider<MCMAccount> currentAccountProvider;

    public Provider<RegularReportDetailViewModel> regularReportDetailViewModelProvider;

    /**
     * Both the field and the providers use the same LoggedInComponent: providers read it lazily
     * through get, and injectRegularReportDetailFragment reads it directly.
     */
    public RegularReportDetailComponentImpl(LoggedInComponent loggedInComponentParam) {
      this.loggedInComponent = loggedInComponentParam;
      // Every provider field is null until initialize runs, so it must finish before inject can be
      // called.
      initialize(loggedInComponentParam);

    }

    /**
     * The order matters: the repository provider needs both web-service providers, and the view
     * model factory needs the repository and formatter providers. Moving a line before its inputs
     * are assigned would hand a factory a null provider.
     */
    public final void initialize(final LoggedInComponent loggedInComponentParam) {
      this.apiV3WebServiceProvider = new ApiV3WebServiceProvider(loggedInComponentParam);
      this.apiV3KotlinWebServiceProvider = new ApiV3KotlinWebServiceProvider(loggedInComponentParam);
      // It is not wrapped in DoubleCheck here, so its caching depends on what
      // RegularReportDetailRepository_Factory itself does.
      this.regularReportDetailRepositoryProvider = RegularReportDetailRepository_Factory.create(apiV3WebServiceProvider, apiV3KotlinWebServiceProvider);
      this.dateFormatterProvider = new DateFormatterProvider(loggedInComponentParam);
      this.numberFormatterProvider = new NumberFormatterProvider(loggedInComponentParam);
      this.chartFormatterProvider = new ChartFormatterProvider(loggedInComponentParam);
      this.currentAccountProvider = new CurrentAccountProvider(loggedInComponentParam);
      // DoubleCheck builds the view model on the first get and returns that same object afterward,
      // so every fragment injected by one component instance shares a single view model.
      this.regularReportDetailViewModelProvider = DoubleCheck.provider(RegularReportDetailViewModel_Factory.create(regularReportDetailRepositoryProvider, dateFormatterProvider, numberFormatterProvider, chartFormatterProvider, currentAccountProvider));
    }

    @Override
    public void inject(RegularReportDetailFragment fragment) {
      injectRegularReportDetailFragment(fragment);
    }

    public final RegularReportDetailFragment injectRegularReportDetailFragment(
        RegularReportDetailFragment instance) {
      // This is the only field drawn from a component-held provider; the next five calls go to
      // LoggedInComponent each time.
      RegularReportDetailFragment_MembersInjector.injectViewModel(instance, regularReportDetailViewModelProvider.get());
      // checkNotNullFromComponent throws a NullPointerException if the logged-in component returns
      // null, so a missing dependency fails during injection, not later.
      RegularReportDetailFragment_MembersInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.featureNavigator()));
      RegularReportDetailFragment_MembersInjector.injectCurrentAccount(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.currentAccount()));
      RegularReportDetailFragment_MembersInjector.injectCustomTabsManager(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.customTabsManager()));
      RegularReportDetailFragment_MembersInjector.injectFlagManager(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.flagManager()));
      RegularReportDetailFragment_MembersInjector.injectMcmAnalytics(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.mcmAnalytics()));
      return instance;
    }

    /**
     * Calls the accessor on every get and caches nothing, so caching depends on how
     * LoggedInComponent supplies the service.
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

    /**
     * Exposes LoggedInComponent's chartFormatter accessor as a NumberTruncationFormatter provider,
     * which the view model factory receives as its fourth argument.
     */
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

    /**
     * Supplies the account to the view model factory; the fragment gets its currentAccount field
     * straight from LoggedInComponent instead.
     */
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
  }

  public static final class Builder {
    public LoggedInComponent loggedInComponent;

    private Builder() {
    }

    public Builder loggedInComponent(LoggedInComponent loggedInComponent) {
      // checkNotNull rejects a null argument right away, so build never sees an explicitly passed
      // null.
      this.loggedInComponent = Preconditions.checkNotNull(loggedInComponent);
      return this;
    }

    public RegularReportDetailComponent build() {
      // Throws an IllegalStateException if loggedInComponent(...) was never called on this
      // builder.
      Preconditions.checkBuilderRequirement(loggedInComponent, LoggedInComponent.class);
      return new RegularReportDetailComponentImpl(loggedInComponent);
    }
  }
}
