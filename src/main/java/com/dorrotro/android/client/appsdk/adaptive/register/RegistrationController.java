/*
 * Builds the list of authentication methods a user can register, marks which ones the user already
 * has, and adds or deletes registrations on request, reporting results through
 * IRegistrationLiveData. UI actions (onAdd, onDelete, onRefresh) queue their work on one
 * EventQueue, and a successful add or delete queues a reload of the list. The server's auth
 * sequences are fetched once and cached in authSequences, while registered methods are re-read on
 * every load. A listener the constructor registers keeps sessionData current, and params goes to
 * every AdaptiveCore call.
 */
package com.dorrotro.android.client.appsdk.adaptive.register;

import android.app.Activity;
import android.content.Context;

import com.google.gson.JsonObject;
import com.dorrotro.android.client.appsdk.AppSDKException;
import com.dorrotro.android.client.appsdk.ResultType;
import com.dorrotro.android.client.appsdk.adaptive.AdaptiveCore;
import com.dorrotro.android.client.appsdk.adaptive.AdaptiveMethod;
import com.dorrotro.android.client.appsdk.adaptive.AdaptiveResponse;
import com.dorrotro.android.client.appsdk.adaptive.MethodUIFactory;
import com.dorrotro.android.client.appsdk_plus.AppSdkPlusConfig;
import com.dorrotro.android.client.appsdk_plus.IOperationResultListener;
import com.dorrotro.android.client.appsdk_plus.OperationResult;
import com.dorrotro.android.client.appsdk_plus.OperationResultListener;
import com.dorrotro.android.client.appsdk_plus.SessionData;
import com.dorrotro.android.client.utils.ActivityProxy;
import com.dorrotro.android.client.utils.EventQueue;
import com.dorrotro.android.client.utils.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class RegistrationController {
    public final AppSdkPlusConfig config;
    public SessionData sessionData;
    public final HashMap params;
    /**
     * Null until the first successful fetch; after that every load reuses it, since nothing in the
     * class resets it.
     */
    public HashMap authSequences;
    /**
     * All queued work of this controller, including reloads after add or delete, goes through this
     * one queue.
     */
    public final EventQueue eventQueue = new EventQueue();

    public RegistrationController(SessionData sessionData, AppSdkPlusConfig config, HashMap<String, String> params) {
        this.sessionData = sessionData;
        this.config = config;
        this.params = params;
        // Each controller registers its own listener, so updated session data reported through
        // OperationResultListener replaces sessionData here.
        OperationResultListener.addInstance(new SessionDataListener());
    }

    /**
     * Only SUCCESS queues a reload, and it passes no exception handler; every result type,
     * failures included, is then reported to liveData with its message.
     */
    public final void notifyOperationCompleted(ActivityProxy activityProxy, IRegistrationLiveData liveData, ResultType resultType, String message) {
        if (resultType == ResultType.SUCCESS) {
            eventQueue.triggerEvent(activityProxy, () -> loadMethods(activityProxy, liveData), null);
        }
        liveData.onOperationCompleted(resultType, message);
    }

    public final void reloadMethods(ActivityProxy activityProxy, IRegistrationLiveData liveData) {
        fetchMethods(activityProxy, liveData);
    }

    /**
     * Publishes one MethodRegDisplay per registrable method type, each listing the identifiers the
     * user has registered for it. On AppSDKException it publishes an empty list with the
     * exception's result type and message instead.
     */
    public final void fetchMethods(ActivityProxy activityProxy, IRegistrationLiveData liveData) {
        Context context = activityProxy.getApplicationContext();
        try {
            AdaptiveCore core = new AdaptiveCore(context, config);
            // A refresh reuses the cached sequences, so only the user's registered methods are
            // fetched again.
            if (authSequences == null) {
                AdaptiveResponse response = core.getAllSequences(null, activityProxy, sessionData);
                // A null response or an empty sequence map ends the load as FAILURE with an empty
                // list.
                if (response == null || response.authSequences == null || response.authSequences.isEmpty())
                    throw new AppSDKException(ResultType.FAILURE, "No Policy found");
                authSequences = response.authSequences;
            }
            HashMap displays = createDisplays(context, authSequences);
            // The registered methods are fetched even when no display exists; with no displays the
            // list is published empty as SUCCESS.
            List<AdaptiveMethod> methods = core.getMethods(sessionData, params);
            if (displays.isEmpty()) {
                ArrayList<MethodRegDisplay> methodRegDisplays = new ArrayList<>();
                liveData.setMethods(methodRegDisplays, ResultType.SUCCESS, null);
                return;
            }
            if (methods != null) {
                for (AdaptiveMethod m : methods) {
                    // Methods whose type has no display, such as the FIDO and external types
                    // createDisplays leaves out, are skipped.
                    MethodRegDisplay display = (MethodRegDisplay) displays.get(m.type);
                    if (display == null)
                        continue;
                    JsonObject data = m.data;
                    if (data != null && data.has("identifier")) {
                        // The identifier is removed from m.data itself, and whatever remains is
                        // stored under it. For example, data {"identifier":"id1","name":"phone"}
                        // adds "id1" to regs and {"id1":{"name":"phone"}} to regsInfo, while data
                        // holding only the identifier adds nothing to regsInfo.
                        String identifier = m.data.remove("identifier").getAsString();
                        display.regs.add(identifier);
                        if (!m.data.isEmpty())
                            display.regsInfo.add(identifier, m.data);
                    }
                }
            }
            // The order of the published list follows HashMap iteration, not the order of the
            // sequences.
            ArrayList<MethodRegDisplay> values = new ArrayList<>(displays.values());
            liveData.setMethods(values, ResultType.SUCCESS, null);
        } catch (AppSDKException ase) {
            Logger.e("RegistrationController", "Error getting registered methods", ase);
            ArrayList<MethodRegDisplay> values = new ArrayList<>();
            liveData.setMethods(values, ase.getResultType(), ase.getResultType().getErrorMessage(context));
        }
    }

    public void onAdd(Activity activity, MethodRegDisplay methodRegDisplay, IRegistrationLiveData liveData) {
        onAdd(ActivityProxy.createFromActivity(activity), methodRegDisplay, liveData);
    }

    /**
     * Registration runs as queued work; a RuntimeException from it is reported as a FAILURE
     * operation result, not as a failed list load.
     */
    public void onAdd(ActivityProxy activityProxy, MethodRegDisplay methodRegDisplay, IRegistrationLiveData liveData) {
        eventQueue.triggerEvent(activityProxy, () -> registerMethod(activityProxy, liveData, methodRegDisplay),
                new RegistrationControllerExceptionHandler(activityProxy, liveData, false));
    }

    public void onDelete(Activity activity, MethodRegDisplay methodRegDisplay, IRegistrationLiveData liveData) {
        onDelete(ActivityProxy.createFromActivity(activity), methodRegDisplay, liveData);
    }

    public void onDelete(ActivityProxy activityProxy, MethodRegDisplay methodRegDisplay, IRegistrationLiveData liveData) {
        eventQueue.triggerEvent(activityProxy, () -> deleteRegistration(activityProxy, liveData, methodRegDisplay),
                new RegistrationControllerExceptionHandler(activityProxy, liveData, false));
    }

    public void onRefresh(Activity activity, IRegistrationLiveData liveData) {
        onRefresh(ActivityProxy.createFromActivity(activity), liveData);
    }

    /**
     * The handler's refresh flag makes a RuntimeException publish an empty method list with
     * FAILURE.
     */
    public void onRefresh(ActivityProxy activityProxy, IRegistrationLiveData liveData) {
        eventQueue.triggerEvent(activityProxy, () -> reloadMethods(activityProxy, liveData),
                new RegistrationControllerExceptionHandler(activityProxy, liveData, true));
    }

    /**
     * The proxy overload checks the same condition again; only a successful DELETE_REG result
     * leads to a refresh, and other results are ignored.
     */
    public void onOpCompleted(Activity activity, IRegistrationLiveData liveData, OperationResult result) {
        if (result.isSucceeded && result.type == OperationResultListener.ListenerOperationType.DELETE_REG) {
            onOpCompleted(ActivityProxy.createFromActivity(activity), liveData, result);
        }
    }

    public void onOpCompleted(ActivityProxy activityProxy, IRegistrationLiveData liveData, OperationResult result) {
        if (result.isSucceeded && result.type == OperationResultListener.ListenerOperationType.DELETE_REG) {
            onRefresh(activityProxy, liveData);
        }
    }

    public final void loadMethods(ActivityProxy activityProxy, IRegistrationLiveData liveData) {
        fetchMethods(activityProxy, liveData);
    }

    /**
     * Runs the registration UI for the display's single method under a new registration job, then
     * reports SUCCESS, which also queues a reload. An AppSDKException is logged and reported with
     * its registration error message.
     */
    public final void registerMethod(ActivityProxy activityProxy, IRegistrationLiveData liveData, MethodRegDisplay display) {
        Context context = activityProxy.getApplicationContext();
        try {
            ArrayList<AdaptiveMethod> methodList = new ArrayList<>();
            methodList.add(display.method);
            AdaptiveCore core = new AdaptiveCore(context, config);
            core.startRegister(sessionData).processMethod(activityProxy, methodList, params);
            notifyOperationCompleted(activityProxy, liveData, ResultType.SUCCESS, null);
        } catch (AppSDKException ex) {
            Logger.e("RegistrationController", ex.getResultType().getMessage(context));
            notifyOperationCompleted(activityProxy, liveData, ex.getResultType(), ex.getResultType().getRegErrorMessage(context));
        }
    }

    /**
     * Deletes the display's method for the current session. Failures use the general error
     * message, not the registration one that registerMethod uses.
     */
    public final void deleteRegistration(ActivityProxy activityProxy, IRegistrationLiveData liveData, MethodRegDisplay methodRegDisplay) {
        Context context = activityProxy.getApplicationContext();
        try {
            AdaptiveCore core = new AdaptiveCore(context, config);
            core.deleteMethod(sessionData, methodRegDisplay.method, params);
            notifyOperationCompleted(activityProxy, liveData, ResultType.SUCCESS, null);
        } catch (AppSDKException ex) {
            Logger.e("RegistrationController", ex.getResultType().getMessage(context));
            notifyOperationCompleted(activityProxy, liveData, ex.getResultType(), ex.getResultType().getErrorMessage(context));
        }
    }

    /**
     * Merges the methods of all sequences into a map keyed by method type. A type that appears in
     * several sequences keeps one display, the one put last in the key set's iteration order. Each
     * display starts with empty regs and regsInfo for fetchMethods to fill.
     */
    public static HashMap createDisplays(Context context, HashMap authSequences) {
        HashMap<Object, Object> methods = new HashMap<>();
        Iterator<String> iter = authSequences.keySet().iterator();
        while (iter.hasNext()) {
            AdaptiveResponse.AuthMethods amethods = (AdaptiveResponse.AuthMethods)authSequences.get(iter.next());
            for (AdaptiveMethod amethod : amethods.methods) {
                // FIDO and external methods are not listed for registration
                if (!amethod.type.equals("FIDO Auth") && !amethod.type.equals("FIDO OOB Auth") &&
                       !amethod.type.equals("External Auth") &&
                       MethodUIFactory.getInstance().isSupported(amethod.type)) {
                    MethodRegDisplay display = new MethodRegDisplay();
                    display.method = amethod;
                    display.instructions = MethodUIFactory.getInstance().getInstructions(amethod.type, context);
                    display.regs = new ArrayList();
                    display.regsInfo = new JsonObject();
                    methods.put(amethod.type, display);
                }
            }
        }
        return methods;
    }

    public void setSessionData(SessionData sessionData) {
        this.sessionData = sessionData;
    }

    /**
     * Turns a RuntimeException from queued work into a FAILURE report: a list reset for refreshes,
     * and an operation result for add and delete.
     */
    public class RegistrationControllerExceptionHandler implements EventQueue.ExceptionHandler {
        public final ActivityProxy proxy;
        public final IRegistrationLiveData liveData;
        public final boolean refresh;

        public RegistrationControllerExceptionHandler(ActivityProxy activityProxy, IRegistrationLiveData liveData, boolean refresh) {
            proxy = activityProxy;
            this.liveData = liveData;
            this.refresh = refresh;
        }

        @Override
        public void handleException(RuntimeException re) {
            Context context = proxy.getApplicationContext();
            if (refresh) {
                liveData.setMethods(new ArrayList<MethodRegDisplay>(),
                        ResultType.FAILURE, ResultType.FAILURE.getRegErrorMessage(context));
            } else {
                // With FAILURE, notifyOperationCompleted queues no reload.
                notifyOperationCompleted(proxy, liveData, ResultType.FAILURE, ResultType.FAILURE.getRegErrorMessage(context));
            }
        }
    }

    /**
     * Only session updates are acted on; completion and failure notices are ignored.
     */
    public class SessionDataListener implements IOperationResultListener {
        @Override
        public void onSessionDataUpdated(SessionData updatedSessionData) {
            setSessionData(updatedSessionData);
        }

        @Override
        public void onComplete(OperationResultListener.ListenerOperationType type, OperationData data, HashMap<String, String> notifyParam) {
            /* ignore here */
        }

        @Override
        public void onFailure(OperationResultListener.ListenerOperationType type, RuntimeException re, HashMap<String, String> notifyParam) {
            /* ignore here */
        }
    }
}
