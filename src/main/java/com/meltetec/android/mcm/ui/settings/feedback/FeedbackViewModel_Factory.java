/*
 * Dagger factory for FeedbackViewModel. Each get() call makes a new view model, passing whatever
 * FeedbackRepository the provider returns at that moment. create() is a static shorthand for the
 * constructor.
 */
package com.meltetec.android.mcm.ui.settings.feedback;

import com.meltetec.android.mcm.data.FeedbackRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeedbackViewModel_Factory implements Factory<FeedbackViewModel> {
  public final Provider<FeedbackRepository> feedbackRepositoryProvider;

  public FeedbackViewModel_Factory(Provider<FeedbackRepository> feedbackRepositoryProvider) {
    this.feedbackRepositoryProvider = feedbackRepositoryProvider;
  }

  @Override
  public FeedbackViewModel get() {
    return new FeedbackViewModel(feedbackRepositoryProvider.get());
  }

  /**
   * Only stores the provider; no repository is fetched until get() is called.
   */
  public static FeedbackViewModel_Factory create(Provider<FeedbackRepository> feedbackRepositoryProvider) {
    return new FeedbackViewModel_Factory(feedbackRepositoryProvider);
  }
}
