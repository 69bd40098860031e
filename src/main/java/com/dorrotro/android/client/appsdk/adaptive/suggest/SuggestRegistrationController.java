/*
 * Runs the registration-suggestion flow for one session. UI entry points (doRegister,
 * processAnswer and onCancel) queue their work on an EventQueue. The queued handlers drive an
 * AdaptiveJob from AdaptiveCore and push state to an ISuggestRegistrationLiveData. The promise
 * returned by enable() is settled through one of two paths: refreshMethods resolves it when the
 * job finishes, and failRegistration rejects it. Both paths null the field first, so any later
 * outcome is dropped. A selection made while no live job exists is parked in pendingMethods and
 * replayed once the method list has been fetched again.
 */
package com.dorrotro.android.client.appsdk.adaptive.suggest;

import android.app.Activity;
import android.content.Context;

import com.google.gson.JsonObject;
import com.dorrotro.android.client.appsdk.AppSDKException;
import com.dorrotro.android.client.appsdk.ResultType;
import com.dorrotro.android.client.appsdk.adaptive.AdaptiveCore;
import com.dorrotro.android.client.appsdk.adaptive.AdaptiveErrorInfoHelper;
import com.dorrotro.android.client.appsdk.adaptive.AdaptiveJob;
import com.dorrotro.android.client.appsdk.adaptive.AdaptiveMethod;
import com.dorrotro.android.client.appsdk.adaptive.AdaptiveUI;
import com.dorrotro.android.client.appsdk_plus.AppSdkPlusConfig;
import com.dorrotro.android.client.appsdk_plus.OperationResultListener;
import com.dorrotro.android.client.appsdk_plus.SessionData;
import com.dorrotro.android.client.utils.ActivityProxy;
import com.dorrotro.android.client.utils.EventQueue;
import com.dorrotro.android.client.utils.ExceptionEncoder;
import com.dorrotro.android.client.utils.Logger;
import com.dorrotro.android.client.utils.Promise;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class SuggestRegistrationController {
    public SessionData sessionData;
    public final AppSdkPlusConfig config;
    public final HashMap extras;
    public AdaptiveJob adaptiveJob;

    /**
     * Pending outcome for the UI; null once settled, until enable() makes a new one.
     */
    public Promise promise = new Promise();
    /**
     * Selection waiting for a fresh job's method list; cleared when verifyMethods matches it.
     */
    public List pendingMethods = null;
    /**
     * Makes the permission prompt one-shot for the life of this controller.
     */
    public final AtomicBoolean permissionRequested = new AtomicBoolean(false);
    public final EventQueue eventQueue;
    /**
     * Taken from the latest verifyMethods action and stamped onto failures as "ENFORCE".
     */
    public boolean enforceRegistration = false;

    public void doRegister(Activity activity , ISuggestRegistrationLiveData data, List<AdaptiveMethod> selected) {
        doRegister(ActivityProxy.createFromActivity(activity), data, selected);
    }

    /**
     * Any earlier promise is dropped without being resolved or rejected; only its replacement is
     * logged.
     */
    public Promise enable() {
        Promise prevPromise = promise;
        promise = null;
        if (prevPromise != null)
            Logger.i("SuggestRegistrationController", "Previous promise will be replaced");
        promise = new Promise();
        return promise;
    }

    public void onCancel(Context ctx, ISuggestRegistrationLiveData data, RuntimeException exception) {
        // No exception handler is passed here, unlike doRegister and processAnswer.
        eventQueue.triggerEvent(ActivityProxy.createFromAppContext(ctx, false), () -> cancelRegistration(ctx, data, exception), null);
    }

    public void processAnswer(Activity activity, SuggestRegisterStatus enableStatus, ISuggestRegistrationLiveData data) {
        processAnswer(ActivityProxy.createFromActivity(activity), enableStatus, data);
    }

    /**
     * Sends any RuntimeException thrown by a queued task to failRegistration. It keeps only the
     * application context taken from the proxy.
     */
    public class ExceptionHandler implements EventQueue.ExceptionHandler {
        public final Context context;
        public final ISuggestRegistrationLiveData data;

        public ExceptionHandler(ActivityProxy activity, ISuggestRegistrationLiveData data) {
            this.context = activity.getApplicationContext();
            this.data = data;
        }

        @Override
        public void handleException(RuntimeException exception) {
            failRegistration(context, data, exception);
        }
    }

    public void doRegister(ActivityProxy activity, ISuggestRegistrationLiveData data, List<AdaptiveMethod> selected) {
        eventQueue.triggerEvent(activity, () -> runSelectedMethods(activity, data, selected), new ExceptionHandler(activity, data));
    }

    public void processAnswer(ActivityProxy activity, SuggestRegisterStatus enableStatus, ISuggestRegistrationLiveData data) {
        eventQueue.triggerEvent(activity, () -> handleAnswer(activity, data, enableStatus), new ExceptionHandler(activity, data));
    }

    public enum SuggestRegisterStatus {
        SUGGEST_UNKNOWN,
        SUGGEST_YES,
        SUGGEST_NO,
        SUGGEST_NEVER_ASK
    }
    public SuggestRegistrationController(SessionData sessionData, AppSdkPlusConfig config, HashMap<String, String> extras) {
        // Copies the caller's extras; a null map gives an empty one.
        this.extras = new HashMap();
        if (extras != null)
            this.extras.putAll(extras);
        this.config = config;
        this.sessionData = sessionData;
        eventQueue = new EventQueue();
    }

    /**
     * The default result type is FAILURE. An AppSDKException supplies its own type, gets
     * ADAPTIVE_ENGINE if it has no subsystem, and when enforcing gets SuggestionStatus "ENFORCE".
     * Because addProperty replaces an existing key, an "ASKED" status set in handleAnswer becomes
     * "ENFORCE".
     */
    public final void failRegistration(Context ctx, ISuggestRegistrationLiveData data, RuntimeException exception) {
        Promise prevPromise = promise;
        promise = null;
        if (prevPromise == null)
            return;
        ResultType rt = ResultType.FAILURE;
        if (exception instanceof AppSDKException) {
            var appSdkEx = (AppSDKException)exception;
            rt = appSdkEx.getResultType();
            if (appSdkEx.getSubSystem() == null)
                appSdkEx.setSubSystem(AppSDKException.SubSystem.ADAPTIVE_ENGINE);
            if (enforceRegistration) {
                var ed = appSdkEx.getAdditionalData();
                if (ed == null)
                    ed = new JsonObject();
                ed.addProperty("SuggestionStatus", "ENFORCE");
                appSdkEx.setAdditionalData(ed);
            }
        }

        data.onOperationCompleted(rt, rt.getRegErrorMessage(ctx));

        var job = adaptiveJob;
        // The listener hears of the failure only once the job has left its initial state.
        if (job != null && !job.isInitialState())
            OperationResultListener.getInstance(ctx).onFailure(OperationResultListener.ListenerOperationType.AUTH, exception, extras);

        prevPromise.reject(exception);
    }

    /**
     * With no job, or an expired one, this parks the selection, starts a new job and refreshes;
     * verifyMethods later matches the parked list against the new methods. Otherwise it dispatches
     * on the first method's type. "FIDO Auth" registers only that method, "FIDO OOB Auth" starts
     * QR registration, and any other type hands the whole list to the job.
     */
    public final void processSelectedMethods(ActivityProxy activity, ISuggestRegistrationLiveData data, List selected) {
        if (adaptiveJob == null || adaptiveJob.isExpired(activity.getApplicationContext())) {
            Context ctx = activity.getApplicationContext();
            pendingMethods = selected;
            adaptiveJob = new AdaptiveCore(ctx, config).startRegister(sessionData);
            refreshMethods(activity, data);
            return;
        }
        try {
            AdaptiveMethod method = (AdaptiveMethod) selected.get(0);
            switch (method.type) {
                case "FIDO Auth":
                    adaptiveJob.processFidoReg(activity, (AdaptiveMethod) selected.get(0), extras);
                    break;
                case "FIDO OOB Auth":
                    new AdaptiveUI(config).registerQr(sessionData, activity, extras);
                    break;
                default:
                    adaptiveJob.processMethod(activity, selected, extras);
            }
            refreshMethods(activity, data);
        } catch (AppSDKException appSDKete) {
            Logger.e("SuggestRegistrationController", "Authentication failed", appSDKete);
            ExceptionEncoder.addExceptionExtension(appSDKete.getAdditionalData(), appSDKete);
            failRegistration(activity.getApplicationContext(), data, appSDKete);
        }
    }

    public final void runSelectedMethods(ActivityProxy activity, ISuggestRegistrationLiveData data, List selected) {
        processSelectedMethods(activity, data, selected);
    }

    /**
     * SUGGEST_YES goes straight to refreshing. SUGGEST_UNKNOWN also refreshes, unless "Never Ask"
     * was stored earlier; in that case it rejects with CANCELED and "NOT_ASKED". SUGGEST_NO and
     * SUGGEST_NEVER_ASK reject with CANCELED and "ASKED", and NEVER_ASK first stores the flag.
     */
    public final void handleAnswer(ActivityProxy activity, ISuggestRegistrationLiveData data, SuggestRegisterStatus enableStatus) {

        SuggestPlatformAuthenticator sra = new SuggestPlatformAuthenticator(activity.getApplicationContext());
        switch (enableStatus) {
            case SUGGEST_YES:
                break;
            case SUGGEST_UNKNOWN:
                if (!sra.isNeverAskChosen())
                    break;
                AppSDKException ase = new AppSDKException(ResultType.CANCELED);
                JsonObject ad  = ase.getAdditionalData();
                if (ad  == null)
                    ad = new JsonObject();
                ad.addProperty("SuggestionStatus", "NOT_ASKED");
                ase.setAdditionalData(ad );
                failRegistration(activity.getApplicationContext(), data, ase);
                return;
            case SUGGEST_NO:
            case SUGGEST_NEVER_ASK:
                if (enableStatus == SuggestRegisterStatus.SUGGEST_NEVER_ASK)
                    sra.setNeverAskAgain();
                AppSDKException ase2 = new AppSDKException(ResultType.CANCELED);
                JsonObject ad2  = ase2.getAdditionalData();
                if (ad2  == null)
                    ad2 = new JsonObject();
                ad2.addProperty("SuggestionStatus", "ASKED");
                ase2.setAdditionalData(ad2);
                failRegistration(activity.getApplicationContext(), data, ase2);
                return;
        }
        refreshMethods(activity, data);
    }

    public final void cancelRegistration(Context ctx, ISuggestRegistrationLiveData data, RuntimeException exception) {
        failRegistration(ctx, data, exception);
    }


    /**
     * A parked selection is matched by size and then position by position with isSameTypeName. For
     * example, a pending [A, B] against lists [[A], [A, B]] skips the first list on size and
     * replays the second, using the new job's method objects. If nothing matches, the
     * AppSDKException thrown here is caught in refreshMethods and fails the registration.
     */
    public final void verifyMethods(ActivityProxy activity, ISuggestRegistrationLiveData data, AdaptiveJob.MethodsToVerify methodsToVerify) {
        enforceRegistration = "ENFORCE_REGISTRATION".equals(methodsToVerify.action);
        if (methodsToVerify.methodsList != null && !methodsToVerify.methodsList.isEmpty()) {
            if (pendingMethods != null) {
                for (List<AdaptiveMethod> oldMethods : methodsToVerify.methodsList) {
                    if (pendingMethods.size() != oldMethods.size())
                        continue;
                    int i = 0;
                    for (; i < pendingMethods.size(); i++)
                        if (!((AdaptiveMethod)pendingMethods.get(i)).isSameTypeName(oldMethods.get(i)))
                            break;
                    if (i != pendingMethods.size())
                        continue;
                    pendingMethods = null;
                    processSelectedMethods(activity, data, oldMethods);
                    return;
                }
                throw new AppSDKException(ResultType.FAILURE, "Selected method no longer available");
            }
            String autoReg = (String)extras.get("autoReg");
            // The user is asked only when autoReg is absent or "false" and no prompt has been
            // shown yet. With autoReg "true", or on a second pass, the list goes straight to
            // setMethods.
            if ((autoReg == null || "false".equalsIgnoreCase(autoReg)) && permissionRequested.compareAndSet(false, true)) {
                data.askPermission(enforceRegistration);
                return;
            }
        }
        // Also reached with a null or empty list, which is posted as a SUCCESS.
        data.setMethods(methodsToVerify.methodsList, ResultType.SUCCESS, null);
    }

    /**
     * Creates a job if needed, then asks it for methods. A SUCCESS status nulls the methods and
     * falls through the INCOMPLETE break, so it completes. INCOMPLETE with methods hands off to
     * verifyMethods. Any other status is converted into a thrown AppSDKException.
     */
    public final void refreshMethods(ActivityProxy activity, ISuggestRegistrationLiveData data) {
        Context ctx = activity.getApplicationContext();
        if (adaptiveJob == null)
            adaptiveJob = new AdaptiveCore(ctx, config).startRegister(sessionData);
        try {
            var methodsToVerify = adaptiveJob.getMethods(activity, extras);
            if (methodsToVerify != null) {
                var adaptiveResult = adaptiveJob.getResult();
                switch (adaptiveResult.status) {
                    case SUCCESS:
                        // Intentional fall-through into the INCOMPLETE case.
                        methodsToVerify = null;
                    case INCOMPLETE:
                        break;
                    default:
                        AppSDKException ese =  AdaptiveErrorInfoHelper.getAppSDKException(adaptiveResult.status, ctx);
                        throw ese;
                }
                if (methodsToVerify != null) {
                    verifyMethods(activity, data, methodsToVerify);
                    return;
                }
            }
            var adaptiveResult = adaptiveJob.getResult();

            // Completion posts SUCCESS and resolves the promise, but only if it has not already
            // been settled.
            var prevPromise = promise;
            promise = null;
            if (prevPromise != null) {
                data.onOperationCompleted(ResultType.SUCCESS, null);
                prevPromise.resolve(adaptiveResult);
            }
        } catch (AppSDKException appSDKete) {
            Logger.e("SuggestRegistrationController", "Refreshing the list of methods failed", appSDKete);
            failRegistration(activity.getApplicationContext(), data, appSDKete);
        }
    }
}
