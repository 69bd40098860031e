/*
 * Dagger members injector for the configure activity; its one job is writing a FeatureNavigator
 * into the activity's navigator field.
 */
package com.meltetec.android.mcm.widgets.recentcampaign;

import com.meltetec.android.mcm.navigator.FeatureNavigator;

import dagger.MembersInjector;

public abstract class RecentCampaignWidgetConfigureActivity_MembersInjector implements MembersInjector<RecentCampaignWidgetConfigureActivity> {

    public static void injectNavigator(final RecentCampaignWidgetConfigureActivity instance, final FeatureNavigator navigator) {
        instance.navigator = navigator;
    }
}
