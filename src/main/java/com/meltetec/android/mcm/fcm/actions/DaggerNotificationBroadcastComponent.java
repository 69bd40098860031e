/*
 * Creation goes through builder(): set the parent with loggedInComponent, then call build, which
 * wraps that parent in NotificationBroadcastComponentImpl. The builder holds the parent in a field
 * until build is called.
 */
package com.meltetec.android.mcm.fcm.actions;

import com.meltetec.android.mcm.LoggedInComponent;

import dagger.internal.Preconditions;

/**
 * Builds the component that fills the notification dismiss and select receivers from a
 * LoggedInComponent. Neither receiver has injected fields, so injection leaves them as they are.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerNotificationBroadcastComponent {
  private DaggerNotificationBroadcastComponent() {
  }

  // Each call returns a new builder, so separate components share only the LoggedInComponent
  // passed to each.
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    public LoggedInComponent loggedInComponent;

    private Builder() {
    }

    public Builder loggedInComponent(LoggedInComponent loggedInComponent) {
      // Rejects null at once, so the failure shows where the parent is set rather than later at
      // build.
      this.loggedInComponent = Preconditions.checkNotNull(loggedInComponent);
      return this;
    }

    public NotificationBroadcastComponent build() {
      // Throws IllegalStateException if loggedInComponent was never set, so no component is built
      // without its parent.
      Preconditions.checkBuilderRequirement(loggedInComponent, LoggedInComponent.class);
      return new NotificationBroadcastComponentImpl(loggedInComponent);
    }
  }

  public static final class NotificationBroadcastComponentImpl implements NotificationBroadcastComponent {
    public final LoggedInComponent loggedInComponent;

    public NotificationBroadcastComponentImpl(LoggedInComponent loggedInComponentParam) {
      this.loggedInComponent = loggedInComponentParam;
    }

    @Override
    public void inject(NotificationDismissBroadcastReceiver receiver) {
    }

    @Override
    public void inject(NotificationSelectBroadcastReceiver receiver) {
    }
  }
}
