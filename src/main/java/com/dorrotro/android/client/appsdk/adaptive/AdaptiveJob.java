package com.dorrotro.android.client.appsdk.adaptive;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.dorrotro.android.client.appsdk.AppSDKException;
import com.dorrotro.android.client.appsdk.ResultType;
import com.dorrotro.android.client.appsdk_plus.SessionData;
import com.dorrotro.android.client.utils.ActivityProxy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One adaptive authentication or registration on the server (a job, named by the id the server gives it on the
 * first call, valid until the time the server gives). The server says which method sequences may verify the user;
 * each method chosen runs through its method UI: the UI gives what to send (getInitData), the server answers the
 * method (PENDING: it asks more, SUCCEEDED, FAILED), and the UI answers that (getUpdateData), until the method
 * succeeds or the user cancels. The job ends when the server reports SUCCESS, with the user's profile.
 */
public class AdaptiveJob {

    public static class MethodsToVerify {
        public List<List<AdaptiveMethod>> methodsList;
        /** The server's action for a registration job, e.g. ENFORCE_REGISTRATION. */
        public String action;
    }

    public final AdaptiveCore core;
    public final boolean registration;
    public SessionData sessionData;
    public final String appId;
    public String jobId;
    public long expiresAt;
    public String userName;
    public final AdaptiveResult result = new AdaptiveResult();
    public List<List<AdaptiveMethod>> currentSequences = new ArrayList<>();
    public List<AdaptiveMethod> failedMethods;
    public List<AdaptiveMethod> quickMethods;

    public AdaptiveJob(AdaptiveCore core, boolean registration, SessionData sessionData, String appId) {
        this.core = core;
        this.registration = registration;
        this.sessionData = sessionData;
        this.appId = appId;
    }

    public boolean isInitialState() {
        return jobId == null;
    }

    public boolean isExpired(Context context) {
        return jobId != null && System.currentTimeMillis() > expiresAt;
    }

    public boolean isFinalized() {
        return result.status != AdaptiveStatus.INCOMPLETE;
    }

    public AdaptiveResult getResult() {
        return result;
    }

    public String getUserName() {
        return userName;
    }

    public void updateSessionData(SessionData sessionData) {
        this.sessionData = sessionData;
    }

    public List<List<AdaptiveMethod>> getCurrentAuthSequences() {
        return currentSequences;
    }

    public List<AdaptiveMethod> getFailedMethods() {
        return failedMethods;
    }

    public List<AdaptiveMethod> getQuickMethods() {
        return quickMethods;
    }

    /** The sequences that may verify (or, in a registration, be registered for) the user now; null once the job succeeded. */
    public MethodsToVerify getMethods(ActivityProxy activityProxy, HashMap<String, String> params) {
        JsonObject reply = call("methods", AdaptiveCore.params(params));
        if (result.status == AdaptiveStatus.SUCCESS) return null;
        MethodsToVerify methods = new MethodsToVerify();
        methods.methodsList = currentSequences.isEmpty() ? null : currentSequences;
        methods.action = reply.has("action") ? reply.get("action").getAsString() : null;
        return methods;
    }

    /** Registers a FIDO authenticator in this registration job: the server's UAF request runs through AppSDK2. */
    public AdaptiveResult processFidoReg(ActivityProxy activityProxy, AdaptiveMethod method, HashMap<String, String> params) {
        List<AdaptiveMethod> methods = new ArrayList<>();
        methods.add(method);
        return processMethod(activityProxy, methods, params);
    }

    /** A method verified on the device alone (a quick FIDO authentication): the server checks its message. */
    public void addCompletedMethod(AdaptiveMethod method) {
        JsonObject args = new JsonObject();
        method.state = "COMPLETED";
        args.add("method", new Gson().toJsonTree(method));
        call("process", args);
        AdaptiveMethod answer = lastMethod;
        if (answer == null || !"SUCCEEDED".equals(answer.state)) {
            throw new AppSDKException(ResultType.SERVER_VERIFICATION_ERROR, "The server did not accept the method");
        }
        result.completedMethods.add(answer);
    }

