package com.dorrotro.android.client.appsdk.adaptive.register;

import com.dorrotro.android.client.appsdk.ResultType;

import java.util.List;

/** What the method registration screen shows: the methods with the user's registrations, and each operation's end. */
public interface IRegistrationLiveData {
    void setMethods(List<MethodRegDisplay> methodRegDisplayList, ResultType resultType, String message);

    void onOperationCompleted(ResultType resultType, String message);
}
