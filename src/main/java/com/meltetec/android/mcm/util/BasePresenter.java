package com.meltetec.android.mcm.util;

import com.trello.rxlifecycle.RxLifecycle;
import com.trello.rxlifecycle.android.FragmentEvent;

import rx.subjects.BehaviorSubject;

@Deprecated
public abstract class BasePresenter<V extends MVPView> {

  public V view;

  /**
   * A subject whose emission of true ends subscriptions bound through
   * {@link #retrofitTransformer()}.
   */
  public BehaviorSubject<Boolean> presenterLifecycleSubject = BehaviorSubject.create();

  /**
   * A Subject that propagates when the containing fragment has a lifecycle event, kept up
   * to date by onDestroyView and onDestroy.
   */
  public BehaviorSubject<FragmentEvent> lifecycleSubject = BehaviorSubject.create();

  public void setView(V mvpView) {
    view = mvpView;
  }

  /**
   * Offers an easy way to bind to a long running retrofit request.
   */
  public final <T> RetrofitTransformer<T> retrofitTransformer() {
    // Ends only when presenterLifecycleSubject emits true. Fragment lifecycle events do not end
    // these subscriptions.
    return new RetrofitTransformer<>(RxLifecycle.bindUntilEvent(presenterLifecycleSubject, true));
  }

  /**
   * Shows an overlay with spinner until the result of the transform returns, e.g. app's content view
   * is inaccessible during this period.
   */
  public final <T> OneShotTransformer<T> oneShotTransformer(OneShotProgressView oneShotProgressView,
                                                         int loadingMessageId, int errorMessageId) {
    // Ends at DESTROY_VIEW. The subject replays its latest event, so a stream composed after
    // onDestroyView and before onDestroy ends at once. Uses the view set at this moment.
    return new OneShotTransformer<>(RxLifecycle.bindUntilEvent(lifecycleSubject, FragmentEvent.DESTROY_VIEW),
        view, oneShotProgressView, loadingMessageId, errorMessageId);
  }

  /**
   * DESTROY does not end oneShotTransformer streams. Only DESTROY_VIEW does.
   */
  public void onDestroy() {
    lifecycleSubject.onNext(FragmentEvent.DESTROY);
  }

  public void onDestroyView() {
    lifecycleSubject.onNext(FragmentEvent.DESTROY_VIEW);
  }
}
