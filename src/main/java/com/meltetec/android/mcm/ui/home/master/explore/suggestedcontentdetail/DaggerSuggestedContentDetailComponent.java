/*
 * Builds the dependency graph for SuggestedContentDetailFragment from a LoggedInComponent parent:
 * set the parent on the Builder, call build(), then call inject() with the fragment. Each
 * injection creates a new SuggestedContentViewModel over a new SuggestedContentRepository. The
 * parent's custom-tabs manager and flag manager are passed through unchanged.
 */
package com.meltetec.android.mcm.ui.home.master.explore.suggestedcontentdetail;

import com.meltetec.android.mcm.LoggedInComponent;
import com.meltetec.android.mcm.data.SuggestedContentRepository;
import com.meltetec.android.mcm.ui.home.master.explore.SuggestedContentViewModel;

import dagger.internal.Preconditions;

public final class DaggerSuggestedContentDetailComponent {
  private DaggerSuggestedContentDetailComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    public LoggedInComponent loggedInComponent;

    private Builder() {
    }

    public Builder loggedInComponent(LoggedInComponent loggedInComponent) {
      // Fails fast with a NullPointerException on a null parent.
      this.loggedInComponent = Preconditions.checkNotNull(loggedInComponent);
      return this;
    }

    public SuggestedContentDetailComponent build() {
      // Throws IllegalStateException when the parent was not supplied before build().
      Preconditions.checkBuilderRequirement(loggedInComponent, LoggedInComponent.class);
      return new SuggestedContentDetailComponentImpl(loggedInComponent);
    }
  }

  public static final class SuggestedContentDetailComponentImpl implements SuggestedContentDetailComponent {
    public final SuggestedContentDetailComponentImpl suggestedContentDetailComponentImpl = this;

    public final LoggedInComponent loggedInComponent;

    public SuggestedContentDetailComponentImpl(LoggedInComponent loggedInComponent) {


      this.loggedInComponent = loggedInComponent;
    }

    /**
     * Only the parent's apiV3WebService is needed here; a null from it throws instead of producing
     * a repository.
     */
    public final SuggestedContentRepository suggestedContentRepository() {
      return new SuggestedContentRepository(Preconditions.checkNotNullFromComponent(loggedInComponent.apiV3WebService()));
    }

    public final SuggestedContentViewModel suggestedContentViewModel() {
      return new SuggestedContentViewModel(suggestedContentRepository());
    }

    @Override
    public void inject(SuggestedContentDetailFragment suggestedContentDetailFragment) {
      injectSuggestedContentDetailFragment(suggestedContentDetailFragment);
    }

    /**
     * Fills fields in the order view model, custom-tabs manager, flag manager; a null from the
     * parent for either manager throws and leaves the later fields unset.
     */
    public final SuggestedContentDetailFragment injectSuggestedContentDetailFragment(SuggestedContentDetailFragment instance) {
      SuggestedContentDetailFragment_MembersInjector.injectViewModel(instance, suggestedContentViewModel());
      SuggestedContentDetailFragment_MembersInjector.injectCustomTabsManager(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.customTabsManager()));
      SuggestedContentDetailFragment_MembersInjector.injectFlagManager(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.flagManager()));
      return instance;
    }
  }
}
