/*
 * Adapts EmailReportViewModel_Factory to the EmailReportViewModel.Factory interface by forwarding
 * create's three arguments unchanged to get.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.report.emailreport;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class EmailReportViewModel_Factory_Impl implements EmailReportViewModel.Factory {
  public final EmailReportViewModel_Factory delegateFactory;

  public EmailReportViewModel_Factory_Impl(EmailReportViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  /**
   * The two String parameters keep their order through the forwarding, so a caller that swaps id
   * and title gets a view model with them swapped.
   */
  @Override
  public EmailReportViewModel create(String campaignId, String campaignTitle,
      EmailReportOrigination origination) {
    return delegateFactory.get(campaignId, campaignTitle, origination);
  }

  /**
   * InstanceFactory returns this one adapter from every get, so all consumers share a single
   * view-model factory object.
   */
  public static Provider<EmailReportViewModel.Factory> createFactoryProvider(
      EmailReportViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new EmailReportViewModel_Factory_Impl(delegateFactory));
  }
}
