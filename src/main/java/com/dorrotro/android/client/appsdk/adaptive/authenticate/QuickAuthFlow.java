/*
 * Runs the quick-authentication phase for an AuthenticationController. It picks a quick mode from
 * the controller's auto-start setting, the request parameters, the method UIs that are supported
 * and any cached quick data. It then builds the ordered method lists for that mode and runs FIDO
 * or external auth locally before handing control to StateAuto. The shared controller state it
 * reads and changes includes adaptiveJob, methodsList, authParams, displayParams, promise and the
 * method UI, so each call sees the effects of earlier ones. Control cycles through refresh,
 * runMethod and moveToNextMethod back to refresh, and handleError chooses whether to retry,
 * reorder or pass control to another state.
 */
package com.dorrotro.android.client.appsdk.adaptive.authenticate;

import android.content.Context;

import com.google.gson.JsonObject;
import com.dorrotro.android.client.appsdk.AppSDK2;
import com.dorrotro.android.client.appsdk.AppSDKException;
import com.dorrotro.android.client.appsdk.ProtocolType;
import com.dorrotro.android.client.appsdk.ResultType;
import com.dorrotro.android.client.appsdk.adaptive.AdaptiveCore;
import com.dorrotro.android.client.appsdk.adaptive.AdaptiveErrorInfoHelper;
import com.dorrotro.android.client.appsdk.adaptive.AdaptiveMethod;
import com.dorrotro.android.client.appsdk.adaptive.AdaptiveMethod.QuickType;
import com.dorrotro.android.client.appsdk.adaptive.AdaptiveStatus;
import com.dorrotro.android.client.appsdk.adaptive.ExternalAuthHelper;
import com.dorrotro.android.client.appsdk.adaptive.IMethodUI;
import com.dorrotro.android.client.appsdk.adaptive.MethodUIFactory;
import com.dorrotro.android.client.appsdk.adaptive.authenticate.AuthenticationController.IFlow;
import com.dorrotro.android.client.appsdk.adaptive.authenticate.AuthenticationController.IState;
import com.dorrotro.android.client.appsdk_plus.AppSDKPlus;
import com.dorrotro.android.client.appsdk_plus.OperationResultListener;
import com.dorrotro.android.client.appsdk_plus.UserDataCache;
import com.dorrotro.android.client.utils.ActivityProxy;
import com.dorrotro.android.client.utils.Logger;
import com.dorrotro.android.client.utils.Promise;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Authentication state that runs the quick methods (FIDO and/or external auth)
 * before handing over to the regular adaptive flow.
 */
public final class QuickAuthFlow implements IState, IFlow {
    /**
     * Owner of all mutable flow state; every method here reads or rewrites its lists and maps
     * instead of keeping fields of its own.
     */
    public final AuthenticationController controller;

    public QuickAuthFlow(AuthenticationController authController, Context context) {
        this.controller = authController;
        // The server-side authentication job is started first and unconditionally, so even a
        // QUICK_NONE flow has an adaptiveJob for StateAuto to continue.
        authController.adaptiveJob = new AdaptiveCore(context, authController.config)
                .startAuthenticate(authController.sessionData, authController.appId);
        // getQuickType may rewrite authParams and displayParams (quickAuthData, quickAuthEnable)
        // before the lists are built.
        QuickType quickType = this.getQuickType(context);
        if (QuickType.QUICK_NONE.equals(quickType)) {
            return;
        }

        // For QUICK_NONE the controller's existing methodsList is left untouched.
        authController.methodsList = buildMethodList(quickType);
    }

