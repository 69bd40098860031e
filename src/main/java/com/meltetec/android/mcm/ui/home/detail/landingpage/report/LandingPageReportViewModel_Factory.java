/*
 * Creates LandingPageReportViewModel instances from a repository provider and a number formatter
 * provider. create() only stores the two providers. Each get() pulls one value from each provider
 * and passes them to newInstance, which calls the constructor with the repository first and the
 * formatter second.
 */
package com.meltetec.android.mcm.ui.home.detail.landingpage.report;

import com.meltetec.android.mcm.core.NumberTruncationFormatter;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LandingPageReportViewModel_Factory implements Factory<LandingPageReportViewModel> {
  private final Provider<LandingPageReportRepository> modelProvider;

  private final Provider<NumberTruncationFormatter> numberTruncationFormatterProvider;

  public LandingPageReportViewModel_Factory(
      Provider<LandingPageReportRepository> modelProvider,
      Provider<NumberTruncationFormatter> numberTruncationFormatterProvider) {
    this.modelProvider = modelProvider;
    this.numberTruncationFormatterProvider = numberTruncationFormatterProvider;
  }

  @Override
  public LandingPageReportViewModel get() {
    // Both providers are read on every call, so whether view models share a repository depends on
    // the provider passed in. The report component memoizes it, so every view model built there
    // gets the same repository.
    return newInstance(modelProvider.get(), numberTruncationFormatterProvider.get());
  }

  public static LandingPageReportViewModel_Factory create(
      Provider<LandingPageReportRepository> modelProvider,
      Provider<NumberTruncationFormatter> numberTruncationFormatterProvider) {
    return new LandingPageReportViewModel_Factory(modelProvider, numberTruncationFormatterProvider);
  }

  public static LandingPageReportViewModel newInstance(LandingPageReportRepository model,
      NumberTruncationFormatter numberTruncationFormatter) {
    return new LandingPageReportViewModel(model, numberTruncationFormatter);
  }
}
