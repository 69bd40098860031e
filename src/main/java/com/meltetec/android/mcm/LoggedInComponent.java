/*
 * Defines a Dagger component for logged-in work that both extends and depends on AppComponent,
 * adds the API service, X API and repository binding modules, and exposes web services, the auth
 * helper, repositories and an HTTP client. Instances come from either of two initializers, and
 * both take the AppComponent from the application context.
 */
package com.meltetec.android.mcm;

import android.content.Context;

import com.meltetec.android.mcm.account.AccountAuthHelper;
import com.meltetec.android.mcm.api.ApiV3KotlinWebService;
import com.meltetec.android.mcm.api.ApiV3ServiceModule;
import com.meltetec.android.mcm.api.ApiV3WebService;
import com.meltetec.android.mcm.api.XApiModule;
import com.meltetec.android.mcm.api.repository.CdpRevenueMetricsRepository;
import com.meltetec.android.mcm.api.value.MCMAccount;
import com.meltetec.android.mcm.data.EmailReportRepository;
import com.meltetec.android.mcm.data.di.RepositoryBindingModule;
import com.meltetec.android.mcm.util.functions.Initializer1;
import com.meltetec.android.mcm.util.functions.Initializer2;
import com.meltetec.autolyse.AutolyseHttpClient;

import dagger.Component;

import mailchimp.reporting.anomaly_detection.v1.AnomalyDetectionReportService;

@Component(
    dependencies = AppComponent.class,
    modules = { ApiV3ServiceModule.class, XApiModule.class, RepositoryBindingModule.class }
)
public interface LoggedInComponent extends AppComponent {
    // The application context must be an MCMApp or the cast throws; no ApiV3ServiceModule is
    // passed here, which leaves Dagger to create that module itself.
    Initializer1<Context, LoggedInComponent> INITIALIZER = context ->
            DaggerLoggedInComponent.builder()
                    .appComponent(((MCMApp)context.getApplicationContext()).getAppComponent())
                    .build();

    // Same as INITIALIZER except that ApiV3ServiceModule is constructed from the given account, so
    // the API bindings come from a module made with that account.
    Initializer2<Context, MCMAccount, LoggedInComponent> ALTERNATE_ACCOUNT_INITIALIZER =
            (context, account) -> DaggerLoggedInComponent.builder()
            .appComponent(((MCMApp)context.getApplicationContext()).getAppComponent())
            .apiV3ServiceModule(new ApiV3ServiceModule(account))
            .build();

    ApiV3WebService apiV3WebService();
    ApiV3KotlinWebService apiV3KotlinWebService();
    AccountAuthHelper accountAuthHelper();
    AnomalyDetectionReportService anomalyDetectionService();

    EmailReportRepository emailReportRepository();
    CdpRevenueMetricsRepository cdpRepository();

    AutolyseHttpClient autolyseHttpClient();
}
