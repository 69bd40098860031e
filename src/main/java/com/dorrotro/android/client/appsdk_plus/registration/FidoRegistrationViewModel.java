/*
 * Implements IFidoRegistrationLiveData by posting each callback into one of three LiveData streams
 * that the fragment observes: method lists, operation results and name requests. postValue lets
 * background tasks report from any thread. Values posted before the main thread dispatches are
 * merged, so observers see only the latest one.
 */
package com.dorrotro.android.client.appsdk_plus.registration;

import android.util.Pair;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dorrotro.android.client.appsdk.ResultType;

import java.util.List;

public class FidoRegistrationViewModel extends ViewModel implements IFidoRegistrationLiveData {

    public final MutableLiveData<RegResultParam> fidoMethodsLiveData = new MutableLiveData<>();
    public final MutableLiveData<Pair<ResultType, String>> operationResultLiveData = new MutableLiveData<>();
    public final MutableLiveData<Pair<String, String>> askNameLiveData = new MutableLiveData<>();

    /**
     * Null until setController runs; it is only stored here and handed back by getController.
     */
    public FidoRegistrationController controller = null;

    @Override
    public void setMethods(List<FidoMethod> fidoMethods, ResultType resultType, String message) {
        // The result type and message travel with the list, but the fragment renders only the
        // list.
        fidoMethodsLiveData.postValue(new RegResultParam(fidoMethods, resultType, message));
    }

    public MutableLiveData<RegResultParam> getFidoMethodsLiveData() {
        return fidoMethodsLiveData;
    }

    @Override
    public void askCredentialName(String credentialId, String fallbackName) {
        // The fragment observing getAskNameData opens the rename dialog for credentialId, with
        // fallbackName prefilled and used as the name to compare against.
        askNameLiveData.postValue(new Pair<>(credentialId, fallbackName));
    }

    public MutableLiveData<Pair<String, String>> getAskNameData() {
        return askNameLiveData;
    }

    @Override
    public void onOperationCompleted(ResultType resultType, String message) {
        operationResultLiveData.postValue(new Pair<>(resultType, message));
    }

    public MutableLiveData<Pair<ResultType, String>> getOperationResult() {
        return operationResultLiveData;
    }

    public void setController(FidoRegistrationController controller) {
        this.controller = controller;
    }

    public FidoRegistrationController getController() {
        return this.controller;
    }

    /**
     * Holds one refresh result that does not change once built; fidoMethods may be null or empty,
     * and the fragment renders these two cases differently.
     */
    public static class RegResultParam {
        public final List<FidoMethod> fidoMethods;
        public final ResultType resultType;
        public final String message;

        public RegResultParam(List<FidoMethod> fidoMethods, ResultType resultType, String message) {
            this.fidoMethods = fidoMethods;
            this.resultType = resultType;
            this.message = message;
        }
    }
}
