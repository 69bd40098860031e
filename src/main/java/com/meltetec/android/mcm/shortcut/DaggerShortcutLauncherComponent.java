/*
 * Builds a shortcut-launcher component from a parent LoggedInComponent and uses it to fill a
 * ShortcutLauncherActivity's dependencies. The call order is builder(), then
 * loggedInComponent(...), then build(), which yields an implementation that keeps the parent. Each
 * inject call pulls the feature navigator, current account and account preferences from the parent
 * again and writes them into the activity through the members-injector helpers.
 */
package com.meltetec.android.mcm.shortcut;

import com.meltetec.android.mcm.LoggedInComponent;

import dagger.internal.Preconditions;

@SuppressWarnings("unchecked")
public final class DaggerShortcutLauncherComponent {
  private DaggerShortcutLauncherComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class ShortcutLauncherComponentImpl implements ShortcutLauncherComponent {
    public final ShortcutLauncherComponentImpl shortcutLauncherComponentImpl = this;

    public final LoggedInComponent loggedInComponent;

    public ShortcutLauncherComponentImpl(LoggedInComponent loggedInComponent) {
      this.loggedInComponent = loggedInComponent;
    }

    @Override
    public void inject(ShortcutLauncherActivity shortcutLauncherActivity) {
      injectShortcutLauncherActivity(shortcutLauncherActivity);
    }

    public final ShortcutLauncherActivity injectShortcutLauncherActivity(
        ShortcutLauncherActivity instance) {
      // Every value is fetched from the parent at injection time and null-checked, so a parent
      // returning null raises an exception instead of leaving a null field. Fields are set in this
      // order: navigator, account, then preferences.
      ShortcutLauncherActivity_MembersInjector.injectFeatureNavigator(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.featureNavigator()));
      ShortcutLauncherActivity_MembersInjector.injectCurrentAccount(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.currentAccount()));
      ShortcutLauncherActivity_MembersInjector.injectAccountAppPrefs(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.accountAppPrefs()));
      return instance;
    }
  }

  public static final class Builder {
    public LoggedInComponent loggedInComponent;

    private Builder() {
    }

    public Builder loggedInComponent(LoggedInComponent loggedInComponent) {
      // A null parent is rejected here, immediately, rather than later when build runs.
      this.loggedInComponent = Preconditions.checkNotNull(loggedInComponent);
      return this;
    }

    public ShortcutLauncherComponent build() {
      // If loggedInComponent(...) was never called, this throws IllegalStateException instead of
      // building a component without a parent.
      Preconditions.checkBuilderRequirement(loggedInComponent, LoggedInComponent.class);
      return new ShortcutLauncherComponentImpl(loggedInComponent);
    }
  }
}
