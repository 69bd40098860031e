/*
 * The state after a successful sign-in. refresh hands the adaptive job's result to the pending
 * promise at most once and stops the auth timer. refreshMethodList and onError keep this state
 * unchanged. startAuthentication hands over to a fresh SignInState.
 */
package com.dorrotro.android.client.appsdk.adaptive.authenticate;

import com.dorrotro.android.client.utils.ActivityProxy;
import com.dorrotro.android.client.utils.Promise;

import java.util.HashMap;

/**
 * After a sign-in succeeded: the caller's promise gets the job's result, and the screen may sign in again (a new
 * user name starts a new sign-in).
 */
public final class SignInRetryState implements AuthenticationController.IState, AuthenticationController.IFlow {
    public final AuthenticationController controller;

    public SignInRetryState(AuthenticationController controller) {
        this.controller = controller;
    }

    @Override
    public AuthenticationController.IFlow refresh(ActivityProxy activity, IAuthenticationLiveData liveData) {
        // The promise is cleared before it is resolved. A second refresh therefore resolves
        // nothing, and handlers already see controller.promise as null.
        Promise promise = controller.promise;
        controller.promise = null;
        if (promise != null) {
            promise.resolve(controller.adaptiveJob.getResult());
        }
        // The timer is stopped on every refresh, even when no promise was pending.
        AuthenticationController.Metrics.stopAuthTimer();
        return this;
    }

    @Override
    public AuthenticationController.IState refreshMethodList(ActivityProxy activity, IAuthenticationLiveData liveData) {
        return this;
    }

    @Override
    public AuthenticationController.IState onError(ActivityProxy activity, IAuthenticationLiveData liveData, java.util.List<com.dorrotro.android.client.appsdk.adaptive.AdaptiveMethod> methods, RuntimeException e) {
        return this;
    }

    @Override
    public AuthenticationController.IState startAuthentication(ActivityProxy activity, IAuthenticationLiveData liveData, String userName, HashMap<String, String> extraData) {
        // A new SignInState on the same controller performs the start, and the state it returns
        // replaces this one.
        return new SignInState(controller).startAuthentication(activity, liveData, userName, extraData);
    }
}
