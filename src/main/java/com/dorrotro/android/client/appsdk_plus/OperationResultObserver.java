/*
 * Turns each completion or failure into an OperationResult posted to LiveData for a screen to
 * observe; session updates are ignored.
 */
package com.dorrotro.android.client.appsdk_plus;

import androidx.lifecycle.MutableLiveData;

import java.util.HashMap;

/**
 * An operation listener for a screen: each operation's end as live data.
 */
public class OperationResultObserver implements IOperationResultListener {
    private final MutableLiveData<OperationResult> liveData = new MutableLiveData<>();

    public MutableLiveData<OperationResult> getLiveData() {
        return liveData;
    }

    @Override
    public void onComplete(OperationResultListener.ListenerOperationType type, OperationData operationData, HashMap<String, String> params) {
        // postValue may be called from any thread; results posted before the main thread delivers
        // them are merged, so only the latest reaches observers.
        liveData.postValue(new OperationResult(type, true));
    }

    @Override
    public void onSessionDataUpdated(SessionData sessionData) {
    }

    @Override
    public void onFailure(OperationResultListener.ListenerOperationType type, RuntimeException error, HashMap<String, String> params) {
        liveData.postValue(new OperationResult(type, false));
    }
}
