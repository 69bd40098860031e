/*
 * Sets the FeedbackViewModel field on a FeedbackFragment, from a Provider in injectMembers or
 * directly through the static helper, which DaggerFeedbackComponent calls.
 */
package com.meltetec.android.mcm.ui.settings.feedback;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeedbackFragment_MembersInjector implements MembersInjector<FeedbackFragment> {
  private final Provider<FeedbackViewModel> feedbackViewModelProvider;

  public FeedbackFragment_MembersInjector(Provider<FeedbackViewModel> feedbackViewModelProvider) {
    this.feedbackViewModelProvider = feedbackViewModelProvider;
  }

  @Override
  public void injectMembers(FeedbackFragment instance) {
    // The value injected depends on the Provider. In DaggerFeedbackComponent it is memoized, so
    // one view model is shared per component.
    injectFeedbackViewModel(instance, feedbackViewModelProvider.get());
  }

  public static void injectFeedbackViewModel(FeedbackFragment instance,
      FeedbackViewModel feedbackViewModel) {
    instance.feedbackViewModel = feedbackViewModel;
  }
}
