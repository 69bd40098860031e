/*
 * Static setters that write the view model and feature navigator straight into AdReportFragment's
 * fields; the component calls them from inject, view model first.
 */
package com.meltetec.android.mcm.ui.home.detail.ad.report;

import com.meltetec.android.mcm.navigator.FeatureNavigator;

import dagger.MembersInjector;

public abstract class AdReportFragment_MembersInjector implements MembersInjector<AdReportFragment> {

    public static void injectViewModel(AdReportFragment instance, AdReportViewModel viewModel) {
        instance.viewModel = viewModel;
    }

    public static void injectFeatureNavigator(
            AdReportFragment instance, FeatureNavigator featureNavigator) {
        instance.featureNavigator = featureNavigator;
    }
}
