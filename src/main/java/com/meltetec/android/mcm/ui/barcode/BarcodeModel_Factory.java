/*
 * Lets Dagger build BarcodeModel from six providers, one for each constructor argument. get()
 * draws a value from every provider on each call and hands them to newInstance, which calls the
 * constructor with no further logic. create is the static way to wire the providers in. The
 * interceptor, builder, client, detector, base URL and preferences are passed by position, in the
 * constructor's order.
 */
package com.meltetec.android.mcm.ui.barcode;

import com.google.android.gms.vision.barcode.BarcodeDetector;
import com.meltetec.android.mcm.GlobalAppPrefs;
import com.meltetec.android.mcm.api.DebugAuthInterceptor;
import com.meltetec.android.mcm.util.MCPreference;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class BarcodeModel_Factory implements Factory<BarcodeModel> {
  public final Provider<DebugAuthInterceptor> authInterceptorProvider;

  public final Provider<Retrofit.Builder> retrofitBuilderProvider;

  public final Provider<OkHttpClient> clientProvider;

  public final Provider<BarcodeDetector> barcodeDetectorProvider;

  public final Provider<String> baseUrlProvider;

  /**
   * Supplies the wrapped preference object that BarcodeModel keeps and returns from
   * globalAppPrefs().
   */
  public final Provider<MCPreference<GlobalAppPrefs>> globalAppPrefsProvider;

  public BarcodeModel_Factory(Provider<DebugAuthInterceptor> authInterceptorProvider,
      Provider<Retrofit.Builder> retrofitBuilderProvider, Provider<OkHttpClient> clientProvider,
      Provider<BarcodeDetector> barcodeDetectorProvider, Provider<String> baseUrlProvider,
      Provider<MCPreference<GlobalAppPrefs>> globalAppPrefsProvider) {
    this.authInterceptorProvider = authInterceptorProvider;
    this.retrofitBuilderProvider = retrofitBuilderProvider;
    this.clientProvider = clientProvider;
    this.barcodeDetectorProvider = barcodeDetectorProvider;
    this.baseUrlProvider = baseUrlProvider;
    this.globalAppPrefsProvider = globalAppPrefsProvider;
  }

  @Override
  public BarcodeModel get() {
    // Each model receives whatever its providers return at that moment; if the Retrofit.Builder
    // provider returns the same builder every time, every model shares it, and createWebService
    // adds adapters to it and sets its base URL and client.
    return newInstance(authInterceptorProvider.get(), retrofitBuilderProvider.get(), clientProvider.get(), barcodeDetectorProvider.get(), baseUrlProvider.get(), globalAppPrefsProvider.get());
  }

  public static BarcodeModel_Factory create(
      Provider<DebugAuthInterceptor> authInterceptorProvider,
      Provider<Retrofit.Builder> retrofitBuilderProvider,
      Provider<OkHttpClient> clientProvider, Provider<BarcodeDetector> barcodeDetectorProvider,
      Provider<String> baseUrlProvider,
      Provider<MCPreference<GlobalAppPrefs>> globalAppPrefsProvider) {
    return new BarcodeModel_Factory(authInterceptorProvider, retrofitBuilderProvider, clientProvider, barcodeDetectorProvider, baseUrlProvider, globalAppPrefsProvider);
  }

  /**
   * Builds a model directly from ready values without touching the providers, for callers that
   * already hold all six.
   */
  public static BarcodeModel newInstance(DebugAuthInterceptor authInterceptor,
      Retrofit.Builder retrofitBuilder, OkHttpClient client, BarcodeDetector barcodeDetector,
      String baseUrl, MCPreference<GlobalAppPrefs> globalAppPrefs) {
    return new BarcodeModel(authInterceptor, retrofitBuilder, client, barcodeDetector, baseUrl, globalAppPrefs);
  }
}
