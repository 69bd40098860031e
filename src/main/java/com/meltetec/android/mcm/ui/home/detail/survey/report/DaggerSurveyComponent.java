/*
 * Builds the survey feature's Dagger component on top of a LoggedInComponent and uses it to fill
 * the fields of seven survey fragments. The Builder must receive that parent before build().
 * SurveyComponentImpl then asks the parent for each app-wide service (account, navigator, custom
 * tabs, flags, dispatchers, web service) every time one is needed. Nothing is cached: each view
 * model factory constructs a fresh SurveyRepository and fresh ResourceLiveData holders. Each
 * inject call goes through a per-fragment helper that assigns fields with the matching
 * MembersInjector's static setters.
 */
package com.meltetec.android.mcm.ui.home.detail.survey.report;

import com.meltetec.android.mcm.LoggedInComponent;
import com.meltetec.android.mcm.data.SurveyRepository;
import com.meltetec.android.mcm.mvvm.ResourceLiveData;
import com.meltetec.android.mcm.ui.home.detail.survey.oneclickemail.EmailSurveyFragment;
import com.meltetec.android.mcm.ui.home.detail.survey.oneclickemail.EmailSurveyFragment_MembersInjector;
import com.meltetec.android.mcm.ui.home.detail.survey.oneclickemail.EmailSurveyViewModel;
import com.meltetec.android.mcm.ui.home.detail.survey.optionresponses.SurveyOptionResponsesFragment;
import com.meltetec.android.mcm.ui.home.detail.survey.optionresponses.SurveyOptionResponsesFragment_MembersInjector;
import com.meltetec.android.mcm.ui.home.detail.survey.optionresponses.SurveyOptionResponsesViewModel;
import com.meltetec.android.mcm.ui.home.detail.survey.responselist.SurveyResponsesFragment;
import com.meltetec.android.mcm.ui.home.detail.survey.responselist.SurveyResponsesFragment_MembersInjector;
import com.meltetec.android.mcm.ui.home.detail.survey.responselist.SurveyResponsesViewModel;
import com.meltetec.android.mcm.ui.home.detail.survey.singleresponse.SurveyResponseDetailFragment;
import com.meltetec.android.mcm.ui.home.detail.survey.singleresponse.SurveyResponseDetailFragment_MembersInjector;
import com.meltetec.android.mcm.ui.home.detail.survey.singleresponse.SurveyResponseDetailViewModel;
import com.meltetec.android.mcm.ui.home.detail.survey.surveydetail.SurveyDetailFragment;
import com.meltetec.android.mcm.ui.home.detail.survey.surveydetail.SurveyDetailFragment_MembersInjector;
import com.meltetec.android.mcm.ui.home.detail.survey.surveydetail.SurveyDetailPreflightFragment;
import com.meltetec.android.mcm.ui.home.detail.survey.surveydetail.SurveyDetailPreflightFragment_MembersInjector;
import com.meltetec.android.mcm.ui.home.detail.survey.surveydetail.SurveyDetailPreflightViewmodel;
import com.meltetec.android.mcm.ui.home.detail.survey.surveydetail.SurveyDetailViewModel;

