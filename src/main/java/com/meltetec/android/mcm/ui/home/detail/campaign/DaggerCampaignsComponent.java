/*
 * Builds a Dagger component that fills the fields of four campaign report fragments with objects
 * taken from a parent LoggedInComponent. A caller gets a Builder from builder(), must hand it a
 * non-null LoggedInComponent, and then calls build() to get a CampaignsComponentImpl. Each inject
 * overload forwards to a matching inject method, which asks the parent for every dependency at
 * injection time and passes it to that fragment's MembersInjector. Nothing is cached here, so each
 * injection queries the parent afresh.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign;

import com.meltetec.android.mcm.LoggedInComponent;
import com.meltetec.android.mcm.ui.home.detail.campaign.report.abuse.ReportDetailAbuseFragment;
import com.meltetec.android.mcm.ui.home.detail.campaign.report.abuse.ReportDetailAbuseFragment_MembersInjector;
import com.meltetec.android.mcm.ui.home.detail.campaign.report.clicks.ClickMembersFragment;
import com.meltetec.android.mcm.ui.home.detail.campaign.report.clicks.ClickMembersFragment_MembersInjector;
import com.meltetec.android.mcm.ui.home.detail.campaign.report.opens.ReportDetailOpensFragment;
import com.meltetec.android.mcm.ui.home.detail.campaign.report.opens.ReportDetailOpensFragment_MembersInjector;
import com.meltetec.android.mcm.ui.home.detail.campaign.report.unsubscriber.ReportDetailUnsubscribersFragment;
import com.meltetec.android.mcm.ui.home.detail.campaign.report.unsubscriber.ReportDetailUnsubscribersFragment_MembersInjector;

import dagger.internal.Preconditions;

public final class DaggerCampaignsComponent {
  /**
   * Not meant to be instantiated; builder() is the only entry point.
   */
  private DaggerCampaignsComponent() {
  }
  
  public static Builder builder() {
    return new Builder();
  }
  
  public static final class Builder {
    /**
     * Stays null until loggedInComponent(...) is called, and build() refuses to run while it is
     * null.
     */
    public LoggedInComponent loggedInComponent;
    
    private Builder() {
    }
    
    public Builder loggedInComponent(LoggedInComponent loggedInComponent) {
      // A null argument throws NullPointerException here, at the call that supplied it, rather
      // than later at build time.
      this.loggedInComponent = Preconditions.checkNotNull(loggedInComponent);
      return this;
    }
    
    public CampaignsComponent build() {
      // Throws IllegalStateException naming LoggedInComponent if the setter was never called, so a
      // component can't exist without its parent.
      Preconditions.checkBuilderRequirement(loggedInComponent, LoggedInComponent.class);
      return new CampaignsComponentImpl(loggedInComponent);
    }
  }
  
  public static final class CampaignsComponentImpl implements CampaignsComponent {
    /**
     * The sole source of dependencies, and every inject method reads from it.
     */
    public final LoggedInComponent loggedInComponent;
    
    public final CampaignsComponentImpl campaignsComponentImpl = this;
    
    public CampaignsComponentImpl(LoggedInComponent loggedInComponentParam) {
      this.loggedInComponent = loggedInComponentParam;
      
    }
    
    /**
     * Java picks the overload from the argument's static type, so a caller holding a plain
     * Fragment reference can't reach these.
     */
    @Override
    public void inject(ReportDetailAbuseFragment fragment) {
      injectReportDetailAbuseFragment(fragment);
    }
    
    @Override
    public void inject(ReportDetailUnsubscribersFragment fragment) {
      injectReportDetailUnsubscribersFragment(fragment);
    }
    
    @Override
    public void inject(ClickMembersFragment fragment) {
      injectClickMembersFragment(fragment);
    }
    
    @Override
    public void inject(ReportDetailOpensFragment fragment) {
      injectReportDetailOpensFragment(fragment);
    }
    
    public final ReportDetailAbuseFragment injectReportDetailAbuseFragment(
        ReportDetailAbuseFragment instance) {
      // Each parent getter runs on every injection. checkNotNullFromComponent throws
      // NullPointerException if the parent returns null, so a fragment is never handed a null
      // dependency from here. Each injector call sets an independent member, so the order of these
      // lines carries no meaning.
      ReportDetailAbuseFragment_MembersInjector.injectCurrentAccount(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.currentAccount()));
      ReportDetailAbuseFragment_MembersInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.featureNavigator()));
      ReportDetailAbuseFragment_MembersInjector.injectFlagManager(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.flagManager()));
      // Returns the same fragment for chaining, but the inject overloads discard the result.
      return instance;
    }
    
    public final ReportDetailUnsubscribersFragment injectReportDetailUnsubscribersFragment(
        ReportDetailUnsubscribersFragment instance) {
      ReportDetailUnsubscribersFragment_MembersInjector.injectCurrentAccount(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.currentAccount()));
      ReportDetailUnsubscribersFragment_MembersInjector.injectFlagManager(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.flagManager()));
      ReportDetailUnsubscribersFragment_MembersInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.featureNavigator()));
      return instance;
    }
    
    public final ClickMembersFragment injectClickMembersFragment(ClickMembersFragment instance) {
      // The clicks and opens fragments receive only the navigator and flag manager, with no
      // current account.
      ClickMembersFragment_MembersInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.featureNavigator()));
      ClickMembersFragment_MembersInjector.injectFlagManager(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.flagManager()));
      return instance;
    }
    
    public final ReportDetailOpensFragment injectReportDetailOpensFragment(
        ReportDetailOpensFragment instance) {
      ReportDetailOpensFragment_MembersInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.featureNavigator()));
      ReportDetailOpensFragment_MembersInjector.injectFlagManager(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.flagManager()));
      return instance;
    }
  }
}
