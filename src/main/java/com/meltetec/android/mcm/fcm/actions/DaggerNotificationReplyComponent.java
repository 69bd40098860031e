/*
 * Builds a Dagger component that fills a NotificationReplyReceiver with its web service, taken
 * from a parent LoggedInComponent. Callers get a Builder, pass a non-null LoggedInComponent, then
 * call build. The resulting implementation keeps that parent, and on each inject call it asks the
 * parent for the service and writes it into the receiver through the static members injector.
 */
package com.meltetec.android.mcm.fcm.actions;

import com.meltetec.android.mcm.LoggedInComponent;

import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerNotificationReplyComponent {
  private DaggerNotificationReplyComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    public LoggedInComponent loggedInComponent;

    private Builder() {
    }

    public Builder loggedInComponent(LoggedInComponent loggedInComponent) {
      // Null is rejected here, so a missing parent fails at the builder call instead of later
      // during injection.
      this.loggedInComponent = Preconditions.checkNotNull(loggedInComponent);
      return this;
    }

    public NotificationReplyComponent build() {
      // Throws if loggedInComponent was never set, so build cannot return a component without its
      // parent.
      Preconditions.checkBuilderRequirement(loggedInComponent, LoggedInComponent.class);
      return new NotificationReplyComponentImpl(loggedInComponent);
    }
  }

  public static final class NotificationReplyComponentImpl implements NotificationReplyComponent {
    public final LoggedInComponent loggedInComponent;

    public final NotificationReplyComponentImpl notificationReplyComponentImpl = this;

    public NotificationReplyComponentImpl(LoggedInComponent loggedInComponentParam) {
      this.loggedInComponent = loggedInComponentParam;
    }

    @Override
    public void inject(NotificationReplyReceiver notificationReplyReceiver) {
      injectNotificationReplyReceiver(notificationReplyReceiver);
    }

    public final NotificationReplyReceiver injectNotificationReplyReceiver(NotificationReplyReceiver instance) {
      // The service is fetched from the parent on every injection rather than cached here. A null
      // from the parent throws instead of being stored.
      NotificationReplyReceiver_MembersInjector.injectApiV3KotlinWebService(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.apiV3KotlinWebService()));
      return instance;
    }
  }
}
