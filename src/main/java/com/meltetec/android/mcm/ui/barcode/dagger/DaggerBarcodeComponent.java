/*
 * Implements BarcodeComponent by wiring Provider objects together. The builder supplies the
 * modules and the required AppComponent, and the constructor runs initialize once to chain each
 * provider to the providers it depends on. inject then pulls a navigator, a fresh view model and a
 * shared prefs helper into the fragment. Providers wrapped in DoubleCheck cache their first value,
 * so the detector, the BarcodeModel and the BarcodePrefsHelper are each made once per component.
 * The AppComponent adapters call their accessor on every get.
 */
package com.meltetec.android.mcm.ui.barcode.dagger;

import com.google.android.gms.vision.barcode.BarcodeDetector;
import com.meltetec.android.mcm.AppComponent;
import com.meltetec.android.mcm.GlobalAppPrefs;
import com.meltetec.android.mcm.MCMApp;
import com.meltetec.android.mcm.api.DebugAuthInterceptor;
import com.meltetec.android.mcm.api.DebugServiceModule;
import com.meltetec.android.mcm.api.DebugServiceModule_ProvidesApiV3OkHttpClientFactory;
import com.meltetec.android.mcm.api.DebugServiceModule_ProvidesDebugAuthInterceptorFactory;
import com.meltetec.android.mcm.api.value.MCMAccount;
import com.meltetec.android.mcm.ui.barcode.BarcodeFragment;
import com.meltetec.android.mcm.ui.barcode.BarcodeFragment_MembersInjector;
import com.meltetec.android.mcm.ui.barcode.BarcodeModel;
import com.meltetec.android.mcm.ui.barcode.BarcodeModel_Factory;
import com.meltetec.android.mcm.ui.barcode.BarcodePrefsHelper;
import com.meltetec.android.mcm.ui.barcode.BarcodePrefsHelper_Factory;
import com.meltetec.android.mcm.ui.barcode.BarcodeViewModel;
import com.meltetec.android.mcm.util.MCPreference;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerBarcodeComponent implements BarcodeComponent {
  // Every provider field is assigned once in initialize, which the constructor calls, so none is
  // null once construction returns.
  public Provider<DebugAuthInterceptor> providesDebugAuthInterceptorProvider;

  public Provider<Retrofit.Builder> retrofitBuilderProvider;

  public Provider<OkHttpClient.Builder> okHttpClientBuilderProvider;

  public Provider<HttpLoggingInterceptor> provideHttpLoggingInterceptorProvider;

  public Provider<OkHttpClient> providesApiV3OkHttpClientProvider;

  public Provider<MCMApp> appProvider;

  public Provider<BarcodeDetector> providesBarcodeDetectorProvider;

  public Provider<String> apiBaseUrlProvider;

  public Provider<MCPreference<GlobalAppPrefs>> globalAppPrefsProvider;

  public Provider<BarcodeModel> barcodeModelProvider;

  public Provider<MCPreference<List<MCMAccount>>> accountsProvider;

  public Provider<MCPreference<String>> currentApiKeyPrefsProvider;

  public Provider<BarcodePrefsHelper> barcodePrefsHelperProvider;

  // Kept directly because the fragment's navigator is read from it at each injection rather than
  // through a provider.
  public final AppComponent appComponent;

  // Private, so only Builder creates instances; by then the modules have defaults and appComponent
  // has been checked as present.
  private DaggerBarcodeComponent(BarcodeModule barcodeModuleParam,
      DebugServiceModule debugServiceModuleParam, AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    initialize(barcodeModuleParam, debugServiceModuleParam, appComponentParam);

  }

  // Returns a new view model on each call, but each one wraps the same cached BarcodeModel. For
  // example, injecting two fragments from one component gives two view models that share a single
  // model.
  public final BarcodeViewModel barcodeViewModel() {
    return new BarcodeViewModel(barcodeModelProvider.get());
  }

  public static Builder builder() {
    return new Builder();
  }

  // The order matters because each factory is given providers that must already be assigned. The
  // OkHttp client provider needs the interceptor, builder and logging providers set just before
  // it. BarcodeModel needs the interceptor, Retrofit builder, client, detector, base URL and
  // global prefs providers. Moving an assignment earlier would hand a null provider to its
  // factory.
  @SuppressWarnings("unchecked")
  public final void initialize(final BarcodeModule barcodeModuleParam,
      final DebugServiceModule debugServiceModuleParam, final AppComponent appComponentParam) {
    this.providesDebugAuthInterceptorProvider =
        DebugServiceModule_ProvidesDebugAuthInterceptorFactory.create(debugServiceModuleParam);
    this.retrofitBuilderProvider = new com_meltetec_android_mcm_AppComponent_retrofitBuilder(appComponentParam);
    this.okHttpClientBuilderProvider = new com_meltetec_android_mcm_AppComponent_okHttpClientBuilder(appComponentParam);
    this.provideHttpLoggingInterceptorProvider = new com_meltetec_android_mcm_AppComponent_provideHttpLoggingInterceptor(appComponentParam);
    this.providesApiV3OkHttpClientProvider = DebugServiceModule_ProvidesApiV3OkHttpClientFactory.create(debugServiceModuleParam, okHttpClientBuilderProvider, provideHttpLoggingInterceptorProvider, providesDebugAuthInterceptorProvider);
    this.appProvider = new com_meltetec_android_mcm_AppComponent_app(appComponentParam);
    // The detector is created lazily on the first get and then reused for the life of this
    // component.
    this.providesBarcodeDetectorProvider = DoubleCheck.provider(BarcodeModule_ProvidesBarcodeDetectorFactory.create(barcodeModuleParam, appProvider));
    this.apiBaseUrlProvider = new com_meltetec_android_mcm_AppComponent_apiBaseUrl(appComponentParam);
    this.globalAppPrefsProvider = new com_meltetec_android_mcm_AppComponent_globalAppPrefs(appComponentParam);
    // The model is cached, so every view model from this component works on one BarcodeModel.
    this.barcodeModelProvider = DoubleCheck.provider(BarcodeModel_Factory.create(providesDebugAuthInterceptorProvider, retrofitBuilderProvider, providesApiV3OkHttpClientProvider, providesBarcodeDetectorProvider, apiBaseUrlProvider, globalAppPrefsProvider));
    this.accountsProvider = new com_meltetec_android_mcm_AppComponent_accounts(appComponentParam);
    this.currentApiKeyPrefsProvider = new com_meltetec_android_mcm_AppComponent_currentApiKeyPrefs(appComponentParam);
    // The helper is cached, so every injected fragment receives the same instance.
    this.barcodePrefsHelperProvider = DoubleCheck.provider(BarcodePrefsHelper_Factory.create(accountsProvider, currentApiKeyPrefsProvider));
  }

  @Override
  public void inject(BarcodeFragment barcodeFragment) {
    injectBarcodeFragment(barcodeFragment);
  }

  // The navigator is requested from AppComponent on every injection and rejected with
  // NullPointerException if it is null. The view model is new each time, while the prefs helper is
  // shared.
  public final BarcodeFragment injectBarcodeFragment(BarcodeFragment instance) {
    BarcodeFragment_MembersInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(appComponent.featureNavigator()));
    BarcodeFragment_MembersInjector.injectBarcodeViewModel(instance, barcodeViewModel());
    BarcodeFragment_MembersInjector.injectBarcodePrefsHelper(instance, barcodePrefsHelperProvider.get());
    return instance;
  }

  // Each nested class below adapts one AppComponent accessor to Provider. It calls the accessor on
  // every get without caching, and it throws NullPointerException when the accessor returns null.
  public static final class com_meltetec_android_mcm_AppComponent_retrofitBuilder implements Provider<Retrofit.Builder> {
    public final AppComponent appComponent;

    public com_meltetec_android_mcm_AppComponent_retrofitBuilder(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Retrofit.Builder get() {
      return Preconditions.checkNotNullFromComponent(appComponent.retrofitBuilder());
    }
  }

  public static final class com_meltetec_android_mcm_AppComponent_okHttpClientBuilder implements Provider<OkHttpClient.Builder> {
    public final AppComponent appComponent;

    public com_meltetec_android_mcm_AppComponent_okHttpClientBuilder(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public OkHttpClient.Builder get() {
      return Preconditions.checkNotNullFromComponent(appComponent.okHttpClientBuilder());
    }
  }

  public static final class com_meltetec_android_mcm_AppComponent_provideHttpLoggingInterceptor implements Provider<HttpLoggingInterceptor> {
    public final AppComponent appComponent;

    public com_meltetec_android_mcm_AppComponent_provideHttpLoggingInterceptor(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public HttpLoggingInterceptor get() {
      return Preconditions.checkNotNullFromComponent(appComponent.provideHttpLoggingInterceptor());
    }
  }

  // Feeds the detector factory, which needs the application's context.
  public static final class com_meltetec_android_mcm_AppComponent_app implements Provider<MCMApp> {
    public final AppComponent appComponent;

    public com_meltetec_android_mcm_AppComponent_app(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public MCMApp get() {
      return Preconditions.checkNotNullFromComponent(appComponent.app());
    }
  }

  // Supplies the base URL that BarcodeModel receives.
  public static final class com_meltetec_android_mcm_AppComponent_apiBaseUrl implements Provider<String> {
    public final AppComponent appComponent;

    public com_meltetec_android_mcm_AppComponent_apiBaseUrl(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public String get() {
      return Preconditions.checkNotNullFromComponent(appComponent.apiBaseUrl());
    }
  }

  public static final class com_meltetec_android_mcm_AppComponent_globalAppPrefs implements Provider<MCPreference<GlobalAppPrefs>> {
    public final AppComponent appComponent;

    public com_meltetec_android_mcm_AppComponent_globalAppPrefs(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public MCPreference<GlobalAppPrefs> get() {
      return Preconditions.checkNotNullFromComponent(appComponent.globalAppPrefs());
    }
  }

  // Accounts preference, one of the two inputs to BarcodePrefsHelper.
  public static final class com_meltetec_android_mcm_AppComponent_accounts implements Provider<MCPreference<List<MCMAccount>>> {
    public final AppComponent appComponent;

    public com_meltetec_android_mcm_AppComponent_accounts(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public MCPreference<List<MCMAccount>> get() {
      return Preconditions.checkNotNullFromComponent(appComponent.accounts());
    }
  }

  // Current API key preference, the second input to BarcodePrefsHelper.
  public static final class com_meltetec_android_mcm_AppComponent_currentApiKeyPrefs implements Provider<MCPreference<String>> {
    public final AppComponent appComponent;

    public com_meltetec_android_mcm_AppComponent_currentApiKeyPrefs(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public MCPreference<String> get() {
      return Preconditions.checkNotNullFromComponent(appComponent.currentApiKeyPrefs());
    }
  }

  // Collects the inputs before construction. Both modules are optional and default to new
  // instances, while appComponent is mandatory.
  public static final class Builder {
    public BarcodeModule barcodeModule;

    public DebugServiceModule debugServiceModule;

    public AppComponent appComponent;

    private Builder() {
    }

    /**
     * Missing modules are created here, so a builder that is given only appComponent still works.
     * If appComponent was never set, checkBuilderRequirement throws IllegalStateException before
     * any construction happens.
     */
    public BarcodeComponent build() {
      if (barcodeModule == null) {
        this.barcodeModule = new BarcodeModule();
      }
      if (debugServiceModule == null) {
        this.debugServiceModule = new DebugServiceModule();
      }
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerBarcodeComponent(barcodeModule, debugServiceModule, appComponent);
    }

    /**
     * A null argument is rejected at once, not at build time. A second call replaces the earlier
     * value, and the builder is returned for chaining.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
