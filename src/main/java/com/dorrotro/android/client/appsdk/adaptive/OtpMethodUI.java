/*
 * Drives the one-time code method from its dialogs. The init step either confirms an identifier
 * the server already gave (authentication only) or asks for one. Each later server answer leads to
 * the code prompt, a retry prompt, success or cancellation. The dialogs answer through
 * processIdentifier, processConfirmIdentifier, processCode, resendCode and cancel; each completes
 * the MethodUI step that is waiting. currentMethod, set at every step, is the method those answers
 * are written into.
 */
package com.dorrotro.android.client.appsdk.adaptive;

import android.content.Context;

import com.google.gson.JsonObject;
import com.dorrotro.android.client.appsdk.ResultType;
import com.dorrotro.android.client.appsdk_plus.SessionData;
import com.dorrotro.android.client.utils.ActivityProxy;

import java.util.List;

/**
 * The one-time code method ("OTP"): a registration asks for the email address or phone number to verify, an
 * authentication confirms the address the server names; the server sends a code there, which the user enters (or
 * asks to be sent again). Its dialogs are DefaultOtpLiveData's.
 */
public class OtpMethodUI extends MethodUI {

    /**
     * Each status carries the SDK result type its messages come from.
     */
    public enum OtpStatus {
        SUCCESS(ResultType.SUCCESS),
        INVALID_CODE(ResultType.SERVER_VERIFICATION_ERROR),
        SESSION_EXPIRED(ResultType.USER_NOT_RESPONSIVE),
        FAILURE(ResultType.FAILURE);

        private final ResultType resultType;

        OtpStatus(ResultType resultType) {
            this.resultType = resultType;
        }

        public String getLocalizedMessage(Context context) {
            // INVALID_CODE has its own message string, and every other status uses its result
            // type's message.
            return this == INVALID_CODE ? context.getString(R.string.nnl_appsdk_adaptive_incorrect_otp) : resultType.getMessage(context);
        }
    }

    public final SessionData sessionData;
    public IOtpLiveData liveData;
    public AdaptiveMethod currentMethod;

    public OtpMethodUI(ActivityProxy activityProxy, SessionData sessionData) {
        this.sessionData = sessionData;
        this.liveData = new DefaultOtpLiveData(activityProxy, this);
    }

    public IOtpLiveData.OtpMethodType methodType(AdaptiveMethod method) {
        // The channel defaults to EMAIL. valueOf throws for any value other than EMAIL or SMS.
        String channel = method.data != null && method.data.has("channel") ? method.data.get("channel").getAsString() : "EMAIL";
        return IOtpLiveData.OtpMethodType.valueOf(channel);
    }

    @Override
    public void getInitDataUI(List<AdaptiveMethod> methods) {
        currentMethod = methods.get(0);
        // The identifier is only confirmed during an authentication whose method data names one;
        // otherwise the user is asked for one.
        if (operationType == OperationType.AUTHENTICATION && currentMethod.data != null && currentMethod.data.has("identifier")) {
            liveData.onConfirmIdentifier(methodType(currentMethod), currentMethod.data.get("identifier").getAsString());
        } else {
            liveData.onGetIdentifier(operationType, methodType(currentMethod), OtpStatus.SUCCESS);
        }
    }

    @Override
    public void getUpdateDataUI(AdaptiveMethod method) {
        currentMethod = method;
        switch (method.state) {
            case "SUCCEEDED":
                liveData.onFinish(OtpStatus.SUCCESS);
                onUICompleted(method, OperationState.OP_SUCCESS);
                break;
            case "PENDING":
                // The server has sent a code. No completion is posted here, so the step waits
                // until the user calls processCode, resendCode or cancel.
                liveData.onGetCode(OtpStatus.SUCCESS);
                break;
            case "FAILED":
                // Only an EXPIRED failure ends the method; any other failure asks for the code
                // again.
                if ("EXPIRED".equals(method.errorCode)) {
                    liveData.onFinish(OtpStatus.SESSION_EXPIRED);
                    onUICompleted(method, OperationState.OP_CANCEL);
                } else {
                    liveData.onGetCode(OtpStatus.INVALID_CODE);
                }
                break;
            default:
                // Any other state, such as NEW, returns OP_INIT, so the job starts the method's
                // init step again.
                onUICompleted(method, OperationState.OP_INIT);
        }
    }

    /** Sends the method with the answer (and the address it is about, when it has one). */
    private void send(String key, String value) {
        JsonObject data = new JsonObject();
        // The data is rebuilt and the identifier carried forward unless it is the answer itself.
        // For example, processCode("42") with data {identifier: "x"} sends {identifier: "x", code:
        // "42"}.
        if (currentMethod.data != null && currentMethod.data.has("identifier") && !"identifier".equals(key)) {
            data.add("identifier", currentMethod.data.get("identifier"));
        }
        if (value != null) data.addProperty(key, value);
        // Any other fields the server put in the data are dropped from what is sent.
        currentMethod.data = data;
        onUICompleted(currentMethod, OperationState.OP_UPDATE);
    }

    public void processIdentifier(String identifier) {
        send("identifier", identifier);
    }

    public void processConfirmIdentifier() {
        send("confirmed", "true");
    }

    public void processCode(String code) {
        send("code", code);
    }

    public void resendCode() {
        send("resend", "true");
    }

    public void cancel() {
        // A null method makes await leave the job's method unchanged.
        onUICompleted(null, OperationState.OP_CANCEL);
    }

    @Override
    public void finish(AdaptiveMethod method) {
        // Finishing cancels the waiting step the same way the user's cancel does.
        cancel();
    }

    @Override
    public SessionData getSessionData() {
        return sessionData;
    }
}