    /** Runs each method through its UI with the server; the job's result then says whether the user is verified. */
    public AdaptiveResult processMethod(ActivityProxy activityProxy, List<AdaptiveMethod> methods, HashMap<String, String> params) {
        IMethodUI.OperationType type = registration ? IMethodUI.OperationType.REGISTRATION : IMethodUI.OperationType.AUTHENTICATION;
        for (AdaptiveMethod method : methods) {
            IMethodUI ui = MethodUIFactory.getInstance().createMethodUI(activityProxy, method.type, params, sessionData);
            if (ui == null) {
                throw new AppSDKException(ResultType.NOT_COMPATIBLE, "No UI for the method " + method.type);
            }
            List<AdaptiveMethod> offered = new ArrayList<>();
            offered.add(offered(method));
            IMethodUI.OperationState state = ui.getInitData(offered, method, type);
            // A method the server already asked something of (PENDING) is answered before it is sent.
            boolean answerFirst = "PENDING".equals(method.state);
            while (state != IMethodUI.OperationState.OP_SUCCESS) {
                switch (state) {
                    case OP_CANCEL:
                        throw new AppSDKException(ResultType.CANCELED);
                    case OP_INIT:
                        offered.set(0, method);
                        state = ui.getInitData(offered, method, type);
                        answerFirst = "PENDING".equals(method.state);
                        continue;
                    default:
                        if (!answerFirst) {
                            JsonObject args = AdaptiveCore.params(params);
                            args.add("method", new Gson().toJsonTree(method));
                            call("process", args);
                            method.copyFrom(lastMethod);
                            if (result.status != AdaptiveStatus.INCOMPLETE && result.status != AdaptiveStatus.SUCCESS) {
                                throw AdaptiveErrorInfoHelper.getAppSDKException(result.status, core.context);
                            }
                        }
                        answerFirst = false;
                        state = ui.getUpdateData(method);
                }
            }
            result.completedMethods.add(method);
        }
        return result;
    }

    /** The method as the server offers it in the current sequences (with what it asks), else as given. */
    private AdaptiveMethod offered(AdaptiveMethod method) {
        for (List<AdaptiveMethod> sequence : currentSequences) {
            for (AdaptiveMethod candidate : sequence) {
                if (candidate.isSameTypeName(method) && candidate != method) return candidate;
            }
        }
        return method;
    }

    private AdaptiveMethod lastMethod;

    /** A call within the job: the server's answer updates the job's state, sequences and result. */
    private JsonObject call(String operation, JsonObject args) {
        args.addProperty("kind", registration ? "reg" : "auth");
        if (jobId != null) args.addProperty("jobId", jobId);
        if (appId != null) args.addProperty("appId", appId);
        String server = registration ? core.config.regServerURL : core.config.authServerURL;
        JsonObject reply = core.call(server, operation, sessionData, args);
        Gson gson = new Gson();
        jobId = reply.get("jobId").getAsString();
        expiresAt = reply.get("expiresAt").getAsLong();
        result.status = AdaptiveStatus.valueOf(reply.get("status").getAsString());
        if (reply.has("userName")) userName = reply.get("userName").getAsString();
        currentSequences = reply.has("authSequences")
                ? gson.fromJson(reply.get("authSequences"), new TypeToken<List<List<AdaptiveMethod>>>() {}.getType())
                : new ArrayList<>();
        failedMethods = reply.has("failedMethods")
                ? gson.fromJson(reply.get("failedMethods"), new TypeToken<List<AdaptiveMethod>>() {}.getType()) : null;
        lastMethod = reply.has("method") ? gson.fromJson(reply.get("method"), AdaptiveMethod.class) : null;
        if (reply.has("profileData")) {
            result.profileData = gson.fromJson(reply.get("profileData"), new TypeToken<Map<String, String>>() {}.getType());
        }
        if (reply.has("quickData")) result.quickData = reply.get("quickData").getAsString();
        return reply;
    }
}
