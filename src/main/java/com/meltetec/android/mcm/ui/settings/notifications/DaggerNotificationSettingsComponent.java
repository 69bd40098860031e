/*
 * Builds the notification settings objects on top of a logged-in parent component. The builder
 * takes the parent, and build() wraps it in NotificationSettingsComponentImpl. Each inject call
 * then sets a fragment's fields from values the parent supplies or from objects built out of them.
 * Nothing is cached, so every call to settingsRepository() or notificationSettingsViewModel()
 * makes new instances, and each settings fragment gets its own view model and repository. Every
 * value taken from the parent passes through checkNotNullFromComponent, so a null from the parent
 * fails during injection rather than later in the fragment.
 */
package com.meltetec.android.mcm.ui.settings.notifications;

import com.meltetec.android.mcm.LoggedInComponent;
import com.meltetec.android.mcm.data.SettingsRepository;
import com.meltetec.android.mcm.mvvm.ResourceLiveData;

import dagger.internal.Preconditions;

/**
 * The private constructor leaves builder() as the only way in; the class itself holds no state.
 */
public final class DaggerNotificationSettingsComponent {
  private DaggerNotificationSettingsComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    public LoggedInComponent loggedInComponent;

    private Builder() {
    }

    /**
     * A null argument is rejected here, at the call, rather than later in build(). Returns the
     * same builder so calls can be chained.
     */
    public Builder loggedInComponent(LoggedInComponent loggedInComponent) {
      this.loggedInComponent = Preconditions.checkNotNull(loggedInComponent);
      return this;
    }

    public NotificationSettingsComponent build() {
      // Throws if loggedInComponent(...) was never called, so an implementation is never built
      // without its parent.
      Preconditions.checkBuilderRequirement(loggedInComponent, LoggedInComponent.class);
      return new NotificationSettingsComponentImpl(loggedInComponent);
    }
  }

  public static final class NotificationSettingsComponentImpl implements NotificationSettingsComponent {
    public final NotificationSettingsComponentImpl notificationSettingsComponentImpl = this;

    public final LoggedInComponent loggedInComponent;

    public NotificationSettingsComponentImpl(LoggedInComponent loggedInComponent) {
      this.loggedInComponent = loggedInComponent;
    }

    /**
     * Each call builds a fresh repository from the parent's web service and preferences, so two
     * callers never share one.
     */
    public final SettingsRepository settingsRepository() {
      return new SettingsRepository(Preconditions.checkNotNullFromComponent(loggedInComponent.apiV3KotlinWebService()), Preconditions.checkNotNullFromComponent(loggedInComponent.firebasePrefs()));
    }

    /**
     * The two ResourceLiveData holders are created empty for each view model, and the repository
     * comes from settingsRepository(). The constructor takes its arguments by position, so their
     * order must match NotificationSettingsViewModel's constructor.
     */
    public final NotificationSettingsViewModel notificationSettingsViewModel() {
      return new NotificationSettingsViewModel(settingsRepository(), new ResourceLiveData<>(), new ResourceLiveData<>(), Preconditions.checkNotNullFromComponent(loggedInComponent.dispatcherProvider()), Preconditions.checkNotNullFromComponent(loggedInComponent.currentUserFeaturePolicies()), Preconditions.checkNotNullFromComponent(loggedInComponent.flagManager()));
    }

    @Override
    public void inject(NotificationSettingsFragment notificationSettingsFragment) {
      injectNotificationSettingsFragment(notificationSettingsFragment);
    }

    @Override
    public void inject(NotificationResurrectionFragment notificationResurrectionFragment) {
      injectNotificationResurrectionFragment(notificationResurrectionFragment);
    }

    @Override
    public void inject(NewNotificationResurrectionFragment newNotificationResurrectionFragment) {
      injectNewNotificationResurrectionFragment(newNotificationResurrectionFragment);
    }

    /**
     * Sets the view model, feature policies and flag manager on the fragment by calling the
     * members injector's static setters directly. The fragment's fields are filled once this
     * returns.
     */
    public final NotificationSettingsFragment injectNotificationSettingsFragment(
        NotificationSettingsFragment instance) {
      NotificationSettingsFragment_MembersInjector.injectViewModel(instance, notificationSettingsViewModel());
      NotificationSettingsFragment_MembersInjector.injectUserPlanFeaturePolicies(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.currentUserFeaturePolicies()));
      NotificationSettingsFragment_MembersInjector.injectFlagManager(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.flagManager()));
      return instance;
    }

    public final NotificationResurrectionFragment injectNotificationResurrectionFragment(
        NotificationResurrectionFragment instance) {
      NotificationResurrectionFragment_MembersInjector.injectFeatureNavigator(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.featureNavigator()));
      return instance;
    }

    /**
     * Sets both fields the fragment needs: the navigator and the analytics object.
     */
    public final NewNotificationResurrectionFragment injectNewNotificationResurrectionFragment(
        NewNotificationResurrectionFragment instance) {
      NewNotificationResurrectionFragment_MembersInjector.injectFeatureNavigator(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.featureNavigator()));
      NewNotificationResurrectionFragment_MembersInjector.injectMcmAnalytics(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.mcmAnalytics()));
      return instance;
    }
  }
}
