/*
 * enter publishes controller.methodsList for the user to pick from. processMethod, onError and
 * refresh each delegate to a new StateAuto built on the same controller. So the chosen sequence,
 * its errors and a refresh are handled as in the automatic flow. Where the interface asks for an
 * IState, the StateAuto result is cast to it.
 */
package com.dorrotro.android.client.appsdk.adaptive.authenticate;

import com.dorrotro.android.client.appsdk.ResultType;
import com.dorrotro.android.client.appsdk.adaptive.AdaptiveMethod;
import com.dorrotro.android.client.appsdk.adaptive.MethodUIFactory;
import com.dorrotro.android.client.utils.ActivityProxy;

import java.util.List;

/**
 * The user chooses among the sequences the server offers (the automatic flow could not pick one, or the one it
 * picked failed); the chosen sequence then runs as in StateAuto.
 */
public final class StateMethodSelection implements AuthenticationController.IState, AuthenticationController.IFlow {
    public final AuthenticationController controller;

    public StateMethodSelection(AuthenticationController controller) {
        this.controller = controller;
    }

    /** Shows the sequences; [failedMethods] were already reported. */
    public AuthenticationController.IFlow enter(ActivityProxy activity, IAuthenticationLiveData liveData, List<AdaptiveMethod> failedMethods) {
        // With no liveData nothing is shown, but this state is still returned as the flow.
        if (liveData != null) {
            // A non-null controller.appId marks a transaction, so the list is labelled Trans
            // instead of Auth. SUCCESS with a null message means this call shows no error of its
            // own.
            MethodUIFactory.Operation operation = controller.appId != null ? MethodUIFactory.Operation.Trans : MethodUIFactory.Operation.Auth;
            liveData.setMethods(controller.methodsList, operation, ResultType.SUCCESS, null);
        }
        return this;
    }

    @Override
    public AuthenticationController.IState processMethod(ActivityProxy activity, IAuthenticationLiveData liveData, List<AdaptiveMethod> methods) {
        // StateAuto.process returns an IFlow. The cast needs that object to also implement IState,
        // or a ClassCastException is thrown.
        return (AuthenticationController.IState) new StateAuto(controller).process(activity, liveData, methods);
    }

    @Override
    public AuthenticationController.IState refreshMethodList(ActivityProxy activity, IAuthenticationLiveData liveData) {
        // Refreshing the list runs the full refresh below. Its IFlow result is cast to the IState
        // this method must return.
        return (AuthenticationController.IState) refresh(activity, liveData);
    }

    @Override
    public AuthenticationController.IState onError(ActivityProxy activity, IAuthenticationLiveData liveData, List<AdaptiveMethod> methods, RuntimeException e) {
        return new StateAuto(controller).onError(activity, liveData, methods, e);
    }

    @Override
    public AuthenticationController.IFlow refresh(ActivityProxy activity, IAuthenticationLiveData liveData) {
        return new StateAuto(controller).refresh(activity, liveData);
    }
}
