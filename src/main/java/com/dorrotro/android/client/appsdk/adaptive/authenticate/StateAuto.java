/*
 * Drives the automatic authentication state machine, acting as both an IState and an IFlow for the
 * controller. refresh fetches the available methods, reports any failed ones and, on INCOMPLETE,
 * lets onRefreshCompleted pick what to run next from the pending user choice or the autoStart
 * mode. process submits a method sequence: SUCCESS completes the flow, and INCOMPLETE loops back
 * into refresh for the next step. Every failure goes through error, which notifies
 * OperationResultListener and then either restarts or reroutes the flow, or rejects and clears the
 * controller's promise.
 */
package com.dorrotro.android.client.appsdk.adaptive.authenticate;

import com.google.gson.JsonObject;
import com.dorrotro.android.client.appsdk.AppSDKException;
import com.dorrotro.android.client.appsdk.ResultType;
import com.dorrotro.android.client.appsdk.adaptive.AdaptiveErrorInfoHelper;
import com.dorrotro.android.client.appsdk.adaptive.AdaptiveMethod;
import com.dorrotro.android.client.appsdk.adaptive.AdaptiveStatus;
import com.dorrotro.android.client.appsdk.adaptive.IMethodUI;
import com.dorrotro.android.client.appsdk.adaptive.MethodBehavior;
import com.dorrotro.android.client.appsdk_plus.OperationResultListener;
import com.dorrotro.android.client.utils.ActivityProxy;
import com.dorrotro.android.client.utils.Promise;

import java.util.List;

public class StateAuto implements AuthenticationController.IState, AuthenticationController.IFlow {
    public final AuthenticationController controller;

    public StateAuto(AuthenticationController controller) {
        this.controller = controller;
    }

    @Override
    public AuthenticationController.IState processMethod(ActivityProxy activity, IAuthenticationLiveData liveData, List<AdaptiveMethod> methods) {
        // The IState entry points delegate to the IFlow methods and cast the result, so every
        // state those methods return must implement both interfaces or the cast throws
        // ClassCastException.
        return (AuthenticationController.IState) process(activity, liveData, methods);
    }

    @Override
    public AuthenticationController.IState refreshMethodList(ActivityProxy activity, IAuthenticationLiveData liveData) {
        return (AuthenticationController.IState) refresh(activity, liveData);
    }

    @Override
    public AuthenticationController.IState onError(ActivityProxy activity, IAuthenticationLiveData liveData, List<AdaptiveMethod> methods, RuntimeException e) {
        return (AuthenticationController.IState) error(activity, liveData, methods, e);
    }

    public AuthenticationController.IFlow error(ActivityProxy activity, IAuthenticationLiveData liveData, List<AdaptiveMethod> methods, RuntimeException e) {
        // When no methods are given, the error is reported against the user's pending selection
        // instead.
        if (methods == null) methods = controller.pendingMethods;

        AppSDKException sdkException;
        // SDK exceptions are tagged with the operation type and, when present, the appId as
        // transactionID before the listener sees them; any other exception reaches the listener as
        // null.
        if (e instanceof AppSDKException) {
            sdkException = (AppSDKException) e;
            JsonObject additionalData = sdkException.getAdditionalData();
            if (additionalData == null)
                additionalData = new JsonObject();
            additionalData.addProperty("operationType", IMethodUI.OperationType.AUTHENTICATION.name());

            String appId = controller.appId;
            if (appId != null)
                additionalData.addProperty("transactionID", appId);
            sdkException.setAdditionalData(additionalData);
        } else {
            sdkException = null;
        }
        OperationResultListener.getInstance(activity.getApplicationContext())
                .onFailure(OperationResultListener.ListenerOperationType.AUTH, sdkException, controller.authParams);

        // Only SIGN_IN and AUTO_ANY attempt recovery; every other mode, and an AUTO_ANY case that
        // fails its checks, falls through to rejection.
        switch (controller.autoStart) {
            case SIGN_IN:
                if (methods != null)
                    AuthenticationController.reportError(activity.getApplicationContext(), liveData, methods, e);
                // If any method list is already known, the flow restarts with a fresh
                // AutoNoneState refresh instead of failing.
                if (controller.methodsList != null && !controller.methodsList.isEmpty()) {
                    return new AutoNoneState(controller).refresh(activity, liveData);
                }
                AuthenticationController.Metrics.stopAuthTimer();
                AuthenticationController.IState state;
                // The mode is read again here; while it still equals SIGN_IN, a fresh SignInState
                // is built.
                switch (controller.autoStart) {
                    case SIGN_IN:
                        state = new SignInState(controller);
                        break;
                    case AUTO_FIDO:
                        state = new QuickAuthFlow(controller, activity.getApplicationContext());
                        break;
                    case AUTO_NONE:
                        state = new AutoNoneState(controller);
                        break;
                    default:
                        state = new StateAuto(controller);
                        break;
                }
                // In auto-start mode the new state first reloads its method list through the
                // IState API with no live data, and the returned state then runs a full refresh
                // with the live data.
                AuthenticationController.IFlow flow = (AuthenticationController.IFlow) (controller.isAutoStartMode() ? state.refreshMethodList(activity, null) : state);
                return flow.refresh(activity, liveData);
            case AUTO_ANY:
                // Method selection is reopened only when choices exist, a transaction error has
                // methods attached, the error is not recoverable and some methods are known.
                if (controller.methodsList != null && !controller.methodsList.isEmpty() && (controller.appId == null || methods != null) && !AuthenticationController.isRecoverableError(sdkException) && (methods != null || controller.pendingMethods != null)) {
                    ResultType resultType = (sdkException != null) ? sdkException.getResultType() : null;
                    // A single choice goes to rejection because there is nothing else to pick; a
                    // USER_NOT_RESPONSIVE error on a pending selection is rejected as well.
                    if (controller.methodsList.size() != 1 && (controller.pendingMethods == null || !ResultType.USER_NOT_RESPONSIVE.equals(resultType))) {
                        return new StateMethodSelection(controller).enter(activity, liveData, methods);
                    }
                }
                break;
        }
        RejectedState rejectedState = new RejectedState(controller);
        Promise promise = controller.promise;
        // The promise is cleared before it is rejected, so it is settled only once and later paths
        // see null.
        controller.promise = null;
        if (promise != null)
            promise.reject(e);
        AuthenticationController.Metrics.stopAuthTimer();
        return rejectedState;
    }

