/*
 * Wraps a barcode detector and turns a scanned API key into an account-detail lookup.
 * getAccountDetails stores the key on the shared auth interceptor. It then builds a web service
 * whose base URL is baseUrl with the key's second dash-separated part formatted in, and requests
 * the account details through that service. The detector methods pass straight through to the
 * injected BarcodeDetector, and globalAppPrefs() exposes the stored app preferences.
 */
package com.meltetec.android.mcm.ui.barcode;

import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;
import com.meltetec.android.mcm.GlobalAppPrefs;
import com.meltetec.android.mcm.api.ApiV3WebService;
import com.meltetec.android.mcm.api.DebugAuthInterceptor;
import com.meltetec.android.mcm.api.value.AccountDetails;
import com.meltetec.android.mcm.util.MCPreference;

import java.io.IOException;
import java.util.regex.Pattern;

import javax.inject.Inject;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import rx.Observable;

public class BarcodeModel {
  public DebugAuthInterceptor authInterceptor;
  public String baseUrl;
  public OkHttpClient client;
  public BarcodeDetector barcodeDetector;
  public MCPreference<GlobalAppPrefs> globalAppPrefs;
  public Retrofit.Builder retrofitBuilder;

  @Inject
  public BarcodeModel(DebugAuthInterceptor authInterceptor,
                      Retrofit.Builder retrofitBuilder,
                      OkHttpClient client,
                      BarcodeDetector barcodeDetector,
                      String baseUrl,
                      MCPreference<GlobalAppPrefs> globalAppPrefs) {
      this.authInterceptor = authInterceptor;
      this.retrofitBuilder = retrofitBuilder;
      this.client = client;
      this.barcodeDetector = barcodeDetector;
      this.baseUrl = baseUrl;
      this.globalAppPrefs = globalAppPrefs;
  }

  public MCPreference<GlobalAppPrefs> globalAppPrefs() {
    return globalAppPrefs;
  }

  public Observable<AccountDetails> getAccountDetails(String apiKey) throws IOException {
    // The key is set before the service is built, so the interceptor already holds it; if
    // createWebService throws, the key stays set.
    authInterceptor.setApiKey(apiKey);
    return createWebService(apiKey).getAccountDetails(apiKey);
  }

  public final ApiV3WebService createWebService(String apiKey) throws IOException {
    // Splits on a literal dash: for the key "abc-dc1", parts is ["abc", "dc1"] and "dc1" becomes
    // the formatted segment. A key with more dashes, such as "a-b-c", still uses "b".
    String[] parts = apiKey.split(Pattern.quote("-"));

    // A key with no dash, including the empty string, splits into a single part and is rejected
    // here.
    if (parts.length < 2) {
      throw new IOException("Invalid authorization: the QR code is likely invalid.");
    }

    String dc = parts[1];

    // The dc value fills baseUrl's first format specifier, and HttpUrl.parse returns null when the
    // result is not a well-formed http or https URL.
    HttpUrl url = HttpUrl.parse(String.format(baseUrl, dc));
    if (url == null) {
      throw new IOException("Invalid authorization: the QR code is likely invalid.");
    }

    // Both the RxJava 2 and RxJava 1 adapters are registered, so service methods may return either
    // kind of reactive type; getAccountDetails relies on the RxJava 1 Observable.
    return retrofitBuilder
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
        .baseUrl(url)
        .client(client)
        .build()
        .create(ApiV3WebService.class);
  }

  public boolean isDetectorOperational() {
    return barcodeDetector.isOperational();
  }

  /**
   * Detection results from the injected detector are delivered to the processor passed here.
   */
  public void setDetectorProcessor(Detector.Processor<Barcode> detectorProcessor) {
    barcodeDetector.setProcessor(detectorProcessor);
  }


  public BarcodeDetector getDetector() {
    return barcodeDetector;
  }
}
