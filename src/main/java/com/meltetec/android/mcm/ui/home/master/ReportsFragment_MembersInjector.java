/*
 * Implements Dagger's MembersInjector for ReportsFragment. Six providers supply the view model,
 * FeatureNavigator, Kotlin API web service, FlagAwareOutreachTypeProvider, FlagManager and
 * FeedbackPromptCriteria. injectMembers takes one value from each and hands it to the matching
 * static inject method, which assigns the fragment field. DaggerReportsFragmentComponent uses only
 * these static methods, passing values it builds or fetches from LoggedInComponent.
 */
package com.meltetec.android.mcm.ui.home.master;

import com.meltetec.android.mcm.api.ApiV3KotlinWebService;
import com.meltetec.android.mcm.feedback.FeedbackPromptCriteria;
import com.meltetec.android.mcm.flags.FlagManager;
import com.meltetec.android.mcm.navigator.FeatureNavigator;
import com.meltetec.android.mcm.ui.home.master.campaigns.FlagAwareOutreachTypeProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReportsFragment_MembersInjector implements MembersInjector<ReportsFragment> {
  private final Provider<ReportsViewModel> viewModelProvider;

  private final Provider<FeatureNavigator> navigatorProvider;

  private final Provider<ApiV3KotlinWebService> webserviceProvider;

  private final Provider<FlagAwareOutreachTypeProvider> outreachTypeProviderProvider;

  private final Provider<FlagManager> flagManagerProvider;

  private final Provider<FeedbackPromptCriteria> feedbackCriteriaProvider;

  public ReportsFragment_MembersInjector(Provider<ReportsViewModel> viewModelProvider,
      Provider<FeatureNavigator> navigatorProvider,
      Provider<ApiV3KotlinWebService> webserviceProvider,
      Provider<FlagAwareOutreachTypeProvider> outreachTypeProviderProvider,
      Provider<FlagManager> flagManagerProvider,
      Provider<FeedbackPromptCriteria> feedbackCriteriaProvider) {
    this.viewModelProvider = viewModelProvider;
    this.navigatorProvider = navigatorProvider;
    this.webserviceProvider = webserviceProvider;
    this.outreachTypeProviderProvider = outreachTypeProviderProvider;
    this.flagManagerProvider = flagManagerProvider;
    this.feedbackCriteriaProvider = feedbackCriteriaProvider;
  }

  @Override
  public void injectMembers(ReportsFragment instance) {
    // Assignments run in declaration order, and each provider is asked once per call. None of the
    // static methods reads another field, so the order carries no dependency.
    injectViewModel(instance, viewModelProvider.get());
    injectNavigator(instance, navigatorProvider.get());
    injectWebservice(instance, webserviceProvider.get());
    injectOutreachTypeProvider(instance, outreachTypeProviderProvider.get());
    injectFlagManager(instance, flagManagerProvider.get());
    injectFeedbackCriteria(instance, feedbackCriteriaProvider.get());
  }

  /**
   * Each static method is a single field write; a null argument is stored as is.
   */
  public static void injectViewModel(ReportsFragment instance, ReportsViewModel viewModel) {
    instance.viewModel = viewModel;
  }

  public static void injectNavigator(ReportsFragment instance, FeatureNavigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectWebservice(ReportsFragment instance, ApiV3KotlinWebService webservice) {
    instance.webservice = webservice;
  }

  public static void injectOutreachTypeProvider(ReportsFragment instance,
      FlagAwareOutreachTypeProvider outreachTypeProvider) {
    instance.outreachTypeProvider = outreachTypeProvider;
  }

  public static void injectFlagManager(ReportsFragment instance, FlagManager flagManager) {
    instance.flagManager = flagManager;
  }

  public static void injectFeedbackCriteria(ReportsFragment instance,
      FeedbackPromptCriteria feedbackCriteria) {
    instance.feedbackCriteria = feedbackCriteria;
  }
}
