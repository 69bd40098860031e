/*
 * Drives one step of the adaptive authentication state machine. It asks the shared controller for
 * the available methods, submits the methods chosen, and routes each result to the next state.
 * refresh fetches the method list; on INCOMPLETE, onRefreshCompleted either resubmits the method
 * saved in controller.pendingMethods or hands the whole list to the UI through
 * fragment.setMethods. handleMethod submits via controller.submitMethods, then moves to
 * RejectedState.complete on SUCCESS or StateAuto.refresh on INCOMPLETE. Every caught exception and
 * error status here goes through handleFailure, which notifies the OperationResultListener and
 * then refetches, switches to a state chosen by controller.autoStart, or rejects
 * controller.promise.
 */
package com.dorrotro.android.client.appsdk.adaptive.authenticate;

import androidx.annotation.NonNull;

import com.dorrotro.android.client.appsdk.AppSDKException;
import com.dorrotro.android.client.appsdk.ResultType;
import com.dorrotro.android.client.appsdk.adaptive.AdaptiveErrorInfoHelper;
import com.dorrotro.android.client.appsdk.adaptive.AdaptiveMethod;
import com.dorrotro.android.client.appsdk.adaptive.AdaptiveStatus;
import com.dorrotro.android.client.appsdk.adaptive.MethodUIFactory;
import com.dorrotro.android.client.appsdk_plus.OperationResultListener;
import com.dorrotro.android.client.utils.ActivityProxy;
import com.dorrotro.android.client.utils.Promise;

import java.util.List;

public final class AutoNoneState implements AuthenticationController.IState, AuthenticationController.IFlow {

    /**
     * Shared controller whose methodsList, pendingMethods, promise and autoStart fields this state
     * reads and changes; every state created here receives the same instance.
     */
    public final AuthenticationController controller;

    public AutoNoneState(AuthenticationController controller) {
        this.controller = controller;
    }

    @Override
    public final AuthenticationController.IFlow refresh(ActivityProxy activity, IAuthenticationLiveData fragment) {
        AdaptiveStatus status;

        try {
            // A thrown AppSDKException goes to handleFailure with no chosen methods, so
            // handleFailure falls back to controller.pendingMethods.
            status = controller.fetchMethods(activity);
        } catch (AppSDKException e) {
            return handleFailure(activity, fragment, null, e);
        }

        switch (status) {
            case SUCCESS:
                // SUCCESS with no method list counts as finished authentication; SUCCESS with a
                // list keeps this state without touching the UI.
                if (controller.methodsList == null) {
                    return new RejectedState(controller).complete(activity, fragment, null);
                }

                return this;

            case INCOMPLETE:
                return onRefreshCompleted(activity, fragment);

            default:
                // Any other status is turned into an exception for the application context and
                // treated as a failure.
                AppSDKException error = AdaptiveErrorInfoHelper.
                        getAppSDKException(status, activity.getApplicationContext());
                return handleFailure(activity, fragment, null, error);
        }
    }

    @Override
    public final AuthenticationController.IState refreshMethodList(ActivityProxy activity, IAuthenticationLiveData fragment) {
        // The cast throws ClassCastException if the returned flow does not also implement IState.
        return (AuthenticationController.IState) refresh(activity, fragment);
    }

    @Override
    public final AuthenticationController.IState processMethod(ActivityProxy activity, IAuthenticationLiveData fragment, List<AdaptiveMethod> chosenMethods) {
        return (AuthenticationController.IState) handleMethod(activity, fragment, chosenMethods);
    }

    @Override
    public final AuthenticationController.IState onError(ActivityProxy activity, IAuthenticationLiveData fragment, List<AdaptiveMethod> failedMethods, RuntimeException e) {
        return (AuthenticationController.IState) handleFailure(activity, fragment, failedMethods, e);
    }

    @Override
    public final AuthenticationController.IFlow onRefreshCompleted(ActivityProxy activity, IAuthenticationLiveData fragment) {
        // A non-null pendingMethods holds a selection made before this refresh; it must be matched
        // again against the freshly fetched lists before it is submitted.
        if (controller.pendingMethods != null) {
            List<AdaptiveMethod> chosenMethod = null;

            List<List<AdaptiveMethod>> methodsList = controller.methodsList;

            // A candidate list matches only when it has the same length and every position passes
            // isSameTypeName, in order; for example, pending [A, B] matches [A, B] but not [B, A]
            // or [A].
            outerloop:
            for (List<AdaptiveMethod> method : methodsList) {
                List<AdaptiveMethod> pendingList = controller.pendingMethods;

                if (pendingList.size() != method.size())
                    continue;

                for (int i = 0; i < pendingList.size(); i++) {
                    if (!pendingList.get(i).isSameTypeName(method.get(i)))
                        continue outerloop;
                }

                chosenMethod = method;

                // For "External Auth", the pending list objects themselves are submitted rather
                // than the matching fetched entries.
                if (controller.pendingMethods.get(0).type.equals("External Auth"))
                    chosenMethod = controller.pendingMethods;

                break;
            }

            if (chosenMethod == null) {
                // Selected method was probably removed/deactivated
                return handleFailure(activity, fragment, null, new AppSDKException(
                        ResultType.USER_NOT_RESPONSIVE, "Selected method no longer available"));
            }

            // Cleared before submitting so a later refresh does not try to match the same
            // selection again.
            controller.pendingMethods = null;

            return handleMethod(activity, fragment, chosenMethod);
        }

        // A non-null appId shows the list as a transaction (Trans); otherwise it is shown as
        // authentication (Auth).
        MethodUIFactory.Operation operation = controller.appId != null ? MethodUIFactory.Operation.Trans : MethodUIFactory.Operation.Auth;
        fragment.setMethods(controller.methodsList, operation, ResultType.SUCCESS, null);
        return this;
    }

