/*
 * Sets the graph's view-model factory field, and SmsReportGraph_Factory.get calls this right after
 * construction.
 */
package com.meltetec.android.mcm.ui.sms.report;

import dagger.MembersInjector;

public abstract class SmsReportGraph_MembersInjector implements MembersInjector<SmsReportGraph> {

    public static void injectSmsReportViewModelFactory(SmsReportGraph instance,
            SmsReportViewModel.Factory smsReportViewModelFactory) {
        instance.smsReportViewModelFactory = smsReportViewModelFactory;
    }

}
