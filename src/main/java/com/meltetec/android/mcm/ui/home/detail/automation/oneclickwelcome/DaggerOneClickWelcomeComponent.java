/*
 * Dagger component that supplies the one-click welcome fragment with its dependencies, taking them
 * all from a LoggedInComponent given to its Builder. The view model is built on each injection
 * from new AutomationRepository and BrandRepository instances. The other members are passed
 * through from the parent component. Every field is written through the fragment's members
 * injector.
 */
package com.meltetec.android.mcm.ui.home.detail.automation.oneclickwelcome;

import com.meltetec.android.mcm.LoggedInComponent;
import com.meltetec.android.mcm.data.AutomationRepository;
import com.meltetec.android.mcm.data.BrandRepository;

import dagger.internal.Preconditions;

public final class DaggerOneClickWelcomeComponent implements OneClickWelcomeComponent {
  public final LoggedInComponent loggedInComponent;

  private DaggerOneClickWelcomeComponent(LoggedInComponent loggedInComponentParam) {
    this.loggedInComponent = loggedInComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(OneClickWelcomeFragment fragment) {
    injectOneClickWelcomeFragment(fragment);
  }

  /**
   * Nothing is cached: each call builds a new repository, so two injections get separate
   * repositories and view models.
   */
  public final AutomationRepository automationRepository() {
    return new AutomationRepository(Preconditions.checkNotNullFromComponent(loggedInComponent.apiV3WebService()), Preconditions.checkNotNullFromComponent(loggedInComponent.apiV3KotlinWebService()));
  }

  public final BrandRepository brandRepository() {
    return new BrandRepository(Preconditions.checkNotNullFromComponent(loggedInComponent.apiV3WebService()), Preconditions.checkNotNullFromComponent(loggedInComponent.currentAccount()));
  }

  public final OneClickWelcomeViewModel oneClickWelcomeViewModel() {
    return new OneClickWelcomeViewModel(automationRepository(), brandRepository());
  }

  public final OneClickWelcomeFragment injectOneClickWelcomeFragment(OneClickWelcomeFragment instance) {
    // Each value from the parent component passes through checkNotNullFromComponent, which throws
    // if the parent provided null, so injection stops at the first missing dependency.
    OneClickWelcomeFragment_MembersInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.featureNavigator()));
    OneClickWelcomeFragment_MembersInjector.injectViewModel(instance, oneClickWelcomeViewModel());
    OneClickWelcomeFragment_MembersInjector.injectGlobalAppPrefs(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.globalAppPrefs()));
    OneClickWelcomeFragment_MembersInjector.injectCurrentAccount(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.currentAccount()));
    OneClickWelcomeFragment_MembersInjector.injectCustomTabsManager(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.customTabsManager()));
    OneClickWelcomeFragment_MembersInjector.injectFeedbackCriteria(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.feedbackPromptCriteria()));
    return instance;
  }

  public static final class Builder {
    public LoggedInComponent loggedInComponent;

    private Builder() {
    }

    public Builder loggedInComponent(LoggedInComponent loggedInComponent) {
      // A null component is rejected here at once rather than at build time.
      this.loggedInComponent = Preconditions.checkNotNull(loggedInComponent);
      return this;
    }

    public OneClickWelcomeComponent build() {
      // Throws when loggedInComponent was never set, so build must come after a loggedInComponent
      // call.
      Preconditions.checkBuilderRequirement(loggedInComponent, LoggedInComponent.class);
      return new DaggerOneClickWelcomeComponent(loggedInComponent);
    }
  }
}
