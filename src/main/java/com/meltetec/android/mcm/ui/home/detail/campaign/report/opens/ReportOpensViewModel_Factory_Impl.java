/*
 * Implements ReportOpensViewModel.Factory by forwarding campaignId and emailId unchanged to the
 * delegate's get. createFactoryProvider wraps a single Impl in InstanceFactory, so every get on
 * that provider returns the same factory object.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.report.opens;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class ReportOpensViewModel_Factory_Impl implements ReportOpensViewModel.Factory {
  public final ReportOpensViewModel_Factory delegateFactory;

  public ReportOpensViewModel_Factory_Impl(ReportOpensViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ReportOpensViewModel create(String campaignId, String emailId) {
    // The argument order must match the delegate's get, campaign first and email second.
    return delegateFactory.get(campaignId, emailId);
  }

  public static Provider<ReportOpensViewModel.Factory> createFactoryProvider(
      ReportOpensViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new ReportOpensViewModel_Factory_Impl(delegateFactory));
  }
}
