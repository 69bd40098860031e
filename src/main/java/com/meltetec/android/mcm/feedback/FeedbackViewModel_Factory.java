/*
 * Creates FeedbackViewModel objects from five dependencies: a repository, a time provider, a flag
 * manager, analytics and a dispatcher provider. Each dependency comes from a provider held in a
 * field. create only stores the providers and resolves nothing. Each get call asks every provider
 * once, passes the results to newInstance in constructor order, and returns a new view model.
 */
package com.meltetec.android.mcm.feedback;

import com.meltetec.android.mcm.api.DispatcherProvider;
import com.meltetec.android.mcm.flags.FlagManager;
import com.meltetec.android.mcm.log.McmAnalytics;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FeedbackViewModel_Factory implements Factory<FeedbackViewModel> {
  public final Provider<FeedbackRepository> repositoryProvider;

  // Yields AndroidTimeProvider objects for the view model rather than time values itself.
  public final Provider<AndroidTimeProvider> timeProvider;

  public final Provider<FlagManager> flagManagerProvider;

  public final Provider<McmAnalytics> mcmAnalyticsProvider;

  // Yields the DispatcherProvider passed as the view model's last constructor argument.
  public final Provider<DispatcherProvider> dispatcherProvider;

  public FeedbackViewModel_Factory(Provider<FeedbackRepository> repositoryProvider,
      Provider<AndroidTimeProvider> timeProvider, Provider<FlagManager> flagManagerProvider,
      Provider<McmAnalytics> mcmAnalyticsProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    this.repositoryProvider = repositoryProvider;
    this.timeProvider = timeProvider;
    this.flagManagerProvider = flagManagerProvider;
    this.mcmAnalyticsProvider = mcmAnalyticsProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public FeedbackViewModel get() {
    // Java evaluates arguments left to right, so the repository is resolved first and the
    // dispatcher provider last. If any provider throws, the providers after it are not called and
    // no view model is returned.
    return newInstance(repositoryProvider.get(), timeProvider.get(), flagManagerProvider.get(), mcmAnalyticsProvider.get(), dispatcherProvider.get());
  }

  public static FeedbackViewModel_Factory create(
      Provider<FeedbackRepository> repositoryProvider,
      Provider<AndroidTimeProvider> timeProvider, Provider<FlagManager> flagManagerProvider,
      Provider<McmAnalytics> mcmAnalyticsProvider,
      Provider<DispatcherProvider> dispatcherProvider) {
    return new FeedbackViewModel_Factory(repositoryProvider, timeProvider, flagManagerProvider, mcmAnalyticsProvider, dispatcherProvider);
  }

  public static FeedbackViewModel newInstance(FeedbackRepository repository,
      AndroidTimeProvider timeProvider, FlagManager flagManager, McmAnalytics mcmAnalytics,
      DispatcherProvider dispatcherProvider) {
    // The arguments pass straight to the constructor, so a change to FeedbackViewModel's parameter
    // list must be matched here and in get.
    return new FeedbackViewModel(repository, timeProvider, flagManager, mcmAnalytics, dispatcherProvider);
  }
}