    public final AuthenticationController.IFlow handleMethod(ActivityProxy activity, IAuthenticationLiveData fragment, List<AdaptiveMethod> chosenMethods) {
        AdaptiveStatus status;

        try {
            status = controller.submitMethods(activity, chosenMethods);
        } catch (AppSDKException e) {
            return handleFailure(activity, fragment, chosenMethods, e);
        }

        // A null status is refetched rather than passed to the switch, which would throw
        // NullPointerException on null.
        if (status == null)
            return refresh(activity, fragment);

        switch (status) {
            case SUCCESS:
                return new RejectedState(controller).complete(activity, fragment, chosenMethods);

            case INCOMPLETE:
                // INCOMPLETE means another step is required; a new StateAuto fetches the next
                // methods.
                return new StateAuto(controller).refresh(activity, fragment);

            default:
                AppSDKException error = AdaptiveErrorInfoHelper.
                        getAppSDKException(status, activity.getApplicationContext());
                return handleFailure(activity, fragment, chosenMethods, error);
        }
    }

    public final AuthenticationController.IFlow handleFailure(ActivityProxy activity, IAuthenticationLiveData fragment,
                                List<AdaptiveMethod> chosenMethods, @NonNull RuntimeException e) {
        // Without explicit methods, the failure is attributed to the pending selection, if there
        // is one.
        if (chosenMethods == null)
            chosenMethods = controller.pendingMethods;

        OperationResultListener.getInstance(activity.getApplicationContext())
                .onFailure(OperationResultListener.ListenerOperationType.AUTH, e, controller.authParams);

        // In AUTO_NONE mode the error is not reported to the fragment.
        if (AuthenticationController.AutoStart.AUTO_NONE != controller.autoStart) {
            AuthenticationController.reportError(activity.getApplicationContext(), fragment, chosenMethods, e);
        }

        AuthenticationController.IState availableFlow = null;
        // Retry by refetching only when the error is not recoverable, some method was involved,
        // AUTO_NONE has at least two method lists, and SIGN_IN has a non-empty list; for example,
        // AUTO_NONE with a single list falls through without retry.
        if (!AuthenticationController.isRecoverableError(e)
                && (chosenMethods != null || controller.pendingMethods != null)
                && (!AuthenticationController.AutoStart.AUTO_NONE.equals(controller.autoStart) || controller.methodsList.size() >= 2)
                && (!AuthenticationController.AutoStart.SIGN_IN.equals(controller.autoStart) || !controller.methodsList.isEmpty())) {

            AppSDKException appSDKException = e instanceof AppSDKException ? (AppSDKException) e : null;

            ResultType resultType = appSDKException != null ? appSDKException.getResultType() : null;
            // A pending selection that failed with USER_NOT_RESPONSIVE, such as "Selected method
            // no longer available", is not refetched, because refresh would rematch the same
            // missing selection and fail again.
            if (controller.pendingMethods == null || !ResultType.USER_NOT_RESPONSIVE.equals(resultType)) {
                controller.pendingMethods = null;
                return refresh(activity, fragment);
            }
        }

        // Outside auto-start mode, and when autoStart is not AUTO_NONE, control passes to a fresh
        // state of the type chosen by autoStart, and that state refreshes.
        if (!controller.isAutoStartMode() && !AuthenticationController.AutoStart.AUTO_NONE.equals(controller.autoStart)) {
            AuthenticationController.Metrics.stopAuthTimer();

            switch (controller.autoStart) {
                case SIGN_IN:
                    availableFlow = new SignInState(controller);
                    break;

                case AUTO_NONE:
                    availableFlow = new AutoNoneState(controller);
                    break;

                case AUTO_FIDO:
                    availableFlow = new QuickAuthFlow(controller, activity.getApplicationContext());
                    break;

                default:
                    availableFlow = new StateAuto(controller);
                    break;
            }

            if (controller.isAutoStartMode()) {
                availableFlow = availableFlow.refreshMethodList(activity, null);
            }

            return ((AuthenticationController.IFlow) availableFlow).refresh(activity, fragment);
        }

        // Final rejection: the promise is taken and cleared before reject, so it is settled only
        // once, and the returned RejectedState ignores later refresh and error calls.
        RejectedState rejectedState = new RejectedState(controller);
        Promise promise = controller.promise;
        controller.promise = null;

        if (promise != null)
            promise.reject(e);

        AuthenticationController.Metrics.stopAuthTimer();
        return rejectedState;
    }
}