    /**
     * Resolves the quick mode by narrowing a requested mode to what the device can run; it is
     * called again at nearly every step, and in SIGN_IN mode each call repeats the cache lookup
     * and the authParams updates.
     */
    public final QuickType getQuickType(Context context) {
        QuickType quickType = QuickType.QUICK_NONE;
        switch (this.controller.autoStart) {
            case SIGN_IN:
                if (this.controller.authParams.get("signInQuickMode") != null) {
                    // Enum.valueOf throws IllegalArgumentException for a name that is not a
                    // QuickType constant.
                    QuickType mode = QuickType.valueOf(this.controller.authParams.get("signInQuickMode"));
                    // A requested QUICK_NONE leaves the switch and returns QUICK_NONE.
                    if (mode == quickType) {
                        break;
                    }

                    QuickType externalOnly = QuickType.QUICK_EXTERNAL_ONLY;
                    if (mode != externalOnly) {
                        // Without the FIDO Auth UI, FIDO-only collapses to QUICK_NONE and every
                        // mode that mixes FIDO with external becomes external-only; for example
                        // QUICK_FIDO_OR_EXTERNAL becomes QUICK_EXTERNAL_ONLY.
                        if (!MethodUIFactory.getInstance().isSupported("FIDO Auth")) {
                            if (mode == QuickType.QUICK_FIDO_ONLY) {
                                break;
                            }
                            mode = externalOnly;
                        }

                        if (mode != externalOnly) {
                            String quickAuthData;
                            // Lookup order: a caller-named cache key first, otherwise the
                            // dataFido2 entry when the protocol is BOTH or FIDO2.
                            if (this.controller.authParams.containsKey("quickAuthDataKeyName")) {
                                quickAuthData = UserDataCache.getInstance(context).getQuickAuthData(this.controller.authParams.get("userName"), this.controller.authParams.get("quickAuthDataKeyName"));
                            } else if (ProtocolType.BOTH.equals(this.controller.config.protocolType) || ProtocolType.FIDO2.equals(this.controller.config.protocolType)) {
                                quickAuthData = UserDataCache.getInstance(context).getQuickAuthData(this.controller.authParams.get("userName"), "dataFido2");
                            } else {
                                quickAuthData = null;
                            }

                            // The entry under a null key is tried only when the earlier lookup
                            // found nothing and the protocol is BOTH or UAF.
                            if (quickAuthData == null && (ProtocolType.BOTH.equals(this.controller.config.protocolType) || ProtocolType.UAF.equals(this.controller.config.protocolType))) {
                                quickAuthData = UserDataCache.getInstance(context).getQuickAuthData(this.controller.authParams.get("userName"), null);
                            }

                            // Cached data goes into authParams, the map runFidoAuth passes on as
                            // RP extras, and the enrolment flag is cleared so the two keys are not
                            // both present.
                            if (quickAuthData != null) {
                                this.controller.authParams.put("quickAuthData", quickAuthData);
                                this.controller.authParams.remove("quickAuthEnable");
                            } else {
                                // No cached data: both maps are flagged with quickAuthEnable so
                                // later steps can ask for enrolment, and any stale quickAuthData
                                // is dropped.
                                this.controller.authParams.put("quickAuthEnable", "true");
                                this.controller.displayParams.put("quickAuthEnable", "true");
                                this.controller.authParams.remove("quickAuthData");
                                // FIDO-only cannot proceed without data, so it ends as QUICK_NONE;
                                // mixed modes fall back to external-only.
                                if (mode == QuickType.QUICK_FIDO_ONLY) {
                                    break;
                                }

                                Logger.i("d", "The current mode is " + mode + " since quickData is null, mode is set to QUICK_EXTERNAL_ONLY");
                                mode = externalOnly;
                            }
                        }
                    }

                    QuickType fidoOnly = QuickType.QUICK_FIDO_ONLY;
                    // Without the External Auth UI, external-only yields QUICK_NONE and modes that
                    // combine FIDO and external degrade to FIDO-only.
                    if (mode != fidoOnly && !MethodUIFactory.getInstance().isSupported("External Auth")) {
                        if (mode == externalOnly) {
                            break;
                        }
                        return fidoOnly;
                    }
                    return mode;
                }
                break;
            // AUTO_FIDO does no cache lookup; it needs the FIDO Auth UI and quickAuthData already
            // present in authParams.
            case AUTO_FIDO:
                if (!MethodUIFactory.getInstance().isSupported("FIDO Auth") || this.controller.authParams.get("quickAuthData") == null) {
                    break;
                }
                return QuickType.QUICK_FIDO_ONLY;
            // Every other auto-start setting means no quick phase.
            default:
                break;
        }
        return quickType;
    }

