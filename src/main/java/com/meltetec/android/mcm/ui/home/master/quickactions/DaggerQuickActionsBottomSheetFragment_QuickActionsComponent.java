/*
 * Assembles the dependencies of QuickActionsBottomSheetFragment from a LoggedInComponent parent,
 * through a Builder that must receive that parent before build(). inject() builds a fresh
 * QuickActionsViewModel over a new ListRepository and a new ResourceLiveData. It then hands the
 * fragment the parent's feature navigator, flag manager, current account and analytics object.
 * Every lookup on the parent passes through checkNotNullFromComponent, so a null from the parent
 * stops injection with an exception.
 */
package com.meltetec.android.mcm.ui.home.master.quickactions;

import com.meltetec.android.mcm.LoggedInComponent;
import com.meltetec.android.mcm.data.ListRepository;
import com.meltetec.android.mcm.mvvm.ResourceLiveData;

import dagger.internal.Preconditions;

public final class DaggerQuickActionsBottomSheetFragment_QuickActionsComponent {
  private DaggerQuickActionsBottomSheetFragment_QuickActionsComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    public LoggedInComponent loggedInComponent;

    private Builder() {
    }

    public Builder loggedInComponent(LoggedInComponent loggedInComponent) {
      // A null parent is rejected here with a NullPointerException.
      this.loggedInComponent = Preconditions.checkNotNull(loggedInComponent);
      return this;
    }

    public QuickActionsBottomSheetFragment.QuickActionsComponent build() {
      // Throws IllegalStateException if build() runs before the parent is set.
      Preconditions.checkBuilderRequirement(loggedInComponent, LoggedInComponent.class);
      return new QuickActionsComponentImpl(loggedInComponent);
    }
  }

  public static final class QuickActionsComponentImpl implements QuickActionsBottomSheetFragment.QuickActionsComponent {
    public final QuickActionsComponentImpl quickActionsComponentImpl = this;

    public final LoggedInComponent loggedInComponent;

    public QuickActionsComponentImpl(LoggedInComponent loggedInComponent) {


      this.loggedInComponent = loggedInComponent;
    }

    public final ListRepository listRepository() {
      // Needs both the v3 and the Kotlin v3 web services from the parent; a null from either
      // throws.
      return new ListRepository(Preconditions.checkNotNullFromComponent(loggedInComponent.apiV3WebService()), Preconditions.checkNotNullFromComponent(loggedInComponent.apiV3KotlinWebService()));
    }

    public final QuickActionsViewModel quickActionsViewModel() {
      // Each view model gets its own new ResourceLiveData, so no live data is shared between
      // injections.
      return new QuickActionsViewModel(listRepository(), new ResourceLiveData<>());
    }

    @Override
    public void inject(QuickActionsBottomSheetFragment quickActionsBottomSheetFragment) {
      injectQuickActionsBottomSheetFragment(quickActionsBottomSheetFragment);
    }

    /**
     * Sets five fields in a fixed order; if a parent lookup returns null partway through, the
     * fields already set stay set and the rest are left untouched.
     */
    public final QuickActionsBottomSheetFragment injectQuickActionsBottomSheetFragment(QuickActionsBottomSheetFragment instance) {
      QuickActionsBottomSheetFragment_MembersInjector.injectViewModel(instance, quickActionsViewModel());
      QuickActionsBottomSheetFragment_MembersInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.featureNavigator()));
      QuickActionsBottomSheetFragment_MembersInjector.injectFlagManager(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.flagManager()));
      QuickActionsBottomSheetFragment_MembersInjector.injectAccount(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.currentAccount()));
      QuickActionsBottomSheetFragment_MembersInjector.injectMcmAnalytics(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.mcmAnalytics()));
      return instance;
    }
  }
}
