/*
 * Wires the product-retargeting screen's objects on top of a LoggedInComponent. The Builder takes
 * the parent component, the constructor runs initialize, and inject fills a
 * ProductRetargetingFragment's four fields. The web service comes from the parent through an
 * adapter provider and feeds the repository factory, whose output feeds the view model factory.
 * Both the repository and the view model are wrapped in DoubleCheck, so each is built once per
 * component. The other three fragment dependencies are read from the parent on each injection.
 */
package com.meltetec.android.mcm.ui.home.master.explore.productretargeting;

import com.meltetec.android.mcm.LoggedInComponent;
import com.meltetec.android.mcm.api.ApiV3WebService;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerProductRetargetingComponent implements ProductRetargetingComponent {
  public Provider<ApiV3WebService> apiV3WebServiceProvider;

  public Provider<ProductRetargetingRepository> productRetargetingRepositoryProvider;

  /**
   * Because of the DoubleCheck wrapper, every fragment injected by one component instance receives
   * the same view model object.
   */
  public Provider<ProductRetargetingViewModel> productRetargetingViewModelProvider;

  public final LoggedInComponent loggedInComponent;

  private DaggerProductRetargetingComponent(LoggedInComponent loggedInComponentParam) {
    this.loggedInComponent = loggedInComponentParam;
    initialize(loggedInComponentParam);

  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  public final void initialize(final LoggedInComponent loggedInComponentParam) {
    this.apiV3WebServiceProvider = new com_meltetec_android_mcm_LoggedInComponent_apiV3WebService(loggedInComponentParam);
    // The order matters: each provider is built from the one assigned just before it. Swapping
    // these lines would hand a null provider to the next factory, which would fail only when get
    // is first called.
    this.productRetargetingRepositoryProvider = DoubleCheck.provider(ProductRetargetingRepository_Factory.create(apiV3WebServiceProvider));
    this.productRetargetingViewModelProvider = DoubleCheck.provider(ProductRetargetingViewModel_Factory.create(productRetargetingRepositoryProvider));
  }

  @Override
  public void inject(ProductRetargetingFragment productRetargetingFragment) {
    injectProductRetargetingFragment(productRetargetingFragment);
  }

  public final ProductRetargetingFragment injectProductRetargetingFragment(
      ProductRetargetingFragment instance) {
    // The first call builds the view model, which also builds the repository and fetches the web
    // service. Later injections reuse that view model.
    ProductRetargetingFragment_MembersInjector.injectViewModel(instance, productRetargetingViewModelProvider.get());
    // A null from the parent throws NullPointerException before the field is written.
    ProductRetargetingFragment_MembersInjector.injectCustomTabsManager(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.customTabsManager()));
    ProductRetargetingFragment_MembersInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.featureNavigator()));
    ProductRetargetingFragment_MembersInjector.injectFeedbackCriteria(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.feedbackPromptCriteria()));
    return instance;
  }

  public static final class com_meltetec_android_mcm_LoggedInComponent_apiV3WebService implements Provider<ApiV3WebService> {
    public final LoggedInComponent loggedInComponent;

    public com_meltetec_android_mcm_LoggedInComponent_apiV3WebService(LoggedInComponent loggedInComponent) {
      this.loggedInComponent = loggedInComponent;
    }

    @Override
    public ApiV3WebService get() {
      // Reads through to the parent on every call. The single repository comes from the
      // DoubleCheck wrapper.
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

    public ProductRetargetingComponent build() {
      // Throws IllegalStateException when the parent was never supplied.
      Preconditions.checkBuilderRequirement(loggedInComponent, LoggedInComponent.class);
      return new DaggerProductRetargetingComponent(loggedInComponent);
    }
  }
}