    /**
     * Performs a local FIDO authentication with the cached quick data and marks the head method
     * completed; any failure is thrown as AppSDKException for runMethod to pass to handleError.
     */
    public final void runFidoAuth(ActivityProxy activityProxy, List<AdaptiveMethod> methodList, HashMap<String, String> attributes) {
        List<AdaptiveMethod> quickMethods = this.controller.adaptiveJob.getQuickMethods();
        // Nothing to do locally when FIDO is already among the server's quick methods
        if (quickMethods != null) {
            for (AdaptiveMethod quickMethod : quickMethods) {
                if ("FIDO Auth".equals(quickMethod.type)) {
                    return;
                }
            }
        }

        // Local request with the policy check off; the caller's attributes (authParams) are merged
        // in as extras.
        AppSDK2.RPData rpData = new AppSDK2.RPData().setCallerActivityProxy(activityProxy).setCheckPolicy(false).setRemote(false);
        AppSDKPlus.initRpDataWithExtras(rpData, attributes);
        AppSDK2 appSdk = new AppSDK2(activityProxy.getApplicationContext(), this.controller.config.protocolType);
        // Checked before process() so a missing quick-data entry surfaces as CANCELED, not as an
        // SDK failure.
        if (rpData.quickData == null) {
            throw new AppSDKException(ResultType.CANCELED, "The method is not configured for quick operation");
        }

        AppSDK2.ResponseData response = appSdk.process(rpData, null);
        if (response.status != ResultType.SUCCESS) {
            // The result type and subsystem of the SDK response are kept so handleError can branch
            // on them, for example NO_MATCH.
            throw new AppSDKException(response.status, "Quick Auth failed for " + rpData.quickData.aaid).setSubSystem(response.subSystem);
        }

        // The SDK message replaces the method description before the method is reported to the
        // adaptive job as completed.
        methodList.get(0).description = response.message;
        this.controller.adaptiveJob.addCompletedMethod(methodList.get(0));
    }

    @Override
    public final IState onError(ActivityProxy activityProxy, IAuthenticationLiveData liveData, List<AdaptiveMethod> methodList, RuntimeException error) {
        // Same error handling as the flow path; the IFlow result is cast to IState.
        return (IState) this.handleError(activityProxy, liveData, methodList, error);
    }

    /**
     * Revalidates the pending lists against the current quick mode and keeps only lists whose head
     * method matches a freshly built list, in the controller's existing order. For example, lists
     * [[External],[FIDO]] with the mode now QUICK_FIDO_ONLY give [[FIDO]].
     */
    @Override
    public final IFlow onRefreshCompleted(ActivityProxy activityProxy, IAuthenticationLiveData liveData) {
        Context context = activityProxy.getApplicationContext();
        if (!this.controller.methodsList.isEmpty()) {
            ArrayList<List<AdaptiveMethod>> availableLists = buildMethodList(this.getQuickType(context));
            ArrayList<List<AdaptiveMethod>> matchingLists = new ArrayList<>();
            for (List<AdaptiveMethod> currentList : this.controller.methodsList) {
                for (List<AdaptiveMethod> availableList : availableLists) {
                    // A current list that matches more than one fresh list adds each match.
                    if (currentList.get(0).isSameTypeName(availableList.get(0))) {
                        matchingLists.add(availableList);
                    }
                }
            }

            if (!matchingLists.isEmpty()) {
                this.controller.methodsList = matchingLists;
                // FIDO at the head runs at once with no user choice; otherwise the lists are
                // published to the UI and this state waits for processMethod.
                if ("FIDO Auth".equals(matchingLists.get(0).get(0).type)) {
                    return this.runMethod(activityProxy, liveData, this.controller.methodsList.get(0));
                }
                liveData.setMethods(this.controller.methodsList, MethodUIFactory.Operation.Auth, ResultType.SUCCESS, null);
                return this;
            }
        }

        // No pending lists or no match: the quick phase ends and the regular adaptive flow takes
        // over.
        return new StateAuto(this.controller).refresh(activityProxy, liveData);
    }

    @Override
    public final IState processMethod(ActivityProxy activityProxy, IAuthenticationLiveData liveData, List<AdaptiveMethod> methodList) {
        // Entry point for a method list the user picked from the published lists.
        return (IState) this.runMethod(activityProxy, liveData, methodList);
    }