import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DaggerSurveyComponent {
  // Not instantiable; components are obtained only via builder().build().
  private DaggerSurveyComponent() {
  }

  // Each call returns a new, empty Builder, so separate builds yield independent components.
  public static Builder builder() {
    return new Builder();
  }

  // Collects the one required dependency; the parent must be supplied before build() or
  // construction fails.
  public static final class Builder {
    public LoggedInComponent loggedInComponent;

    private Builder() {
    }

    public Builder loggedInComponent(LoggedInComponent loggedInComponent) {
      // Rejects null at once with a NullPointerException, so a missing parent is caught here
      // rather than at build time.
      this.loggedInComponent = Preconditions.checkNotNull(loggedInComponent);
      return this;
    }

    public SurveyComponent build() {
      // Throws IllegalStateException naming LoggedInComponent if loggedInComponent(...) was never
      // called on this builder.
      Preconditions.checkBuilderRequirement(loggedInComponent, LoggedInComponent.class);
      return new SurveyComponentImpl(loggedInComponent);
    }
  }

  // Holds only the parent component; every provision method below builds new objects per call, so
  // two fragments injected by the same component never share a repository or view model.
  public static final class SurveyComponentImpl implements SurveyComponent {
    /**
     * Source of every app-wide dependency, queried again on each request rather than copied into
     * fields at construction.
     */
    public final LoggedInComponent loggedInComponent;

    public final SurveyComponentImpl surveyComponentImpl = this;

    public SurveyComponentImpl(LoggedInComponent loggedInComponentParam) {
      this.loggedInComponent = loggedInComponentParam;
    }

    /**
     * New repository per call, wired to the parent's web service; checkNotNullFromComponent throws
     * NullPointerException if the parent hands back null.
     */
    public final SurveyRepository surveyRepository() {
      return new SurveyRepository(Preconditions.checkNotNullFromComponent(loggedInComponent.apiV3KotlinWebService()));
    }

    /**
     * Argument order follows the view model constructor: repository, two separate ResourceLiveData
     * holders, then the dispatcher provider.
     */
    public final SurveyReportViewModel surveyReportViewModel() {
      return new SurveyReportViewModel(surveyRepository(), new ResourceLiveData<>(), new ResourceLiveData<>(), Preconditions.checkNotNullFromComponent(loggedInComponent.dispatcherProvider()));
    }

    /**
     * Takes only the repository and dispatcher provider, with no LiveData holders.
     */
    public final SurveyDetailViewModel surveyDetailViewModel() {
      return new SurveyDetailViewModel(surveyRepository(), Preconditions.checkNotNullFromComponent(loggedInComponent.dispatcherProvider()));
    }

    public final SurveyDetailPreflightViewmodel surveyDetailPreflightViewmodel() {
      return new SurveyDetailPreflightViewmodel(surveyRepository(), Preconditions.checkNotNullFromComponent(loggedInComponent.dispatcherProvider()));
    }

    /**
     * Positions differ from the report view model: here the dispatcher provider comes before the
     * single ResourceLiveData.
     */
    public final SurveyResponsesViewModel surveyResponsesViewModel() {
      return new SurveyResponsesViewModel(surveyRepository(), Preconditions.checkNotNullFromComponent(loggedInComponent.dispatcherProvider()), new ResourceLiveData<>());
    }

    public final SurveyResponseDetailViewModel surveyResponseDetailViewModel() {
      return new SurveyResponseDetailViewModel(surveyRepository(), Preconditions.checkNotNullFromComponent(loggedInComponent.dispatcherProvider()), new ResourceLiveData<>());
    }

    public final SurveyOptionResponsesViewModel surveyOptionResponsesViewModel() {
      // Gets two distinct ResourceLiveData holders, both placed after the dispatcher provider.
      return new SurveyOptionResponsesViewModel(surveyRepository(), Preconditions.checkNotNullFromComponent(loggedInComponent.dispatcherProvider()), new ResourceLiveData<>(), new ResourceLiveData<>());
    }

    public final EmailSurveyViewModel emailSurveyViewModel() {
      // The single ResourceLiveData sits between the repository and the dispatcher provider, like
      // the report view model's layout rather than the response ones.
      return new EmailSurveyViewModel(surveyRepository(), new ResourceLiveData<>(), Preconditions.checkNotNullFromComponent(loggedInComponent.dispatcherProvider()));
    }

    /**
     * Each inject override forwards to its helper and discards the instance the helper returns.
     */
    @Override
    public void inject(SurveyReportFragment fragment) {
      injectSurveyReportFragment(fragment);
    }

    @Override
    public void inject(SurveyDetailFragment fragment) {
      injectSurveyDetailFragment(fragment);
    }

    @Override
    public void inject(SurveyDetailPreflightFragment fragment) {
      injectSurveyDetailPreflightFragment(fragment);
    }

    @Override
    public void inject(SurveyResponsesFragment fragment) {
      injectSurveyResponsesFragment(fragment);
    }

    @Override
    public void inject(SurveyResponseDetailFragment fragment) {
      injectSurveyResponseDetailFragment(fragment);
    }

    @Override
    public void inject(SurveyOptionResponsesFragment fragment) {
      injectSurveyOptionResponsesFragment(fragment);
    }

    @Override
    public void inject(EmailSurveyFragment fragment) {
      injectEmailSurveyFragment(fragment);
    }

    /**
     * Assigns five fields in a fixed order, resolving each from the parent at call time; a null
     * from any parent method stops injection with the earlier fields already set.
     */
    public final SurveyReportFragment injectSurveyReportFragment(SurveyReportFragment instance) {
      SurveyReportFragment_MembersInjector.injectCurrentAccount(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.currentAccount()));
      // Each injection constructs its own SurveyReportViewModel and therefore its own repository.
      SurveyReportFragment_MembersInjector.injectViewModel(instance, surveyReportViewModel());
      SurveyReportFragment_MembersInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.featureNavigator()));
      SurveyReportFragment_MembersInjector.injectCustomTabsManager(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.customTabsManager()));
      SurveyReportFragment_MembersInjector.injectFlagManager(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.flagManager()));
      return instance;
    }

    public final SurveyDetailFragment injectSurveyDetailFragment(SurveyDetailFragment instance) {
      SurveyDetailFragment_MembersInjector.injectViewModel(instance, surveyDetailViewModel());
      SurveyDetailFragment_MembersInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.featureNavigator()));
      SurveyDetailFragment_MembersInjector.injectCustomTabsManager(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.customTabsManager()));
      SurveyDetailFragment_MembersInjector.injectCurrentAccount(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.currentAccount()));
      return instance;
    }

    /**
     * The preflight fragment gets the flag manager but no account or custom tabs manager.
     */
    public final SurveyDetailPreflightFragment injectSurveyDetailPreflightFragment(SurveyDetailPreflightFragment instance) {
      SurveyDetailPreflightFragment_MembersInjector.injectViewModel(instance, surveyDetailPreflightViewmodel());
      SurveyDetailPreflightFragment_MembersInjector.injectFlagManager(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.flagManager()));
      SurveyDetailPreflightFragment_MembersInjector.injectFeatureNavigator(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.featureNavigator()));
      return instance;
    }

    /**
     * surveyRepository() runs twice during this injection, once for the fragment field and once
     * inside surveyResponsesViewModel(), so the fragment and its view model hold two different
     * SurveyRepository instances.
     */
    public final SurveyResponsesFragment injectSurveyResponsesFragment(SurveyResponsesFragment instance) {
      SurveyResponsesFragment_MembersInjector.injectSurveyRepository(instance, surveyRepository());
      SurveyResponsesFragment_MembersInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.featureNavigator()));
      SurveyResponsesFragment_MembersInjector.injectViewModel(instance, surveyResponsesViewModel());
      return instance;
    }

    /**
     * Only a view model and navigator are set; this screen reaches the repository only through its
     * view model.
     */
    public final SurveyResponseDetailFragment injectSurveyResponseDetailFragment(SurveyResponseDetailFragment instance) {
      SurveyResponseDetailFragment_MembersInjector.injectViewModel(instance, surveyResponseDetailViewModel());
      SurveyResponseDetailFragment_MembersInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.featureNavigator()));
      return instance;
    }

    /**
     * As with the responses fragment, the repository field and the view model's repository are
     * separate instances.
     */
    public final SurveyOptionResponsesFragment injectSurveyOptionResponsesFragment(SurveyOptionResponsesFragment instance) {
      SurveyOptionResponsesFragment_MembersInjector.injectSurveyRepository(instance, surveyRepository());
      SurveyOptionResponsesFragment_MembersInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.featureNavigator()));
      SurveyOptionResponsesFragment_MembersInjector.injectViewModel(instance, surveyOptionResponsesViewModel());
      return instance;
    }

    /**
     * Same two-field pattern as the response detail fragment: view model, then navigator.
     */
    public final EmailSurveyFragment injectEmailSurveyFragment(EmailSurveyFragment instance) {
      EmailSurveyFragment_MembersInjector.injectViewModel(instance, emailSurveyViewModel());
      EmailSurveyFragment_MembersInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.featureNavigator()));
      return instance;
    }
  }
}
