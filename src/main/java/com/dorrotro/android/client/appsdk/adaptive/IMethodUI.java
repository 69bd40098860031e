package com.dorrotro.android.client.appsdk.adaptive;

import com.dorrotro.android.client.appsdk_plus.SessionData;

import java.util.List;

/**
 * A method's part on the device during an adaptive job: what to send the server first (getInitData) and after each
 * of its answers (getUpdateData). Both are called on the job's worker thread and may wait for the user.
 */
public interface IMethodUI {

    enum OperationType {
        AUTHENTICATION,
        REGISTRATION
    }

    /** OP_UPDATE: send the method to the server; OP_SUCCESS: the method is done; OP_INIT: start it again; OP_CANCEL: stop. */
    enum OperationState {
        OP_INIT,
        OP_UPDATE,
        OP_SUCCESS,
        OP_CANCEL
    }

    OperationState getInitData(List<AdaptiveMethod> methods, AdaptiveMethod requestedMethod, OperationType type);

    OperationState getUpdateData(AdaptiveMethod method);

    void finish(AdaptiveMethod method);

    SessionData getSessionData();
}
