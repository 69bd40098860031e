/*
 * Declares the widget dependency container. It extends LoggedInComponent, so it exposes every
 * parent provision, and adds member injection for three widget-related activities. INITIALIZER is
 * the way to create one from an Activity.
 */
package com.meltetec.android.mcm.widgets;

import android.app.Activity;

import com.meltetec.android.mcm.LoggedInComponent;
import com.meltetec.android.mcm.util.functions.Initializer1;
import com.meltetec.android.mcm.widgets.addsubscribers.AddSubscriberWidgetConfigureActivity;
import com.meltetec.android.mcm.widgets.recentcampaign.RecentCampaignWidgetConfigureActivity;

import dagger.Component;

/** A component depending on the logged-in component, injectable into the widget activities. */
@Component(dependencies = LoggedInComponent.class)
public interface WidgetComponent extends LoggedInComponent {

  /**
   * Each call builds a new parent for the activity through LoggedInComponent.INITIALIZER, then a
   * new widget component around it.
   */
  public Initializer1<Activity, WidgetComponent> INITIALIZER =
      activity ->
          DaggerWidgetComponent.builder()
              .loggedInComponent(LoggedInComponent.INITIALIZER.init(activity))
              .build();

  void inject(AccountVerificationForwardingActivity accountVerificationForwardingActivity);

  void inject(AddSubscriberWidgetConfigureActivity addSubscriberWidgetConfigureActivity);

  void inject(RecentCampaignWidgetConfigureActivity recentCampaignWidgetConfigureActivity);
}
