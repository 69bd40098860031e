/*
 * Dagger component that injects an AdReportFragment, taking what it needs from the logged-in
 * component it depends on.
 */
package com.meltetec.android.mcm.ui.home.detail.ad.report;

import com.meltetec.android.mcm.LoggedInComponent;
import com.meltetec.android.mcm.util.functions.Initializer1;

import dagger.Component;

@Component(dependencies = LoggedInComponent.class)
public interface AdReportComponent {

    /**
     * Each call builds a new component whose parent comes from LoggedInComponent.INITIALIZER
     * applied to the fragment's context.
     */
    Initializer1<AdReportFragment, AdReportComponent> INITIALIZER =
            (fragment) -> DaggerAdReportComponent.builder()
                    .loggedInComponent(LoggedInComponent.INITIALIZER.init(fragment.getContext()))
                    .build();

    void inject(AdReportFragment fragment);
}
