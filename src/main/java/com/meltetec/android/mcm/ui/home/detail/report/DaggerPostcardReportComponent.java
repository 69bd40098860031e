/*
 * Dagger component for the postcard report screen, built on top of a logged-in parent component.
 * Call builder(), supply the parent through loggedInComponent(), then call build(). The resulting
 * component fills a PostcardReportDetailFragment: it sets a fresh view model backed by a fresh
 * repository over the parent's API service, plus the account, navigator and flag manager that the
 * parent provides.
 */
package com.meltetec.android.mcm.ui.home.detail.report;

import com.meltetec.android.mcm.LoggedInComponent;

import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class DaggerPostcardReportComponent {
  private DaggerPostcardReportComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    /**
     * Set only through loggedInComponent(), which rejects null.
     */
    public LoggedInComponent loggedInComponent;

    private Builder() {
    }

    public Builder loggedInComponent(LoggedInComponent loggedInComponent) {
      this.loggedInComponent = Preconditions.checkNotNull(loggedInComponent);
      return this;
    }

    public PostcardReportComponent build() {
      // Throws IllegalStateException if loggedInComponent() was never called.
      Preconditions.checkBuilderRequirement(loggedInComponent, LoggedInComponent.class);
      return new PostcardReportComponentImpl(loggedInComponent);
    }
  }

  public static final class PostcardReportComponentImpl implements PostcardReportComponent {
    public final PostcardReportComponentImpl postcardReportComponentImpl = this;

    public final LoggedInComponent loggedInComponent;

    public PostcardReportComponentImpl(LoggedInComponent loggedInComponent) {
      this.loggedInComponent = loggedInComponent;

    }

    @Override
    public void inject(PostcardReportDetailFragment fragment) {
      injectPostcardReportDetailFragment(fragment);
    }

    /**
     * Nothing here is cached, so each call creates a new repository; checkNotNullFromComponent
     * throws if the parent returns a null service.
     */
    public final PostcardReportDetailRepository postcardReportDetailRepository() {
      return new PostcardReportDetailRepository(Preconditions.checkNotNullFromComponent(loggedInComponent.apiV3WebService()));
    }

    /**
     * Each call creates a new view model with its own new repository, so every injected fragment
     * gets separate instances.
     */
    public final PostcardReportDetailViewModel postcardReportDetailViewModel() {
      return new PostcardReportDetailViewModel(postcardReportDetailRepository());
    }

    /**
     * The four fields are set in this order; any parent dependency that returns null stops
     * injection with an exception, leaving later fields unset.
     */
    public final PostcardReportDetailFragment injectPostcardReportDetailFragment(PostcardReportDetailFragment instance) {
      PostcardReportDetailFragment_MembersInjector.injectViewModel(instance, postcardReportDetailViewModel());
      PostcardReportDetailFragment_MembersInjector.injectCurrentAccount(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.currentAccount()));
      PostcardReportDetailFragment_MembersInjector.injectFeatureNavigator(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.featureNavigator()));
      PostcardReportDetailFragment_MembersInjector.injectFlagManager(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.flagManager()));
      return instance;
    }
  }
}
