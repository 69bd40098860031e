/*
 * Creates an SmsReportGraph for an outreach id and an audience id, then sets its view-model
 * factory before returning it.
 */
package com.meltetec.android.mcm.ui.sms.report;

import dagger.internal.Provider;

public final class SmsReportGraph_Factory {
    public final Provider<SmsReportViewModel.Factory> smsReportViewModelFactoryProvider;

    public SmsReportGraph_Factory(
            Provider<SmsReportViewModel.Factory> smsReportViewModelFactoryProvider) {
        this.smsReportViewModelFactoryProvider = smsReportViewModelFactoryProvider;
    }

    /**
     * The constructor runs before injection, so smsReportViewModelFactory is still unset while the
     * SmsReportGraph constructor executes.
     */
    public SmsReportGraph get(String outreachId, String audienceId) {
        SmsReportGraph instance = newInstance(outreachId, audienceId);
        SmsReportGraph_MembersInjector.injectSmsReportViewModelFactory(instance, smsReportViewModelFactoryProvider.get());
        return instance;
    }

    public static SmsReportGraph_Factory create(
            Provider<SmsReportViewModel.Factory> smsReportViewModelFactoryProvider) {
        return new SmsReportGraph_Factory(smsReportViewModelFactoryProvider);
    }

    /**
     * Builds the graph without injection; a caller using this alone gets no view-model factory.
     */
    public static SmsReportGraph newInstance(String outreachId, String audienceId) {
        return new SmsReportGraph(outreachId, audienceId);
    }
}
