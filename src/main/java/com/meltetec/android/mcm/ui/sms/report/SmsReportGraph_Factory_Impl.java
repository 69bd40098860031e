/*
 * Adapts SmsReportGraph_Factory to the SmsReportGraph.Factory interface, so callers create a graph
 * from the two ids alone.
 */
package com.meltetec.android.mcm.ui.sms.report;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class SmsReportGraph_Factory_Impl implements SmsReportGraph.Factory {
    public final SmsReportGraph_Factory delegateFactory;

    public SmsReportGraph_Factory_Impl(SmsReportGraph_Factory delegateFactory) {
        this.delegateFactory = delegateFactory;
    }

    @Override
    public SmsReportGraph create(String outreachId, String audienceId) {
        return delegateFactory.get(outreachId, audienceId);
    }

    /**
     * InstanceFactory holds the one adapter, so every get on the returned provider yields that
     * same object.
     */
    public static Provider<SmsReportGraph.Factory> createFactoryProvider(
            SmsReportGraph_Factory delegateFactory) {
        return InstanceFactory.create(new SmsReportGraph_Factory_Impl(delegateFactory));
    }
}
