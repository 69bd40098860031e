/*
 * Adapts EmailReportGraph_Factory to the EmailReportGraph.Factory interface by forwarding create's
 * three arguments, in the same order, to get.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.report.emailreport;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class EmailReportGraph_Factory_Impl implements EmailReportGraph.Factory {
  public final EmailReportGraph_Factory delegateFactory;

  public EmailReportGraph_Factory_Impl(EmailReportGraph_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public EmailReportGraph create(String id, String campaignName,
      EmailReportOrigination origination) {
    return delegateFactory.get(id, campaignName, origination);
  }

  /**
   * InstanceFactory returns this one adapter from every get, so all consumers of the provider
   * share a single factory object.
   */
  public static Provider<EmailReportGraph.Factory> createFactoryProvider(
      EmailReportGraph_Factory delegateFactory) {
    return InstanceFactory.create(new EmailReportGraph_Factory_Impl(delegateFactory));
  }
}
