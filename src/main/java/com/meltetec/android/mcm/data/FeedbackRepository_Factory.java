/*
 * Creates a FeedbackRepository for the Dagger graph from two providers, the web service and the
 * current account; create is the static way to wire those providers in.
 */
package com.meltetec.android.mcm.data;

import com.meltetec.android.mcm.api.ZendeskWebService;
import com.meltetec.android.mcm.api.value.MCMAccount;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeedbackRepository_Factory implements Factory<FeedbackRepository> {
  public final Provider<ZendeskWebService> zendeskWebServiceProvider;

  public final Provider<MCMAccount> currentAccountProvider;

  public FeedbackRepository_Factory(Provider<ZendeskWebService> zendeskWebServiceProvider,
      Provider<MCMAccount> currentAccountProvider) {
    this.zendeskWebServiceProvider = zendeskWebServiceProvider;
    this.currentAccountProvider = currentAccountProvider;
  }

  @Override
  public FeedbackRepository get() {
    // Each call to get pulls fresh values from both providers and builds a new repository, so
    // nothing is cached here; whether instances are shared depends only on the providers passed
    // in.
    return new FeedbackRepository(zendeskWebServiceProvider.get(), currentAccountProvider.get());
  }

  public static FeedbackRepository_Factory create(
      Provider<ZendeskWebService> zendeskWebServiceProvider,
      Provider<MCMAccount> currentAccountProvider) {
    return new FeedbackRepository_Factory(zendeskWebServiceProvider, currentAccountProvider);
  }
}
