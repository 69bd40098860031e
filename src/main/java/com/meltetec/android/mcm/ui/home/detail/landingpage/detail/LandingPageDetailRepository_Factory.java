/*
 * Creates LandingPageDetailRepository instances from two web-service providers. create() wraps the
 * providers without resolving them. get() resolves both and constructs a new repository on every
 * call. newInstance serves callers that already hold both services.
 */
package com.meltetec.android.mcm.ui.home.detail.landingpage.detail;

import com.meltetec.android.mcm.api.ApiV3KotlinWebService;
import com.meltetec.android.mcm.api.ApiV3WebService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LandingPageDetailRepository_Factory implements Factory<LandingPageDetailRepository> {
    public final Provider<ApiV3WebService> webServiceProvider;

    public final Provider<ApiV3KotlinWebService> kotlinWebServiceProvider;

    public LandingPageDetailRepository_Factory(Provider<ApiV3WebService> webServiceProvider,
            Provider<ApiV3KotlinWebService> kotlinWebServiceProvider) {
        this.webServiceProvider = webServiceProvider;
        this.kotlinWebServiceProvider = kotlinWebServiceProvider;
    }

    @Override
    public LandingPageDetailRepository get() {
        // Resolves the Java-facing service first and then the Kotlin one, on every call. No
        // instance is kept, so two calls give two repositories.
        return newInstance(webServiceProvider.get(), kotlinWebServiceProvider.get());
    }

    public static LandingPageDetailRepository_Factory create(Provider<ApiV3WebService> webServiceProvider,
            Provider<ApiV3KotlinWebService> kotlinWebServiceProvider) {
        return new LandingPageDetailRepository_Factory(webServiceProvider, kotlinWebServiceProvider);
    }

    public static LandingPageDetailRepository newInstance(ApiV3WebService webService,
            ApiV3KotlinWebService kotlinWebService) {
        return new LandingPageDetailRepository(webService, kotlinWebService);
    }
}
