/*
 * Relays controller results to the UI as LiveData. setMethods posts the method list with its
 * result type and message, and onOperationCompleted posts an add or delete outcome as a pair. Both
 * use postValue, so they may be called off the main thread, and observers see only the latest
 * value if several are posted before delivery. The controller is stored here so it outlives the
 * views that observe it.
 */
package com.dorrotro.android.client.appsdk.adaptive.register;

import android.util.Pair;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dorrotro.android.client.appsdk.ResultType;

import java.util.List;

public class RegistrationViewModel extends ViewModel implements IRegistrationLiveData {
    public final MutableLiveData methodRegDisplayLiveData = new MutableLiveData();
    public final MutableLiveData operationResult = new MutableLiveData();
    public RegistrationController controller = null;

    public MutableLiveData<RegResultParam> getMethodRegDisplayLiveData() {
        return methodRegDisplayLiveData;
    }

    public MutableLiveData<Pair<ResultType, String>> getOperationResult() {
        return operationResult;
    }

    public void setController(RegistrationController controller) {
        this.controller = controller;
    }

    public RegistrationController getController() {
        return controller;
    }

    @Override
    public void setMethods(List<MethodRegDisplay> methodRegDisplayList, ResultType resultType, String message) {
        methodRegDisplayLiveData.postValue(new RegResultParam(methodRegDisplayList, resultType, message));
    }

    @Override
    public void onOperationCompleted(ResultType resultType,String message) {
        operationResult.postValue(new Pair<>(resultType, message));
    }

    /**
     * Bundles one list load: the displays, its result type and an optional message, which is null
     * on success.
     */
    public static class RegResultParam {
        final public List<MethodRegDisplay> methodRegDisplays;
        final public ResultType resultType;
        final public String message;

        public RegResultParam(List methodRegDisplays, ResultType resultType, String message) {
            this.methodRegDisplays = methodRegDisplays;
            this.resultType = resultType;
            this.message = message;
        }
    }
}
