/*
 * Assembles the ecommerce report screen's dependencies from a LoggedInComponent. The builder
 * requires that component, and build fails if it was never supplied. On each injection, the
 * implementation wraps the logged-in component's apiV3WebService in a new repository and makes a
 * new view model from it. It then stores that view model in the fragment. Nothing is cached, so
 * every call to reportDetailEcommViewModel yields new objects.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.report.ecomm;

import com.meltetec.android.mcm.LoggedInComponent;
import com.meltetec.android.mcm.data.ReportDetailEcommRepository;

import dagger.internal.Preconditions;

public final class DaggerReportDetailEcommComponent {
  private DaggerReportDetailEcommComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    public LoggedInComponent loggedInComponent;

    private Builder() {
    }

    public Builder loggedInComponent(LoggedInComponent loggedInComponent) {
      // Rejects null at once instead of deferring the failure to build.
      this.loggedInComponent = Preconditions.checkNotNull(loggedInComponent);
      return this;
    }

    public ReportDetailEcommComponent build() {
      // Throws if loggedInComponent was never set, so the component never holds a null parent.
      Preconditions.checkBuilderRequirement(loggedInComponent, LoggedInComponent.class);
      return new ReportDetailEcommComponentImpl(loggedInComponent);
    }
  }

  public static final class ReportDetailEcommComponentImpl implements ReportDetailEcommComponent {
    public final ReportDetailEcommComponentImpl reportDetailEcommComponentImpl = this;

    public final LoggedInComponent loggedInComponent;

    public ReportDetailEcommComponentImpl(LoggedInComponent loggedInComponent) {

      this.loggedInComponent = loggedInComponent;
    }

    public final ReportDetailEcommRepository reportDetailEcommRepository() {
      // Throws if the logged-in component supplies a null web service.
      return new ReportDetailEcommRepository(Preconditions.checkNotNullFromComponent(loggedInComponent.apiV3WebService()));
    }

    public final ReportDetailEcommViewModel reportDetailEcommViewModel() {
      return new ReportDetailEcommViewModel(reportDetailEcommRepository());
    }

    @Override
    public void inject(ReportDetailEcommFragment reportDetailEcommFragment) {
      injectReportDetailEcommFragment(reportDetailEcommFragment);
    }

    /**
     * Returns the same fragment after setting its view model field through the members injector's
     * static helper.
     */
    public final ReportDetailEcommFragment injectReportDetailEcommFragment(ReportDetailEcommFragment instance) {
      ReportDetailEcommFragment_MembersInjector.injectReportDetailEcommViewModel(instance, reportDetailEcommViewModel());
      return instance;
    }
  }
}
