/*
 * Sets a fragment's view model field in one of two ways: through injectMembers, which takes a new
 * value from the provider each time, or through the static helper, which the component calls with
 * a view model it has already built.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.report.ecomm;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReportDetailEcommFragment_MembersInjector implements MembersInjector<ReportDetailEcommFragment> {
  private final Provider<ReportDetailEcommViewModel> reportDetailEcommViewModelProvider;

  public ReportDetailEcommFragment_MembersInjector(
      Provider<ReportDetailEcommViewModel> reportDetailEcommViewModelProvider) {
    this.reportDetailEcommViewModelProvider = reportDetailEcommViewModelProvider;
  }

  public static MembersInjector<ReportDetailEcommFragment> create(
      Provider<ReportDetailEcommViewModel> reportDetailEcommViewModelProvider) {
    return new ReportDetailEcommFragment_MembersInjector(reportDetailEcommViewModelProvider);
  }

  @Override
  public void injectMembers(ReportDetailEcommFragment instance) {
    // Calls get on the provider for every injection, so each fragment receives whatever instance
    // the provider returns then.
    injectReportDetailEcommViewModel(instance, reportDetailEcommViewModelProvider.get());
  }

  public static void injectReportDetailEcommViewModel(ReportDetailEcommFragment instance,
      ReportDetailEcommViewModel reportDetailEcommViewModel) {
    instance.reportDetailEcommViewModel = reportDetailEcommViewModel;
  }
}
