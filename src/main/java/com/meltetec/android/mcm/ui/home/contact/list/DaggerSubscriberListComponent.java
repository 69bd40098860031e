/*
 * Builds the object graph for the subscriber-list screens on top of a LoggedInComponent. The
 * Builder takes that parent, and build() hands it to SubscriberListComponentImpl, whose
 * constructor stores it and then wires a provider chain in initialize. Each inject overload
 * forwards to a matching injectX method, which copies services from the parent into the fragment's
 * fields and adds freshly built view models or repositories. Repositories and view models are
 * created anew on every request, so no two fragments share one. Every service read from the parent
 * passes through a non-null check.
 */
package com.meltetec.android.mcm.ui.home.contact.list;

import com.meltetec.android.mcm.LoggedInComponent;
import com.meltetec.android.mcm.api.ApiV3KotlinWebService;
import com.meltetec.android.mcm.data.ContactSearchRepository;
import com.meltetec.android.mcm.data.ListRepository;
import com.meltetec.android.mcm.ui.home.contact.list.emailclients.EmailClientFragment;
import com.meltetec.android.mcm.ui.home.contact.list.emailclients.EmailClientFragment_MembersInjector;
import com.meltetec.android.mcm.ui.home.contact.list.group.SelectCampaignGroupsFragment;
import com.meltetec.android.mcm.ui.home.contact.list.group.SelectCampaignGroupsFragment_MembersInjector;
import com.meltetec.android.mcm.ui.home.contact.list.group.SelectSubscribersByGroupFragment;
import com.meltetec.android.mcm.ui.home.contact.list.group.SelectSubscribersByGroupFragment_MembersInjector;
import com.meltetec.android.mcm.ui.home.contact.list.group.SelectSubscribersByGroupViewModel;
import com.meltetec.android.mcm.ui.home.contact.list.search.SubscriberSearchFragment;
import com.meltetec.android.mcm.ui.home.contact.list.search.SubscriberSearchFragment_MembersInjector;
import com.meltetec.android.mcm.ui.home.contact.list.search.SubscriberSearchViewModel;
import com.meltetec.android.mcm.ui.home.contact.list.tags.AudienceTagsApiCall;
import com.meltetec.android.mcm.ui.home.contact.list.tags.AudienceTagsApiCall_Factory;
import com.meltetec.android.mcm.ui.home.contact.list.tags.AudienceTagsApiCall_Factory_Impl;
import com.meltetec.android.mcm.ui.home.contact.list.tags.AudienceTagsFragment;
import com.meltetec.android.mcm.ui.home.contact.list.tags.AudienceTagsFragment_MembersInjector;
import com.meltetec.android.mcm.ui.home.detail.list.subscriber.tags.TagRepository;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Holds only static entry points; the private constructor blocks instances, so callers start from
 * builder().
 */
public final class DaggerSubscriberListComponent {
  private DaggerSubscriberListComponent() {
  }

  /**
   * Each call returns a new, empty Builder; its loggedInComponent must be set before build().
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * One instance serves all injections made through it. The parent reference and the provider
   * fields are set once during construction and read by the inject methods.
   */
  public static final class SubscriberListComponentImpl implements SubscriberListComponent {
    public final LoggedInComponent loggedInComponent;

    public final SubscriberListComponentImpl subscriberListComponentImpl = this;

    public Provider<ApiV3KotlinWebService> apiV3KotlinWebServiceProvider;

    /**
     * Middle link of the chain built in initialize; it is created from
     * apiV3KotlinWebServiceProvider and is read only when factoryProvider is built.
     */
    public AudienceTagsApiCall_Factory audienceTagsApiCallProvider;

    /**
     * Supplies the AudienceTagsApiCall.Factory handed to each AudienceTagsFragment; it stays null
     * until initialize has run.
     */
    public Provider<AudienceTagsApiCall.Factory> factoryProvider;

    public SubscriberListComponentImpl(LoggedInComponent loggedInComponentParam) {
      this.loggedInComponent = loggedInComponentParam;
      // The parent is stored first, and initialize finishes inside the constructor, so
      // factoryProvider is already set when any inject method dereferences it.
      initialize(loggedInComponentParam);

    }

