/*
 * Creates RegularReportDetailViewModel instances for Dagger: five providers are stored at
 * construction and resolved only when get is called, then passed in order to the view model
 * constructor, so no dependency is looked up before a view model is actually requested.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.report.regular;

import com.meltetec.android.mcm.api.value.MCMAccount;
import com.meltetec.android.mcm.core.DateFormatter;
import com.meltetec.android.mcm.core.NumberFormatter;
import com.meltetec.android.mcm.core.NumberTruncationFormatter;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RegularReportDetailViewModel_Factory implements Factory<RegularReportDetailViewModel> {
  /**
   * Each provider is read on every get call, so two calls may pass different instances if a
   * provider returns new ones.
   */
  public final Provider<RegularReportDetailRepository> repositoryProvider;

  public final Provider<DateFormatter> dateFormatterProvider;

  public final Provider<NumberFormatter> numberFormatterProvider;

  public final Provider<NumberTruncationFormatter> numberTruncationFormatterProvider;

  public final Provider<MCMAccount> currentAccountProvider;

  public RegularReportDetailViewModel_Factory(
      Provider<RegularReportDetailRepository> repositoryProvider,
      Provider<DateFormatter> dateFormatterProvider,
      Provider<NumberFormatter> numberFormatterProvider,
      Provider<NumberTruncationFormatter> numberTruncationFormatterProvider,
      Provider<MCMAccount> currentAccountProvider) {
    this.repositoryProvider = repositoryProvider;
    this.dateFormatterProvider = dateFormatterProvider;
    this.numberFormatterProvider = numberFormatterProvider;
    this.numberTruncationFormatterProvider = numberTruncationFormatterProvider;
    this.currentAccountProvider = currentAccountProvider;
  }

  /**
   * Argument order must match the RegularReportDetailViewModel constructor: repository, date
   * formatter, number formatter, truncation formatter, current account.
   */
  @Override
  public RegularReportDetailViewModel get() {
    return newInstance(repositoryProvider.get(), dateFormatterProvider.get(), numberFormatterProvider.get(), numberTruncationFormatterProvider.get(), currentAccountProvider.get());
  }

  /**
   * Static factory equivalent to the constructor, taking the same five providers in the same
   * order.
   */
  public static RegularReportDetailViewModel_Factory create(
      Provider<RegularReportDetailRepository> repositoryProvider,
      Provider<DateFormatter> dateFormatterProvider,
      Provider<NumberFormatter> numberFormatterProvider,
      Provider<NumberTruncationFormatter> numberTruncationFormatterProvider,
      Provider<MCMAccount> currentAccountProvider) {
    return new RegularReportDetailViewModel_Factory(repositoryProvider, dateFormatterProvider, numberFormatterProvider, numberTruncationFormatterProvider, currentAccountProvider);
  }

  /**
   * Builds a view model directly from already resolved values, with no provider lookups; get takes
   * this same path after resolving each provider.
   */
  public static RegularReportDetailViewModel newInstance(
      RegularReportDetailRepository repository, DateFormatter dateFormatter,
      NumberFormatter numberFormatter, NumberTruncationFormatter numberTruncationFormatter,
      MCMAccount currentAccount) {
    return new RegularReportDetailViewModel(repository, dateFormatter, numberFormatter, numberTruncationFormatter, currentAccount);
  }
}
