package com.dorrotro.android.client.appsdk_plus.pending_auth;

import com.dorrotro.android.client.appsdk.ResultType;

import java.util.List;

/**
 * Where the pending-auths tasks report: the fetched list, and the outcome of an approval or
 * rejection (with its text, null for the expected outcome).
 */
public interface IPendingAuthsLiveData {
    void setPendingAuths(List<PendingAuth> pendingAuths, ResultType resultType, String message);

    void onApproveCompleted(ResultType resultType, String message);

    void onRejectCompleted(ResultType resultType, String message);
}
