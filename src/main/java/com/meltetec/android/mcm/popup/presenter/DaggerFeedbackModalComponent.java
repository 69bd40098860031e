/*
 * Supplies the feedback modal dialog's dependencies from a parent LoggedInComponent. A caller sets
 * the parent on the Builder and calls build, then passes a dialog to inject. Inject sets the
 * dialog's view model and survey broker fields. The view model is rebuilt on every call from the
 * parent's repository, flag manager, analytics and dispatcher provider.
 */
package com.meltetec.android.mcm.popup.presenter;

import com.meltetec.android.mcm.LoggedInComponent;
import com.meltetec.android.mcm.feedback.AndroidTimeProvider;
import com.meltetec.android.mcm.feedback.FeedbackViewModel;

import dagger.internal.Preconditions;

public final class DaggerFeedbackModalComponent {
  private DaggerFeedbackModalComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    public LoggedInComponent loggedInComponent;

    private Builder() {
    }

    public Builder loggedInComponent(LoggedInComponent loggedInComponent) {
      this.loggedInComponent = Preconditions.checkNotNull(loggedInComponent);
      return this;
    }

    public FeedbackModalComponent build() {
      // Throws IllegalStateException when the parent was not supplied, before any implementation
      // is created.
      Preconditions.checkBuilderRequirement(loggedInComponent, LoggedInComponent.class);
      return new FeedbackModalComponentImpl(loggedInComponent);
    }
  }

  public static final class FeedbackModalComponentImpl implements FeedbackModalComponent {
    public final LoggedInComponent loggedInComponent;

    public final FeedbackModalComponentImpl feedbackModalComponentImpl = this;

    public FeedbackModalComponentImpl(LoggedInComponent loggedInComponentParam) {
      this.loggedInComponent = loggedInComponentParam;
    }

    public final FeedbackViewModel feedbackViewModel() {
      // A new AndroidTimeProvider is constructed here rather than taken from the parent, so each
      // view model gets its own; every other argument is null-checked as it comes back.
      return new FeedbackViewModel(Preconditions.checkNotNullFromComponent(loggedInComponent.feedbackRepository()), new AndroidTimeProvider(), Preconditions.checkNotNullFromComponent(loggedInComponent.flagManager()), Preconditions.checkNotNullFromComponent(loggedInComponent.mcmAnalytics()), Preconditions.checkNotNullFromComponent(loggedInComponent.dispatcherProvider()));
    }

    @Override
    public void inject(FeedbackModalDialog feedbackModalDialog) {
      injectFeedbackModalDialog(feedbackModalDialog);
    }

    public final FeedbackModalDialog injectFeedbackModalDialog(FeedbackModalDialog instance) {
      // Fields are set in turn; if the broker lookup returns null it throws after the view model
      // field is already assigned, leaving the dialog partly filled.
      FeedbackModalDialog_MembersInjector.injectFeedbackViewModel(instance, feedbackViewModel());
      FeedbackModalDialog_MembersInjector.injectQualtricsSurveyBroker(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.qualtricsSurveyBroker()));
      return instance;
    }
  }
}
