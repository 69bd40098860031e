/*
 * Supplies SentOutreachFragment with its dependencies from a parent LoggedInComponent. The Builder
 * requires the parent, build() wraps it in HighFivesComponentImpl, and inject() sets the
 * fragment's view model plus four services taken from the parent. A new SurveyRepository and
 * SentOutreachViewModel are made on every injection. The survey broker is fetched from the parent
 * separately for the view model and for the fragment.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.highfives;

import com.meltetec.android.mcm.LoggedInComponent;
import com.meltetec.android.mcm.data.SurveyRepository;

import dagger.internal.Preconditions;

public final class DaggerHighFivesComponent {
  private DaggerHighFivesComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class HighFivesComponentImpl implements HighFivesComponent {
    public final LoggedInComponent loggedInComponent;

    public final HighFivesComponentImpl highFivesComponentImpl = this;

    public HighFivesComponentImpl(LoggedInComponent loggedInComponentParam) {
      this.loggedInComponent = loggedInComponentParam;
    }

    /**
     * The repository is rebuilt on each call and needs only the parent's Kotlin API service.
     */
    public final SurveyRepository surveyRepository() {
      return new SurveyRepository(Preconditions.checkNotNullFromComponent(loggedInComponent.apiV3KotlinWebService()));
    }

    public final SentOutreachViewModel sentOutreachViewModel() {
      return new SentOutreachViewModel(surveyRepository(), Preconditions.checkNotNullFromComponent(loggedInComponent.dispatcherProvider()), Preconditions.checkNotNullFromComponent(loggedInComponent.qualtricsSurveyBroker()));
    }

    @Override
    public void inject(SentOutreachFragment target) {
      injectSentOutreachFragment(target);
    }

    /**
     * Fields are set in a fixed order, so a null from any parent accessor throws partway through
     * and leaves the earlier fields already assigned.
     */
    public final SentOutreachFragment injectSentOutreachFragment(SentOutreachFragment instance) {
      SentOutreachFragment_MembersInjector.injectViewModel(instance, sentOutreachViewModel());
      SentOutreachFragment_MembersInjector.injectCustomTabsManager(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.customTabsManager()));
      SentOutreachFragment_MembersInjector.injectFlagManager(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.flagManager()));
      SentOutreachFragment_MembersInjector.injectFeatureNavigator(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.featureNavigator()));
      // The same parent accessor also feeds the view model, so the fragment and its view model
      // share one broker only if the parent returns the same instance each time.
      SentOutreachFragment_MembersInjector.injectQualtricsSurveyBroker(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.qualtricsSurveyBroker()));
      return instance;
    }
  }

  public static final class Builder {
    public LoggedInComponent loggedInComponent;

    private Builder() {
    }

    public Builder loggedInComponent(LoggedInComponent loggedInComponent) {
      this.loggedInComponent = Preconditions.checkNotNull(loggedInComponent);
      return this;
    }

    public HighFivesComponent build() {
      Preconditions.checkBuilderRequirement(loggedInComponent, LoggedInComponent.class);
      return new HighFivesComponentImpl(loggedInComponent);
    }
  }
}
