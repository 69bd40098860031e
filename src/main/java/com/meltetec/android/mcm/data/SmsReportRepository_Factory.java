/*
 * Dagger factory that builds a new SmsReportRepository from an SmsService provider each time get()
 * is called.
 */
package com.meltetec.android.mcm.data;

import dagger.internal.Factory;
import dagger.internal.Provider;

import mailchimp.sms.v1.SmsService;

public final class SmsReportRepository_Factory implements Factory<SmsReportRepository> {
  public final Provider<SmsService> smsDataServiceProvider;

  public SmsReportRepository_Factory(Provider<SmsService> smsDataServiceProvider) {
    this.smsDataServiceProvider = smsDataServiceProvider;
  }

  @Override
  public SmsReportRepository get() {
    return newInstance(smsDataServiceProvider.get());
  }

  public static SmsReportRepository_Factory create(
      Provider<SmsService> smsDataServiceProvider) {
    return new SmsReportRepository_Factory(smsDataServiceProvider);
  }

  /**
   * Takes an already resolved SmsService and passes it to the repository constructor, the same
   * path get() uses.
   */
  public static SmsReportRepository newInstance(SmsService smsDataService) {
    return new SmsReportRepository(smsDataService);
  }
}
