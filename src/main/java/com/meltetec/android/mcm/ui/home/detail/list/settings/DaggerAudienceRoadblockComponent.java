/*
 * Creates the component that injects an AudienceRoadblockFragment, taking everything it needs from
 * a LoggedInComponent. The Builder must receive a non-null parent before build(), which otherwise
 * throws. The component caches nothing: each inject() reads the custom tabs manager, feature
 * navigator and flag manager from the parent, rejects a null return, and writes them into the
 * fragment through the static setters of AudienceRoadblockFragment_MembersInjector.
 */
package com.meltetec.android.mcm.ui.home.detail.list.settings;

import com.meltetec.android.mcm.LoggedInComponent;

import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerAudienceRoadblockComponent {
  private DaggerAudienceRoadblockComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    public LoggedInComponent loggedInComponent;

    private Builder() {
    }

    public Builder loggedInComponent(LoggedInComponent loggedInComponent) {
      // A null argument fails here, before build() is reached.
      this.loggedInComponent = Preconditions.checkNotNull(loggedInComponent);
      return this;
    }

    public AudienceRoadblockComponent build() {
      // Throws if loggedInComponent() was never called, because every injected value comes from
      // the parent.
      Preconditions.checkBuilderRequirement(loggedInComponent, LoggedInComponent.class);
      return new AudienceRoadblockComponentImpl(loggedInComponent);
    }
  }

  public static final class AudienceRoadblockComponentImpl implements AudienceRoadblockComponent {
    public final LoggedInComponent loggedInComponent;

    public final AudienceRoadblockComponentImpl audienceRoadblockComponentImpl = this;

    public AudienceRoadblockComponentImpl(LoggedInComponent loggedInComponent) {
      this.loggedInComponent = loggedInComponent;
    }

    @Override
    public void inject(AudienceRoadblockFragment audienceRoadblockFragment) {
      injectAudienceRoadblockFragment(audienceRoadblockFragment);
    }

    /**
     * The three setters write independent fields. If the parent returns null for one of them,
     * checkNotNullFromComponent throws at that point, and any fields set before it stay set.
     */
    public final AudienceRoadblockFragment injectAudienceRoadblockFragment(
        AudienceRoadblockFragment instance) {
      AudienceRoadblockFragment_MembersInjector.injectCustomTabsManager(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.customTabsManager()));
      AudienceRoadblockFragment_MembersInjector.injectFeatureNavigator(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.featureNavigator()));
      AudienceRoadblockFragment_MembersInjector.injectFlagManager(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.flagManager()));
      return instance;
    }
  }
}
