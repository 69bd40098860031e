package com.dorrotro.android.client.oobsdk;

import com.dorrotro.android.client.appsdk.AppSDK2;
import com.dorrotro.android.client.appsdk.ResultType;
import com.dorrotro.android.client.utils.ActivityProxy;

import java.util.HashMap;

/**
 * Out-of-band operations: a message (a scanned QR code, or a pending authentication's raw data)
 * names an operation of the out-of-band server, which this device approves with a UAF
 * authentication, or rejects.
 */
public class OobReceiver {

    public interface ICompletionListener {
        /** The outcome of one message, with the server's text for it (null when it was not reached). */
        void onComplete(ActivityProxy proxy, ResultType result, String message, AppSDK2.Operation operation);

        /** The outcome of one message, with its operation's refId and the server's payload. */
        default void onComplete(ActivityProxy proxy, ResultType result, String refId, String payload) {
            onComplete(proxy, result, payload, AppSDK2.Operation.AUTH);
        }
    }

    private static final OobReceiver INSTANCE = new OobReceiver();

    public static OobReceiver instance() {
        return INSTANCE;
    }

    /**
     * Processes the message in the background, its UI showing through the proxy; extras
     * "cancelPendingAuth" "true" rejects the operation.
     */
    public void processMessage(ActivityProxy proxy, String rawData, ICompletionListener completionListener, HashMap extras) {
        new ProcessQRTask()
                .setCompletionListener(completionListener)
                .setRequestProcessor(new OOBRequestProcessor(proxy.getApplicationContext()))
                .setQrData(rawData)
                .setParams(extras)
                .execute(proxy);
    }
}
