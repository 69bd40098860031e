/*
 * Builds SmsReportViewModel instances from two caller-supplied ids plus five dependencies drawn
 * from providers at creation time. The component wires it and wraps it in
 * SmsReportViewModel_Factory_Impl.
 */
package com.meltetec.android.mcm.ui.sms.report;

import com.meltetec.android.mcm.api.DispatcherProvider;
import com.meltetec.android.mcm.api.repository.CdpRevenueMetricsRepository;
import com.meltetec.android.mcm.data.ListRepository;
import com.meltetec.android.mcm.data.SmsReportRepository;
import com.meltetec.android.mcm.flags.FlagManager;

import dagger.internal.Provider;

public final class SmsReportViewModel_Factory {
    public final Provider<SmsReportRepository> smsRepoProvider;

    /**
     * Despite its name, this provider supplies the ListRepository.
     */
    public final Provider<ListRepository> audienceRepoProvider;

    public final Provider<CdpRevenueMetricsRepository> cdpRepoProvider;

    public final Provider<DispatcherProvider> dispatcherProvider;

    public final Provider<FlagManager> flagManagerProvider;

    public SmsReportViewModel_Factory(Provider<SmsReportRepository> smsRepoProvider,
            Provider<ListRepository> audienceRepoProvider,
            Provider<CdpRevenueMetricsRepository> cdpRepoProvider,
            Provider<DispatcherProvider> dispatcherProvider,
            Provider<FlagManager> flagManagerProvider) {
        this.smsRepoProvider = smsRepoProvider;
        this.audienceRepoProvider = audienceRepoProvider;
        this.cdpRepoProvider = cdpRepoProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.flagManagerProvider = flagManagerProvider;
    }

    /**
     * Every call invokes get on all five providers, so each view model receives whatever those
     * providers return at that moment; the component's adapter providers query the
     * LoggedInComponent again each time.
     */
    public SmsReportViewModel get(String outreachId, String audienceId) {
        return newInstance(outreachId, audienceId, smsRepoProvider.get(), audienceRepoProvider.get(), cdpRepoProvider.get(), dispatcherProvider.get(), flagManagerProvider.get());
    }

    public static SmsReportViewModel_Factory create(
            Provider<SmsReportRepository> smsRepoProvider,
            Provider<ListRepository> audienceRepoProvider,
            Provider<CdpRevenueMetricsRepository> cdpRepoProvider,
            Provider<DispatcherProvider> dispatcherProvider,
            Provider<FlagManager> flagManagerProvider) {
        return new SmsReportViewModel_Factory(smsRepoProvider, audienceRepoProvider, cdpRepoProvider, dispatcherProvider, flagManagerProvider);
    }

    /**
     * The two ids are both Strings, so swapping outreachId and audienceId would compile and pass
     * the wrong values silently.
     */
    public static SmsReportViewModel newInstance(String outreachId, String audienceId,
            SmsReportRepository smsRepository, ListRepository audienceRepository,
            CdpRevenueMetricsRepository cdpRepository, DispatcherProvider dispatcher,
            FlagManager flagManager) {
        return new SmsReportViewModel(outreachId, audienceId, smsRepository, audienceRepository, cdpRepository, dispatcher, flagManager);
    }
}
