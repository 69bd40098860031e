/*
 * Builds the object graph for the edit-audience-settings screen from a LoggedInComponent and fills
 * the fields of an EditAudienceSettingsFragment. The builder must receive the LoggedInComponent
 * before build(). The component then wires a web-service provider into a cached repository
 * provider, which feeds a cached view model provider. Each injection takes the view model from
 * that chain, and fetches the flag manager, account prefs and feature navigator straight from the
 * LoggedInComponent.
 */
package com.meltetec.android.mcm.ui.home.detail.list.settings.edit;

import com.meltetec.android.mcm.LoggedInComponent;
import com.meltetec.android.mcm.api.ApiV3WebService;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@SuppressWarnings("unchecked")
public final class DaggerEditAudienceSettingsComponent {
  private DaggerEditAudienceSettingsComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    public LoggedInComponent loggedInComponent;

    private Builder() {
    }

    public Builder loggedInComponent(LoggedInComponent loggedInComponent) {
      // Rejects null at once with a NullPointerException, so a missing parent fails here rather
      // than later at build().
      this.loggedInComponent = Preconditions.checkNotNull(loggedInComponent);
      return this;
    }

    public EditAudienceSettingsComponent build() {
      // Throws IllegalStateException if loggedInComponent(...) was never called on this builder.
      Preconditions.checkBuilderRequirement(loggedInComponent, LoggedInComponent.class);
      return new EditAudienceSettingsComponentImpl(loggedInComponent);
    }
  }

  public static final class EditAudienceSettingsComponentImpl implements EditAudienceSettingsComponent {
    public final LoggedInComponent loggedInComponent;

    public final EditAudienceSettingsComponentImpl editAudienceSettingsComponentImpl = this;

    public Provider<ApiV3WebService> apiV3WebServiceProvider;

    public Provider<EditAudienceSettingsRepository> editAudienceSettingsRepositoryProvider;

    public Provider<EditAudienceSettingsViewModel> editAudienceSettingsViewModelProvider;

    public EditAudienceSettingsComponentImpl(LoggedInComponent loggedInComponent) {
      this.loggedInComponent = loggedInComponent;

      // Runs after the field is assigned and is given the same parent, so every provider created
      // inside reads from that parent.
      initialize(loggedInComponent);
    }

    @SuppressWarnings("unchecked")
    public final void initialize(final LoggedInComponent loggedInComponent) {
      // Looks the web service up from the parent on each get() rather than once, so the parent
      // decides whether that instance is shared.
      this.apiV3WebServiceProvider = new ApiV3WebServiceProvider(loggedInComponent);
      // DoubleCheck keeps the first repository it builds, so this component holds at most one
      // repository and asks for the web service only on that first call.
      this.editAudienceSettingsRepositoryProvider = DoubleCheck.provider(EditAudienceSettingsRepository_Factory.create(apiV3WebServiceProvider));
      // Also cached, so every fragment injected by this component instance gets the same view
      // model. It must follow the line above, because it reads the repository provider set there.
      this.editAudienceSettingsViewModelProvider = DoubleCheck.provider(EditAudienceSettingsViewModel_Factory.create(editAudienceSettingsRepositoryProvider));
    }

    @Override
    public void inject(EditAudienceSettingsFragment editAudienceSettingsFragment) {
      injectEditAudienceSettingsFragment(editAudienceSettingsFragment);
    }

    public final EditAudienceSettingsFragment injectEditAudienceSettingsFragment(
        EditAudienceSettingsFragment instance) {
      // The first injection creates the view model, and through it the repository; later
      // injections on this component reuse both.
      EditAudienceSettingsFragment_MembersInjector.injectViewModel(instance, editAudienceSettingsViewModelProvider.get());
      // These three values are fetched from the parent on every injection;
      // checkNotNullFromComponent throws NullPointerException if the parent returns null.
      EditAudienceSettingsFragment_MembersInjector.injectFlagManager(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.flagManager()));
      EditAudienceSettingsFragment_MembersInjector.injectAccountPrefs(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.accountAppPrefs()));
      EditAudienceSettingsFragment_MembersInjector.injectFeatureNavigator(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.featureNavigator()));
      return instance;
    }

    /**
     * Adapts the parent's apiV3WebService() method into a Provider, because the repository factory
     * accepts only providers.
     */
    public static final class ApiV3WebServiceProvider implements Provider<ApiV3WebService> {
      public final LoggedInComponent loggedInComponent;

      public ApiV3WebServiceProvider(LoggedInComponent loggedInComponent) {
        this.loggedInComponent = loggedInComponent;
      }

      @Override
      public ApiV3WebService get() {
        return Preconditions.checkNotNullFromComponent(loggedInComponent.apiV3WebService());
      }
    }
  }
}
