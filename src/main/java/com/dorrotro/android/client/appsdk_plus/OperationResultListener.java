/*
 * One shared dispatcher for operation outcomes: code reports to the instance, and each callback is
 * forwarded to every listener in a static list, in the order they were added. The list is a
 * CopyOnWriteArrayList, so adding or removing a listener during a dispatch leaves the running loop
 * on its snapshot.
 */
package com.dorrotro.android.client.appsdk_plus;

import android.content.Context;

import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands each operation's end on to every listener added (screens that refresh after it, the
 * controllers that follow the session).
 */
public class OperationResultListener implements IOperationResultListener {

    public enum ListenerOperationType {
        REG,
        AUTH,
        DELETE_REG,
        RENAME_REG
    }

    /**
     * Both fields are static, so every caller shares one instance and one listener list.
     */
    private static final OperationResultListener instance = new OperationResultListener();
    private static final CopyOnWriteArrayList<IOperationResultListener> listeners = new CopyOnWriteArrayList<>();

    /**
     * The context is not used; the same instance comes back for any argument.
     */
    public static OperationResultListener getInstance(Context context) {
        return instance;
    }

    /**
     * Duplicates are kept: a listener added twice gets each callback twice.
     */
    public static void addInstance(IOperationResultListener listener) {
        listeners.add(listener);
    }

    public static void removeInstance(IOperationResultListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void onComplete(ListenerOperationType type, OperationData operationData, HashMap<String, String> params) {
        // An exception thrown by one listener reaches the caller and skips the listeners after it.
        for (IOperationResultListener listener : listeners)
            listener.onComplete(type, operationData, params);
    }

    @Override
    public void onSessionDataUpdated(SessionData sessionData) {
        for (IOperationResultListener listener : listeners)
            listener.onSessionDataUpdated(sessionData);
    }

    @Override
    public void onFailure(ListenerOperationType type, RuntimeException error, HashMap<String, String> params) {
        for (IOperationResultListener listener : listeners)
            listener.onFailure(type, error, params);
    }
}
