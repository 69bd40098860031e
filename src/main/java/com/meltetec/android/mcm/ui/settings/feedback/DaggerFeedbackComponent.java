/*
 * Builds the object graph for the feedback screen and injects it into FeedbackFragment. The OkHttp
 * builder, logging interceptor, Retrofit builder and current account come from an AppComponent
 * through small adapter Providers. A ZendeskServiceModule turns these into a memoized OkHttpClient
 * and ZendeskWebService, which feed a FeedbackRepository factory and finally a memoized
 * FeedbackViewModel. The Builder must receive an AppComponent before build. initialize wires every
 * Provider once in the constructor, and inject then reads the finished chain.
 */
package com.meltetec.android.mcm.ui.settings.feedback;

import com.meltetec.android.mcm.AppComponent;
import com.meltetec.android.mcm.api.ZendeskServiceModule;
import com.meltetec.android.mcm.api.ZendeskServiceModule_ProvideZendeskWebServiceFactory;
import com.meltetec.android.mcm.api.ZendeskServiceModule_ProvidesZendeskOkHttpClientFactory;
import com.meltetec.android.mcm.api.ZendeskWebService;
import com.meltetec.android.mcm.api.value.MCMAccount;
import com.meltetec.android.mcm.data.FeedbackRepository;
import com.meltetec.android.mcm.data.FeedbackRepository_Factory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

public final class DaggerFeedbackComponent implements FeedbackComponent {
  /**
   * Every Provider field is assigned in initialize and only read afterwards, so these fields are
   * valid once the constructor returns.
   */
  public Provider<OkHttpClient.Builder> okHttpClientBuilderProvider;

  public Provider<HttpLoggingInterceptor> provideHttpLoggingInterceptorProvider;

  public Provider<OkHttpClient> providesZendeskOkHttpClientProvider;

  public Provider<Retrofit.Builder> retrofitBuilderProvider;

  public Provider<ZendeskWebService> provideZendeskWebServiceProvider;

  public Provider<FeedbackRepository> feedbackRepositoryProvider;

  public Provider<MCMAccount> currentAccountProvider;

  public Provider<FeedbackViewModel> feedbackViewModelProvider;

  /**
   * Private, so instances are made only through Builder.build, which supplies a non-null module
   * and AppComponent.
   */
  private DaggerFeedbackComponent(ZendeskServiceModule zendeskServiceModuleParam,
      AppComponent appComponentParam) {

    initialize(zendeskServiceModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The order of steps matters because each factory captures the Provider objects that already
   * exist. The HTTP client must exist before the web service, and the web service before the
   * repository, and the repository before the view model.
   */
  @SuppressWarnings("unchecked")
  public final void initialize(final ZendeskServiceModule zendeskServiceModuleParam,
      final AppComponent appComponentParam) {
    this.okHttpClientBuilderProvider = new com_meltetec_android_mcm_AppComponent_okHttpClientBuilder(appComponentParam);
    this.provideHttpLoggingInterceptorProvider = new com_meltetec_android_mcm_AppComponent_provideHttpLoggingInterceptor(appComponentParam);
    // DoubleCheck.provider memoizes, so one OkHttpClient is built per component on the first get()
    // and reused after that.
    this.providesZendeskOkHttpClientProvider = DoubleCheck.provider(ZendeskServiceModule_ProvidesZendeskOkHttpClientFactory.create(zendeskServiceModuleParam, okHttpClientBuilderProvider, provideHttpLoggingInterceptorProvider));
    this.retrofitBuilderProvider = new com_meltetec_android_mcm_AppComponent_retrofitBuilder(appComponentParam);
    // Also memoized, so the component's single ZendeskWebService is built on the shared
    // OkHttpClient.
    this.provideZendeskWebServiceProvider = DoubleCheck.provider(ZendeskServiceModule_ProvideZendeskWebServiceFactory.create(zendeskServiceModuleParam, providesZendeskOkHttpClientProvider, retrofitBuilderProvider));
    // currentAccountProvider is assigned inside the argument list. It is not memoized, so each
    // repository creation asks the AppComponent for the current account again. The repository
    // factory itself is unscoped, but its only consumer below is memoized, so in practice one
    // repository is created per component.
    this.feedbackRepositoryProvider = FeedbackRepository_Factory.create(provideZendeskWebServiceProvider, currentAccountProvider = new com_meltetec_android_mcm_AppComponent_currentAccount(appComponentParam));
    // Because the view model is memoized, every FeedbackFragment injected by this component
    // receives the same FeedbackViewModel instance.
    this.feedbackViewModelProvider = DoubleCheck.provider(FeedbackViewModel_Factory.create(feedbackRepositoryProvider));
  }

  @Override
  public void inject(FeedbackFragment fragment) {
    injectFeedbackFragment(fragment);
  }

  /**
   * The first call triggers the whole lazy chain of client, service, repository and view model.
   * Later calls reuse the memoized objects.
   */
  public final FeedbackFragment injectFeedbackFragment(FeedbackFragment instance) {
    FeedbackFragment_MembersInjector.injectFeedbackViewModel(instance, feedbackViewModelProvider.get());
    return instance;
  }

  /**
   * Collects the two inputs for the component. Only appComponent has a setter, while
   * zendeskServiceModule can be set only through its public field.
   */
  public static final class Builder {
    public ZendeskServiceModule zendeskServiceModule;

    public AppComponent appComponent;

    private Builder() {
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * A missing module is filled with a new default ZendeskServiceModule. A missing AppComponent
     * instead makes checkBuilderRequirement throw IllegalStateException.
     */
    public FeedbackComponent build() {
      if (zendeskServiceModule == null) {
       this.zendeskServiceModule = new ZendeskServiceModule();
      }
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerFeedbackComponent(zendeskServiceModule, appComponent);
    }
  }

  /**
   * This adapter and the three below forward each get() to one AppComponent method with no
   * caching. A null result throws NullPointerException with the given message instead of being
   * passed on.
   */
  public static class com_meltetec_android_mcm_AppComponent_okHttpClientBuilder implements Provider<OkHttpClient.Builder> {
    public final AppComponent appComponent;

    public com_meltetec_android_mcm_AppComponent_okHttpClientBuilder(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public OkHttpClient.Builder get() {
      return Preconditions.checkNotNull(appComponent.okHttpClientBuilder(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static class com_meltetec_android_mcm_AppComponent_provideHttpLoggingInterceptor implements Provider<HttpLoggingInterceptor> {
    public final AppComponent appComponent;

    public com_meltetec_android_mcm_AppComponent_provideHttpLoggingInterceptor(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public HttpLoggingInterceptor get() {
      return Preconditions.checkNotNull(appComponent.provideHttpLoggingInterceptor(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static class com_meltetec_android_mcm_AppComponent_retrofitBuilder implements Provider<Retrofit.Builder> {
    public final AppComponent appComponent;

    public com_meltetec_android_mcm_AppComponent_retrofitBuilder(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Retrofit.Builder get() {
      return Preconditions.checkNotNull(appComponent.retrofitBuilder(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * The account is re-read on every get(), so whatever AppComponent returns at that moment is
   * used.
   */
  public static class com_meltetec_android_mcm_AppComponent_currentAccount implements Provider<MCMAccount> {
    public final AppComponent appComponent;

    public com_meltetec_android_mcm_AppComponent_currentAccount(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public MCMAccount get() {
      return Preconditions.checkNotNull(appComponent.currentAccount(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
