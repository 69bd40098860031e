/*
 * Builds the homepage's object graph on top of an already-built LoggedInComponent. A Builder takes
 * that component, and build() wraps it in HomepageComponentImpl. HomepageComponentImpl then
 * assembles the homepage repositories and HomepageViewModel from services the logged-in component
 * exposes, and fills the fields of the two homepage fragments when inject is called. Nothing is
 * cached here, so every factory call constructs new objects, and each value read from the
 * logged-in component is null-checked at the moment it is fetched.
 */
package com.meltetec.android.mcm.homepage;

import com.meltetec.android.mcm.LoggedInComponent;
import com.meltetec.android.mcm.data.CampaignRepository;
import com.meltetec.android.mcm.data.HomepageRepository;
import com.meltetec.android.mcm.data.ListRepository;
import com.meltetec.android.mcm.homepage.activity.detail.HomepageActivityDetailFragment;
import com.meltetec.android.mcm.homepage.activity.detail.HomepageActivityDetailFragment_MembersInjector;
import com.meltetec.android.mcm.homepage.carousel.CarouselRepo;
import com.meltetec.android.mcm.homepage.customizehomescreen.data.LocalHomepagePreferencesRepository;

import dagger.internal.Preconditions;

public final class DaggerHomepageComponent {
  /**
   * Private so the only way in is builder().
   */
  private DaggerHomepageComponent() {
  }

  /**
   * Each call returns a new Builder whose loggedInComponent is still null; it must be set before
   * build().
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class HomepageComponentImpl implements HomepageComponent {
    /**
     * Every shared service is read from this on each factory or inject call; none of them is
     * stored in this class.
     */
    public final LoggedInComponent loggedInComponent;

    public final HomepageComponentImpl homepageComponentImpl = this;

    public HomepageComponentImpl(LoggedInComponent loggedInComponentParam) {
      this.loggedInComponent = loggedInComponentParam;
    }

    public final HomepageRepository homepageRepository() {
      // checkNotNullFromComponent throws NullPointerException when the logged-in component hands
      // back null, so a missing binding fails here instead of later inside the repository.
      return new HomepageRepository(Preconditions.checkNotNullFromComponent(loggedInComponent.apiV3WebService()));
    }

    public final ListRepository listRepository() {
      return new ListRepository(Preconditions.checkNotNullFromComponent(loggedInComponent.apiV3WebService()),Preconditions.checkNotNullFromComponent(loggedInComponent.apiV3KotlinWebService()));
    }

    public final CarouselRepo carouselRepo() {
      // role is read here and read again in homepageViewModel(), so one view model construction
      // asks the logged-in component for it twice.
      return new CarouselRepo(Preconditions.checkNotNullFromComponent(loggedInComponent.rxSharePreferences()),Preconditions.checkNotNullFromComponent(loggedInComponent.flagManager()),Preconditions.checkNotNullFromComponent(loggedInComponent.role()));
    }

    public final CampaignRepository campaignRepository() {
      return new CampaignRepository(Preconditions.checkNotNullFromComponent(loggedInComponent.apiV3WebService()),Preconditions.checkNotNullFromComponent(loggedInComponent.apiV3KotlinWebService()),Preconditions.checkNotNullFromComponent(loggedInComponent.currentAccount()),Preconditions.checkNotNullFromComponent(loggedInComponent.authRedirectBaseUrl()));
    }

    public final LocalHomepagePreferencesRepository localHomepagePreferencesRepository() {
      return new LocalHomepagePreferencesRepository(Preconditions.checkNotNullFromComponent(loggedInComponent.homepageDatastorePreferences()));
    }

    public final HomepageViewModel homepageViewModel() {
      // All five repositories are built anew on every call, so each injected HomepageFragment gets
      // its own view model with its own repositories.
      return new HomepageViewModel(homepageRepository(), listRepository(), Preconditions.checkNotNullFromComponent(loggedInComponent.role()), carouselRepo(), campaignRepository(), localHomepagePreferencesRepository());
    }

    @Override
    public void inject(HomepageFragment fragment) {
      // The returned fragment is discarded; injection works by mutating the argument.
      injectHomepageFragment(fragment);
    }

    @Override
    public void inject(HomepageActivityDetailFragment fragment) {
      injectHomepageActivityDetailFragment(fragment);
    }

    /**
     * Writes thirteen fields in a fixed order, checking each value before it is written; if a
     * check throws partway, fields written earlier stay set and later ones stay unset. The static
     * setters are called directly, so no injector or Provider objects are created.
     */
    public final HomepageFragment injectHomepageFragment(HomepageFragment instance) {
      HomepageFragment_MembersInjector.injectCurrentAccount(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.currentAccount()));
      HomepageFragment_MembersInjector.injectUserPlanFeaturePolicies(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.currentUserFeaturePolicies()));
      HomepageFragment_MembersInjector.injectFeatureNavigator(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.featureNavigator()));
      // The view model, and the repositories behind it, are built here, on each injection.
      HomepageFragment_MembersInjector.injectHomepageViewModel(instance, homepageViewModel());
      HomepageFragment_MembersInjector.injectAccountPrefsHelper(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.accountPrefsHelper()));
      HomepageFragment_MembersInjector.injectAccountAuthHelper(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.accountAuthHelper()));
      HomepageFragment_MembersInjector.injectNumberFormatter(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.numberFormatter()));
      HomepageFragment_MembersInjector.injectAccountPreference(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.accountAppPrefs()));
      HomepageFragment_MembersInjector.injectGlobalAppPrefs(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.globalAppPrefs()));
      HomepageFragment_MembersInjector.injectFlagManager(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.flagManager()));
      HomepageFragment_MembersInjector.injectQualtricsSurveyBroker(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.qualtricsSurveyBroker()));
      HomepageFragment_MembersInjector.injectPopupManager(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.popupManager()));
      HomepageFragment_MembersInjector.injectMcmAnalytics(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.mcmAnalytics()));
      return instance;
    }

    public final HomepageActivityDetailFragment injectHomepageActivityDetailFragment(
        HomepageActivityDetailFragment instance) {
      // The featureNavigator binding lands in the field called navigator.
      HomepageActivityDetailFragment_MembersInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.featureNavigator()));
      HomepageActivityDetailFragment_MembersInjector.injectFlagManager(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.flagManager()));
      return instance;
    }
  }

  public static final class Builder {
    public LoggedInComponent loggedInComponent;

    private Builder() {
    }

    public Builder loggedInComponent(LoggedInComponent loggedInComponent) {
      // A null argument throws NullPointerException at once; calling again replaces the earlier
      // value.
      this.loggedInComponent = Preconditions.checkNotNull(loggedInComponent);
      return this;
    }

    public HomepageComponent build() {
      // Throws IllegalStateException if the setter was never called; each build() returns a
      // separate component that shares the same LoggedInComponent.
      Preconditions.checkBuilderRequirement(loggedInComponent, LoggedInComponent.class);
      return new HomepageComponentImpl(loggedInComponent);
    }
  }
}
