package com.meltetec.android.mcm.util;

import com.trello.rxlifecycle.LifecycleTransformer;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * <p>
 * Subscription transformer for <em>one shot</em> network requests.  This will automatically display
 * an activity indicator and show messages depending on the scenario.  Additional passed in
 * {@link LifecycleTransformer LifecycleTransformers} may be used for fine-grained control on
 * Subscription lifecycle:
 * </p>
 * Take the following example
 * <ul>
 * <li>
 * A user clicks a button which makes a network request.  If the user leaves the Fragment or Activity
 * before the request completes, then we do not want to handle any observed responses.
 * </li>
 * </ul>
 *
 * @param <T> The type of API result to callback.
 */
public class OneShotTransformer<T> implements Observable.Transformer<T, T> {
  public LifecycleTransformer<T> lifecycleTransformer;
  public MVPView mvpView;
  public OneShotProgressView oneShotProgressView;

  public int loadingMessageResId;
  public int errorMessageResId;
  /**
   * Not set by the constructor. When set, a RetrofitException goes only to this handler, and the
   * stream completes empty with no error message shown.
   */
  public Action1<RetrofitException> customErrorHandler;

  /**
   * @param lifecycleTransformer A passed in transform which can be used to determine if a view
   *                             lifecycle is still valid when API results are returned or errors
   *                             are generated.
   * @param mvpView The MVP view for the containing fragment or activity.  This is used to display
   *                errors when failures occur during API calls.
   * @param oneShotProgressView The view which latches itself above the container during the
   *                            lifecycle of the call.
   * @param loadingMessageResId A message resource id for the display message during the call.
   * @param errorMessageResId A message resource id in the event of an error during the call.
   */
  public OneShotTransformer(
      LifecycleTransformer<T> lifecycleTransformer,
      MVPView mvpView,
      OneShotProgressView oneShotProgressView, int loadingMessageResId, int errorMessageResId) {
    this.lifecycleTransformer = lifecycleTransformer;
    this.mvpView = mvpView;
    this.oneShotProgressView = oneShotProgressView;
    this.loadingMessageResId = loadingMessageResId;
    this.errorMessageResId = errorMessageResId;
  }

  @Override
  public Observable<T> call(Observable<T> observable) {
    // display() runs on the subscribing thread because it sits below subscribeOn. observeOn comes
    // before the error handling, so the handler and all view calls run on the main thread.
    return observable
        .lift(new OperatorTraceOnError<T>())
        .subscribeOn(Schedulers.io())
        .doOnSubscribe(() -> oneShotProgressView.display(loadingMessageResId))
        .observeOn(AndroidSchedulers.mainThread())
        .onErrorResumeNext(throwable -> {
          // Errors of other types, and Retrofit errors when no handler is set, are logged and
          // passed on to showError.
          if (throwable instanceof RetrofitException) {
            if (customErrorHandler != null) {
              customErrorHandler.call((RetrofitException) throwable);
              return Observable.empty();
            }
          }

          Timber.e(throwable);
          return Observable.error(throwable);
        })
        .compose(lifecycleTransformer)
        .doOnError(throwable -> mvpView.showError(errorMessageResId))
        .doOnTerminate(() -> oneShotProgressView.dismiss())
        .doOnUnsubscribe(() -> oneShotProgressView.dismiss());
  }
}
