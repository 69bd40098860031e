/*
 * Builds an AdReportRepository from an ApiV3WebService provider; get() asks the provider for a web
 * service on every call, so it returns a new repository each time unless, as in the component, it
 * is wrapped in DoubleCheck.
 */
package com.meltetec.android.mcm.ui.home.detail.ad.report;

import com.meltetec.android.mcm.api.ApiV3WebService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AdReportRepository_Factory implements Factory<AdReportRepository> {

    public final Provider<ApiV3WebService> webServiceProvider;

    public AdReportRepository_Factory(Provider<ApiV3WebService> webServiceProvider) {
        this.webServiceProvider = webServiceProvider;
    }

    @Override
    public AdReportRepository get() {
        return newInstance(webServiceProvider.get());
    }

    /**
     * Only stores the provider; no web service is fetched until get() runs.
     */
    public static AdReportRepository_Factory create(Provider<ApiV3WebService> webServiceProvider) {
        return new AdReportRepository_Factory(webServiceProvider);
    }

    public static AdReportRepository newInstance(ApiV3WebService webService) {
        return new AdReportRepository(webService);
    }
}
