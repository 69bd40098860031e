/*
 * Factory that builds a WebsiteReportViewModel from a repository and a number formatter. get asks
 * both providers in turn and constructs a new view model on each call, so any caching must be
 * added by the caller, as the website report component does with DoubleCheck. newInstance serves
 * callers that already hold both values.
 */
package com.meltetec.android.mcm.ui.website.report;

import com.meltetec.android.mcm.core.NumberTruncationFormatter;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class WebsiteReportViewModel_Factory implements Factory<WebsiteReportViewModel> {
  public final Provider<WebsiteReportRepository> modelProvider;

  public final Provider<NumberTruncationFormatter> numberTruncationFormatterProvider;

  public WebsiteReportViewModel_Factory(Provider<WebsiteReportRepository> modelProvider,
      Provider<NumberTruncationFormatter> numberTruncationFormatterProvider) {
    this.modelProvider = modelProvider;
    this.numberTruncationFormatterProvider = numberTruncationFormatterProvider;
  }

  @Override
  public WebsiteReportViewModel get() {
    // Requests the repository before the formatter; with a cached repository provider, every view
    // model built here shares one repository.
    return newInstance(modelProvider.get(), numberTruncationFormatterProvider.get());
  }

  public static WebsiteReportViewModel_Factory create(
      Provider<WebsiteReportRepository> modelProvider,
      Provider<NumberTruncationFormatter> numberTruncationFormatterProvider) {
    return new WebsiteReportViewModel_Factory(modelProvider, numberTruncationFormatterProvider);
  }

  public static WebsiteReportViewModel newInstance(WebsiteReportRepository model,
      NumberTruncationFormatter numberTruncationFormatter) {
    return new WebsiteReportViewModel(model, numberTruncationFormatter);
  }
}