    public AuthenticationController.IFlow onProcessCompleted(ActivityProxy activity, IAuthenticationLiveData liveData, List<AdaptiveMethod> methods) {
        return refresh(activity, liveData);
    }

    @Override
    public AuthenticationController.IFlow onRefreshCompleted(ActivityProxy activity, IAuthenticationLiveData liveData) {
        List<AdaptiveMethod> methods = null;
        // A pending selection is matched against the fresh lists position by position. For
        // example, pending [A, B] matches a list [A', B'] only if both have two entries and each
        // pair isSameTypeName.
        if (controller.pendingMethods != null) {
            for (List<AdaptiveMethod> methodList : controller.methodsList) {
                if (controller.pendingMethods.size() != methodList.size())
                    continue;
                boolean found = true;
                for (int i = 0; i < controller.pendingMethods.size(); ++i) {
                    if (!controller.pendingMethods.get(i).isSameTypeName(methodList.get(i))) {
                        found = false;
                        break;
                    }
                }
                if (found) {
                    // For External Auth the pending instances are kept; for any other type the
                    // freshly fetched ones are submitted.
                    if (controller.pendingMethods.get(0).type.equals("External Auth")) {
                        methods = controller.pendingMethods;
                    } else {
                        methods = methodList;
                    }
                    // Clearing the pending selection means it is consumed by one match only.
                    controller.pendingMethods = null;
                    break;
                }
            }
            if (methods == null) {
                // Because pendingMethods is still set when nothing matched, error falls back to it
                // when reporting.
                return error(activity, liveData, null, new AppSDKException(ResultType.USER_NOT_RESPONSIVE, "Selected method no longer available"));
            }
            return process(activity, liveData, methods);
        }
        switch (controller.autoStart) {
            case AUTO_CHECK:
                // AUTO_CHECK never auto-runs a method; it always shows method selection.
                return new StateMethodSelection(controller).enter(activity, liveData, null);
            case AUTO_ANY:
                List<AdaptiveMethod> autoMethods = controller.selectAutoSequence(controller.methodsList);
                // The chosen sequence runs directly only if its first method has no description;
                // otherwise it is offered through method selection.
                if (autoMethods != null && autoMethods.get(0).description == null) {
                    ResultType resultType = ResultType.SUCCESS;
                    // A transaction, marked by a non-null appId, needs user confirmation first,
                    // and a refusal becomes a CANCELED error.
                    if (controller.appId != null) {
                        if (!controller.confirmTransaction(activity)) {
                            resultType = ResultType.CANCELED;
                        }
                    }
                    if (resultType == ResultType.SUCCESS) {
                        return process(activity, liveData, autoMethods);
                    }

                    return error(activity, liveData, null, new AppSDKException(resultType));
                }
                return new StateMethodSelection(controller).enter(activity, liveData, autoMethods);
            case AUTO_FIDO:
                // AUTO_FIDO requires a FIDO sequence, and without one the flow fails with
                // NO_MATCH.
                autoMethods = controller.findAuthSequence("FIDO Auth");
                if (autoMethods == null) {
                    return error(activity, liveData, null, new AppSDKException(ResultType.NO_MATCH, "No matching authenticator"));
                }
                ResultType resultType = ResultType.SUCCESS;
                if (controller.appId != null) {
                    if (!controller.confirmTransaction(activity)) {
                        resultType = ResultType.CANCELED;
                    }
                }
                if (resultType == ResultType.SUCCESS) {
                    return process(activity, liveData, autoMethods);
                }
                return error(activity, liveData, null, new AppSDKException(resultType));
            case AUTO_NONE:
            case SIGN_IN:
                autoMethods = null;
                // A SIGN_IN flow with no completed methods yet picks the auto sequence; otherwise
                // a single available option runs unless its behavior's auto trigger is NEVER.
                if (controller.autoStart == AuthenticationController.AutoStart.SIGN_IN && controller.adaptiveJob.getResult().completedMethods.isEmpty()) {
                    autoMethods = controller.selectAutoSequence(controller.methodsList);
                } else if (controller.methodsList.size() == 1) {
                    List<AdaptiveMethod> singleMethodList = controller.methodsList.get(0);
                    AdaptiveMethod adaptiveMethod = singleMethodList.get(0);
                    MethodBehavior.AutoTrigger autoTrigger = MethodBehavior.getAutoTrigger(controller.behaviors, adaptiveMethod);
                    if (autoTrigger != MethodBehavior.AutoTrigger.NEVER)
                        autoMethods = singleMethodList;
                }
                if (autoMethods != null && autoMethods.get(0).description == null) {
                    return process(activity, liveData, autoMethods);
                }
                // Anything not run automatically is handed to AutoNoneState to present.
                return new AutoNoneState(controller).onRefreshCompleted(activity, liveData);
            default:
                // An unhandled mode becomes an IllegalStateException, which error passes to the
                // listener as null because it is not an SDK exception.
                return error(activity, liveData, null, new IllegalStateException());

        }
    }

