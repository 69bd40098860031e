/*
 * Adapts SmsReportViewModel_Factory to the SmsReportViewModel.Factory interface, so a graph can
 * create view models from the two ids alone.
 */
package com.meltetec.android.mcm.ui.sms.report;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class SmsReportViewModel_Factory_Impl implements SmsReportViewModel.Factory {
    public final SmsReportViewModel_Factory delegateFactory;

    public SmsReportViewModel_Factory_Impl(SmsReportViewModel_Factory delegateFactory) {
        this.delegateFactory = delegateFactory;
    }

    @Override
    public SmsReportViewModel create(String outreachId, String audienceId) {
        // Delegates straight to the factory, so the five dependencies are resolved on every create
        // call.
        return delegateFactory.get(outreachId, audienceId);
    }

    /**
     * Wraps one adapter in InstanceFactory, so all consumers share it.
     */
    public static Provider<SmsReportViewModel.Factory> createFactoryProvider(
            SmsReportViewModel_Factory delegateFactory) {
        return InstanceFactory.create(new SmsReportViewModel_Factory_Impl(delegateFactory));
    }
}
