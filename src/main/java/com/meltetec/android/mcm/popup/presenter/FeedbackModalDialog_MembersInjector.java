/*
 * Sets the feedback dialog's view model and survey broker fields directly; the feedback modal
 * component calls both setters after checking each value is not null.
 */
package com.meltetec.android.mcm.popup.presenter;

import com.meltetec.android.mcm.feedback.FeedbackViewModel;
import com.meltetec.android.mcm.feedback.survey.QualtricsSurveyBroker;

import dagger.MembersInjector;

public final class FeedbackModalDialog_MembersInjector implements MembersInjector<FeedbackModalDialog> {
  @Override
  public void injectMembers(FeedbackModalDialog instance) {
    // Intentionally left blank
  }

  public static void injectFeedbackViewModel(FeedbackModalDialog instance,
      FeedbackViewModel feedbackViewModel) {
    // Plain assignment, with no check of its own; a later call overwrites the earlier value.
    instance.feedbackViewModel = feedbackViewModel;
  }

  public static void injectQualtricsSurveyBroker(FeedbackModalDialog instance,
      QualtricsSurveyBroker qualtricsSurveyBroker) {
    instance.qualtricsSurveyBroker = qualtricsSurveyBroker;
  }
}
