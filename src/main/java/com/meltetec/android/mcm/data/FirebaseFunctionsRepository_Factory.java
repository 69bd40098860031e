/*
 * Dagger factory that wraps one provider of a functions web service and creates a
 * FirebaseFunctionsRepository from it each time get() runs.
 */
package com.meltetec.android.mcm.data;

import com.meltetec.android.mcm.api.FirebaseFunctionsWebService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FirebaseFunctionsRepository_Factory implements Factory<FirebaseFunctionsRepository> {
  public final Provider<FirebaseFunctionsWebService> firebaseFunctionsWebServiceProvider;

  public FirebaseFunctionsRepository_Factory(
      Provider<FirebaseFunctionsWebService> firebaseFunctionsWebServiceProvider) {
    this.firebaseFunctionsWebServiceProvider = firebaseFunctionsWebServiceProvider;
  }

  /**
   * Resolves the provider on each call and returns a repository instance that has not been handed
   * out before.
   */
  @Override
  public FirebaseFunctionsRepository get() {
    return newInstance(firebaseFunctionsWebServiceProvider.get());
  }

  public static FirebaseFunctionsRepository_Factory create(
      Provider<FirebaseFunctionsWebService> firebaseFunctionsWebServiceProvider) {
    return new FirebaseFunctionsRepository_Factory(firebaseFunctionsWebServiceProvider);
  }

  /**
   * Builds the repository directly from an existing service, skipping the provider.
   */
  public static FirebaseFunctionsRepository newInstance(
      FirebaseFunctionsWebService firebaseFunctionsWebService) {
    return new FirebaseFunctionsRepository(firebaseFunctionsWebService);
  }
}
