/*
 * Adapts ReportRecipientsViewModel_Factory to the ReportRecipientsViewModel.Factory interface by
 * passing both ids straight to the delegate's get. createFactoryProvider wraps one Impl in
 * InstanceFactory, so that provider hands out the same instance each time.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.report.recipients;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class ReportRecipientsViewModel_Factory_Impl implements ReportRecipientsViewModel.Factory {
  public final ReportRecipientsViewModel_Factory delegateFactory;

  public ReportRecipientsViewModel_Factory_Impl(ReportRecipientsViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ReportRecipientsViewModel create(String campaignId, String emailId) {
    // The ids are forwarded in the same order they arrive: campaign first, then email.
    return delegateFactory.get(campaignId, emailId);
  }

  public static Provider<ReportRecipientsViewModel.Factory> createFactoryProvider(
      ReportRecipientsViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new ReportRecipientsViewModel_Factory_Impl(delegateFactory));
  }
}
