/*
 * Checks through ConnectivityManager whether an active network is connected, and shows the
 * connection-error message as a toast; both methods are static and the private constructor keeps
 * the class from being created.
 */
package com.dorrotro.android.client.appsdk_plus;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.dorrotro.android.client.appsdk.ResultType;
import com.dorrotro.android.client.utils.ToastMessage;

/**
 * Whether the device is online, and the message shown when it is not.
 */
public final class NetworkConnection {
    private NetworkConnection() {
    }

    /**
     * False when the service or an active network is missing.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = context.getSystemService(ConnectivityManager.class);
        NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }

    /**
     * Uses CONNECTION_ERROR's text, the same result type AppSDKPlus gives a failed server call.
     */
    public static void showNetworkUnavailableMessage(Context context) {
        ToastMessage.show(context, ResultType.CONNECTION_ERROR.getMessage(context));
    }
}
