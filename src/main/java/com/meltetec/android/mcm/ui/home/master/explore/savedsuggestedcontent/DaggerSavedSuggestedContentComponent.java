/*
 * Builds a per-screen dependency graph for SavedSuggestedContentFragment on top of an existing
 * LoggedInComponent. The Builder takes that parent, build() wraps it in
 * SavedSuggestedContentComponentImpl, and inject() fills in the fragment's view model, content API
 * call and feature navigator. Nothing is cached, so each inject() call creates a fresh repository,
 * view model and API call. The navigator and the web services come from whatever the
 * LoggedInComponent returns.
 */
package com.meltetec.android.mcm.ui.home.master.explore.savedsuggestedcontent;

import com.meltetec.android.mcm.LoggedInComponent;
import com.meltetec.android.mcm.data.SuggestedContentRepository;
import com.meltetec.android.mcm.ui.home.master.explore.SuggestedContentViewModel;

import dagger.internal.Preconditions;

public final class DaggerSavedSuggestedContentComponent {
  private DaggerSavedSuggestedContentComponent() {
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
      // than later during injection.
      this.loggedInComponent = Preconditions.checkNotNull(loggedInComponent);
      return this;
    }

    public SavedSuggestedContentComponent build() {
      // Throws IllegalStateException if loggedInComponent() was never called, since every
      // provision below reads from the parent.
      Preconditions.checkBuilderRequirement(loggedInComponent, LoggedInComponent.class);
      return new SavedSuggestedContentComponentImpl(loggedInComponent);
    }
  }

  public static final class SavedSuggestedContentComponentImpl implements SavedSuggestedContentComponent {
    public final SavedSuggestedContentComponentImpl savedSuggestedContentComponentImpl = this;

    public final LoggedInComponent loggedInComponent;

    public SavedSuggestedContentComponentImpl(LoggedInComponent loggedInComponent) {


      this.loggedInComponent = loggedInComponent;
    }

    /**
     * Creates a new repository on each call; checkNotNullFromComponent throws if the parent
     * returns null for its v3 web service.
     */
    public final SuggestedContentRepository suggestedContentRepository() {
      return new SuggestedContentRepository(Preconditions.checkNotNullFromComponent(loggedInComponent.apiV3WebService()));
    }

    public final SuggestedContentViewModel suggestedContentViewModel() {
      return new SuggestedContentViewModel(suggestedContentRepository());
    }

    /**
     * Uses the parent's Kotlin v3 web service, not the one the repository uses; a null from the
     * parent throws here.
     */
    public final SavedSuggestedContentApiCall savedSuggestedContentApiCall() {
      return new SavedSuggestedContentApiCall(Preconditions.checkNotNullFromComponent(loggedInComponent.apiV3KotlinWebService()));
    }

    @Override
    public void inject(SavedSuggestedContentFragment savedSuggestedContentFragment) {
      injectSavedSuggestedContentFragment(savedSuggestedContentFragment);
    }

    /**
     * Sets three fields in the order view model, API call, navigator; a null from the parent's
     * featureNavigator() throws after the first two fields are already set.
     */
    public final SavedSuggestedContentFragment injectSavedSuggestedContentFragment(SavedSuggestedContentFragment instance) {
      SavedSuggestedContentFragment_MembersInjector.injectViewModel(instance, suggestedContentViewModel());
      SavedSuggestedContentFragment_MembersInjector.injectContentApiCall(instance, savedSuggestedContentApiCall());
      SavedSuggestedContentFragment_MembersInjector.injectFeatureNavigator(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.featureNavigator()));
      return instance;
    }
  }
}
