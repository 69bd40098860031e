/*
 * Wires the abandoned-cart screen's objects on top of a LoggedInComponent. The Builder takes the
 * parent component, and the constructor runs initialize to set up the providers. inject then fills
 * an AbandonedCartFragment's four fields. The web service reaches the repository factory through a
 * small adapter provider, and DoubleCheck keeps one repository per component. The other three
 * fragment dependencies are read from the parent on each injection.
 */
package com.meltetec.android.mcm.ui.home.master.explore.abandonedcart;

import com.meltetec.android.mcm.LoggedInComponent;
import com.meltetec.android.mcm.api.ApiV3WebService;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerAbandonedCartComponent implements AbandonedCartComponent {
  /**
   * Set only in initialize, which the constructor calls. Both providers are therefore non-null
   * once build returns.
   */
  public Provider<ApiV3WebService> apiV3WebServiceProvider;

  public Provider<AbandonedCartRepository> abandonedCartRepositoryProvider;

  public final LoggedInComponent loggedInComponent;

  private DaggerAbandonedCartComponent(LoggedInComponent loggedInComponentParam) {
    this.loggedInComponent = loggedInComponentParam;
    initialize(loggedInComponentParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  public final AbandonedCartViewModel abandonedCartViewModel() {
    return new AbandonedCartViewModel(abandonedCartRepositoryProvider.get());
  }

  @SuppressWarnings("unchecked")
  public final void initialize(final LoggedInComponent loggedInComponentParam) {
    this.apiV3WebServiceProvider = new com_meltetec_android_mcm_LoggedInComponent_apiV3WebService(loggedInComponentParam);
    // DoubleCheck runs the factory once, on the first get. The web service is therefore fetched
    // from the parent only when the repository is first needed.
    this.abandonedCartRepositoryProvider = DoubleCheck.provider(AbandonedCartRepository_Factory.create(apiV3WebServiceProvider));
  }

  @Override
  public void inject(AbandonedCartFragment abandonedCartFragment) {
    injectAbandonedCartFragment(abandonedCartFragment);
  }

  public final AbandonedCartFragment injectAbandonedCartFragment(
      AbandonedCartFragment instance) {
    AbandonedCartFragment_MembersInjector.injectViewModel(instance, abandonedCartViewModel());
    // A null from the parent throws NullPointerException here, before the fragment field is
    // written.
    AbandonedCartFragment_MembersInjector.injectCustomTabsManager(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.customTabsManager()));
    AbandonedCartFragment_MembersInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.featureNavigator()));
    AbandonedCartFragment_MembersInjector.injectFeedbackCriteria(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.feedbackPromptCriteria()));
    return instance;
  }

  public static final class com_meltetec_android_mcm_LoggedInComponent_apiV3WebService implements Provider<ApiV3WebService> {
    public final LoggedInComponent loggedInComponent;

    public com_meltetec_android_mcm_LoggedInComponent_apiV3WebService(LoggedInComponent loggedInComponent) {
      this.loggedInComponent = loggedInComponent;
    }

    @Override
    public ApiV3WebService get() {
      // Reads through to the parent on every call. Any caching comes from the DoubleCheck wrapper
      // around the repository factory.
      return Preconditions.checkNotNullFromComponent(loggedInComponent.apiV3WebService());
    }
  }

  public static final class Builder {
    public LoggedInComponent loggedInComponent;

    private Builder() {
    }

    public Builder loggedInComponent(LoggedInComponent loggedInComponent) {
      // Null is rejected at once, and a second call replaces the parent set earlier.
      this.loggedInComponent = Preconditions.checkNotNull(loggedInComponent);
      return this;
    }

    public AbandonedCartComponent build() {
      // Throws IllegalStateException if loggedInComponent was never set, so a component always has
      // its parent.
      Preconditions.checkBuilderRequirement(loggedInComponent, LoggedInComponent.class);
      return new DaggerAbandonedCartComponent(loggedInComponent);
    }
  }
}
