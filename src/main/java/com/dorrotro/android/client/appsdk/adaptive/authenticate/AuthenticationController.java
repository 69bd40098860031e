/*
 * Runs an adaptive sign-in as a state machine. The public entry points queue work on eventQueue,
 * and each queued step replaces `state` with whatever the current IState returns. The IState
 * implementations call back into fetchMethods, submitMethods, findAuthSequence, selectAutoSequence
 * and confirmTransaction, which share one AdaptiveJob, the three parameter maps, sessionData and
 * the saved method lists. The apply methods dereference `state`, so enable must have queued
 * initState before any other event is processed. A failed step goes to ExceptionHandler, which
 * either rebuilds the flow for a recoverable result or rejects the pending promise and parks the
 * controller in RejectedState.
 */
package com.dorrotro.android.client.appsdk.adaptive.authenticate;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.dorrotro.android.client.appsdk.AppSDKException;
import com.dorrotro.android.client.appsdk.Extension;
import com.dorrotro.android.client.appsdk.ExtensionList;
import com.dorrotro.android.client.appsdk.ResultType;
import com.dorrotro.android.client.appsdk.adaptive.AdaptiveCore;
import com.dorrotro.android.client.appsdk.adaptive.AdaptiveJob;
import com.dorrotro.android.client.appsdk.adaptive.AdaptiveMethod;
import com.dorrotro.android.client.appsdk.adaptive.AdaptiveStatus;
import com.dorrotro.android.client.appsdk.adaptive.ExternalAuthHelper;
import com.dorrotro.android.client.appsdk.adaptive.IMethodUI;
import com.dorrotro.android.client.appsdk.adaptive.MethodBehavior;
import com.dorrotro.android.client.appsdk.adaptive.MethodUIFactory;
import com.dorrotro.android.client.appsdk_plus.AppSdkPlusConfig;
import com.dorrotro.android.client.appsdk_plus.IOperationResultListener;
import com.dorrotro.android.client.appsdk_plus.OperationResultListener;
import com.dorrotro.android.client.appsdk_plus.SessionData;
import com.dorrotro.android.client.metrics.Tabulator;
import com.dorrotro.android.client.utils.ActivityProxy;
import com.dorrotro.android.client.utils.EventQueue;
import com.dorrotro.android.client.utils.Logger;
import com.dorrotro.android.client.utils.Outcome;
import com.dorrotro.android.client.utils.Promise;
import com.dorrotro.android.client.utils.TransactionUIFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AuthenticationController {

    /**
     * Each timer call wraps its Tabulator call in a Runnable. It runs the Runnable inline when
     * already on the main looper and otherwise posts it to a main-looper Handler, so Tabulator is
     * touched only from the main thread. A posted call runs later, so timers started and stopped
     * from worker threads take effect in posting order, not at the moment of the call.
     */
    public static class Metrics {
        static public void startAuthTimer() {
            final Runnable tab = new Runnable() {
                @Override
                public void run() {
                    Tabulator.getInstance().startTimer("adaptiveAuthTime");
                }
            };

            if (Looper.myLooper() == Looper.getMainLooper()) {
                tab.run();
            } else {
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(tab);
            }
        }

        /**
         * The context is captured by the Runnable and may be used after this method has returned,
         * when the post runs on the main thread.
         */
        static public void updateAuthTimer(final Context context) {
            final Runnable tab = new Runnable() {
                @Override
                public void run() {
                    Tabulator.getInstance().updateMetricTime(context, "adaptiveAuthTime");
                }
            };

            if (Looper.myLooper() == Looper.getMainLooper()) {
                tab.run();
            } else {
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(tab);
            }
        }

        static public void stopAuthTimer() {
            final Runnable tab = new Runnable() {
                @Override
                public void run() {
                    Tabulator.getInstance().endTimer("adaptiveAuthTime");
                }
            };

            if (Looper.myLooper() == Looper.getMainLooper()) {
                tab.run();
            } else {
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(tab);
            }
        }
    };

    /**
     * Each transition returns the next state. The defaults throw IllegalStateException, so a state
     * accepts only the events it overrides. Because that exception is not an AppSDKException,
     * isRecoverableError returns false for it, and ExceptionHandler rejects the promise and moves
     * to RejectedState.
     */
    public interface IState {
        default IState onError(ActivityProxy activityProxy, IAuthenticationLiveData liveData, List<AdaptiveMethod> methods, RuntimeException e) {
            throw new IllegalStateException();
        }

        default IState processMethod(ActivityProxy activityProxy, IAuthenticationLiveData liveData, List<AdaptiveMethod> methods)  {
            throw new IllegalStateException();
        }

        default IState refreshMethodList(ActivityProxy activityProxy, IAuthenticationLiveData liveData)  {
            throw new IllegalStateException();
        }

        default IState startAuthentication(ActivityProxy activityProxy, IAuthenticationLiveData liveData, String userName, HashMap<String, String> extraData) {
            throw new IllegalStateException();
        }
    }

    /**
     * ExceptionHandler casts a freshly built IState to IFlow and calls refresh, so every state
     * class created there must also implement IFlow or the cast throws ClassCastException.
     */
    public interface IFlow {
        default IFlow onRefreshCompleted(ActivityProxy activityProxy, IAuthenticationLiveData liveData)  {
            throw new IllegalStateException();
        }
        default IFlow refresh(ActivityProxy context, IAuthenticationLiveData liveData) {
            throw new IllegalStateException();
        }
    }

    static private final String TAG = "AuthenticationController";

    /**
     * The three maps are copied from the constructor arguments, so later edits to the caller's
     * maps do not reach the controller. authParams is sent with every getMethods and processMethod
     * call, and this class also reads and writes its "userName", "extensions" and "options"
     * entries.
     */
    public final HashMap<String, String> authParams = new HashMap<>();
    public final HashMap<String, String> displayParams = new HashMap<>();
    public final HashMap<String, String> extraParams = new HashMap<>();
    public SessionData sessionData;
    public final AppSdkPlusConfig config;
    public IState state;
    public IMethodUI methodUI;
    /**
     * Set by enable and switched on by both initState and ExceptionHandler to choose the starting
     * flow.
     */
    public AutoStart autoStart = AutoStart.AUTO_NONE;

    /**
     * Replaced by each enable call. ExceptionHandler clears it before rejecting, so a given
     * promise is rejected at most once.
     */
    public Promise promise = new Promise();
    public String appId;

    public final EventQueue eventQueue = new EventQueue();

    // instances created for UI operations must be saved and then used for all sub-operations
    public AdaptiveJob adaptiveJob;
    // Saved auth method lists and pending sequence
    public List<List<AdaptiveMethod>> methodsList;
    /**
     * Set by submitMethods when it had to start a new job instead of submitting, so a state can
     * resubmit these methods once the new job exists.
     */
    public List<AdaptiveMethod> pendingMethods = null;

    /**
     * AUTO_CHECK, AUTO_FIDO and AUTO_ANY are the auto-start modes that make initState fetch the
     * method list immediately. AUTO_ANY and AUTO_CHECK both build StateAuto.
     */
    public enum AutoStart {
        AUTO_NONE,
        AUTO_FIDO,
        AUTO_ANY,
        AUTO_CHECK,
        SIGN_IN
    }

    public enum OobState {
        ALWAYS,
        CONDITIONALLY,
        NEVER
    }

    /**
     * Consulted by selectAutoSequence to decide whether a sequence may start without user input.
     */
    public final ArrayList<MethodBehavior> behaviors;

    /**
     * A null session is replaced by an empty SessionData, so sessionData is never null after
     * construction. Null maps leave the corresponding field empty.
     */
    public AuthenticationController(SessionData _sessiondata, AppSdkPlusConfig config, String appId, HashMap<String, String> authParams, HashMap<String, String> displayParams, HashMap<String, String> extraParams) {
        if (_sessiondata == null) {
            this.sessionData = new SessionData();
        } else {
            this.sessionData = _sessiondata;
        }

        this.config = config;
        this.appId = appId;

        if (authParams != null) {
            this.authParams.putAll(authParams);
        }

        if (displayParams != null) {
            this.displayParams.putAll(displayParams);
        }

        if (extraParams != null) {
            this.extraParams.putAll(extraParams);
        }

        behaviors = createDefaultBehaviors();

        // Register a listener that keeps sessionData up to date
        SessionDataListener listener = new SessionDataListener();

        // The listener is an inner class, so registering it also keeps a reference to this
        // controller in OperationResultListener.
        OperationResultListener.addInstance(listener);
    }

    // UI methods ===================================================
    public IMethodUI getMethodUI() {
        return methodUI;
    }

    public IMethodUI setMethodUI(IMethodUI methodUI) {
        this.methodUI = methodUI;
        return methodUI;
    }

    public Promise enable(Activity activity, AutoStart autoStart) {
        return enable(ActivityProxy.createFromActivity(activity), autoStart);
    }

    /**
     * A new Promise is created and returned for each call; the queued initState then builds the
     * starting state from the autoStart given here.
     */
    public Promise enable(ActivityProxy activity, AutoStart autoStart) {
        if (promise != null) {
            Logger.i(TAG, "Previous promise will be replaced");
        }

        Promise promise = new Promise();
        this.promise = promise;

        this.autoStart = autoStart;
        // Running initState through the queue orders it ahead of events queued after it. Its
        // exception handler has no live data, so a recoverable failure refreshes the flow without
        // UI callbacks.
        eventQueue.triggerEvent(activity, () -> initState(activity), new ExceptionHandler(activity, null, null, this));
        return promise;
    }

    public void onRefresh(Activity activity, IAuthenticationLiveData liveData) {
        onRefresh(ActivityProxy.createFromActivity(activity), liveData);
    }

    public void onRefresh(ActivityProxy activity, IAuthenticationLiveData liveData) {
        eventQueue.triggerEvent(activity, () -> applyRefresh(activity, liveData), new ExceptionHandler( activity, liveData, null, this));
    }

    public void onCancel(Activity activity, IAuthenticationLiveData liveData) {
        onCancel(ActivityProxy.createFromActivity(activity), liveData);
    }

    public void onCancel(ActivityProxy activity, IAuthenticationLiveData liveData) {
        eventQueue.triggerEvent(activity, () -> applyCancel(activity, liveData), new ExceptionHandler(activity, liveData, null, this));
    }

    public void startAuthentication(Activity activity, String userName, IAuthenticationLiveData liveData, HashMap<String, String> extraData) {
        startAuthentication(ActivityProxy.createFromActivity(activity), userName, liveData, extraData);
    }

    /**
     * The user name is checked on the caller's thread before queuing, so a null or empty name
     * throws IllegalArgumentException to the caller instead of going through ExceptionHandler.
     */
    public void startAuthentication(ActivityProxy activity, String userName, IAuthenticationLiveData liveData, HashMap<String, String> extraData) {
        if (userName == null || userName.isEmpty()) {
            throw new IllegalArgumentException("UserName is not provided");
        }

        eventQueue.triggerEvent(activity, () -> applyStartAuthentication(activity, liveData, userName, extraData), new ExceptionHandler(activity, liveData, null, this));
    }

    public void doAuthenticate(Activity activity, IAuthenticationLiveData liveData, List<AdaptiveMethod> methods) {
        doAuthenticate(ActivityProxy.createFromActivity(activity), liveData, methods);
    }

    public void doAuthenticate(ActivityProxy activity, IAuthenticationLiveData liveData, List<AdaptiveMethod> methods) {
        eventQueue.triggerEvent(activity, () -> applyProcessMethod(activity, liveData, methods), new ExceptionHandler(activity, liveData, methods, this));
    }

    public void doAuthenticate(Activity activity, IAuthenticationLiveData liveData, List<AdaptiveMethod> methods, String userName) {
        doAuthenticate(ActivityProxy.createFromActivity(activity), liveData, methods, userName);
    }

    /**
     * A non-null userName replaces the session with a fresh SessionData holding only that name,
     * records it in authParams and pushes it to the current adaptiveJob before the methods are
     * queued. adaptiveJob must therefore already have been created by fetchMethods or
     * submitMethods.
     */
    public void doAuthenticate(ActivityProxy activity, IAuthenticationLiveData liveData, List<AdaptiveMethod> methods, String userName) {
        if (userName != null) {
            sessionData = null;
            sessionData = new SessionData();
            sessionData.put("userName", userName);
            this.authParams.put("userName", userName);
            adaptiveJob.updateSessionData(sessionData);
        }
        doAuthenticate(activity, liveData, methods);
    }

    /** Starts the sign up flow.
     * @param activity - activity
     */
    public void doSignUp(Activity activity, IAuthenticationLiveData liveData) {
        doSignUp(ActivityProxy.createFromActivity(activity), liveData);
    }

    /** Starts the sign up flow.
     * @param activity - activity
     */
    public void doSignUp(ActivityProxy activity, IAuthenticationLiveData liveData) {
        // Sign-up runs through SignUpTask directly rather than through eventQueue, so it neither
        // waits for queued events nor changes `state`.
        SignUpTask task = new SignUpTask(activity, this);
        task.execute();
    }

    // State machine ===================================================
    public class ExceptionHandler implements EventQueue.ExceptionHandler {
        public final ActivityProxy activityProxy;
        public final IAuthenticationLiveData liveData;
        public final AuthenticationController controller;

        public ExceptionHandler(ActivityProxy activityProxy, IAuthenticationLiveData liveData, List<AdaptiveMethod> methods, AuthenticationController controller) {
            this.activityProxy = activityProxy;
            this.liveData = liveData;
            this.controller = controller;
        }

        @Override
        public void handleException(RuntimeException e) {
            // owner is the controller whose state is replaced, and controller is the one the new
            // flow is built for. Every handler created in this class passes `this`, so both refer
            // to the same object.
            AuthenticationController owner = AuthenticationController.this;
            // For a recoverable result such as CONNECTION_ERROR, the handler stops the timer and
            // rebuilds the flow exactly as initState does. In auto-start modes it refreshes the
            // method list without live data, then calls refresh with the handler's liveData so the
            // UI is told.
            if (isRecoverableError(e)) {
                IState flow;

                Metrics.stopAuthTimer();
                switch (controller.autoStart) {
                    case SIGN_IN:
                        flow = new SignInState(controller);
                        break;
                    case AUTO_FIDO:
                        flow = new QuickAuthFlow(controller, activityProxy.getApplicationContext());
                        break;
                    case AUTO_NONE:
                        flow = new AutoNoneState(controller);
                        break;
                    case AUTO_ANY:
                    case AUTO_CHECK:
                    default:
                        flow = new StateAuto(controller);
                }

                if (controller.isAutoStartMode()) {
                    flow = flow.refreshMethodList(activityProxy, null);
                }

                // The rebuilt state must implement IFlow, and the flow returned by refresh must be
                // an IState.
                owner.state = (IState) ((IFlow) flow).refresh(activityProxy, liveData);
            } else {
                RejectedState state = new RejectedState(controller);
                // The promise is taken and cleared before rejecting, so a second failure finds
                // null and does not reject it again.
                Promise promise = controller.promise;
                controller.promise = null;

                if (promise != null) {
                    promise.reject(e);
                }

                Metrics.stopAuthTimer();

                owner.state = state;
            }
        }
    };

    public void setSessionData(SessionData sessionData) {
        this.sessionData = sessionData;
    }

    /**
     * Stopping the timer first ends any auth timing left from an earlier run. In auto-start modes
     * the first method fetch happens here with null live data, before any UI callback exists.
     */
    public final void initState(ActivityProxy activityProxy) {
        IState flow;

        Metrics.stopAuthTimer();
        switch (autoStart) {
            case SIGN_IN:
                flow = new SignInState(this);
                break;
            case AUTO_FIDO:
                flow = new QuickAuthFlow(this, activityProxy.getApplicationContext());
                break;
            case AUTO_NONE:
                flow = new AutoNoneState(this);
                break;
            case AUTO_ANY:
            case AUTO_CHECK:
            default:
                flow = new StateAuto(this);
        }

        if (isAutoStartMode()) {
            flow = flow.refreshMethodList(activityProxy, null);
        }
        this.state = flow;
    }

    public final void applyProcessMethod(ActivityProxy activityProxy, IAuthenticationLiveData liveData, List<AdaptiveMethod> methods)  {
        state = state.processMethod(activityProxy, liveData, methods);
    }

    public final void applyRefresh(final ActivityProxy activityProxy, IAuthenticationLiveData liveData)  {
        state = state.refreshMethodList(activityProxy, liveData);
    }

    /**
     * SIGN_IN and AUTO_NONE are not auto-start modes, so their flows wait for an explicit refresh
     * or start.
     */
    public final boolean isAutoStartMode() {
        return AutoStart.AUTO_CHECK.equals(this.autoStart) || AutoStart.AUTO_FIDO.equals(this.autoStart) || AutoStart.AUTO_ANY.equals(this.autoStart);
    }

    public final void applyStartAuthentication(ActivityProxy activityProxy, IAuthenticationLiveData liveData, String userName, HashMap<String, String> extraData) {
        state = state.startAuthentication(activityProxy, liveData, userName, extraData);
    }

    public final void applyCancel(ActivityProxy activityProxy, IAuthenticationLiveData liveData) {
        // A null liveData, as sent by the fragment's onDestroy, yields SYSTEM_CANCELED, which
        // isRecoverableError accepts, so the flow is rebuilt. With live data it yields CANCELED,
        // which is not recoverable and which reportError does not show.
        AppSDKException e = new AppSDKException(liveData == null ? ResultType.SYSTEM_CANCELED : ResultType.CANCELED);
        state = state.onError(activityProxy, liveData, null, e);
    }

    /** Reports an error of method processing to the live data
     * @param methods - set of methods where was error, or null to report the error with the method list
     * @param liveData - live data
     */
    public static void reportError(final Context context, IAuthenticationLiveData liveData, List<AdaptiveMethod> methods, RuntimeException e) {
        if (liveData != null) {
            String errorMessage = null;
            ResultType result = null;
            AppSDKException.SubSystem subSystem = null;
            if (e != null) {
                if (e instanceof AppSDKException) {
                    AppSDKException adaptiveException = (AppSDKException) e;
                    result = adaptiveException.getResultType();
                    subSystem = adaptiveException.getSubSystem();
                    // A missing subsystem is set to ADAPTIVE_ENGINE on the exception itself, so
                    // later readers of this exception see that subsystem.
                    if (subSystem == null) {
                        adaptiveException.setSubSystem(AppSDKException.SubSystem.ADAPTIVE_ENGINE);
                    }
                }
            }

            if (result == null || (result == ResultType.NO_MATCH && subSystem == AppSDKException.SubSystem.ADAPTIVE_ENGINE) || result == ResultType.CANCELED) {
                // These errors are not reported
                return;
            }

            // With methods, the message starts as the exception message. For a non-empty list it
            // becomes the result's localized auth message, or, for a password-based external auth
            // failure, the errorMessage in additionalErrorInfo when present. Without methods, the
            // error goes through setMethods with a null list.
            if (methods != null) {
                errorMessage = e.getMessage();

                if (methods.isEmpty() == false) {
                    errorMessage = result.getAuthErrorMessage(context);

                    AdaptiveMethod methodToCreate = methods.get(0);
                    // The cast holds because result is non-null only when e is an AppSDKException.
                    AppSDKException adaptiveException = (AppSDKException) e;

                    // if it was a 3rd party password failure, we will display 3rd party error message
                    boolean isPasswordExternalAuth = ExternalAuthHelper.isPasswordBasedExternalAuthFailure(methodToCreate, adaptiveException);
                    if (isPasswordExternalAuth) {
                        JsonObject additionalErrorInfo = adaptiveException.getAdditionalData().get("additionalErrorInfo").getAsJsonObject();
                        if (additionalErrorInfo.has("errorMessage")) {
                            errorMessage = additionalErrorInfo.get("errorMessage").getAsString();
                        }
                    }
                }

                liveData.onOperationCompleted(result, errorMessage);
            } else {
                liveData.setMethods(null, MethodUIFactory.Operation.Auth, result, result.getAuthErrorMessage(context));
            }
        }
    }

    /**
     * Only KEY_DISAPPEARED_PERMANENTLY, CONNECTION_ERROR and SYSTEM_CANCELED count as recoverable.
     * A non-AppSDKException gives a null result, and calling equals on the constants keeps that
     * null from throwing.
     */
    public static boolean isRecoverableError(RuntimeException e) {
        ResultType result = e instanceof AppSDKException ? ((AppSDKException) e).getResultType(): null;
        if (ResultType.KEY_DISAPPEARED_PERMANENTLY.equals(result)) {
            return true;
        }

        if (ResultType.CONNECTION_ERROR.equals(result)) {
            return true;
        }

        if (ResultType.SYSTEM_CANCELED.equals(result)) {
            return true;
        }

        return false;
    }

    public static ArrayList createDefaultBehaviors() {
        // Default behaviors: external auth is never started automatically, FIDO auth always is
        final ArrayList<MethodBehavior> behaviors = new ArrayList<>();

        MethodBehavior behaviour = new MethodBehavior("External Auth", null, MethodBehavior.AutoTrigger.NEVER);
        behaviors.add(behaviour);

        behaviour = new MethodBehavior("FIDO Auth", null, MethodBehavior.AutoTrigger.ALWAYS);
        behaviors.add(behaviour);

        return behaviors;
    }

    /**
     * Only onSessionDataUpdated acts. It replaces the controller's sessionData but does not push
     * the new data to adaptiveJob.
     */
    public class SessionDataListener implements IOperationResultListener {
        @Override
        public void onComplete(OperationResultListener.ListenerOperationType opType, OperationData result, HashMap<String, String> extraParams) {
        }

        @Override
        public void onFailure(OperationResultListener.ListenerOperationType opType, RuntimeException ex, HashMap<String, String> extraParams) {
        }

        @Override
        public void onSessionDataUpdated(SessionData sessionData) {
            AuthenticationController.this.setSessionData(sessionData);
        }
    }

    /**
     * Returns the status of the job's result after fetching, and stores the returned sequences in
     * methodsList. When getMethods returns null, methodsList becomes null.
     */
    public final AdaptiveStatus fetchMethods(ActivityProxy activityProxy) {
        // Create a new job if there is none or the old one expired or was finalized
        if (adaptiveJob == null || adaptiveJob.isExpired(activityProxy.getApplicationContext()) || adaptiveJob.isFinalized()) {
            AdaptiveCore adaptiveObj = new AdaptiveCore(activityProxy.getApplicationContext(), config);
            adaptiveJob = adaptiveObj.startAuthenticate(sessionData, appId);
        }

        AdaptiveJob.MethodsToVerify response = adaptiveJob.getMethods(activityProxy, authParams);
        methodsList = response != null ? response.methodsList : null;
        return adaptiveJob.getResult().status;
    }

    /**
     * When there is no job or it has expired, the methods are kept in pendingMethods, a new job is
     * started and null is returned, so callers must handle a null status. Unlike fetchMethods, a
     * finalized job is not replaced here.
     */
    public final AdaptiveStatus submitMethods(ActivityProxy activityProxy, List<AdaptiveMethod> me)  {
        AdaptiveStatus status;

        if (adaptiveJob == null || adaptiveJob.isExpired(activityProxy.getApplicationContext())) {
            // Keep the methods as pending and start a new job
            pendingMethods = me;

            AdaptiveCore adaptiveObj = new AdaptiveCore(activityProxy.getApplicationContext(), config);
            adaptiveJob = adaptiveObj.startAuthenticate(sessionData, appId);
            return null; // no status yet, the methods stay pending
        }

        // The auth timer starts only when methods are actually submitted to a live job.
        Metrics.startAuthTimer();

        status = adaptiveJob.processMethod(activityProxy, me, authParams).status;

        // When the request carried no user name and the job reports INCOMPLETE, the user name the
        // job identified is adopted. It is set as a new session holding only that name, pushed to
        // the job and added to authParams, so later submissions carry it.
        if (authParams.get("userName") == null && AdaptiveStatus.INCOMPLETE.equals(status)) {
            final String userName = adaptiveJob.getUserName();
            if (userName != null) {
                SessionData sessionData = new SessionData();
                sessionData.put("userName", userName);
                this.setSessionData(sessionData);
                adaptiveJob.updateSessionData(sessionData);

                authParams.put("userName", userName);
            }
        }

        return status;
    }

    /**
     * Looks only at single-method sequences of the given type, and returns the first such sequence
     * if all of them name the same method. For example, with type "otp", [[otp A], [otp A], [pwd]]
     * gives the first [otp A], while [[otp A], [otp B]] gives null; no match also gives null.
     * adaptiveJob must be non-null.
     */
    public final List<AdaptiveMethod> findAuthSequence(String type) {
        List<AdaptiveMethod> methodsSequence = null;
        for (List<AdaptiveMethod> seq : adaptiveJob.getCurrentAuthSequences()) {
            // Find one method sequence with requested type
            if (seq.size() == 1 && type.equals(seq.get(0).type)) {
                if (methodsSequence == null) {
                    methodsSequence = seq;
                    continue;
                }

                if (!methodsSequence.get(0).name.equals(seq.get(0).name)) {
                    // return null if there are different methods of one type
                    return null;
                }
            }
        }

        return methodsSequence;
    }

    /**
     * With exactly one sequence, that sequence is chosen unless its first method's trigger is
     * NEVER. With several, the first sequence whose first method's trigger is ALWAYS is chosen.
     * Otherwise, including for an empty list, the result is null.
     */
    public final List<AdaptiveMethod> selectAutoSequence(List<List<AdaptiveMethod>> methodsList) {
        if (methodsList.size() == 1) {
            MethodBehavior.AutoTrigger autoResult = MethodBehavior.getAutoTrigger(behaviors, methodsList.get(0).get(0));

            return MethodBehavior.AutoTrigger.NEVER != autoResult ?  methodsList.get(0) : null;
        }

        for (List<AdaptiveMethod> seq : methodsList) {
            MethodBehavior.AutoTrigger autoResult = MethodBehavior.getAutoTrigger(behaviors, seq.get(0));

            if (autoResult == MethodBehavior.AutoTrigger.ALWAYS) {
                return seq;
            }
        }

        return null;
    }

    /**
     * Returns true when the transaction was already confirmed (showTransaction set to "false") or
     * the user confirms it in the transaction UI. It returns false when the UI gives any other
     * outcome or when the options JSON cannot be read as expected.
     */
    public final boolean confirmTransaction(ActivityProxy activityProxy) {
        activityProxy.getApplicationContext();

        ExtensionList extensions = new ExtensionList();
        if(this.authParams.containsKey("extensions")) {
            extensions = new ExtensionList(JsonParser.parseString(this.authParams.get("extensions")).getAsJsonArray());
            Extension showTransaction = extensions.getExtension("dorrotro.showTransaction");
            if (showTransaction != null && showTransaction.data.equals("false")) {
                return true;
            }

            // Always override shows transaction from SDK UI
            extensions.removeExtension("dorrotro.showTransaction");
        }

        try {
            JsonObject jsOptions = JsonParser.parseString(this.authParams.get("options")).getAsJsonObject();
            byte[] dataBytes = jsOptions.get("transactionText").getAsString().getBytes();
            // The transaction text is bytes in the platform default charset, encoded as unpadded,
            // single-line, URL-safe Base64 and shown as "text/plain".
            String transactionData = Base64.encodeToString(dataBytes, Base64.NO_PADDING | Base64.NO_WRAP | Base64.URL_SAFE);
            Outcome outcome = TransactionUIFactory.getInstance().createTransactionUIInstance().openUI(activityProxy, transactionData, "text/plain", null);
            if (Outcome.SUCCESS.equals(outcome)) {
                // Recording showTransaction as "false" in authParams makes a later call return
                // true without opening the UI again.
                extensions.addExtension("dorrotro.showTransaction", "false", false);
                this.authParams.put("extensions", new Gson().toJson(extensions.getExtensions()));
                return true;
            }
        } catch (JsonIOException | JsonSyntaxException | UnsupportedOperationException | IllegalArgumentException | IllegalStateException ex) {}

        return false;
    }
}
