/*
 * Keeps this device's push registration on the server in step with the Firebase messaging token. A
 * new token arrives through onNewToken and syncTokenToPrefs writes it into the stored
 * FirebasePrefs. syncPrefsToServer then registers or unregisters the stored device id with every
 * account held by the logged-in component. Each account gets its own ApiV3WebService from
 * webService, carrying that account's API key and a base URL for its datacenter. Each call runs on
 * the io scheduler and retries on 5xx responses, and an error that ends the retries is only
 * logged.
 */
package com.meltetec.android.mcm.fcm;

import android.content.Context;
import android.os.Build;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.meltetec.android.mcm.LoggedInComponent;
import com.meltetec.android.mcm.LoggedInService;
import com.meltetec.android.mcm.MCMApp;
import com.meltetec.android.mcm.api.ApiV3AuthInterceptor;
import com.meltetec.android.mcm.api.ApiV3WebService;
import com.meltetec.android.mcm.api.MailchimpApiEnvironment;
import com.meltetec.android.mcm.api.value.MCMAccount;
import com.meltetec.android.mcm.api.value.PushRegistrationRequest;
import com.meltetec.android.mcm.api.value.PushUnregistrationRequest;
import com.meltetec.android.mcm.util.MCPreference;
import com.meltetec.android.mcm.util.OperatorTraceOnError;
import com.meltetec.android.mcm.util.RetrofitException;
import com.meltetec.android.mcm.util.Rx2ErrorHandlingCallAdapterFactory;
import com.meltetec.android.mcm.util.RxErrorHandlingCallAdapterFactory;
import com.meltetec.android.mcm.util.StringUtils;

import java.util.List;
import java.util.ListIterator;
import java.util.concurrent.TimeUnit;

