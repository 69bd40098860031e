/*
 * Carries pending-auth results from background work to the fragment and keeps the controller
 * across fragment recreation. The three setters from IPendingAuthsLiveData wrap their arguments
 * and post them to the matching LiveData, which the fragment observes.
 */
package com.dorrotro.android.client.appsdk_plus.pending_auth;

import android.util.Pair;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dorrotro.android.client.appsdk.ResultType;

import java.util.List;

public class PendingAuthsViewModel extends ViewModel implements IPendingAuthsLiveData {
    public final MutableLiveData pendingAuthsLiveData;
    public final MutableLiveData approveCompletedLiveData;
    public final MutableLiveData rejectCompletedLiveData;
    /**
     * Null until a fragment built with a controller stores it here; a recreated fragment reads it
     * back from this field.
     */
    public PendingAuthsController controller = null;

    public PendingAuthsViewModel() {
        pendingAuthsLiveData = new MutableLiveData<PendingAuthResult>();
        approveCompletedLiveData = new MutableLiveData<Pair<ResultType, String>>();
        rejectCompletedLiveData = new MutableLiveData<Pair<ResultType, String>>();
    }

    @Override
    public void setPendingAuths(List<PendingAuth> pendingAuths, ResultType resultType, String message) {
        // postValue may be called from any thread, as RefreshPendingAuthsTask does from its
        // background work. The value is delivered later on the main thread, and if several are
        // posted before then, only the last is delivered.
        pendingAuthsLiveData.postValue(new PendingAuthResult(pendingAuths, resultType, message));
    }

    @Override
    public void onApproveCompleted(ResultType resultType, String message) {
        // The message is null for a plain success, and the fragment uses that to skip the toast.
        approveCompletedLiveData.postValue(new Pair<ResultType, String>(resultType, message));
    }

    @Override
    public void onRejectCompleted(ResultType resultType, String message) {
        rejectCompletedLiveData.postValue(new Pair<ResultType, String>(resultType, message));
    }

    public PendingAuthsController getController() {
        return controller;
    }

    public void setController(PendingAuthsController controller) {
        this.controller = controller;
    }

    public MutableLiveData<PendingAuthResult> getPendingAuthsLiveData() {
        return pendingAuthsLiveData;
    }

    public MutableLiveData<Pair<ResultType, String>> getApproveCompletedLiveData() {
        return approveCompletedLiveData;
    }

    public MutableLiveData<Pair<ResultType, String>> getRejectCompletedLiveData() {
        return rejectCompletedLiveData;
    }

    public static class PendingAuthResult {
        public final List<PendingAuth> pendingAuths;
        public final ResultType resultType;
        public final String message;

        public PendingAuthResult(List<PendingAuth> pendingAuths, ResultType resultType, String message) {
            this.pendingAuths = pendingAuths;
            this.resultType = resultType;
            this.message = message;
        }
    }
}
