package com.dorrotro.android.client.appsdk_plus.management;

import android.util.Pair;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dorrotro.android.client.appsdk.ResultType;
import com.dorrotro.android.client.appsdk_plus.OperationResult;

import org.json.JSONArray;

/**
 * Keeps the controller and the latest results of the registrations screen across configuration
 * changes; the controller's tasks post to it from their threads.
 */
public class ManageRegistrationViewModel extends ViewModel {
    public final MutableLiveData<ManageRegResultParam> fidoMethodsLiveData = new MutableLiveData<>();
    /** An operation's result with the message to show, null when there is none. */
    public final MutableLiveData<Pair<OperationResult, String>> removeResultLiveData = new MutableLiveData<>();
    public final MutableLiveData<Pair<OperationResult, String>> renameResultLiveData = new MutableLiveData<>();

    public ManageRegistrationController controller = null;

    public MutableLiveData<ManageRegResultParam> getFidoMethodsLiveData() {
        return fidoMethodsLiveData;
    }

    public MutableLiveData<Pair<OperationResult, String>> getRemoveResult() {
        return removeResultLiveData;
    }

    public MutableLiveData<Pair<OperationResult, String>> getRenameResult() {
        return renameResultLiveData;
    }

    public void setController(ManageRegistrationController controller) {
        this.controller = controller;
    }

    public ManageRegistrationController getController() {
        return controller;
    }

    public static class ManageRegResultParam {
        /** The user's registrations as the server lists them. */
        public final JSONArray jsonRegList;
        public final ResultType resultType;

        public ManageRegResultParam(JSONArray jsonRegList, ResultType resultType) {
            this.jsonRegList = jsonRegList;
            this.resultType = resultType;
        }
    }
}
