/*
 * Lets the graph obtain the upload OkHttpClient. get takes a builder from the provider and calls
 * the module through the static helper, which rejects a null result. Every get builds a new
 * client, so the component wraps this factory in DoubleCheck to keep a single client.
 */
package com.meltetec.android.mcm.ui.upload;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

public final class FileUploadModule_ProvidesFileUploadOkHttpClientFactory implements Factory<OkHttpClient> {
  public final FileUploadModule module;

  public final Provider<OkHttpClient.Builder> builderProvider;

  public FileUploadModule_ProvidesFileUploadOkHttpClientFactory(FileUploadModule module,
      Provider<OkHttpClient.Builder> builderProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
  }

  @SuppressWarnings("unchecked")
  @Override
  public OkHttpClient get() {
    return providesFileUploadOkHttpClient(module, builderProvider.get());
  }

  public static FileUploadModule_ProvidesFileUploadOkHttpClientFactory create(
      FileUploadModule module, Provider<OkHttpClient.Builder> builderProvider) {
    return new FileUploadModule_ProvidesFileUploadOkHttpClientFactory(module, builderProvider);
  }

  public static OkHttpClient providesFileUploadOkHttpClient(FileUploadModule instance,
      OkHttpClient.Builder builder) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so a
    // client that failed to build never spreads into injected fields.
    return Preconditions.checkNotNullFromProvides(instance.providesFileUploadOkHttpClient(builder));
  }
}
