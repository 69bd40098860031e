/*
 * Builds the dependency graph for template selection on top of a logged-in parent component, and
 * injects a TemplateSelectorFragment. The caller must hand the parent to Builder.loggedInComponent
 * before build; build fails otherwise. The implementation then asks the parent for the web
 * service, account, resources, redirect URL, preferences and navigator, and rejects any null it
 * gets back. Nothing is cached: each injection creates its own TemplatesRepository and
 * TemplateSelectorViewModel.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.templateselection;

import com.meltetec.android.mcm.LoggedInComponent;
import com.meltetec.android.mcm.mvvm.ResourceLiveData;

import dagger.internal.Preconditions;

@SuppressWarnings("unchecked")
public final class DaggerTemplateSelectorComponent {
  private DaggerTemplateSelectorComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class TemplateSelectorComponentImpl implements TemplateSelectorComponent {
    public final TemplateSelectorComponentImpl templateSelectorComponentImpl = this;

    public final LoggedInComponent loggedInComponent;

    public TemplateSelectorComponentImpl(LoggedInComponent loggedInComponent) {

      this.loggedInComponent = loggedInComponent;
    }

    public final TemplatesRepository templatesRepository() {
      // This accessor is unscoped, so every call builds a new repository.
      // checkNotNullFromComponent throws if the parent returns null for any of the four values.
      return new TemplatesRepository(Preconditions.checkNotNullFromComponent(loggedInComponent.apiV3WebService()), Preconditions.checkNotNullFromComponent(loggedInComponent.currentAccount()), Preconditions.checkNotNullFromComponent(loggedInComponent.resources()), Preconditions.checkNotNullFromComponent(loggedInComponent.authRedirectBaseUrl()));
    }

    public final TemplateSelectorViewModel templateSelectorViewModel() {
      // Each view model gets two new ResourceLiveData instances of its own. Because it calls
      // templatesRepository, each view model also gets its own repository.
      return new TemplateSelectorViewModel(templatesRepository(), new ResourceLiveData<>(), new ResourceLiveData<>());
    }

    @Override
    public void inject(TemplateSelectorFragment templateSelectorFragment) {
      injectTemplateSelectorFragment(templateSelectorFragment);
    }

    public final TemplateSelectorFragment injectTemplateSelectorFragment(
        TemplateSelectorFragment instance) {
      // The injector calls only assign fields. The view model is built here, as part of the
      // injection, and the preferences and navigator are fetched from the parent after it.
      TemplateSelectorFragment_MembersInjector.injectViewModel(instance, templateSelectorViewModel());
      TemplateSelectorFragment_MembersInjector.injectGlobalAppPrefs(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.globalAppPrefs()));
      TemplateSelectorFragment_MembersInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.featureNavigator()));
      return instance;
    }
  }

  public static final class Builder {
    public LoggedInComponent loggedInComponent;

    private Builder() {
    }

    public Builder loggedInComponent(LoggedInComponent component) {
      // A null parent is rejected here, when it is set, rather than later in build.
      this.loggedInComponent = Preconditions.checkNotNull(component);
      return this;
    }

    public TemplateSelectorComponent build() {
      // Fails if loggedInComponent was never called on this builder.
      Preconditions.checkBuilderRequirement(loggedInComponent, LoggedInComponent.class);
      return new TemplateSelectorComponentImpl(loggedInComponent);
    }
  }
}
