/*
 * Builds ReportsFragmentComponent instances that fill ReportsFragment's fields from a
 * LoggedInComponent. The Builder requires the parent component, and build() wraps it in
 * ReportsFragmentComponentImpl. Its inject() constructs a ReportsViewModel, from new list and
 * anomaly repositories plus the parent's dispatcher provider, and a FlagAwareOutreachTypeProvider.
 * It fetches the navigator, web service, flag manager and feedback criteria from the parent and
 * writes all six values through ReportsFragment_MembersInjector. Nothing is cached, so each
 * injection creates new repositories, a new view model and a new outreach type provider.
 */
package com.meltetec.android.mcm.ui.home.master;

import com.meltetec.android.mcm.LoggedInComponent;
import com.meltetec.android.mcm.data.AnomalyRepository;
import com.meltetec.android.mcm.data.ListRepository;
import com.meltetec.android.mcm.ui.home.master.campaigns.FlagAwareOutreachTypeProvider;

import dagger.internal.Preconditions;

public final class DaggerReportsFragmentComponent {
  private DaggerReportsFragmentComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Holds the single required dependency until build(). build() throws if loggedInComponent was
   * never set.
   */
  public static final class Builder {
    public LoggedInComponent loggedInComponent;

    private Builder() {
    }

    public Builder loggedInComponent(LoggedInComponent loggedInComponent) {
      // Rejects a null parent right away, so the failure surfaces at this call rather than later
      // at build().
      this.loggedInComponent = Preconditions.checkNotNull(loggedInComponent);
      return this;
    }

    public ReportsFragmentComponent build() {
      Preconditions.checkBuilderRequirement(loggedInComponent, LoggedInComponent.class);
      return new ReportsFragmentComponentImpl(loggedInComponent);
    }
  }

  public static final class ReportsFragmentComponentImpl implements ReportsFragmentComponent {
    public final LoggedInComponent loggedInComponent;

    public final ReportsFragmentComponentImpl reportsFragmentComponentImpl = this;

    public ReportsFragmentComponentImpl(LoggedInComponent loggedInComponent) {
      this.loggedInComponent = loggedInComponent;
    }

    @Override
    public void inject(ReportsFragment reportsFragment) {
      injectReportsFragment(reportsFragment);
    }

    /**
     * Returns a new ListRepository on every call, built from the parent's two web services.
     * checkNotNullFromComponent throws if the parent returns null for either one.
     */
    public final ListRepository listRepository() {
      return new ListRepository(Preconditions.checkNotNullFromComponent(loggedInComponent.apiV3WebService()), Preconditions.checkNotNullFromComponent(loggedInComponent.apiV3KotlinWebService()));
    }

    /**
     * Built fresh on each call from five parent dependencies, each null-checked the same way.
     */
    public final AnomalyRepository anomalyRepository() {
      return new AnomalyRepository(Preconditions.checkNotNullFromComponent(loggedInComponent.anomalyDetectionService()), Preconditions.checkNotNullFromComponent(loggedInComponent.flagManager()), Preconditions.checkNotNullFromComponent(loggedInComponent.rxSharePreferences()), Preconditions.checkNotNullFromComponent(loggedInComponent.gson()), Preconditions.checkNotNullFromComponent(loggedInComponent.currentUserFeaturePolicies()));
    }

    /**
     * Calls listRepository() and anomalyRepository(), so each view model gets its own newly built
     * repositories.
     */
    public final ReportsViewModel reportsViewModel() {
      return new ReportsViewModel(listRepository(), anomalyRepository(), Preconditions.checkNotNullFromComponent(loggedInComponent.dispatcherProvider()));
    }

    public final FlagAwareOutreachTypeProvider flagAwareOutreachTypeProvider() {
      return new FlagAwareOutreachTypeProvider(Preconditions.checkNotNullFromComponent(loggedInComponent.flagManager()));
    }

    /**
     * Values are produced and assigned one at a time in this order. The parent's flagManager() is
     * queried three times per injection: for the anomaly repository, for the outreach type
     * provider and for the fragment field. Whether these are the same object depends on the
     * parent. The same fragment is returned.
     */
    public final ReportsFragment injectReportsFragment(ReportsFragment instance) {
      ReportsFragment_MembersInjector.injectViewModel(instance, reportsViewModel());
      ReportsFragment_MembersInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.featureNavigator()));
      ReportsFragment_MembersInjector.injectWebservice(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.apiV3KotlinWebService()));
      ReportsFragment_MembersInjector.injectOutreachTypeProvider(instance, flagAwareOutreachTypeProvider());
      ReportsFragment_MembersInjector.injectFlagManager(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.flagManager()));
      ReportsFragment_MembersInjector.injectFeedbackCriteria(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.feedbackPromptCriteria()));
      return instance;
    }
  }
}
