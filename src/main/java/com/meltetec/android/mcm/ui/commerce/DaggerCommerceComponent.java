/*
 * Builds the object graph for the commerce product screens and injects it into
 * ProductManagementFragment. Providers that draw services from a LoggedInComponent are wired into
 * a product repository, view-model factories and graph factories. Builder collects the
 * LoggedInComponent and supplies a default CommerceModule. The private constructor then runs
 * initialize once, and initialize must create each provider after the providers it depends on.
 * Only the product cache is wrapped in DoubleCheck, so one cache instance is handed to every
 * ProductRepository this component makes; no other provider is cached here. Nested adapter classes
 * expose single LoggedInComponent methods as Providers and reject null results.
 */
package com.meltetec.android.mcm.ui.commerce;

import com.google.gson.Gson;
import com.meltetec.android.mcm.LoggedInComponent;
import com.meltetec.android.mcm.api.ApiV3WebService;
import com.meltetec.android.mcm.api.DispatcherProvider;
import com.meltetec.android.mcm.api.value.MCMAccount;
import com.meltetec.android.mcm.data.BrandRepository;
import com.meltetec.android.mcm.data.BrandRepository_Factory;
import com.meltetec.android.mcm.mvvm.GenericViewModelFactory;
import com.meltetec.android.mcm.navigator.FeatureNavigator;
import com.meltetec.android.mcm.paging.viewmodel.PositionalPagedRepository_Factory;
import com.meltetec.android.mcm.ui.commerce.arch.SharedFeatureViewModel;
import com.meltetec.android.mcm.ui.commerce.arch.SharedFeatureViewModel_Factory;
import com.meltetec.android.mcm.ui.commerce.data.ProductCache;
import com.meltetec.android.mcm.ui.commerce.data.ProductRepository;
import com.meltetec.android.mcm.ui.commerce.data.ProductRepository_Factory;
import com.meltetec.android.mcm.ui.commerce.products.ProductManagementFragment;
import com.meltetec.android.mcm.ui.commerce.products.ProductManagementFragment_MembersInjector;
import com.meltetec.android.mcm.ui.commerce.products.edit.ProductFormGraph;
import com.meltetec.android.mcm.ui.commerce.products.edit.ProductFormGraph_Factory;
import com.meltetec.android.mcm.ui.commerce.products.edit.ProductFormGraph_Factory_Impl;
import com.meltetec.android.mcm.ui.commerce.products.edit.ProductFormViewModel;
import com.meltetec.android.mcm.ui.commerce.products.edit.ProductFormViewModel_Factory;
import com.meltetec.android.mcm.ui.commerce.products.edit.ProductFormViewModel_Factory_Impl;
import com.meltetec.android.mcm.ui.commerce.products.edit.image.ContentStudioViewModel;
import com.meltetec.android.mcm.ui.commerce.products.edit.image.ContentStudioViewModel_Factory;
import com.meltetec.android.mcm.ui.commerce.products.list.ProductListGraph;
import com.meltetec.android.mcm.ui.commerce.products.list.ProductListGraph_Factory;
import com.meltetec.android.mcm.ui.commerce.products.list.ProductListGraph_Factory_Impl;
import com.meltetec.android.mcm.ui.commerce.products.list.ProductListViewModel;
import com.meltetec.android.mcm.ui.commerce.products.list.ProductListViewModel_Factory;
import com.meltetec.android.mcm.ui.commerce.products.list.ProductListViewModel_Factory_Impl;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import quaravo.v1.Products;

public final class DaggerCommerceComponent implements CommerceComponent {
  /**
   * Shared by the list, form and content studio view-model factories.
   */
  public Provider<DispatcherProvider> dispatcherProvider;

  public Provider<LoggedInComponent> loggedInComponentProvider;

  public Provider<Products> provideProductsServiceProvider;

  public Provider<ProductCache> provideCacheProvider;

  public Provider<ProductRepository> productRepositoryProvider;

  /**
   * Kept as the concrete factory because factoryProvider wraps it into
   * ProductListViewModel.Factory.
   */
  public ProductListViewModel_Factory productListViewModelProvider;

  /**
   * factoryProvider to factoryProvider4 in turn hold the list view-model, list graph, form
   * view-model and form graph factories.
   */
  public Provider<ProductListViewModel.Factory> factoryProvider;

  public Provider<FeatureNavigator> featureNavigatorProvider;

  public ProductListGraph_Factory productListGraphProvider;

  public Provider<ProductListGraph.Factory> factoryProvider2;

  public ProductFormViewModel_Factory productFormViewModelProvider;

  public Provider<ProductFormViewModel.Factory> factoryProvider3;

