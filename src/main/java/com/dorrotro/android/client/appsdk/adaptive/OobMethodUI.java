package com.dorrotro.android.client.appsdk.adaptive;

import com.dorrotro.android.client.appsdk_plus.SessionData;
import com.dorrotro.android.client.utils.ActivityProxy;

import java.util.List;

/**
 * The out-of-band method ("FIDO OOB Auth"): the server starts an operation for the user's mobile device and names it
 * in a QR code, shown (DefaultOobLiveData's dialog) until the device answers it; the method asks the server again
 * each second while it is pending.
 */
public class OobMethodUI extends MethodUI {
    public static final String OOB_METHOD_TYPE = "FIDO OOB Auth";
    private static final long POLL_MILLIS = 1000;

    public final SessionData sessionData;
    public final IOobLiveData liveData;
    private volatile boolean cancelled;

    public OobMethodUI(ActivityProxy activityProxy, SessionData sessionData) {
        this.sessionData = sessionData;
        this.liveData = new DefaultOobLiveData(activityProxy, this);
    }

    @Override
    public void getInitDataUI(List<AdaptiveMethod> methods) {
        cancelled = false;
        onUICompleted(methods.get(0), OperationState.OP_UPDATE);
    }

    @Override
    public void getUpdateDataUI(AdaptiveMethod method) {
        if ("SUCCEEDED".equals(method.state)) {
            liveData.onFinish();
            onUICompleted(method, OperationState.OP_SUCCESS);
        } else if ("PENDING".equals(method.state) && method.data != null && method.data.has("qr")) {
            liveData.onOperationStarted(new OobInformation(method.data.get("qr").getAsString()), operationType);
            try {
                Thread.sleep(POLL_MILLIS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                cancelled = true;
            }
            onUICompleted(method, cancelled ? OperationState.OP_CANCEL : OperationState.OP_UPDATE);
        } else {
            // The device refused the operation (or the server ended it).
            liveData.onFinish();
            onUICompleted(method, OperationState.OP_CANCEL);
        }
    }

    @Override
    public void finish(AdaptiveMethod method) {
        cancelled = true;
        liveData.onFinish();
        onUICompleted(null, OperationState.OP_CANCEL);
    }

    @Override
    public SessionData getSessionData() {
        return sessionData;
    }
}
