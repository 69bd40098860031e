/*
 * Receives controller output through ISuggestRegistrationLiveData and exposes it as three LiveData
 * streams: method lists, operation results and permission prompts. It also keeps the controller,
 * so the controller outlives fragment recreation. Every update uses postValue, so the controller
 * may call from any thread and observers get the value on the main thread. If several posts land
 * before dispatch, only the last is delivered.
 */
package com.dorrotro.android.client.appsdk.adaptive.suggest;

import android.util.Pair;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dorrotro.android.client.appsdk.ResultType;
import com.dorrotro.android.client.appsdk.adaptive.AdaptiveMethod;

import java.util.List;

public class SuggestRegViewModel extends ViewModel implements ISuggestRegistrationLiveData {

    /**
     * Packs one setMethods call into a single LiveData value so that observers see the methods,
     * result type and message together.
     */
    static public class SuggestRegResultParam {
        final public List<List<AdaptiveMethod>> methods;
        final public ResultType resultType;
        final public String message;

        public SuggestRegResultParam(List<List<AdaptiveMethod>> methods, ResultType resultType, String message) {
            this.methods = methods;
            this.resultType = resultType;
            this.message = message;
        }
    }

    /**
     * Declared as raw MutableLiveData; the typed getters below return the same objects, so
     * observers should use those getters.
     */
    final public MutableLiveData methods = new MutableLiveData<SuggestRegResultParam>();
    final public MutableLiveData operationResult = new MutableLiveData<Pair<ResultType,String>>();
    final public MutableLiveData askPermission = new MutableLiveData<Boolean>();
    /**
     * Set by the fragment on first creation and read back after recreation.
     */
    public SuggestRegistrationController controller = null;

    @Override
    public void setMethods(List<List<AdaptiveMethod>> methods, ResultType resultType, String message) {
        this.methods.postValue(new SuggestRegResultParam(methods, resultType, message));
    }

    public MutableLiveData<SuggestRegResultParam> getMethods() {
        return methods;
    }

    @Override
    public void onOperationCompleted(ResultType resultType, String message) {
        operationResult.postValue(new Pair<ResultType, String>(resultType, message));
    }

    public MutableLiveData<Pair<ResultType,String>> getOperationResult() {
        return operationResult;
    }

    @Override
    public void askPermission(boolean aNativeMandatory) {
        // The flag forwarded is the controller's enforceRegistration value, so the UI can tell
        // whether registration is being enforced.
        askPermission.postValue(aNativeMandatory);
    }

    public MutableLiveData<Boolean> getAskPermission() {
        return askPermission;
    }

    public SuggestRegistrationController getController() {
        return controller;
    }

    public void setController(SuggestRegistrationController controller) {
        this.controller = controller;
    }
}