  public ProductFormGraph_Factory productFormGraphProvider;

  public Provider<ProductFormGraph.Factory> factoryProvider4;

  /**
   * currentAccountProvider, gsonProvider and apiV3WebServiceProvider read straight from the
   * LoggedInComponent on each get.
   */
  public Provider<MCMAccount> currentAccountProvider;

  public Provider<Gson> gsonProvider;

  public Provider<BrandRepository> brandRepositoryProvider;

  public Provider<ApiV3WebService> apiV3WebServiceProvider;

  public Provider<ContentStudioViewModel> contentStudioViewModelProvider;

  /**
   * Private so that a component is created only through Builder.build, which has already checked
   * the LoggedInComponent.
   */
  private DaggerCommerceComponent(CommerceModule commerceModuleParam,
      LoggedInComponent loggedInComponentParam) {
    initialize(commerceModuleParam, loggedInComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Returns a new GenericViewModelFactory on each call, all backed by the same
   * contentStudioViewModelProvider.
   */
  public final GenericViewModelFactory<ContentStudioViewModel> genericViewModelFactoryOfContentStudioViewModel(
      ) {
    return new GenericViewModelFactory<ContentStudioViewModel>(contentStudioViewModelProvider);
  }

  public final GenericViewModelFactory<SharedFeatureViewModel> genericViewModelFactoryOfSharedFeatureViewModel(
      ) {
    // SharedFeatureViewModel_Factory.create takes no dependencies, so this factory needs no field.
    return new GenericViewModelFactory<SharedFeatureViewModel>(SharedFeatureViewModel_Factory.create());
  }

  @SuppressWarnings("unchecked")
  public final void initialize(final CommerceModule commerceModuleParam,
      final LoggedInComponent loggedInComponentParam) {
    // Statements run in dependency order: each provider is created only after the providers passed
    // into it, so moving a line above its inputs would pass a null provider.
    this.dispatcherProvider = new com_meltetec_android_mcm_LoggedInComponent_dispatcherProvider(loggedInComponentParam);
    this.loggedInComponentProvider = InstanceFactory.create(loggedInComponentParam);
    this.provideProductsServiceProvider = CommerceModule_ProvideProductsServiceFactory.create(commerceModuleParam, loggedInComponentProvider);
    // DoubleCheck caches the first ProductCache, so every ProductRepository built from
    // productRepositoryProvider receives the same cache.
    this.provideCacheProvider = DoubleCheck.provider(CommerceModule_ProvideCacheFactory.create(commerceModuleParam));
    // Not wrapped in DoubleCheck, so no repository instance is cached by this component.
    this.productRepositoryProvider = ProductRepository_Factory.create(provideProductsServiceProvider, provideCacheProvider, PositionalPagedRepository_Factory.create());
    this.productListViewModelProvider = ProductListViewModel_Factory.create(dispatcherProvider, productRepositoryProvider);
    // Turns the generated view-model factory into a Provider of the ProductListViewModel.Factory
    // type that ProductListGraph_Factory takes.
    this.factoryProvider = ProductListViewModel_Factory_Impl.create(productListViewModelProvider);
    this.featureNavigatorProvider = new com_meltetec_android_mcm_LoggedInComponent_featureNavigator(loggedInComponentParam);
    this.productListGraphProvider = ProductListGraph_Factory.create(factoryProvider, featureNavigatorProvider);
    this.factoryProvider2 = ProductListGraph_Factory_Impl.create(productListGraphProvider);
    this.productFormViewModelProvider = ProductFormViewModel_Factory.create(dispatcherProvider, productRepositoryProvider);
    this.factoryProvider3 = ProductFormViewModel_Factory_Impl.create(productFormViewModelProvider);
    // The form graph takes only the form view-model factory, unlike the list graph, which also
    // takes the FeatureNavigator.
    this.productFormGraphProvider = ProductFormGraph_Factory.create(factoryProvider3);
    this.factoryProvider4 = ProductFormGraph_Factory_Impl.create(productFormGraphProvider);
    this.currentAccountProvider = new com_meltetec_android_mcm_LoggedInComponent_currentAccount(loggedInComponentParam);
    this.gsonProvider = new com_meltetec_android_mcm_LoggedInComponent_gson(loggedInComponentParam);
    this.apiV3WebServiceProvider = new com_meltetec_android_mcm_LoggedInComponent_apiV3WebService(loggedInComponentParam);
    // asDaggerProvider adapts the javax Provider fields to the Dagger Provider type that
    // BrandRepository_Factory.create accepts.
    this.brandRepositoryProvider = BrandRepository_Factory.create(dagger.internal.Providers.asDaggerProvider(apiV3WebServiceProvider), dagger.internal.Providers.asDaggerProvider(currentAccountProvider));
    // Content studio draws on the account, Gson and brand repository besides the dispatcher, none
    // of which pass through ProductRepository.
    this.contentStudioViewModelProvider = ContentStudioViewModel_Factory.create(dispatcherProvider, currentAccountProvider, gsonProvider, brandRepositoryProvider);
  }

  @Override
  public void inject(ProductManagementFragment productManagementFragment) {
    // Delegates to injectProductManagementFragment, which sets all four factory members.
    injectProductManagementFragment(productManagementFragment);
  }

  public final ProductManagementFragment injectProductManagementFragment(
      ProductManagementFragment instance) {
    // Each injection calls get on the graph factory providers again; nothing injected is stored in
    // the component.
    ProductManagementFragment_MembersInjector.injectProductListGraphFactory(instance, factoryProvider2.get());
    ProductManagementFragment_MembersInjector.injectProductFormGraphFactory(instance, factoryProvider4.get());
    // Both view-model factories are built new for this injection by the helper methods above.
    ProductManagementFragment_MembersInjector.injectContentStudioViewModelFactory(instance, genericViewModelFactoryOfContentStudioViewModel());
    ProductManagementFragment_MembersInjector.injectFeatureViewModelFactory(instance, genericViewModelFactoryOfSharedFeatureViewModel());
    return instance;
  }

  public static final class Builder {
    /**
     * Left null unless assigned directly; build then creates a default CommerceModule.
     */
    public CommerceModule commerceModule;

    public LoggedInComponent loggedInComponent;

    private Builder() {
    }

    public Builder loggedInComponent(LoggedInComponent loggedInComponent) {
      // checkNotNull rejects a null component here, before build is reached.
      this.loggedInComponent = Preconditions.checkNotNull(loggedInComponent);
      return this;
    }

    public CommerceComponent build() {
      if (commerceModule == null) {
        this.commerceModule = new CommerceModule();
      }
      // Throws IllegalStateException if loggedInComponent was never set, naming LoggedInComponent
      // in the message.
      Preconditions.checkBuilderRequirement(loggedInComponent, LoggedInComponent.class);
      return new DaggerCommerceComponent(commerceModule, loggedInComponent);
    }
  }

  /**
   * Adapts one LoggedInComponent method to a Provider; the four classes below follow the same
   * pattern for their own methods.
   */
  public static final class com_meltetec_android_mcm_LoggedInComponent_apiV3WebService implements Provider<ApiV3WebService> {
    public final LoggedInComponent loggedInComponent;

    public com_meltetec_android_mcm_LoggedInComponent_apiV3WebService(LoggedInComponent loggedInComponent) {
      this.loggedInComponent = loggedInComponent;
    }

    @Override
    public ApiV3WebService get() {
      // checkNotNullFromComponent throws a NullPointerException when the parent component returns
      // null, so a null dependency fails at get rather than later.
      return Preconditions.checkNotNullFromComponent(loggedInComponent.apiV3WebService());
    }
  }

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

  public static final class com_meltetec_android_mcm_LoggedInComponent_featureNavigator implements Provider<FeatureNavigator> {
    public final LoggedInComponent loggedInComponent;

    public com_meltetec_android_mcm_LoggedInComponent_featureNavigator(LoggedInComponent loggedInComponent) {
      this.loggedInComponent = loggedInComponent;
    }

    @Override
    public FeatureNavigator get() {
      return Preconditions.checkNotNullFromComponent(loggedInComponent.featureNavigator());
    }
  }

  public static final class com_meltetec_android_mcm_LoggedInComponent_gson implements Provider<Gson> {
    public final LoggedInComponent loggedInComponent;

    public com_meltetec_android_mcm_LoggedInComponent_gson(LoggedInComponent loggedInComponent) {
      this.loggedInComponent = loggedInComponent;
    }

    @Override
    public Gson get() {
      return Preconditions.checkNotNullFromComponent(loggedInComponent.gson());
    }
  }

  public static final class com_meltetec_android_mcm_LoggedInComponent_dispatcherProvider implements Provider<DispatcherProvider> {
    public final LoggedInComponent loggedInComponent;

    public com_meltetec_android_mcm_LoggedInComponent_dispatcherProvider(LoggedInComponent loggedInComponent) {
      this.loggedInComponent = loggedInComponent;
    }

    @Override
    public DispatcherProvider get() {
      // Calls dispatcherProvider on the component on each get, so the result is whatever the
      // component returns at that time.
      return Preconditions.checkNotNullFromComponent(loggedInComponent.dispatcherProvider());
    }
  }
}
