package com.dorrotro.android.client.appsdk.adaptive;

import com.dorrotro.android.client.appsdk.ResultType;

/** What the out-of-band method shows: the operation's QR code while it waits for the user's mobile device, and its end. */
public interface IOobLiveData {
    void onOperationStarted(OobInformation oobInformation, IMethodUI.OperationType operationType);

    void onOobReceived(String numberCode);

    void onOperationCompleted(ResultType status, String message);

    void onFinish();
}
