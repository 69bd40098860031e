/*
 * Builds a component on a LoggedInComponent whose only job is to fill a
 * SwitchAccountDialogFragment with the stored accounts preference and the current account. Unlike
 * the settings component, it wires no providers. Each injection reads both values from the parent
 * when it runs and throws NullPointerException if either is null.
 */
package com.meltetec.android.mcm.ui.settings;

import com.meltetec.android.mcm.LoggedInComponent;

import dagger.internal.Preconditions;

public final class DaggerSwitchAccountDialogComponent {
  private DaggerSwitchAccountDialogComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    public LoggedInComponent loggedInComponent;

    private Builder() {
    }

    public Builder loggedInComponent(LoggedInComponent loggedInComponent) {
      // Null is rejected here, and build then throws IllegalStateException if this setter was
      // never called.
      this.loggedInComponent = Preconditions.checkNotNull(loggedInComponent);
      return this;
    }

    public SwitchAccountDialogComponent build() {
      Preconditions.checkBuilderRequirement(loggedInComponent, LoggedInComponent.class);
      return new SwitchAccountDialogComponentImpl(loggedInComponent);
    }
  }

  public static final class SwitchAccountDialogComponentImpl implements SwitchAccountDialogComponent {
    public final SwitchAccountDialogComponentImpl switchAccountDialogComponentImpl = this;

    public final LoggedInComponent loggedInComponent;

    public SwitchAccountDialogComponentImpl(LoggedInComponent loggedInComponentParam) {
      this.loggedInComponent = loggedInComponentParam;

    }

    @Override
    public void inject(SwitchAccountDialogFragment switchAccountDialogFragment) {
      injectSwitchAccountDialogFragment(switchAccountDialogFragment);
    }

    public final SwitchAccountDialogFragment injectSwitchAccountDialogFragment(
        SwitchAccountDialogFragment instance) {
      // Both values are read from the parent on every inject call, so each dialog gets what the
      // parent returns at the moment it is injected.
      SwitchAccountDialogFragment_MembersInjector.injectAccountsPreference(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.accounts()));
      SwitchAccountDialogFragment_MembersInjector.injectCurrentAccount(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.currentAccount()));
      return instance;
    }
  }
}
