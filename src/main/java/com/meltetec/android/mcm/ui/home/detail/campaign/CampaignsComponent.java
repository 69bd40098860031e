/*
 * Declares a component with no modules of its own. It draws every binding from the logged-in
 * component and injects four campaign report fragments: abuse, clicks, opens and unsubscribers.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign;

import android.content.Context;

import com.meltetec.android.mcm.LoggedInComponent;
import com.meltetec.android.mcm.ui.home.detail.campaign.report.abuse.ReportDetailAbuseFragment;
import com.meltetec.android.mcm.ui.home.detail.campaign.report.clicks.ClickMembersFragment;
import com.meltetec.android.mcm.ui.home.detail.campaign.report.opens.ReportDetailOpensFragment;
import com.meltetec.android.mcm.ui.home.detail.campaign.report.unsubscriber.ReportDetailUnsubscribersFragment;
import com.meltetec.android.mcm.util.functions.Initializer1;

import dagger.Component;

@Component(dependencies = LoggedInComponent.class)
public interface CampaignsComponent {
  /**
   * Each call builds a new component. Injected objects are shared only as far as the logged-in
   * component shares them.
   */
  Initializer1<Context, CampaignsComponent> INITIALIZER = (context) -> DaggerCampaignsComponent.builder()
      .loggedInComponent(LoggedInComponent.INITIALIZER.init(context))
      .build();

  /**
   * These overloads differ only by fragment type, and the argument's compile-time type picks which
   * one runs.
   */
  void inject(ReportDetailAbuseFragment reportDetailFragment);

  void inject(ClickMembersFragment clickMembersFragment);

  void inject(ReportDetailOpensFragment reportDetailOpensFragment);

  void inject(ReportDetailUnsubscribersFragment reportDetailUnsubscribersFragment);
}
