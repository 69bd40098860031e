/*
 * Builds an AdReportViewModel from an AdReportRepository and a NumberTruncationFormatter, each
 * taken from its own provider.
 */
package com.meltetec.android.mcm.ui.home.detail.ad.report;

import com.meltetec.android.mcm.core.NumberTruncationFormatter;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AdReportViewModel_Factory implements Factory<AdReportViewModel> {

    public final Provider<AdReportRepository> repositoryProvider;
    public final Provider<NumberTruncationFormatter> numberTruncationFormatterProvider;

    public AdReportViewModel_Factory(Provider<AdReportRepository> repositoryProvider,
                                Provider<NumberTruncationFormatter> numberTruncationFormatterProvider) {
        this.repositoryProvider = repositoryProvider;
        this.numberTruncationFormatterProvider = numberTruncationFormatterProvider;
    }

    /**
     * Calls the repository provider and then the formatter provider every time and builds a new
     * view model. The repository is shared only when its provider caches, as the component's
     * DoubleCheck-wrapped one does.
     */
    @Override
    public AdReportViewModel get() {
        return newInstance(repositoryProvider.get(), numberTruncationFormatterProvider.get());
    }

    /**
     * Keeps both providers without calling them, so no dependency is resolved until get().
     */
    public static AdReportViewModel_Factory create(Provider<AdReportRepository> repositoryProvider,
                                              Provider<NumberTruncationFormatter>
                                                      numberTruncationFormatterProvider) {
        return new AdReportViewModel_Factory(repositoryProvider, numberTruncationFormatterProvider);
    }

    /**
     * Builds directly from values already in hand, skipping the providers.
     */
    public static AdReportViewModel newInstance(AdReportRepository repository, NumberTruncationFormatter numberTruncationFormatter) {
        return new AdReportViewModel(repository, numberTruncationFormatter);
    }
}