    @Override
    public final IFlow refresh(ActivityProxy activityProxy, IAuthenticationLiveData liveData) {
        // The mode is re-evaluated here, so a change in cache state or UI support can end the
        // quick phase on any refresh.
        if (QuickType.QUICK_NONE.equals(this.getQuickType(activityProxy.getApplicationContext()))) {
            return new StateAuto(this.controller).refresh(activityProxy, liveData);
        } else {
            // An empty methodsList means the previous step finished, so the server is asked for
            // the new status.
            if (this.controller.methodsList.isEmpty()) {
                AdaptiveStatus status;
                try {
                    status = this.controller.fetchMethods(activityProxy);
                } catch (AppSDKException e) {
                    // External-auth failure reported by the server: a local External Auth method
                    // carrying the server's additionalErrorInfo is queued and run, with FIDO
                    // queued behind it as an alternative in QUICK_FIDO_OR_EXTERNAL.
                    if (ExternalAuthHelper.isExternalAuthFailure(e)) {
                        AdaptiveMethod externalMethod = new AdaptiveMethod("External Auth", "Password-based External Auth");
                        (externalMethod.data = new JsonObject()).add("additionalErrorInfo", e.getAdditionalData().get("additionalErrorInfo"));
                        this.controller.methodsList.add(List.of(externalMethod));
                        if (QuickType.QUICK_FIDO_OR_EXTERNAL.equals(this.getQuickType(activityProxy.getApplicationContext()))) {
                            this.controller.methodsList.add(List.of(new AdaptiveMethod("FIDO Auth", "FIDO Auth")));
                        }

                        return this.runMethod(activityProxy, liveData, this.controller.methodsList.get(0));
                    }

                    return this.handleError(activityProxy, liveData, null, e);
                }

                switch (status) {
                    case SUCCESS:
                        // SUCCESS completes via RejectedState only when methodsList is null;
                        // otherwise this state is kept.
                        return this.controller.methodsList == null ? new RejectedState(this.controller).complete(activityProxy, liveData, null) : this;
                    case INCOMPLETE:
                        // INCOMPLETE: the server needs more, so the current lists are revalidated
                        // against the mode.
                        return this.onRefreshCompleted(activityProxy, liveData);
                    default:
                        // Any other status is turned into an AppSDKException and handled like a
                        // thrown error.
                        return this.handleError(activityProxy, liveData, null, AdaptiveErrorInfoHelper.getAppSDKException(status, activityProxy.getApplicationContext()));
                }
            } else {
                // Lists still pending: no server round-trip, only revalidation.
                return this.onRefreshCompleted(activityProxy, liveData);
            }
        }
    }

    @Override
    public final IState refreshMethodList(ActivityProxy activityProxy, IAuthenticationLiveData liveData) {
        // Same as refresh, with the result cast to IState.
        return (IState) this.refresh(activityProxy, liveData);
    }

    /**
     * Dispatches on the head method's type; success of either quick method, or an unknown type,
     * moves on through moveToNextMethod, and an AppSDKException goes to handleError. An empty list
     * makes get(0) throw.
     */
    public final IFlow runMethod(ActivityProxy activityProxy, IAuthenticationLiveData liveData, List<AdaptiveMethod> methodList) {
        if (methodList.get(0) == null) {
            return this.handleError(activityProxy, liveData, methodList, new AppSDKException(ResultType.CANCELED));
        } else {
            String methodType = methodList.get(0).type;
            switch (methodType) {
                case "External Auth":
                    try {
                        this.runExternalAuth(activityProxy, methodList, this.controller.authParams);
                        break;
                    } catch (AppSDKException e) {
                        return this.handleError(activityProxy, liveData, methodList, e);
                    }
                case "FIDO Auth":
                    try {
                        this.runFidoAuth(activityProxy, methodList, this.controller.authParams);
                        break;
                    } catch (AppSDKException e) {
                        return this.handleError(activityProxy, liveData, methodList, e);
                    }
                default:
                    break;
            }

            return this.moveToNextMethod(activityProxy, liveData, methodList);
        }
    }

    /**
     * Builds one single-method list per step, FIDO before external: QUICK_FIDO_OR_EXTERNAL gives
     * [[FIDO],[External]], QUICK_FIDO_ONLY gives [[FIDO]], and QUICK_EXTERNAL_ONLY,
     * QUICK_EXTERNAL_AND_FIDO and QUICK_NONE each give [[External]]. For QUICK_EXTERNAL_AND_FIDO,
     * FIDO is added later by moveToNextMethod.
     */
    public static ArrayList<List<AdaptiveMethod>> buildMethodList(QuickType quickType) {
        ArrayList<List<AdaptiveMethod>> methodLists = new ArrayList<>();
        if (quickType == QuickType.QUICK_FIDO_ONLY || quickType == QuickType.QUICK_FIDO_OR_EXTERNAL) {
            ArrayList<AdaptiveMethod> fidoMethods = new ArrayList<>();
            fidoMethods.add(new AdaptiveMethod("FIDO Auth", "FIDO Auth"));
            methodLists.add(fidoMethods);
        }

        // Every mode except FIDO-only gets an external step.
        if (quickType != QuickType.QUICK_FIDO_ONLY) {
            ArrayList<AdaptiveMethod> externalMethods = new ArrayList<>();
            externalMethods.add(new AdaptiveMethod("External Auth", "Password-based External Auth"));
            methodLists.add(externalMethods);
        }

        return methodLists;
    }

