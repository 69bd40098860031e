/*
 * Builds a FeedbackPromptCriteria around a FeedbackViewModel. The view model is pulled from the
 * stored provider on each get call, so whether several criteria share one view model depends on
 * how that provider is scoped.
 */
package com.meltetec.android.mcm.feedback;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FeedbackPromptCriteria_Factory implements Factory<FeedbackPromptCriteria> {
  public final Provider<FeedbackViewModel> feedbackViewModelProvider;

  public FeedbackPromptCriteria_Factory(Provider<FeedbackViewModel> feedbackViewModelProvider) {
    this.feedbackViewModelProvider = feedbackViewModelProvider;
  }

  @Override
  public FeedbackPromptCriteria get() {
    return newInstance(feedbackViewModelProvider.get());
  }

  public static FeedbackPromptCriteria_Factory create(
      Provider<FeedbackViewModel> feedbackViewModelProvider) {
    return new FeedbackPromptCriteria_Factory(feedbackViewModelProvider);
  }

  // Lets callers that already hold a view model build criteria without going through a provider.
  public static FeedbackPromptCriteria newInstance(FeedbackViewModel feedbackViewModel) {
    return new FeedbackPromptCriteria(feedbackViewModel);
  }
}
