/*
 * Declares the Dagger component for the multivariate report screen; it depends on
 * LoggedInComponent and injects MultivariateReportDetailFragment.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.report.multivariate;

import com.meltetec.android.mcm.LoggedInComponent;
import com.meltetec.android.mcm.util.functions.Initializer1;

import dagger.Component;

@Component(dependencies = LoggedInComponent.class)
public interface MultivariateReportDetailComponent {

    /**
     * Builds a new component on every call, taking the logged-in parent from the fragment's
     * context.
     */
    Initializer1<MultivariateReportDetailFragment, MultivariateReportDetailComponent> INITIALIZER =
            fragment -> DaggerMultivariateReportDetailComponent.builder().loggedInComponent(
                    LoggedInComponent.INITIALIZER.init(fragment.getContext())).build();

    void inject(MultivariateReportDetailFragment o);
}
