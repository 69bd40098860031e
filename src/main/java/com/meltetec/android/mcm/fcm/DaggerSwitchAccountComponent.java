/*
 * Dagger component that fills the Gson field of a SwitchAccountFragment from a parent
 * LoggedInComponent. Callers take a Builder, must pass the parent, then call build; inject reads
 * gson from the parent and hands it to the fragment through SwitchAccountFragment_MembersInjector.
 */
package com.meltetec.android.mcm.fcm;

import com.meltetec.android.mcm.LoggedInComponent;

import dagger.internal.Preconditions;

public final class DaggerSwitchAccountComponent implements SwitchAccountComponent {
  public final LoggedInComponent loggedInComponent;

  private DaggerSwitchAccountComponent(LoggedInComponent loggedInComponentParam) {

    this.loggedInComponent = loggedInComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(SwitchAccountFragment fragment) {
    injectSwitchAccountFragment(fragment);
  }

  public final SwitchAccountFragment injectSwitchAccountFragment(SwitchAccountFragment instance) {
    // If the parent's gson() returns null, this throws with that message instead of leaving the
    // field null.
    SwitchAccountFragment_MembersInjector.injectGson(instance, Preconditions.checkNotNull(loggedInComponent.gson(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    public LoggedInComponent loggedInComponent;

    private Builder() {
    }

    public Builder loggedInComponent(LoggedInComponent loggedInComponent) {
      this.loggedInComponent = Preconditions.checkNotNull(loggedInComponent);
      return this;
    }

    public SwitchAccountComponent build() {
      // build throws if loggedInComponent was never set, so a component cannot exist without its
      // parent.
      Preconditions.checkBuilderRequirement(loggedInComponent, LoggedInComponent.class);
      return new DaggerSwitchAccountComponent(loggedInComponent);
    }
  }
}