    /**
     * Runs the external-auth UI for the head method, creating the UI once and storing it on the
     * controller so later calls reuse it.
     */
    public final void runExternalAuth(ActivityProxy activityProxy, List<AdaptiveMethod> methodList, HashMap<String, String> attributes) {
        IMethodUI axMethodUI = this.controller.getMethodUI() == null ? this.controller.setMethodUI(MethodUIFactory.getInstance().createMethodUI(activityProxy, "External Auth", attributes, this.controller.sessionData)) : this.controller.getMethodUI();
        // OP_CANCEL from the UI becomes a CANCELED error; any other state counts as success.
        if (axMethodUI.getInitData(methodList, methodList.get(0), IMethodUI.OperationType.AUTHENTICATION).equals(IMethodUI.OperationState.OP_CANCEL)) {
            throw new AppSDKException(ResultType.CANCELED);
        } else {
            this.controller.adaptiveJob.addCompletedMethod(methodList.get(0));
        }
    }

    /**
     * Turns a failure into the next state. In auto-start mode the caller's promise is rejected and
     * the flow ends; otherwise it either shows an inline error, retries in a changed order, or
     * passes control to the state for the controller's auto-start setting.
     */
    public final IFlow handleError(ActivityProxy activityProxy, IAuthenticationLiveData liveData, List<AdaptiveMethod> methodList, RuntimeException error) {
        if (this.controller.isAutoStartMode()) {
            AuthenticationController authController = this.controller;
            RejectedState rejectedState = new RejectedState(authController);
            Promise promise = authController.promise;
            // The promise is cleared before rejecting so it is rejected at most once.
            authController.promise = null;
            if (promise != null) {
                promise.reject(error);
            }
            AuthenticationController.Metrics.stopAuthTimer();
            return rejectedState;
        } else {
            boolean isSdkError = error instanceof AppSDKException;
            // Errors that are not AppSDKException are wrapped as FAILURE so the checks below can
            // read a result type.
            AppSDKException sdkError = isSdkError ? (AppSDKException) error : new AppSDKException(ResultType.FAILURE, error);
            if (methodList == null) {
                // Without an explicit list, the controller's pending methods are used as the
                // failing step.
                methodList = this.controller.pendingMethods;
            }

            // A password-based external-auth rejection shows the server's errorMessage inline and
            // keeps this state, so the user can retry without a restart.
            if (methodList != null && !methodList.isEmpty() && ExternalAuthHelper.isPasswordBasedExternalAuthFailure(methodList.get(0), sdkError)) {
                liveData.onOperationCompleted(sdkError.getResultType(), sdkError.getAdditionalData().get("additionalErrorInfo").getAsJsonObject().get("errorMessage").getAsString());
                return this;
            } else {
                OperationResultListener.getInstance(activityProxy.getApplicationContext()).onFailure(OperationResultListener.ListenerOperationType.AUTH, error, this.controller.authParams);
                AuthenticationController.reportError(activityProxy.getApplicationContext(), liveData, methodList, error);
                // Recovery inside the quick flow is tried only for non-recoverable errors with a
                // known failing step; everything else drops to the fallback at the end.
                if (!AuthenticationController.isRecoverableError(error) && (methodList != null || this.controller.pendingMethods != null)) {
                    ResultType errorType = isSdkError ? ((AppSDKException) error).getResultType() : null;
                    // USER_NOT_RESPONSIVE while pending methods exist skips recovery.
                    if (this.controller.pendingMethods == null || !ResultType.USER_NOT_RESPONSIVE.equals(errorType)) {
                        ResultType resultType = sdkError.getResultType();
                        // The cached credential no longer matches: quick data is discarded,
                        // re-enrolment is flagged, and the regular flow takes over.
                        if (resultType == ResultType.NO_MATCH || resultType == ResultType.KEY_DISAPPEARED_PERMANENTLY) {
                            this.controller.authParams.put("quickAuthEnable", "true");
                            this.controller.authParams.remove("quickAuthData");
                            return new StateAuto(this.controller).refresh(activityProxy, liveData);
                        }

                        switch (this.getQuickType(activityProxy.getApplicationContext())) {
                            // FIDO-only has no alternative step, so the quick phase is abandoned.
                            case QUICK_FIDO_ONLY: {
                                AuthenticationController authController = this.controller;
                                AuthenticationController.Metrics.stopAuthTimer();
                                IState nextState;
                                switch (authController.autoStart) {
                                    case SIGN_IN:
                                        nextState = new SignInState(authController);
                                        break;
                                    case AUTO_FIDO:
                                        nextState = new QuickAuthFlow(authController, activityProxy.getApplicationContext());
                                        break;
                                    case AUTO_NONE:
                                        nextState = new AutoNoneState(authController);
                                        break;
                                    default:
                                        nextState = new StateAuto(authController);
                                        break;
                                }

                                // The auto-start check here is read again after the one at the top
                                // of the method; when true, the method list is refreshed before
                                // refresh is called.
                                return ((IFlow) (authController.isAutoStartMode() ? nextState.refreshMethodList(activityProxy, null) : nextState)).refresh(activityProxy, liveData);
                            }
                            case QUICK_FIDO_OR_EXTERNAL:
                                if ("FIDO Auth".equals(methodList.get(0).type)) {
                                    // Rotates the failed FIDO list to the end, so
                                    // [[FIDO],[External]] becomes [[External],[FIDO]] and external
                                    // is tried next.
                                    this.controller.methodsList.add(this.controller.methodsList.remove(0));
                                }
                                break;
                            case QUICK_EXTERNAL_AND_FIDO:
                                if ("FIDO Auth".equals(methodList.get(0).type)) {
                                    // A failed FIDO step in the two-factor mode starts a new
                                    // server authentication job, discarding progress on the old
                                    // one.
                                    this.controller.adaptiveJob = new AdaptiveCore(activityProxy.getApplicationContext(), this.controller.config).startAuthenticate(this.controller.sessionData, this.controller.appId);
                                }
                                break;
                            default:
                                break;
                        }

                        // Retries with the reordered lists or the new job.
                        return this.refresh(activityProxy, liveData);
                    }
                }

                // Fallback: stop the timer and rebuild the state that matches the auto-start
                // setting.
                AuthenticationController authController = this.controller;
                AuthenticationController.Metrics.stopAuthTimer();
                IState nextState;
                switch (authController.autoStart) {
                    case SIGN_IN:
                        nextState = new SignInState(authController);
                        break;
                    case AUTO_FIDO:
                        nextState = new QuickAuthFlow(authController, activityProxy.getApplicationContext());
                        break;
                    case AUTO_NONE:
                        nextState = new AutoNoneState(authController);
                        break;
                    default:
                        nextState = new StateAuto(authController);
                        break;
                }

                return ((IFlow) (authController.isAutoStartMode() ? nextState.refreshMethodList(activityProxy, null) : nextState)).refresh(activityProxy, liveData);
            }
        }
    }

    /**
     * Advances after a successful method; the next refresh either fetches server status (lists
     * empty) or revalidates what is left.
     */
    public final IFlow moveToNextMethod(ActivityProxy activityProxy, IAuthenticationLiveData liveData, List<AdaptiveMethod> methodList) {
        switch (this.getQuickType(activityProxy.getApplicationContext())) {
            case QUICK_FIDO_OR_EXTERNAL:
                // Either quick method suffices, so one success clears every list and the next
                // refresh asks the server.
                this.controller.methodsList.clear();
                break;
            case QUICK_EXTERNAL_AND_FIDO:
                // External succeeded in the two-factor mode, so FIDO runs next on a list that is
                // not in methodsList; a FIDO success then reaches the removal of the head list.
                if ("External Auth".equals(methodList.get(0).type)) {
                    ArrayList<AdaptiveMethod> fidoMethods = new ArrayList<>();
                    fidoMethods.add(new AdaptiveMethod("FIDO Auth", "FIDO Auth"));
                    return this.runMethod(activityProxy, liveData, fidoMethods);
                }
                // falls through once the FIDO step is done
            default:
                // Drops the completed head list.
                this.controller.methodsList.remove(0);
                break;
        }

        return this.refresh(activityProxy, liveData);
    }
}