    /**
     * Builds a new repository on every call from the parent's apiV3WebService. A null from the
     * parent throws in the check instead of reaching the constructor.
     */
    public final ContactSearchRepository contactSearchRepository() {
      return new ContactSearchRepository(Preconditions.checkNotNullFromComponent(loggedInComponent.apiV3WebService()));
    }

    /**
     * Creates a new view model per call, each with its own ContactSearchRepository, so every
     * SubscriberSearchFragment injection gets a separate instance.
     */
    public final SubscriberSearchViewModel subscriberSearchViewModel() {
      return new SubscriberSearchViewModel(contactSearchRepository());
    }

    /**
     * Takes both apiV3WebService and the Kotlin web service from the parent; like the other
     * factory methods here, the result is not cached.
     */
    public final ListRepository listRepository() {
      return new ListRepository(Preconditions.checkNotNullFromComponent(loggedInComponent.apiV3WebService()), Preconditions.checkNotNullFromComponent(loggedInComponent.apiV3KotlinWebService()));
    }

    /**
     * Called by both group fragments' injection methods, so SelectSubscribersByGroupFragment and
     * SelectCampaignGroupsFragment each receive their own view model and ListRepository rather
     * than a shared one.
     */
    public final SelectSubscribersByGroupViewModel selectSubscribersByGroupViewModel() {
      return new SelectSubscribersByGroupViewModel(listRepository());
    }

    /**
     * Needs the parent's gson as well as both web services, and is built anew for each
     * AudienceTagsFragment injection.
     */
    public final TagRepository tagRepository() {
      return new TagRepository(Preconditions.checkNotNullFromComponent(loggedInComponent.apiV3WebService()), Preconditions.checkNotNullFromComponent(loggedInComponent.apiV3KotlinWebService()), Preconditions.checkNotNullFromComponent(loggedInComponent.gson()));
    }

    /**
     * Wires three links in order: a provider that reads the Kotlin web service from the parent on
     * each get(), the generated call factory built on it, and a provider of
     * AudienceTagsApiCall.Factory built on that. Each line reads the field set by the line before
     * it, so the order cannot change.
     */
    public final void initialize(final LoggedInComponent loggedInComponentParam) {
      this.apiV3KotlinWebServiceProvider = new com.meltetec.android.mcm.ui.home.contact.list.DaggerSubscriberListComponent.SubscriberListComponentImpl.ApiV3KotlinWebServiceProvider(loggedInComponentParam);
      this.audienceTagsApiCallProvider = AudienceTagsApiCall_Factory.create(apiV3KotlinWebServiceProvider);
      this.factoryProvider = AudienceTagsApiCall_Factory_Impl.createFactoryProvider(audienceTagsApiCallProvider);
    }

    /**
     * Each inject overload forwards to its injectX method and ignores the returned instance,
     * because the fields are set on the passed fragment itself.
     */
    @Override
    public void inject(SubscriberSearchFragment fragment) {
      injectSubscriberSearchFragment(fragment);
    }

    @Override
    public void inject(SubscriberLocationsFragment fragment) {
      injectSubscriberLocationsFragment(fragment);
    }

    @Override
    public void inject(EmailClientFragment fragment) {
      injectEmailClientFragment(fragment);
    }

    @Override
    public void inject(SelectSubscribersByGroupFragment fragment) {
      injectSelectSubscribersByGroupFragment(fragment);
    }

    @Override
    public void inject(SelectCampaignGroupsFragment fragment) {
      injectSelectCampaignGroupsFragment(fragment);
    }

    @Override
    public void inject(AudienceTagsFragment fragment) {
      injectAudienceTagsFragment(fragment);
    }

