/*
 * Places an EmailReportGraph.Factory into EmailReportFragment's field, either through a
 * MembersInjector instance that holds a provider or through the static helper that the email
 * report component calls directly.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.report.emailreport;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class EmailReportFragment_MembersInjector implements MembersInjector<EmailReportFragment> {
  @Override
  public void injectMembers(EmailReportFragment instance) {
    // The provider is queried on each injection, so re-injecting a fragment replaces its factory
    // with a fresh get() result.
    injectEmailReportGraphFactory(instance, emailReportGraphFactoryProvider.get());
  }

  public static MembersInjector<EmailReportFragment> create(
      Provider<EmailReportGraph.Factory> emailReportGraphFactoryProvider) {
    return new EmailReportFragment_MembersInjector(emailReportGraphFactoryProvider);
  }

  private final Provider<EmailReportGraph.Factory> emailReportGraphFactoryProvider;

  private EmailReportFragment_MembersInjector(
      Provider<EmailReportGraph.Factory> emailReportGraphFactoryProvider) {
    this.emailReportGraphFactoryProvider = emailReportGraphFactoryProvider;
  }

  /**
   * Assignment only, with no null check here; DaggerEmailReportComponent calls this helper
   * directly instead of creating an injector.
   */
  public static void injectEmailReportGraphFactory(EmailReportFragment instance,
      EmailReportGraph.Factory emailReportGraphFactory) {
    instance.emailReportGraphFactory = emailReportGraphFactory;
  }
}
