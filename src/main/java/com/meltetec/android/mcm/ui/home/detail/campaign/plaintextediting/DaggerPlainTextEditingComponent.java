/*
 * Builds the object graph for the plain-text editing screen from a LoggedInComponent. A Builder
 * takes that parent, build() creates the component, and its constructor wires the providers before
 * any injection can happen. The API service is read from the parent each time it is requested,
 * while the view model is created once per component instance and then reused. inject() writes
 * both that view model and the parent's navigator into a fragment.
 */
package com.meltetec.android.mcm.ui.home.detail.campaign.plaintextediting;

import com.meltetec.android.mcm.LoggedInComponent;
import com.meltetec.android.mcm.api.ApiV3WebService;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerPlainTextEditingComponent {
  private DaggerPlainTextEditingComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    public LoggedInComponent loggedInComponent;

    private Builder() {
    }

    /**
     * Rejects null right away with a NullPointerException, so a missing parent fails here rather
     * than later at injection time.
     */
    public Builder loggedInComponent(LoggedInComponent loggedInComponent) {
      this.loggedInComponent = Preconditions.checkNotNull(loggedInComponent);
      return this;
    }

    /**
     * Throws IllegalStateException if loggedInComponent() was never called; each call returns a
     * new component with its own view model.
     */
    public PlainTextEditingComponent build() {
      Preconditions.checkBuilderRequirement(loggedInComponent, LoggedInComponent.class);
      return new PlainTextEditingComponentImpl(loggedInComponent);
    }
  }

  public static final class PlainTextEditingComponentImpl implements PlainTextEditingComponent {
    public final LoggedInComponent loggedInComponent;

    public final PlainTextEditingComponentImpl plainTextEditingComponentImpl = this;

    public Provider<ApiV3WebService> apiV3WebServiceProvider;

    public Provider<PlainTextEditingViewModel> plainTextEditingViewModelProvider;

    public PlainTextEditingComponentImpl(LoggedInComponent loggedInComponentParam) {
      this.loggedInComponent = loggedInComponentParam;
      initialize(loggedInComponentParam);
    }

    /**
     * Runs from the constructor, so the providers are set before inject() can use them;
     * DoubleCheck makes the view model provider build one instance and hand that same instance
     * back on every later get().
     */
    public final void initialize(final LoggedInComponent loggedInComponentParam) {
      this.apiV3WebServiceProvider = new ApiV3WebServiceProvider(loggedInComponentParam);
      this.plainTextEditingViewModelProvider = DoubleCheck.provider(PlainTextEditingViewModel_Factory.create(apiV3WebServiceProvider));
    }

    @Override
    public void inject(PlainTextEditingFragment fragment) {
      injectPlainTextEditingFragment(fragment);
    }

    public final PlainTextEditingFragment injectPlainTextEditingFragment(PlainTextEditingFragment instance) {
      PlainTextEditingFragment_MembersInjector.injectViewModel(instance, plainTextEditingViewModelProvider.get());
      PlainTextEditingFragment_MembersInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.featureNavigator()));
      return instance;
    }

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
  }
}