    public AuthenticationController.IFlow process(ActivityProxy activity, IAuthenticationLiveData liveData, List<AdaptiveMethod> methods) {
        AdaptiveStatus status;
        try {
            status = controller.submitMethods(activity, methods);
        } catch (AppSDKException e) {
            // Submission errors are reported against the methods that were submitted.
            return error(activity, liveData, methods, e);
        }
        if (status == null) {
            // A null status from submission triggers a fresh fetch instead of an outcome decision.
            return refresh(activity, liveData);
        }
        switch (status) {
            case SUCCESS:
                return new RejectedState(controller).complete(activity, liveData, methods);
            case INCOMPLETE:
                // INCOMPLETE means more steps remain, so the loop returns to refresh to fetch
                // them.
                return onProcessCompleted(activity, liveData, methods);
            default:
                return error(activity, liveData, methods, AdaptiveErrorInfoHelper.getAppSDKException(status, activity.getApplicationContext()));
        }
    }

    @Override
    public AuthenticationController.IFlow refresh(ActivityProxy activity, IAuthenticationLiveData liveData) {
        AdaptiveStatus status;
        try {
            status = controller.fetchMethods(activity);
        } catch (AppSDKException e) {
            return error(activity, liveData, null, e);
        }
        // Each failed method is reported on its own. Its errorCode must be a decimal integer
        // string, or Integer.parseInt throws.
        List<AdaptiveMethod> failedMethods = controller.adaptiveJob.getFailedMethods();
        if (failedMethods != null && !failedMethods.isEmpty()) {
            for (AdaptiveMethod method : failedMethods) {
                AdaptiveStatus failedStatus = AdaptiveStatus.fromErrorCode(Integer.parseInt(method.errorCode));
                ResultType resultType = AdaptiveErrorInfoHelper.adaptiveStatus2ResultType(failedStatus);
                AuthenticationController.reportError(activity.getApplicationContext(), liveData, List.of(method), new AppSDKException(resultType));
            }
        }
        switch (status) {
            case SUCCESS:
                // On SUCCESS with no method list the flow completes; otherwise this state stays
                // current.
                return controller.methodsList == null ? new RejectedState(controller).complete(activity, liveData, null) : this;
            case INCOMPLETE:
                return onRefreshCompleted(activity, liveData);
            default:
                return error(activity, liveData, null, AdaptiveErrorInfoHelper.getAppSDKException(status, activity.getApplicationContext()));

        }
    }
}
