/*
 * Supplies MultivariateReportDetailViewModel instances to Dagger through one Provider for each of
 * its four constructor dependencies. get() reads each provider and passes the values to
 * newInstance, which calls the injected constructor. create builds the factory from the providers.
 * The argument order must stay repository, date formatter, number formatter, truncation formatter
 * to match the constructor.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.report.multivariate;

import com.meltetec.android.mcm.core.DateFormatter;
import com.meltetec.android.mcm.core.NumberFormatter;
import com.meltetec.android.mcm.core.NumberTruncationFormatter;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Holds no view model itself; a new one is built on every get call.
 */
public final class MultivariateReportDetailViewModel_Factory implements Factory<MultivariateReportDetailViewModel> {
  public final Provider<MultivariateReportDetailRepository> repositoryProvider;

  public final Provider<DateFormatter> dateFormatterProvider;

  public final Provider<NumberFormatter> numberFormatterProvider;

  public final Provider<NumberTruncationFormatter> numberTruncationFormatterProvider;

  public MultivariateReportDetailViewModel_Factory(Provider<MultivariateReportDetailRepository> repositoryProvider, Provider<DateFormatter> dateFormatterProvider, Provider<NumberFormatter> numberFormatterProvider, Provider<NumberTruncationFormatter> numberTruncationFormatterProvider) {
    this.repositoryProvider = repositoryProvider;
    this.dateFormatterProvider = dateFormatterProvider;
    this.numberFormatterProvider = numberFormatterProvider;
    this.numberTruncationFormatterProvider = numberTruncationFormatterProvider;
  }

  @Override
  public MultivariateReportDetailViewModel get() {
    // Every call asks each provider again, so the dependencies are scoped however their providers
    // are scoped.
    return newInstance(repositoryProvider.get(), dateFormatterProvider.get(), numberFormatterProvider.get(), numberTruncationFormatterProvider.get());
  }

  /**
   * Static entry point that only wraps the four providers.
   */
  public static MultivariateReportDetailViewModel_Factory create(Provider<MultivariateReportDetailRepository> repositoryProvider, Provider<DateFormatter> dateFormatterProvider, Provider<NumberFormatter> numberFormatterProvider, Provider<NumberTruncationFormatter> numberTruncationFormatterProvider) {
    return new MultivariateReportDetailViewModel_Factory(repositoryProvider, dateFormatterProvider, numberFormatterProvider, numberTruncationFormatterProvider);
  }

  /**
   * Builds a view model straight from ready dependencies, skipping the providers.
   */
  public static MultivariateReportDetailViewModel newInstance(MultivariateReportDetailRepository repository, DateFormatter dateFormatter, NumberFormatter numberFormatter, NumberTruncationFormatter numberTruncationFormatter) {
    return new MultivariateReportDetailViewModel(repository, dateFormatter, numberFormatter, numberTruncationFormatter);
  }
}
