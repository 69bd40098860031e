/*
 * Supplies the component that DeleteListDialog obtains in onCreate. The Builder rejects a null
 * LoggedInComponent immediately, and build() throws if none was set. Callers must therefore
 * provide one, although the constructed DeleteListComponentImpl holds no field besides a reference
 * to itself.
 */
package com.meltetec.android.mcm.ui.home.detail.list.settings;

import com.meltetec.android.mcm.LoggedInComponent;

import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerDeleteListComponent {
  private DaggerDeleteListComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    public LoggedInComponent loggedInComponent;

    private Builder() {
    }

    public Builder loggedInComponent(LoggedInComponent loggedInComponent) {
      // Null fails here, before build() is reached.
      this.loggedInComponent = Preconditions.checkNotNull(loggedInComponent);
      return this;
    }

    public DeleteListComponent build() {
      // Throws if loggedInComponent() was never called.
      Preconditions.checkBuilderRequirement(loggedInComponent, LoggedInComponent.class);
      return new DeleteListComponentImpl(loggedInComponent);
    }
  }

  public static final class DeleteListComponentImpl implements DeleteListComponent {
    public final DeleteListComponentImpl deleteListComponentImpl = this;

    public DeleteListComponentImpl(LoggedInComponent loggedInComponent) {
    }

    @Override
    public void inject(DeleteListDialog deleteListDialog) {
      // The dialog has no injected members.
    }
  }
}
