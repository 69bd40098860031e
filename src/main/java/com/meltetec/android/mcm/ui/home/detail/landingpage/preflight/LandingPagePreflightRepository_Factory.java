/*
 * Creates LandingPagePreflightRepository from a single web-service provider. create() wraps the
 * provider without resolving it, and get() resolves the service and builds a new repository each
 * call. newInstance serves callers that already hold the service.
 */
package com.meltetec.android.mcm.ui.home.detail.landingpage.preflight;

import com.meltetec.android.mcm.api.ApiV3WebService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LandingPagePreflightRepository_Factory implements Factory<LandingPagePreflightRepository> {
    public final Provider<ApiV3WebService> webServiceProvider;

    public LandingPagePreflightRepository_Factory(Provider<ApiV3WebService> webServiceProvider) {
        this.webServiceProvider = webServiceProvider;
    }

    @Override
    public LandingPagePreflightRepository get() {
        // Resolves the service on every call and keeps nothing, so repeated calls yield separate
        // repositories.
        return newInstance(webServiceProvider.get());
    }

    public static LandingPagePreflightRepository_Factory create(
            Provider<ApiV3WebService> webServiceProvider) {
        return new LandingPagePreflightRepository_Factory(webServiceProvider);
    }

    public static LandingPagePreflightRepository newInstance(ApiV3WebService webService) {
        return new LandingPagePreflightRepository(webService);
    }
}
