/*
 * Builds the dependencies for the notifications-enable prompt sheet from a parent
 * LoggedInComponent. A caller gets a Builder, sets the parent and calls build. The resulting
 * implementation fills the sheet's view model and analytics fields when inject is called. Nothing
 * is cached: each call assembles its objects again from the parent's providers.
 */
package com.meltetec.android.mcm.popup.notifications;

import com.meltetec.android.mcm.LoggedInComponent;
import com.meltetec.android.mcm.data.SettingsRepository;

import dagger.internal.Preconditions;

public final class DaggerNotificationsEnablePromptComponent {
  private DaggerNotificationsEnablePromptComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    public LoggedInComponent loggedInComponent;

    private Builder() {
    }

    public Builder loggedInComponent(LoggedInComponent loggedInComponent) {
      // Rejects null here, so a missing parent fails at this call rather than later inside build.
      this.loggedInComponent = Preconditions.checkNotNull(loggedInComponent);
      return this;
    }

    public NotificationsEnablePromptComponent build() {
      // Throws IllegalStateException if loggedInComponent was never set, so a component cannot
      // exist without its parent.
      Preconditions.checkBuilderRequirement(loggedInComponent, LoggedInComponent.class);
      return new NotificationsEnablePromptComponentImpl(loggedInComponent);
    }
  }

  public static final class NotificationsEnablePromptComponentImpl implements NotificationsEnablePromptComponent {
    public final LoggedInComponent loggedInComponent;

    public final NotificationsEnablePromptComponentImpl notificationsEnablePromptComponentImpl = this;

    public NotificationsEnablePromptComponentImpl(LoggedInComponent loggedInComponentParam) {
      this.loggedInComponent = loggedInComponentParam;
    }

    /**
     * Returns a new SettingsRepository on each call; checkNotNullFromComponent throws if the
     * parent hands back null for the web service or preferences.
     */
    public final SettingsRepository settingsRepository() {
      return new SettingsRepository(Preconditions.checkNotNullFromComponent(loggedInComponent.apiV3KotlinWebService()), Preconditions.checkNotNullFromComponent(loggedInComponent.firebasePrefs()));
    }

    public final NotificationsEnableViewModel notificationsEnableViewModel() {
      return new NotificationsEnableViewModel(settingsRepository(), Preconditions.checkNotNullFromComponent(loggedInComponent.mcmAnalytics()));
    }

    @Override
    public void inject(NotificationsEnablePromptSheet notificationsEnablePromptSheet) {
      injectNotificationsEnablePromptSheet(notificationsEnablePromptSheet);
    }

    public final NotificationsEnablePromptSheet injectNotificationsEnablePromptSheet(
        NotificationsEnablePromptSheet instance) {
      // The view model is built first, then analytics is fetched from the parent a second time for
      // the sheet's own field.
      NotificationsEnablePromptSheet_MembersInjector.injectViewModel(instance, notificationsEnableViewModel());
      NotificationsEnablePromptSheet_MembersInjector.injectMcmAnalytics(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.mcmAnalytics()));
      return instance;
    }
  }
}
