/*
 * Builds the home screen's dependency graph on top of a LoggedInComponent and fills a
 * HomeFragment's fields from it. The builder requires a LoggedInComponent, the constructor stores
 * it and runs initialize, and inject hands each fragment field to HomeFragment_MembersInjector.
 * Every inject call makes a new view model, new campaign, inbox and homepage repositories and a
 * new promo manager. Only the HomeRepository is shared, created once through a DoubleCheck
 * provider. Values read from the parent pass through checkNotNullFromComponent, which throws if
 * the parent yields null.
 */
package com.meltetec.android.mcm.ui.home.master;

import com.meltetec.android.mcm.LoggedInComponent;
import com.meltetec.android.mcm.api.value.MCMAccount;
import com.meltetec.android.mcm.data.CampaignRepository;
import com.meltetec.android.mcm.data.HomepageRepository;
import com.meltetec.android.mcm.data.InboxRepository;
import com.meltetec.android.mcm.mvvm.ResourceLiveData;
import com.meltetec.android.mcm.ui.bottomsheets.promobottomsheets.OnboardingPromoManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerHomeComponent implements HomeComponent {
    public final LoggedInComponent loggedInComponent;

    /**
     * Cached provider: the first get builds the HomeRepository and every later get returns that
     * same instance. It stays null until initialize runs.
     */
    public Provider<HomeRepository> homeRepositoryProvider;

    /**
     * Reads the account from the parent on each get, but the cached HomeRepository keeps whichever
     * account was current when it was first created.
     */
    public Provider<MCMAccount> currentAccountProvider;

    private DaggerHomeComponent(LoggedInComponent loggedInComponentParam) {
      this.loggedInComponent = loggedInComponentParam;
      // Must run in the constructor, because homeViewModel reads homeRepositoryProvider and would
      // throw NullPointerException if it were still null.
      initialize(loggedInComponentParam);
    }

    public static Builder builder() {
      return new Builder();
    }

    public final CampaignRepository campaignRepository() {
      // A new repository is built on each call, so the view model and any other caller never share
      // one.
      return new CampaignRepository(Preconditions.checkNotNullFromComponent(loggedInComponent.apiV3WebService()), Preconditions.checkNotNullFromComponent(loggedInComponent.apiV3KotlinWebService()), Preconditions.checkNotNullFromComponent(loggedInComponent.currentAccount()), Preconditions.checkNotNullFromComponent(loggedInComponent.authRedirectBaseUrl()));
    }

    public final InboxRepository inboxRepository() {
      return new InboxRepository(Preconditions.checkNotNullFromComponent(loggedInComponent.apiV3KotlinWebService()));
    }

    public final HomeViewModel homeViewModel() {
      // Combines the shared HomeRepository with fresh repositories and two new, empty
      // ResourceLiveData holders, so two inject calls get two distinct view models.
      return new HomeViewModel(homeRepositoryProvider.get(), campaignRepository(), Preconditions.checkNotNullFromComponent(loggedInComponent.feedbackRepository()), Preconditions.checkNotNullFromComponent(loggedInComponent.qualtricsRepository()), inboxRepository(), Preconditions.checkNotNullFromComponent(loggedInComponent.dispatcherProvider()), new ResourceLiveData<>(), new ResourceLiveData<>());
    }

    public final HomepageRepository homepageRepository() {
      return new HomepageRepository(Preconditions.checkNotNullFromComponent(loggedInComponent.apiV3WebService()), Preconditions.checkNotNullFromComponent(loggedInComponent.currentAccountStoreCache()));
    }

    public final OnboardingPromoManager onboardingPromoManager() {
      return new OnboardingPromoManager(Preconditions.checkNotNullFromComponent(loggedInComponent.rxSharePreferences()), Preconditions.checkNotNullFromComponent(loggedInComponent.gson()), Preconditions.checkNotNullFromComponent(loggedInComponent.currentAccount()), Preconditions.checkNotNullFromComponent(loggedInComponent.flagManager()));
    }

    @SuppressWarnings("unchecked")
    public final void initialize(final LoggedInComponent loggedInComponentParam) {
      // Assigned first because the factory on the next line captures this provider; swapping the
      // two lines would hand the factory null.
      this.currentAccountProvider = new com_meltetec_android_mcm_LoggedInComponent_currentAccount(loggedInComponentParam);
      this.homeRepositoryProvider = DoubleCheck.provider(HomeRepository_Factory.create(currentAccountProvider));
    }

    @Override
    public void inject(HomeFragment fragment) {
      injectHomeFragment(fragment);
    }

    public final HomeFragment injectHomeFragment(HomeFragment instance) {
      // The view model is built first, and on the first inject this is what triggers the single
      // HomeRepository creation.
      HomeFragment_MembersInjector.injectViewModel(instance, homeViewModel());
      HomeFragment_MembersInjector.injectFlagManager(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.flagManager()));
      HomeFragment_MembersInjector.injectFirebaseInstanceHelper(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.firebaseInstanceHelper()));
      HomeFragment_MembersInjector.injectFeatureNavigator(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.featureNavigator()));
      HomeFragment_MembersInjector.injectCurrentAccount(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.currentAccount()));
      HomeFragment_MembersInjector.injectFeedbackCriteria(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.feedbackPromptCriteria()));
      HomeFragment_MembersInjector.injectQualtricsPromptCriteria(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.qualtricsPromptCriteria()));
      HomeFragment_MembersInjector.injectQualtricsOneTrustSDKManager(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.qualtricsSdkManager()));
      // Unlike the other parent values, the Mailchimp SDK is not null-checked, so a null from the
      // parent reaches the fragment as is.
      HomeFragment_MembersInjector.injectMailchimpSdk(instance, loggedInComponent.mailchimpSdk());
      HomeFragment_MembersInjector.injectCustomTabsManager(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.customTabsManager()));
      HomeFragment_MembersInjector.injectAccountPrefs(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.accountAppPrefs()));
      HomeFragment_MembersInjector.injectHomePageRepo(instance, homepageRepository());
      HomeFragment_MembersInjector.injectOnboardingPromoManager(instance, onboardingPromoManager());
      // Returns the same fragment so callers can chain.
      return instance;
    }

    public static final class Builder {
      public LoggedInComponent loggedInComponent;

      private Builder() {
      }

      public Builder loggedInComponent(LoggedInComponent loggedInComponent) {
        // Rejects null at once with NullPointerException, so the failure does not wait until
        // build.
        this.loggedInComponent = Preconditions.checkNotNull(loggedInComponent);
        return this;
      }

      public HomeComponent build() {
        // Throws IllegalStateException when loggedInComponent was never set.
        Preconditions.checkBuilderRequirement(loggedInComponent, LoggedInComponent.class);
        return new DaggerHomeComponent(loggedInComponent);
      }
    }

    /**
     * Adapts the parent's currentAccount() to a Provider so HomeRepository_Factory can ask for the
     * account lazily; nothing is cached here.
     */
    public static final class com_meltetec_android_mcm_LoggedInComponent_currentAccount implements Provider<MCMAccount> {
      public final LoggedInComponent loggedInComponent;

      public com_meltetec_android_mcm_LoggedInComponent_currentAccount(LoggedInComponent loggedInComponent) {
        this.loggedInComponent = loggedInComponent;
      }

      @Override
      public MCMAccount get() {
        return Preconditions.checkNotNullFromComponent(loggedInComponent.currentAccount());
      }
    }
}
