package com.dorrotro.android.client.appsdk_plus;

import java.util.HashMap;

/**
 * Told of each operation's end and of session data updates, through OperationResultListener.
 */
public interface IOperationResultListener {

    /** Data an operation hands on with its completion (none for the registration operations; an adaptive
     * authentication's user, its method's additional information and protocol, and its quick-authentication data). */
    class OperationData {
        public com.google.gson.JsonObject additionalInfo;
        public String protocolFamily;
        public String authenticatorAttachment;
        public String quickData;
        public String username;
    }

    void onComplete(OperationResultListener.ListenerOperationType type, OperationData operationData, HashMap<String, String> params);

    void onSessionDataUpdated(SessionData sessionData);

    void onFailure(OperationResultListener.ListenerOperationType type, RuntimeException error, HashMap<String, String> params);
}
