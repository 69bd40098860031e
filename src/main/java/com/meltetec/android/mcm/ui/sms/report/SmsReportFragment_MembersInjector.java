/*
 * Sets the fragment's smsReportGraphFactory, which stays unset until the component's inject runs.
 */
package com.meltetec.android.mcm.ui.sms.report;

import dagger.MembersInjector;

public abstract class SmsReportFragment_MembersInjector implements MembersInjector<SmsReportFragment> {

    public static void injectSmsReportGraphFactory(SmsReportFragment instance,
            SmsReportGraph.Factory smsReportGraphFactory) {
        instance.smsReportGraphFactory = smsReportGraphFactory;
    }

}
