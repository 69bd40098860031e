package com.dorrotro.android.client.appsdk_plus;

/**
 * How an operation of the SDK ended: its type and whether it succeeded.
 */
public class OperationResult {
    public final OperationResultListener.ListenerOperationType type;
    public final boolean isSucceeded;

    public OperationResult(OperationResultListener.ListenerOperationType type, boolean isSucceeded) {
        this.type = type;
        this.isSucceeded = isSucceeded;
    }
}
