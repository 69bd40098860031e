/*
 * Builds the file-upload dependency graph on top of a LoggedInComponent. The Builder requires that
 * component, falls back to a default FileUploadModule and creates FileUploadComponentImpl. The
 * impl wraps a provider that reads an OkHttpClient.Builder from LoggedInComponent in a
 * DoubleCheck, so the upload OkHttpClient is built once per component instance. Each inject call
 * fills the fields of FileUploadActivity or FileUploadService through the static setters of their
 * members injectors. It builds a new DynamicShardFileManagerRepository for each injection. Every
 * value taken from LoggedInComponent is checked and throws if null.
 */
package com.meltetec.android.mcm.ui.upload;

import com.meltetec.android.mcm.LoggedInComponent;
import com.meltetec.android.mcm.data.DynamicShardFileManagerRepository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

public final class DaggerFileUploadComponent {
  private DaggerFileUploadComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    public FileUploadModule fileUploadModule;

    public LoggedInComponent loggedInComponent;

    private Builder() {
    }

    public Builder loggedInComponent(LoggedInComponent loggedInComponent) {
      // A null component is rejected here at once instead of at build time.
      this.loggedInComponent = Preconditions.checkNotNull(loggedInComponent);
      return this;
    }

    public FileUploadComponent build() {
      // The Builder has no setter for the module, so unless the public field was assigned
      // directly, a fresh FileUploadModule is used.
      if (fileUploadModule == null) {
        this.fileUploadModule = new FileUploadModule();
      }
      // This throws IllegalStateException if loggedInComponent() was never called.
      Preconditions.checkBuilderRequirement(loggedInComponent, LoggedInComponent.class);
      return new FileUploadComponentImpl(fileUploadModule, loggedInComponent);
    }
  }

  public static final class FileUploadComponentImpl implements FileUploadComponent {
    public final LoggedInComponent loggedInComponent;

    public final FileUploadComponentImpl fileUploadComponentImpl = this;

    public Provider<OkHttpClient.Builder> okHttpClientBuilderProvider;

    public Provider<OkHttpClient> providesFileUploadOkHttpClientProvider;

    public FileUploadComponentImpl(FileUploadModule fileUploadModuleParam,
        LoggedInComponent loggedInComponentParam) {
      this.loggedInComponent = loggedInComponentParam;
      // initialize must finish before any inject call, because dynamicShardFileManagerRepository
      // reads providesFileUploadOkHttpClientProvider.
      initialize(fileUploadModuleParam, loggedInComponentParam);

    }

    public final DynamicShardFileManagerRepository dynamicShardFileManagerRepository() {
      // A new repository is made on each call, with the base URL and Retrofit builder fetched
      // again each time, while the OkHttpClient comes from the cached provider.
      return new DynamicShardFileManagerRepository(Preconditions.checkNotNullFromComponent(loggedInComponent.apiBaseUrl()), providesFileUploadOkHttpClientProvider.get(), Preconditions.checkNotNullFromComponent(loggedInComponent.retrofitBuilder()));
    }

    @SuppressWarnings("unchecked")
    public final void initialize(final FileUploadModule fileUploadModuleParam,
        final LoggedInComponent loggedInComponentParam) {
      this.okHttpClientBuilderProvider = new OkHttpClientBuilderProvider(loggedInComponentParam);
      // DoubleCheck memoizes the factory, so the first get builds the client from the builder and
      // every later get returns that same client.
      this.providesFileUploadOkHttpClientProvider = DoubleCheck.provider(FileUploadModule_ProvidesFileUploadOkHttpClientFactory.create(fileUploadModuleParam, okHttpClientBuilderProvider));
    }

    @Override
    public void inject(FileUploadActivity fileUploadActivity) {
      injectFileUploadActivity(fileUploadActivity);
    }

    @Override
    public void inject(FileUploadService fileUploadService) {
      injectFileUploadService(fileUploadService);
    }

    public final FileUploadActivity injectFileUploadActivity(FileUploadActivity instance) {
      FileUploadActivity_MembersInjector.injectFeatureNavigator(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.featureNavigator()));
      FileUploadActivity_MembersInjector.injectCurrentAccount(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.currentAccount()));
      FileUploadActivity_MembersInjector.injectAccounts(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.accounts()));
      // Each activity injection gets its own repository instance, not one shared with the service.
      FileUploadActivity_MembersInjector.injectFileManagerRepository(instance, dynamicShardFileManagerRepository());
      return instance;
    }

    public final FileUploadService injectFileUploadService(FileUploadService instance) {
      FileUploadService_MembersInjector.injectFileManagerRepository(instance, dynamicShardFileManagerRepository());
      FileUploadService_MembersInjector.injectCurrentAccount(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.currentAccount()));
      FileUploadService_MembersInjector.injectFeatureNavigator(instance, Preconditions.checkNotNullFromComponent(loggedInComponent.featureNavigator()));
      return instance;
    }

    public static final class OkHttpClientBuilderProvider implements Provider<OkHttpClient.Builder> {
      public final LoggedInComponent loggedInComponent;

      public OkHttpClientBuilderProvider(LoggedInComponent loggedInComponent) {
        this.loggedInComponent = loggedInComponent;
      }

      @Override
      public OkHttpClient.Builder get() {
        // This fetches the builder from LoggedInComponent on every get, but the DoubleCheck
        // wrapper calls it only once.
        return Preconditions.checkNotNullFromComponent(loggedInComponent.okHttpClientBuilder());
      }
    }
  }
}
