/*
 * Wires the dependencies of the survey screens from a parent LoggedInComponent. The Builder takes
 * that parent and build checks that it was set. Each inject method then fills one fragment's
 * fields through that fragment's MembersInjector static setters. No repository or view model is
 * cached, so every call builds a new SurveyRepository from the parent's Kotlin web service, and
 * each injected fragment gets its own view model. Every value taken from the parent passes through
 * Preconditions.checkNotNull, so a null from the parent fails with NullPointerException at
 * injection time rather than later inside the fragment.
 */
package com.meltetec.android.mcm.ui.home.detail.survey;

import com.meltetec.android.mcm.LoggedInComponent;
import com.meltetec.android.mcm.data.SurveyRepository;
import com.meltetec.android.mcm.mvvm.ResourceLiveData;

import dagger.internal.Preconditions;

public final class DaggerSurveyComponent implements SurveyComponent {
  /**
   * The only source of the shared account, navigator, web service, dispatcher and flag objects.
   * Because the constructor is private and called only from build, this field is never null.
   */
  public final LoggedInComponent loggedInComponent;

  private DaggerSurveyComponent(LoggedInComponent loggedInComponentParam) {
    this.loggedInComponent = loggedInComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Creates a fresh repository on each call. Each of the three view model getters calls this, so
   * no two view models share a repository instance.
   */
  public final SurveyRepository getSurveyRepository() {
    return new SurveyRepository(Preconditions.checkNotNull(loggedInComponent.apiV3KotlinWebService(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The report view model also gets a new ResourceLiveData and the parent's dispatcher provider,
   * besides its own new repository.
   */
  public final SurveyReportViewModel getSurveyReportViewModel() {
    return new SurveyReportViewModel(getSurveyRepository(), new ResourceLiveData<>(), Preconditions.checkNotNull(loggedInComponent.dispatcherProvider(), "Cannot return null from a non-@Nullable component method"));
  }

  public final SurveyDetailViewModel getSurveyDetailViewModel() {
    return new SurveyDetailViewModel(getSurveyRepository(), Preconditions.checkNotNull(loggedInComponent.dispatcherProvider(), "Cannot return null from a non-@Nullable component method"));
  }

  public final SurveyDetailPreflightViewmodel getSurveyDetailPreflightViewmodel() {
    return new SurveyDetailPreflightViewmodel(getSurveyRepository(), Preconditions.checkNotNull(loggedInComponent.dispatcherProvider(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The public inject overloads only delegate. The matching injectX helpers do the work and return
   * the same instance they were given.
   */
  @Override
  public void inject(SurveyReportFragment fragment) {
    injectSurveyReportFragment(fragment);
  }

  @Override
  public void inject(SurveyTextResponsesFragment fragment) {
    injectSurveyTextResponsesFragment(fragment);
  }

  @Override
  public void inject(SurveyEmailsFragment fragment) {
    injectSurveyEmailsFragment(fragment);
  }

  @Override
  public void inject(SurveyDetailFragment fragment) {
    injectSurveyDetailFragment(fragment);
  }

  @Override
  public void inject(SurveyDetailPreflightFragment fragment) {
    injectSurveyDetailPreflightFragment(fragment);
  }

  /**
   * Sets account, view model, navigator and custom tabs manager, in that order. The view model is
   * built inside this call, so injecting the same fragment twice replaces its view model with a
   * new one.
   */
  public final SurveyReportFragment injectSurveyReportFragment(SurveyReportFragment instance) {
    SurveyReportFragment_MembersInjector.injectCurrentAccount(instance, Preconditions.checkNotNull(loggedInComponent.currentAccount(), "Cannot return null from a non-@Nullable component method"));
    SurveyReportFragment_MembersInjector.injectViewModel(instance, getSurveyReportViewModel());
    SurveyReportFragment_MembersInjector.injectNavigator(instance, Preconditions.checkNotNull(loggedInComponent.featureNavigator(), "Cannot return null from a non-@Nullable component method"));
    SurveyReportFragment_MembersInjector.injectCustomTabsManager(instance, Preconditions.checkNotNull(loggedInComponent.customTabsManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * The text responses and emails fragments receive only the raw Kotlin web service, with no view
   * model or repository.
   */
  public final SurveyTextResponsesFragment injectSurveyTextResponsesFragment(
      SurveyTextResponsesFragment instance) {
    SurveyTextResponsesFragment_MembersInjector.injectWebService(instance, Preconditions.checkNotNull(loggedInComponent.apiV3KotlinWebService(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public final SurveyEmailsFragment injectSurveyEmailsFragment(SurveyEmailsFragment instance) {
    SurveyEmailsFragment_MembersInjector.injectWebService(instance, Preconditions.checkNotNull(loggedInComponent.apiV3KotlinWebService(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Sets fields in the order view model, navigator, custom tabs manager, account. This differs
   * from the report fragment's order, but each setter is independent.
   */
  public final SurveyDetailFragment injectSurveyDetailFragment(SurveyDetailFragment instance) {
    SurveyDetailFragment_MembersInjector.injectViewModel(instance, getSurveyDetailViewModel());
    SurveyDetailFragment_MembersInjector.injectNavigator(instance, Preconditions.checkNotNull(loggedInComponent.featureNavigator(), "Cannot return null from a non-@Nullable component method"));
    SurveyDetailFragment_MembersInjector.injectCustomTabsManager(instance, Preconditions.checkNotNull(loggedInComponent.customTabsManager(), "Cannot return null from a non-@Nullable component method"));
    SurveyDetailFragment_MembersInjector.injectCurrentAccount(instance, Preconditions.checkNotNull(loggedInComponent.currentAccount(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * The preflight fragment gets its own new view model and the parent's FlagManager.
   */
  public final SurveyDetailPreflightFragment injectSurveyDetailPreflightFragment(
      SurveyDetailPreflightFragment instance) {
    SurveyDetailPreflightFragment_MembersInjector.injectViewModel(instance, getSurveyDetailPreflightViewmodel());
    SurveyDetailPreflightFragment_MembersInjector.injectFlagManager(instance, Preconditions.checkNotNull(loggedInComponent.flagManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Holds the single required input. The private constructor means instances come only from
   * builder().
   */
  public static final class Builder {
    public LoggedInComponent loggedInComponent;

    private Builder() {
    }

    public Builder loggedInComponent(LoggedInComponent loggedInComponent) {
      // Fails at once on a null parent instead of waiting until build.
      this.loggedInComponent = Preconditions.checkNotNull(loggedInComponent);
      return this;
    }

    public SurveyComponent build() {
      // Throws IllegalStateException when loggedInComponent was never set, so a component is never
      // built without a parent.
      Preconditions.checkBuilderRequirement(loggedInComponent, LoggedInComponent.class);
      return new DaggerSurveyComponent(loggedInComponent);
    }
  }
}