import kotlin.Pair;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class MCMFirebaseInstanceIDService extends FirebaseMessagingService {

  /**
   * When we get a new device token, persist it and push to the server
   *
   * @param token new device token
   */
  @Override
  public void onNewToken(String token) {
    // The token is stored before the sync because syncPrefsToServer does not take it as an
    // argument and reads it back from preferences.
    super.onNewToken(token);
    Timber.d("Refreshed token: %s", token);

    // The cast requires the application class to be MCMApp; any other Application subclass throws
    // ClassCastException here.
    MCMApp app = (MCMApp) getApplication();
    syncTokenToPrefs(app, token);
    syncPrefsToServer(app, true);
  }

  /**
   * Read-modify-write of the stored FirebasePrefs: only registrationId is replaced, so the
   * deviceId already held in preferences is kept, and nothing is persisted until set is called.
   */
  public static void syncTokenToPrefs(MCMApp app, String token) {
    MCPreference<FirebasePrefs> prefs = app.getAppComponent().firebasePrefs();
    FirebasePrefs pref = prefs.get();
    pref.setRegistrationId(token);
    prefs.set(pref);
  }

  /**
   * Does nothing while no account is logged in, that is when the stored API key is empty or equals
   * the logged-out marker string. With register true every account is registered with the stored
   * token, otherwise every account is unregistered, and both use the same stored device id.
   */
  public static void syncPrefsToServer(Context context, boolean register) {
    MCMApp app = (MCMApp) context.getApplicationContext();
    MCPreference<String> apikey = app.getAppComponent().currentApiKeyPrefs();
    String apikeyString = apikey.get();

    if (!StringUtils.isEmpty(apikeyString) && !apikeyString.equals("logged_out_apikey")) {
      LoggedInComponent loggedInComponent = LoggedInService.instance(app).loggedInComponent();
      List<MCMAccount> mcmAccounts = loggedInComponent.accounts().get();

      MCPreference<FirebasePrefs> firebasePrefs = loggedInComponent.firebasePrefs();
      FirebasePrefs firebasePrefs1 = firebasePrefs.get();
      String deviceId = firebasePrefs1.deviceId();
      String registrationId = firebasePrefs1.registrationId();
      if (StringUtils.isEmpty(registrationId)) {
        // no token stored yet: fetch one, store it, then retry the sync
        FirebaseMessaging.getInstance().getToken().
            addOnSuccessListener(newRegistrationId -> {
              // An empty fetched token is dropped without storing or retrying; a non-empty one is
              // stored through the application-level preferences and the sync runs again with the
              // same register flag.
              if (!newRegistrationId.isEmpty()) {
                syncTokenToPrefs(app, newRegistrationId);
                syncPrefsToServer(app, register);
              }
            });
      } else if (register) {
        performRegistration(loggedInComponent, deviceId, registrationId, mcmAccounts);
      } else {
        performUnregistration(loggedInComponent, deviceId, mcmAccounts);
      }
    }
  }

  /**
   * Unregistration needs only the device id, not the token. Each account is contacted with a
   * service built for its own key and datacenter, and each call is subscribed separately, so one
   * failing account does not stop the loop.
   */
  public static void performUnregistration(final LoggedInComponent loggedInComponent, final String deviceId,
      final List<MCMAccount> mcmAccounts) {
    for (MCMAccount mcmAccount : mcmAccounts) {
      ApiV3WebService apiV3WebService = webService(loggedInComponent, mcmAccount.apikey(), mcmAccount.datacenter());
      performIndividualUnregistration(apiV3WebService, deviceId);
    }
  }

  /**
   * timeUnit sets the unit of the backoff delays and callback receives the final outcome; the
   * two-argument form below passes MINUTES and a subscriber that only logs errors.
   */
  public static void performIndividualUnregistration(final ApiV3WebService apiV3WebService, final String deviceId,
      final TimeUnit timeUnit, Subscriber<Void> callback) {
    apiV3WebService.unregisterForPush(
            "YOUR_PUSH_API_KEY",
            "YOUR_PUSH_MOBILE_KEY",
            PushUnregistrationRequest.builder()
                .deviceId(deviceId)
                .mobileKey("YOUR_PUSH_MOBILE_KEY")
                .build()
        )
        .lift(new OperatorTraceOnError<>())
        .subscribeOn(Schedulers.io())
        .retryWhen(errors -> errors
            .zipWith(Observable.range(1, 5), Pair::new)
            .flatMap(p -> {
              // Only HTTP responses with a code from 500 to 599 can be retried; any error that is
              // not a RetrofitException.Http is passed straight to the subscriber.
              boolean serverError = (p.getFirst() instanceof RetrofitException.Http) &&
                  (500 <= ((RetrofitException.Http) p.getFirst()).getCode() &&
                      ((RetrofitException.Http) p.getFirst()).getCode() < 600);
              // Each error is paired with its attempt number, 1 to 5, from the range. Attempts 1
              // to 4 wait 2^n units before resubscribing, so with MINUTES a server that keeps
              // answering 503 is retried after 2, 4, 8 and 16 minutes, and the fifth failure is
              // emitted as the error.
              boolean retry = (p.getSecond() <= 4) && serverError;
              return retry ? Observable.timer((long) Math.pow(2, p.getSecond()), timeUnit) :
                  Observable.error(p.getFirst());
            }))
        .subscribe(callback);
  }

  /**
   * Same per-account loop as performUnregistration, but it also sends the stored Firebase token
   * with the device id.
   */
  public static void performRegistration(final LoggedInComponent loggedInComponent, final String deviceId,
      final String registrationId, final List<MCMAccount> mcmAccounts) {
    for (MCMAccount mcmAccount : mcmAccounts) {
      ApiV3WebService apiV3WebService = webService(loggedInComponent, mcmAccount.apikey(), mcmAccount.datacenter());
      performIndividualRegistration(apiV3WebService, deviceId, registrationId);
    }
  }

  /**
   * Full form: the caller chooses the device model and name, the backoff unit and the subscriber,
   * while vendorId is always android. The retry rules are the same as for the unregistration call.
   */
  public static void performIndividualRegistration(
      final ApiV3WebService apiV3WebService,
      final String deviceId,
      final String registrationId,
      final String deviceModel,
      final String deviceName,
      final TimeUnit timeUnit,
      Subscriber<Void> subscriber) {
    apiV3WebService.registerForPush(
            "YOUR_PUSH_API_KEY",
            "YOUR_PUSH_MOBILE_KEY",
            PushRegistrationRequest.builder()
                .deviceId(deviceId)
                .registrationId(registrationId)
                .vendorId("android")
                .deviceModel(deviceModel)
                .deviceName(deviceName)
                .mobileKey("YOUR_PUSH_MOBILE_KEY")
                .build()
        )
        .lift(new OperatorTraceOnError<>())
        .subscribeOn(Schedulers.io())
        .retryWhen(errors -> errors
            .zipWith(Observable.range(1, 5), Pair::new)
            .flatMap(p -> {
              boolean serverError = (p.getFirst() instanceof RetrofitException.Http) &&
                  (500 <= ((RetrofitException.Http) p.getFirst()).getCode() &&
                      ((RetrofitException.Http) p.getFirst()).getCode() < 600);
              boolean retry = (p.getSecond() <= 4) && serverError;
              return retry ? Observable.timer((long) Math.pow(2, p.getSecond()), timeUnit) :
                  Observable.error(p.getFirst());
            }))
        .subscribe(subscriber);
  }

  public static void performIndividualRegistration(
      final ApiV3WebService apiV3WebService,
      final String deviceId,
      final String registrationId) {
    // Build.MODEL and Build.DEVICE describe the device, MINUTES sets the backoff unit, and the
    // subscriber ignores success and only logs the final error.
    performIndividualRegistration(apiV3WebService, deviceId, registrationId, Build.MODEL, Build.DEVICE,
        TimeUnit.MINUTES, new Subscriber<Void>() {
          @Override
          public void onCompleted() {

          }

          @Override
          public void onError(Throwable e) {
            Timber.e(e);
          }

          @Override
          public void onNext(Void aVoid) {

          }
        });
  }

  public static void performIndividualUnregistration(
      final ApiV3WebService apiV3WebService,
      final String deviceId) {
    // Default form used by performUnregistration: minute-based backoff and a subscriber that only
    // logs the final error.
    performIndividualUnregistration(apiV3WebService, deviceId, TimeUnit.MINUTES, new Subscriber<Void>() {
      @Override
      public void onCompleted() {

      }

      @Override
      public void onError(Throwable e) {
        Timber.e(e);
      }

      @Override
      public void onNext(Void aVoid) {

      }
    });
  }

  /**
   * Builds a Retrofit service for one account. Any ApiV3AuthInterceptor already among the
   * builder's network interceptors is removed, and then one for this apikey is added as an
   * application interceptor. The base URL comes from formatting apiBaseUrl with dc, so that
   * pattern must hold a placeholder for the datacenter.
   */
  public static ApiV3WebService webService(LoggedInComponent loggedInComponent, String apikey, String dc) {
    OkHttpClient.Builder okHttpClientBuilder = loggedInComponent.okHttpClientBuilder();
    MailchimpApiEnvironment mailchimpApiEnvironment = loggedInComponent.mailchimpApiEnvironment();
    ListIterator<Interceptor> interceptorListIterator = okHttpClientBuilder.networkInterceptors().listIterator();
    while (interceptorListIterator.hasNext()) {
      if (interceptorListIterator.next() instanceof ApiV3AuthInterceptor) {
        interceptorListIterator.remove();
      }
    }
    okHttpClientBuilder.addInterceptor(new ApiV3AuthInterceptor(apikey, mailchimpApiEnvironment));
    OkHttpClient okHttpClient = okHttpClientBuilder.build();
    // HttpUrl.parse returns null when the formatted string is not a valid http or https URL.
    HttpUrl httpUrl = HttpUrl.parse(String.format(loggedInComponent.apiBaseUrl(), dc));

    // Two call adapter factories are added, one from the Rx package and one from the Rx2 package;
    // the first is given a function that turns the response code into a string.
    return loggedInComponent
        .retrofitBuilder()
        .baseUrl(httpUrl)
        .addCallAdapterFactory(new RxErrorHandlingCallAdapterFactory(o -> String.valueOf(o.code())))
        .addCallAdapterFactory(new Rx2ErrorHandlingCallAdapterFactory(RetrofitException.Http.genericMessageFactory))
        .client(okHttpClient)
        .build()
        .create(ApiV3WebService.class);
  }
}