    /**
     * Sets four fields (account, a new view model, flag manager and navigator), null-checking each
     * parent service as it is read.
     */
    public final SubscriberSearchFragment injectSubscriberSearchFragment(
        SubscriberSearchFragment instance) {
      SubscriberSearchFragment_MembersInjector.injectCurrentAccount(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.currentAccount()));
      SubscriberSearchFragment_MembersInjector.injectSubscriberSearchViewModel(instance, subscriberSearchViewModel());
      SubscriberSearchFragment_MembersInjector.injectFlagManager(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.flagManager()));
      SubscriberSearchFragment_MembersInjector.injectFeatureNavigator(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.featureNavigator()));
      return instance;
    }

    /**
     * Only the web service and the custom tabs manager are set here; no view model is built for
     * this fragment.
     */
    public final SubscriberLocationsFragment injectSubscriberLocationsFragment(
        SubscriberLocationsFragment instance) {
      SubscriberLocationsFragment_MembersInjector.injectWebservice(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.apiV3KotlinWebService()));
      SubscriberLocationsFragment_MembersInjector.injectCustomTabsManager(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.customTabsManager()));
      return instance;
    }

    /**
     * Sets the same two services as SubscriberLocationsFragment, read from the parent again for
     * this fragment.
     */
    public final EmailClientFragment injectEmailClientFragment(EmailClientFragment instance) {
      EmailClientFragment_MembersInjector.injectWebservice(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.apiV3KotlinWebService()));
      EmailClientFragment_MembersInjector.injectCustomTabsManager(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.customTabsManager()));
      return instance;
    }

    public final SelectSubscribersByGroupFragment injectSelectSubscribersByGroupFragment(
        SelectSubscribersByGroupFragment instance) {
      SelectSubscribersByGroupFragment_MembersInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.featureNavigator()));
      SelectSubscribersByGroupFragment_MembersInjector.injectViewModel(instance, selectSubscribersByGroupViewModel());
      return instance;
    }

    public final SelectCampaignGroupsFragment injectSelectCampaignGroupsFragment(
        SelectCampaignGroupsFragment instance) {
      SelectCampaignGroupsFragment_MembersInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.featureNavigator()));
      // Receives the same view model type from the same factory method as
      // SelectSubscribersByGroupFragment, but as a distinct instance.
      SelectCampaignGroupsFragment_MembersInjector.injectViewModel(instance, selectSubscribersByGroupViewModel());
      return instance;
    }

    public final AudienceTagsFragment injectAudienceTagsFragment(AudienceTagsFragment instance) {
      // Takes the call factory from the chain prepared in initialize, while the tag repository
      // below is built inline for this fragment.
      AudienceTagsFragment_MembersInjector.injectAudienceTagsApiCallFactory(instance, factoryProvider.get());
      AudienceTagsFragment_MembersInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.featureNavigator()));
      AudienceTagsFragment_MembersInjector.injectTagRepository(instance, tagRepository());
      return instance;
    }

    /**
     * Defers the lookup: the web service is read from the parent on every get() rather than once
     * when the provider is created, and a null result throws.
     */
    public static final class ApiV3KotlinWebServiceProvider implements Provider<ApiV3KotlinWebService> {
      public final LoggedInComponent loggedInComponent;

      public ApiV3KotlinWebServiceProvider(LoggedInComponent loggedInComponent) {
        this.loggedInComponent = loggedInComponent;
      }

      @Override
      public ApiV3KotlinWebService get() {
        return Preconditions.checkNotNullFromComponent(loggedInComponent.apiV3KotlinWebService());
      }
    }
  }

  /**
   * Collects the single required parent before a component can be built.
   */
  public static final class Builder {
    public LoggedInComponent loggedInComponent;

    private Builder() {
    }

    public Builder loggedInComponent(LoggedInComponent loggedInComponent) {
      // Rejects null at once, so a bad argument fails here rather than at build().
      this.loggedInComponent = Preconditions.checkNotNull(loggedInComponent);
      return this;
    }

    public SubscriberListComponent build() {
      // Fails when the setter was never called, for example on builder().build().
      Preconditions.checkBuilderRequirement(loggedInComponent, LoggedInComponent.class);
      // Returns a new component on each build() call, each with its own provider chain.
      return new SubscriberListComponentImpl(loggedInComponent);
    }
  }
}
