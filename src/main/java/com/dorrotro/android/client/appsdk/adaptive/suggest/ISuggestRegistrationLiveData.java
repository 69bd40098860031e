package com.dorrotro.android.client.appsdk.adaptive.suggest;

import com.dorrotro.android.client.appsdk.ResultType;
import com.dorrotro.android.client.appsdk.adaptive.AdaptiveMethod;

import java.util.List;

/** What the suggested registration screen shows: the question, the method sequences offered, and the flow's end. */
public interface ISuggestRegistrationLiveData {
    void setMethods(List<List<AdaptiveMethod>> methods, ResultType resultType, String message);

    void onOperationCompleted(ResultType resultType, String message);

    void askPermission(boolean aNativeMandatory);
}
