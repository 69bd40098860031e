/*
 * Creates the component that injects an AudienceSettingsFragment from a LoggedInComponent. The
 * Builder requires a non-null parent, and build() throws if none was given. Each inject() reads
 * the web service, feature navigator, custom tabs manager and flag manager from the parent on that
 * call. Each value is checked for null and written through the static setters of
 * AudienceSettingsFragment_MembersInjector, so injecting twice can give the fragment different
 * instances if the parent returns new ones.
 */
package com.meltetec.android.mcm.ui.home.detail.list.settings;

import com.meltetec.android.mcm.LoggedInComponent;

import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerAudienceSettingsComponent {
  private DaggerAudienceSettingsComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    public LoggedInComponent loggedInComponent;

    private Builder() {
    }

    public Builder loggedInComponent(LoggedInComponent loggedInComponent) {
      // A null argument fails here rather than in build().
      this.loggedInComponent = Preconditions.checkNotNull(loggedInComponent);
      return this;
    }

    public AudienceSettingsComponent build() {
      // Throws if loggedInComponent() was never called; the component has no other source for its
      // values.
      Preconditions.checkBuilderRequirement(loggedInComponent, LoggedInComponent.class);
      return new AudienceSettingsComponentImpl(loggedInComponent);
    }
  }

  public static final class AudienceSettingsComponentImpl implements AudienceSettingsComponent {
    public final LoggedInComponent loggedInComponent;

    public final AudienceSettingsComponentImpl audienceSettingsComponentImpl = this;

    public AudienceSettingsComponentImpl(LoggedInComponent loggedInComponent) {
      this.loggedInComponent = loggedInComponent;
    }

    @Override
    public void inject(AudienceSettingsFragment audienceSettingsFragment) {
      injectAudienceSettingsFragment(audienceSettingsFragment);
    }

    /**
     * Assigns in the order web service, navigator, custom tabs, flags; a null from the parent
     * stops injection at that value, leaving the earlier fields set and the later ones untouched.
     */
    public final AudienceSettingsFragment injectAudienceSettingsFragment(
        AudienceSettingsFragment instance) {
      AudienceSettingsFragment_MembersInjector.injectWebService(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.apiV3KotlinWebService()));
      AudienceSettingsFragment_MembersInjector.injectFeatureNavigator(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.featureNavigator()));
      AudienceSettingsFragment_MembersInjector.injectCustomTabsManager(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.customTabsManager()));
      AudienceSettingsFragment_MembersInjector.injectFlagManager(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.flagManager()));
      return instance;
    }
  }
}
