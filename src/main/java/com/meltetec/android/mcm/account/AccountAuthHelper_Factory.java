/*
 * Builds AccountAuthHelper instances for Dagger: get pulls an ApiV3KotlinWebService from the
 * stored provider on every call and hands it to newInstance, which calls the constructor directly.
 */
package com.meltetec.android.mcm.account;

import com.meltetec.android.mcm.api.ApiV3KotlinWebService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AccountAuthHelper_Factory implements Factory<AccountAuthHelper> {
  public final Provider<ApiV3KotlinWebService> apiV3KotlinWebServiceProvider;

  public AccountAuthHelper_Factory(Provider<ApiV3KotlinWebService> apiV3KotlinWebServiceProvider) {
    this.apiV3KotlinWebServiceProvider = apiV3KotlinWebServiceProvider;
  }

  @Override
  public AccountAuthHelper get() {
    // Nothing is cached here, so each call constructs a new helper.
    return newInstance(apiV3KotlinWebServiceProvider.get());
  }

  public static AccountAuthHelper_Factory create(
      Provider<ApiV3KotlinWebService> apiV3KotlinWebServiceProvider) {
    return new AccountAuthHelper_Factory(apiV3KotlinWebServiceProvider);
  }

  public static AccountAuthHelper newInstance(ApiV3KotlinWebService apiV3KotlinWebService) {
    return new AccountAuthHelper(apiV3KotlinWebService);
  }
}
