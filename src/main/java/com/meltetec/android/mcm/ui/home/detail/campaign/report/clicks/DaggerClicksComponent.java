/*
 * Dagger component that injects ReportClicksDetailPagingFragment with dependencies taken from a
 * LoggedInComponent. The Builder needs a LoggedInComponent before build. The resulting
 * ClicksComponentImpl copies the feature navigator, API web service and flag manager from that
 * parent into the fragment on each inject call.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.report.clicks;

import com.meltetec.android.mcm.LoggedInComponent;

import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerClicksComponent {
  private DaggerClicksComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    public LoggedInComponent loggedInComponent;

    private Builder() {
    }

    public Builder loggedInComponent(LoggedInComponent loggedInComponent) {
      // A null argument fails right here, not later at build.
      this.loggedInComponent = Preconditions.checkNotNull(loggedInComponent);
      return this;
    }

    public ClicksComponent build() {
      // Throws when loggedInComponent was never set, so build cannot return a component without
      // its parent.
      Preconditions.checkBuilderRequirement(loggedInComponent, LoggedInComponent.class);
      return new ClicksComponentImpl(loggedInComponent);
    }
  }

  public static final class ClicksComponentImpl implements ClicksComponent {
    public final LoggedInComponent loggedInComponent;

    public final ClicksComponentImpl clicksComponentImpl = this;

    public ClicksComponentImpl(LoggedInComponent loggedInComponentParam) {
      this.loggedInComponent = loggedInComponentParam;
    }

    @Override
    public void inject(ReportClicksDetailPagingFragment reportClicksDetailPagingFragment) {
      injectReportClicksDetailPagingFragment(reportClicksDetailPagingFragment);
    }

    public final ReportClicksDetailPagingFragment injectReportClicksDetailPagingFragment(
        ReportClicksDetailPagingFragment instance) {
      // Each getter result is checked for null, so a parent that returns null for any of the three
      // bindings makes injection throw instead of leaving a field null.
      ReportClicksDetailPagingFragment_MembersInjector.injectFeatureNavigator(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.featureNavigator()));
      ReportClicksDetailPagingFragment_MembersInjector.injectWebservice(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.apiV3KotlinWebService()));
      ReportClicksDetailPagingFragment_MembersInjector.injectFlagManager(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.flagManager()));
      return instance;
    }
  }
}
