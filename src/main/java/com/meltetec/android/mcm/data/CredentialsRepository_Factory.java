/*
 * Dagger factory for CredentialsRepository. It stores providers for the access web service,
 * GeoHelper and the identity manager, and each get() resolves the three in that order and builds a
 * new repository through newInstance.
 */
package com.meltetec.android.mcm.data;

import com.meltetec.android.mcm.api.AccessWebService;
import com.meltetec.android.mcm.identity.IntuitIdentityManager;
import com.meltetec.android.mcm.ui.GeoHelper;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CredentialsRepository_Factory implements Factory<CredentialsRepository> {
  public final Provider<AccessWebService> accessWebServiceProvider;

  public final Provider<GeoHelper> geoHelperProvider;

  public final Provider<IntuitIdentityManager> identityManagerProvider;

  /**
   * Only stores the providers; none is resolved until get() runs, so creating the factory creates
   * none of the dependencies.
   */
  public CredentialsRepository_Factory(Provider<AccessWebService> accessWebServiceProvider,
      Provider<GeoHelper> geoHelperProvider,
      Provider<IntuitIdentityManager> identityManagerProvider) {
    this.accessWebServiceProvider = accessWebServiceProvider;
    this.geoHelperProvider = geoHelperProvider;
    this.identityManagerProvider = identityManagerProvider;
  }

  @Override
  public CredentialsRepository get() {
    return newInstance(accessWebServiceProvider.get(), geoHelperProvider.get(), identityManagerProvider.get());
  }

  /**
   * Static equivalent of the constructor, taking the same three providers in the same order.
   */
  public static CredentialsRepository_Factory create(
      Provider<AccessWebService> accessWebServiceProvider,
      Provider<GeoHelper> geoHelperProvider,
      Provider<IntuitIdentityManager> identityManagerProvider) {
    return new CredentialsRepository_Factory(accessWebServiceProvider, geoHelperProvider, identityManagerProvider);
  }

  /**
   * Forwards its arguments unchanged and in order to the CredentialsRepository constructor.
   */
  public static CredentialsRepository newInstance(AccessWebService accessWebService,
      GeoHelper geoHelper, IntuitIdentityManager identityManager) {
    return new CredentialsRepository(accessWebService, geoHelper, identityManager);
  }
}
