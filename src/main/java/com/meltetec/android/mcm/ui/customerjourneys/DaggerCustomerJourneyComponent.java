/*
 * Wires the customer journey screen's dependencies on top of a LoggedInComponent. The Builder
 * takes that component and creates a default CustomerJourneyModule. build then constructs
 * CustomerJourneyComponentImpl, whose initialize links the providers in dependency order: services
 * read from LoggedInComponent first, then the report service, the repository, the view model
 * factory and finally the graph factory. inject gives a CustomerJourneyReportFragment the graph
 * factory, which carries the view model factory, so the fragment reaches every other object
 * through that one field.
 */
package com.meltetec.android.mcm.ui.customerjourneys;

import com.google.gson.Gson;
import com.meltetec.android.mcm.GlobalAppPrefs;
import com.meltetec.android.mcm.LoggedInComponent;
import com.meltetec.android.mcm.api.ApiV3KotlinWebService;
import com.meltetec.android.mcm.api.DispatcherProvider;
import com.meltetec.android.mcm.data.CustomerJourneyRepository;
import com.meltetec.android.mcm.data.CustomerJourneyRepository_Factory;
import com.meltetec.android.mcm.navigator.FeatureNavigator;
import com.meltetec.android.mcm.util.MCPreference;

import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import mailchimp.reporting.customer_journey.v1.CustomerJourneyReportService;

public final class DaggerCustomerJourneyComponent {
  private DaggerCustomerJourneyComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    /**
     * No builder method assigns this field, so unless it is set directly, build creates a new
     * CustomerJourneyModule.
     */
    public CustomerJourneyModule customerJourneyModule;

    public LoggedInComponent loggedInComponent;

    private Builder() {
    }

    public Builder loggedInComponent(LoggedInComponent loggedInComponent) {
      // checkNotNull rejects a null component right away, at the call that passes it, rather than
      // at build.
      this.loggedInComponent = Preconditions.checkNotNull(loggedInComponent);
      return this;
    }

