/*
 * Sets the account, main SDK and analytics fields of ViewPlanFragment. injectMembers reads the
 * three providers in order, once each per call, and hands each value to a static setter. Callers
 * that already hold the values can call the setters directly.
 */
package com.meltetec.android.mcm.ui.settings.plan;

import com.meltetec.android.mcm.api.value.MCMAccount;
import com.meltetec.android.mcm.log.McmAnalytics;
import com.meltetec.sdk.main.Mailchimp;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class ViewPlanFragment_MembersInjector implements MembersInjector<ViewPlanFragment> {
  private final Provider<MCMAccount> accountProvider;

  private final Provider<Mailchimp> mailchimpProvider;

  private final Provider<McmAnalytics> mcmAnalyticsProvider;

  public ViewPlanFragment_MembersInjector(Provider<MCMAccount> accountProvider,
      Provider<Mailchimp> mailchimpProvider, Provider<McmAnalytics> mcmAnalyticsProvider) {
    this.accountProvider = accountProvider;
    this.mailchimpProvider = mailchimpProvider;
    this.mcmAnalyticsProvider = mcmAnalyticsProvider;
  }

  @Override
  public void injectMembers(ViewPlanFragment instance) {
    // The account comes from the provider at injection time, so the fragment keeps whatever
    // account was current then.
    injectAccount(instance, accountProvider.get());
    injectMailchimp(instance, mailchimpProvider.get());
    injectMcmAnalytics(instance, mcmAnalyticsProvider.get());
  }

  /**
   * Direct field writes like this one require the fields to be visible to this package.
   */
  public static void injectAccount(ViewPlanFragment instance, MCMAccount account) {
    instance.account = account;
  }

  public static void injectMailchimp(ViewPlanFragment instance, Mailchimp mailchimp) {
    instance.mailchimp = mailchimp;
  }

  public static void injectMcmAnalytics(ViewPlanFragment instance, McmAnalytics mcmAnalytics) {
    instance.mcmAnalytics = mcmAnalytics;
  }
}
