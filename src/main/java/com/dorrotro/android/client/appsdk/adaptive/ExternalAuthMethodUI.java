/*
 * Connects an external authentication method to an IExternalAuthLiveData, which collects a
 * credential and passes it back. getInitDataUI takes the first offered method, pulls any error
 * details or verification data out of its JSON, and asks the live data for a credential for the
 * userName in userParams. processCredential then stores that credential as the method's data and
 * reports OP_UPDATE. getUpdateDataUI turns the server state into an operation state, asking for
 * the credential again when the state is FAILED. setLiveData must be called before either data
 * callback.
 */
package com.dorrotro.android.client.appsdk.adaptive;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonObject;
import com.dorrotro.android.client.appsdk.AppSDKException;
import com.dorrotro.android.client.appsdk.ResultType;
import com.dorrotro.android.client.appsdk_plus.SessionData;

import java.util.HashMap;
import java.util.List;

public class ExternalAuthMethodUI extends MethodUI {
    public final static String ERROR_MESSAGE_KEY = "errorMessage";
    public final static String USER_VERIFICATION_KEY = "userVerificationData";

    public final String EXTERNAL_METHOD_TYPE;

    public final String EXTERNAL_METHOD_NAME;

    /**
     * Raw map; both data callbacks read its "userName" entry and cast it to String.
     */
    final public HashMap userParams;

    final public SessionData sessionData;

    /**
     * Set by getInitDataUI; while it is null, processCredential cancels instead of sending.
     */
    public AdaptiveMethod currentMethod;

    public IExternalAuthLiveData liveData;

    public ExternalAuthMethodUI(@NonNull String type, @NonNull String name, @NonNull HashMap<String, String> params, @NonNull SessionData data) {
        EXTERNAL_METHOD_TYPE = type;
        EXTERNAL_METHOD_NAME = name;
        userParams = params;
        sessionData = data;
    }

    @Override
    public void finish(AdaptiveMethod method) {
        // Every finish reports OP_CANCEL, whatever method is passed.
        onUICompleted(method, IMethodUI.OperationState.OP_CANCEL);
    }

    @Override
    public void getInitDataUI(List<AdaptiveMethod> methods) {
        // Only the first method of the list is handled; an empty list throws.
        currentMethod = methods.get(0);
        String userVerificationData = null;
        JsonObject additionalErrorInfo = null;

        if (currentMethod.data != null) {
            // Error details take precedence: when additionalErrorInfo is present,
            // userVerificationData is not read even if it exists.
            if (currentMethod.data.has("additionalErrorInfo")) {
                additionalErrorInfo = currentMethod.data.get("additionalErrorInfo").getAsJsonObject();
            } else if (currentMethod.data.has(USER_VERIFICATION_KEY)) {
                userVerificationData = currentMethod.data.get(USER_VERIFICATION_KEY).getAsString();
            }
        }

        liveData.onGetCredential((String) userParams.get("userName"), userVerificationData, additionalErrorInfo);
    }

    @Override
    public SessionData getSessionData() {
        return sessionData;
    }

    @Override
    public void getUpdateDataUI(AdaptiveMethod method) {
        // SUCCEEDED maps to OP_SUCCESS, PENDING to OP_UPDATE, and any unknown state to OP_INIT.
        // FAILED instead asks the live data for a new credential without completing the UI.
        if (method.state.equals("SUCCEEDED"))  {
            onUICompleted(method, IMethodUI.OperationState.OP_SUCCESS);
        } else if (method.state.equals("PENDING")) {
            onUICompleted(method, IMethodUI.OperationState.OP_UPDATE);
        } else if (method.state.equals("FAILED")) {
            JsonObject additionalErrorInfo = null;

            // Unlike getInitDataUI, data is not null-checked here, so a FAILED method must carry
            // data.
            if (method.data.has("additionalErrorInfo")) {
                additionalErrorInfo = method.data.get("additionalErrorInfo").getAsJsonObject();
            }

            liveData.onGetCredential((String) userParams.get("userName"), null, additionalErrorInfo);
        } else {
            onUICompleted(method, IMethodUI.OperationState.OP_INIT);
        }
    }

    /**
     * Never returns. It always throws a FAILURE exception whose additional data is
     * {"additionalErrorInfo": {"outcome": "ExternalAuthFailed", "errorMessage": userError}}.
     */
    public void onError(@NonNull String userError) {
        JsonObject result = new JsonObject();
        JsonObject additionalErrorInfo = new JsonObject();

        result.addProperty("outcome", "ExternalAuthFailed");
        result.addProperty(ERROR_MESSAGE_KEY, userError);
        additionalErrorInfo.add("additionalErrorInfo", result);

        throw new AppSDKException(ResultType.FAILURE).setAdditionalData(additionalErrorInfo);
    }

    public void processCredential(@Nullable String credential) {
        if (currentMethod == null) {
            onUICompleted(null, IMethodUI.OperationState.OP_CANCEL);
            return;
        }
        JsonObject credJson = new JsonObject();
        // The method's previous data is replaced, not merged; Gson stores a null credential as a
        // JSON null.
        credJson.addProperty("credential", credential);
        currentMethod.data = credJson;
        onUICompleted(currentMethod, IMethodUI.OperationState.OP_UPDATE);
    }

    public ExternalAuthMethodUI setLiveData(@NonNull IExternalAuthLiveData liveData) {
        this.liveData = liveData;
        return this;
    }

    /**
     * Same as the String overload, but the credential is nested as a JSON element.
     */
    public void processCredential(@Nullable JsonObject credential) {
        if (currentMethod == null) {
            onUICompleted(null, IMethodUI.OperationState.OP_CANCEL);
            return;
        }
        JsonObject credJson = new JsonObject();
        credJson.add("credential", credential);
        currentMethod.data = credJson;
        onUICompleted(currentMethod, IMethodUI.OperationState.OP_UPDATE);
    }
}