    public CustomerJourneyComponent build() {
      if (customerJourneyModule == null) {
        this.customerJourneyModule = new CustomerJourneyModule();
      }
      // Throws IllegalStateException if loggedInComponent was never called on this builder.
      Preconditions.checkBuilderRequirement(loggedInComponent, LoggedInComponent.class);
      return new CustomerJourneyComponentImpl(customerJourneyModule, loggedInComponent);
    }
  }

  public static final class CustomerJourneyComponentImpl implements CustomerJourneyComponent {
    public final CustomerJourneyComponentImpl customerJourneyComponentImpl = this;

    public Provider<DispatcherProvider> dispatcherProvider;

    public Provider<ApiV3KotlinWebService> apiV3KotlinWebServiceProvider;

    public Provider<CustomerJourneyReportService> provideCustomerJourneyReportServiceProvider;

    public Provider<LoggedInComponent> loggedInComponentProvider;

    public Provider<Gson> gsonProvider;

    public Provider<MCPreference<GlobalAppPrefs>> globalAppPrefsProvider;

    public Provider<CustomerJourneyRepository> customerJourneyRepositoryProvider;

    public Provider<CustomerJourneyViewModel.Factory> factoryProvider;

    /**
     * Keeps the raw delegate that factoryProvider wraps; only the wrapped factoryProvider is
     * passed on to the graph factory.
     */
    public CustomerJourneyViewModel_Factory customerJourneyViewModelProvider;

    public Provider<FeatureNavigator> featureNavigatorProvider;

    public Provider<CustomerJourneyGraph.Factory> factoryProvider2;

    public CustomerJourneyGraph_Factory customerJourneyGraphProvider;

    public CustomerJourneyComponentImpl(CustomerJourneyModule customerJourneyModuleParam,
        LoggedInComponent loggedInComponentParam) {

      initialize(customerJourneyModuleParam, loggedInComponentParam);

    }

    /**
     * Order matters because each line reads providers assigned by earlier lines. For example,
     * moving the repository line above the report-service line would pass a null provider into
     * CustomerJourneyRepository_Factory.create.
     */
    public final void initialize(final CustomerJourneyModule customerJourneyModuleParam,
        final LoggedInComponent loggedInComponentParam) {
      this.dispatcherProvider = new DispatcherProviderProvider(loggedInComponentParam);
      this.apiV3KotlinWebServiceProvider = new ApiV3KotlinWebServiceProvider(loggedInComponentParam);
      // The assignment inside the argument stores the InstanceFactory wrapping
      // loggedInComponentParam in loggedInComponentProvider and also passes it to the report
      // service factory.
      this.provideCustomerJourneyReportServiceProvider = CustomerJourneyModule_ProvideCustomerJourneyReportServiceFactory.create(customerJourneyModuleParam, loggedInComponentProvider = InstanceFactory.create(loggedInComponentParam));
      this.gsonProvider = new GsonProvider(loggedInComponentParam);
      this.globalAppPrefsProvider = new GlobalAppPrefsProvider(loggedInComponentParam);
      // The repository factory receives providers, not values, so it can read the web service,
      // report service, Gson and global prefs when it needs them.
      this.customerJourneyRepositoryProvider = CustomerJourneyRepository_Factory.create(apiV3KotlinWebServiceProvider, provideCustomerJourneyReportServiceProvider, gsonProvider, globalAppPrefsProvider);
      this.factoryProvider = CustomerJourneyViewModel_Factory_Impl.createFactoryProvider(customerJourneyViewModelProvider = CustomerJourneyViewModel_Factory.create(dispatcherProvider, customerJourneyRepositoryProvider));
      this.featureNavigatorProvider = new FeatureNavigatorProvider(loggedInComponentParam);
      // The graph factory is given factoryProvider, the view model factory, so the graph can build
      // its view model later; this is why factoryProvider2 has to be assigned after
      // factoryProvider.
      this.factoryProvider2 = CustomerJourneyGraph_Factory_Impl.createFactoryProvider(customerJourneyGraphProvider = CustomerJourneyGraph_Factory.create(factoryProvider, featureNavigatorProvider));
    }

    @Override
    public void inject(CustomerJourneyReportFragment customerJourneyReportFragment) {
      injectCustomerJourneyReportFragment(customerJourneyReportFragment);
    }

    public final CustomerJourneyReportFragment injectCustomerJourneyReportFragment(
        CustomerJourneyReportFragment instance) {
      // factoryProvider2 is an InstanceFactory, so every fragment injected by this component gets
      // the same CustomerJourneyGraph_Factory_Impl, while the graphs themselves are built anew on
      // each create.
      CustomerJourneyReportFragment_MembersInjector.injectJourneyReportGraphFactory(instance, factoryProvider2.get());
      return instance;
    }

    /**
     * Each of the five nested provider classes forwards get to one LoggedInComponent accessor and
     * throws through checkNotNullFromComponent if that accessor returns null. None of them stores
     * the result, so every get asks the component again.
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

    public static final class DispatcherProviderProvider implements Provider<DispatcherProvider> {
      public final LoggedInComponent loggedInComponent;

      public DispatcherProviderProvider(LoggedInComponent loggedInComponent) {
        this.loggedInComponent = loggedInComponent;
      }

      @Override
      public DispatcherProvider get() {
        return Preconditions.checkNotNullFromComponent(loggedInComponent.dispatcherProvider());
      }
    }

    public static final class FeatureNavigatorProvider implements Provider<FeatureNavigator> {
      public final LoggedInComponent loggedInComponent;

      public FeatureNavigatorProvider(LoggedInComponent loggedInComponent) {
        this.loggedInComponent = loggedInComponent;
      }

      @Override
      public FeatureNavigator get() {
        return Preconditions.checkNotNullFromComponent(loggedInComponent.featureNavigator());
      }
    }

    public static final class GlobalAppPrefsProvider implements Provider<MCPreference<GlobalAppPrefs>> {
      public final LoggedInComponent loggedInComponent;

      public GlobalAppPrefsProvider(LoggedInComponent loggedInComponent) {
        this.loggedInComponent = loggedInComponent;
      }

      @Override
      public MCPreference<GlobalAppPrefs> get() {
        return Preconditions.checkNotNullFromComponent(loggedInComponent.globalAppPrefs());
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
