/*
 * Builds the object graph behind two subscriber-tag screens from a LoggedInComponent and fills the
 * fields of EditSubscriberTagsFragment and NewSubscriberTagsFragment. Both fragments get the
 * parent's feature navigator and a view model backed by a TagRepository. That repository is built
 * from the parent's ApiV3WebService, ApiV3KotlinWebService and Gson. The two paths differ in
 * lifetime: the edit fragment's view model comes from a DoubleCheck-cached provider chain and is
 * shared per component. The new-tags fragment gets a new view model and a new repository on every
 * injection, through direct constructor calls. The builder needs the LoggedInComponent before
 * build().
 */
package com.meltetec.android.mcm.ui.home.detail.list.subscriber.tags;

import com.google.gson.Gson;
import com.meltetec.android.mcm.LoggedInComponent;
import com.meltetec.android.mcm.api.ApiV3KotlinWebService;
import com.meltetec.android.mcm.api.ApiV3WebService;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@SuppressWarnings("unchecked")
public final class DaggerSubscriberTagsListComponent {
  private DaggerSubscriberTagsListComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    public LoggedInComponent loggedInComponent;

    private Builder() {
    }

    public Builder loggedInComponent(LoggedInComponent loggedInComponent) {
      this.loggedInComponent = Preconditions.checkNotNull(loggedInComponent);
      return this;
    }

    public SubscriberTagsListComponent build() {
      Preconditions.checkBuilderRequirement(loggedInComponent, LoggedInComponent.class);
      return new SubscriberTagsListComponentImpl(loggedInComponent);
    }
  }

  public static final class SubscriberTagsListComponentImpl implements SubscriberTagsListComponent {
    public final LoggedInComponent loggedInComponent;

    public final SubscriberTagsListComponentImpl subscriberTagsListComponentImpl = this;

    public Provider<ApiV3WebService> apiV3WebServiceProvider;

    public Provider<ApiV3KotlinWebService> apiV3KotlinWebServiceProvider;

    public Provider<Gson> gsonProvider;

    public Provider<TagRepository> tagRepositoryProvider;

    public Provider<EditSubscriberTagsViewModel> editSubscriberTagsViewModelProvider;

    public SubscriberTagsListComponentImpl(LoggedInComponent loggedInComponent) {
      this.loggedInComponent = loggedInComponent;

      initialize(loggedInComponent);
    }

    /**
     * Builds a fresh repository with no caching, looking up all three dependencies from the parent
     * at the time of the call. A null from the parent throws NullPointerException before the
     * constructor runs.
     */
    public final TagRepository tagRepository() {
      return new TagRepository(Preconditions.checkNotNullFromComponent(loggedInComponent.apiV3WebService()), Preconditions.checkNotNullFromComponent(loggedInComponent.apiV3KotlinWebService()), Preconditions.checkNotNullFromComponent(loggedInComponent.gson()));
    }

    /**
     * Called only by injectNewSubscriberTagsFragment, so each NewSubscriberTagsFragment gets its
     * own view model and its own repository.
     */
    public final NewSubscriberTagsViewModel newSubscriberTagsViewModel() {
      return new NewSubscriberTagsViewModel(tagRepository());
    }

    @SuppressWarnings("unchecked")
    public final void initialize(final LoggedInComponent loggedInComponent) {
      // These adapters put off each lookup in the parent until a get() call.
      this.apiV3WebServiceProvider = new ApiV3WebServiceProvider(loggedInComponent);
      this.apiV3KotlinWebServiceProvider = new ApiV3KotlinWebServiceProvider(loggedInComponent);
      this.gsonProvider = new GsonProvider(loggedInComponent);
      // Left uncached: TagRepository_Factory builds a new repository on each get(). Because the
      // view model provider below is cached, it is asked only once per component.
      this.tagRepositoryProvider = TagRepository_Factory.create(apiV3WebServiceProvider, apiV3KotlinWebServiceProvider, gsonProvider);
      // DoubleCheck keeps the first EditSubscriberTagsViewModel, so every
      // EditSubscriberTagsFragment injected by this component instance shares it. It must follow
      // the line above, because it reads the repository provider set there.
      this.editSubscriberTagsViewModelProvider = DoubleCheck.provider(EditSubscriberTagsViewModel_Factory.create(tagRepositoryProvider));
    }

    /**
     * The inject overloads pick which fields to fill from the fragment's static type.
     */
    @Override
    public void inject(EditSubscriberTagsFragment editSubscriberTagsFragment) {
      injectEditSubscriberTagsFragment(editSubscriberTagsFragment);
    }

    @Override
    public void inject(NewSubscriberTagsFragment newSubscriberTagsFragment) {
      injectNewSubscriberTagsFragment(newSubscriberTagsFragment);
    }

    public final EditSubscriberTagsFragment injectEditSubscriberTagsFragment(
        EditSubscriberTagsFragment instance) {
      // The first call builds the repository and the view model; later calls on this component
      // return that same view model.
      EditSubscriberTagsFragment_MembersInjector.injectViewModel(instance, editSubscriberTagsViewModelProvider.get());
      EditSubscriberTagsFragment_MembersInjector.injectFeatureNavigator(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.featureNavigator()));
      return instance;
    }

    public final NewSubscriberTagsFragment injectNewSubscriberTagsFragment(
        NewSubscriberTagsFragment instance) {
      // Unlike the edit path, this builds a new view model on every injection, so two injected
      // fragments never share one.
      NewSubscriberTagsFragment_MembersInjector.injectViewModel(instance, newSubscriberTagsViewModel());
      NewSubscriberTagsFragment_MembersInjector.injectFeatureNavigator(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.featureNavigator()));
      return instance;
    }

    /**
     * Each nested provider adapts one parent method into a Provider for TagRepository_Factory, and
     * checks the result for null on every get().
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

    public static final class GsonProvider implements Provider<Gson> {
      public final LoggedInComponent loggedInComponent;

      public GsonProvider(LoggedInComponent loggedInComponent) {
        this.loggedInComponent = loggedInComponent;
      }

      @Override
      public Gson get() {
        return Preconditions.checkNotNullFromComponent(loggedInComponent.gson());
      }
    }
  }
}
