/*
 * Bridges controller callbacks to UI observers. Each IAuthenticationLiveData callback posts its
 * payload to a dedicated MutableLiveData with postValue, so callbacks may arrive on a worker
 * thread and observers receive them later on the main thread. As a ViewModel it also keeps the
 * controller across fragment recreation, tracks whether the sign-in page or the method list was
 * shown last, and holds a one-shot flag for operation results.
 */
package com.dorrotro.android.client.appsdk.adaptive.authenticate;

import android.util.Pair;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dorrotro.android.client.appsdk.ResultType;
import com.dorrotro.android.client.appsdk.adaptive.AdaptiveMethod;
import com.dorrotro.android.client.appsdk.adaptive.MethodUIFactory;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class AuthenticationViewModel extends ViewModel implements IAuthenticationLiveData {
    public final MutableLiveData<AuthResultParam> authMethods = new MutableLiveData<>();
    public final MutableLiveData<HashMap<String, String>> signInPage = new MutableLiveData<>();
    public final MutableLiveData<HashMap<String, String>> signUpOption = new MutableLiveData<>();
    public final MutableLiveData<Pair<ResultType, String>> operationResult = new MutableLiveData<>();
    public final MutableLiveData<List<AdaptiveMethod>> showOobMethod = new MutableLiveData<>();
    public final MutableLiveData<List<AdaptiveMethod>> showPasskeyMethod = new MutableLiveData<>();
    public final MutableLiveData<String> authState = new MutableLiveData<>();

    public AuthenticationController controller = null;
    /**
     * Null until the first callback; showSignInPage sets it to true and setMethods sets it to
     * false.
     */
    public Boolean firstPage = null;
    public boolean signInMode = false;

    /**
     * Set by onOperationCompleted and consumed by showOperationResult, so it reads true once per
     * completed operation. This lets an observer tell a fresh result from the last value LiveData
     * redelivers to a new observer.
     */
    public final AtomicBoolean operationDone = new AtomicBoolean();

    public void setController(AuthenticationController controller) {
        this.controller = controller;
    }

    public AuthenticationController getController() {
        return controller;
    }

    public boolean isSignInMode() {
        return signInMode;
    }

    public void setSignInMode(boolean signInMode) {
        this.signInMode = signInMode;
    }

    public MutableLiveData<AuthResultParam> getMethods() {
        return authMethods;
    }

    public MutableLiveData<HashMap<String, String>> getShowSignInPage() {
        return signInPage;
    }

    public MutableLiveData<HashMap<String, String>> getShowSignUpOption() {
        return signUpOption;
    }

    public MutableLiveData<Pair<ResultType, String>> getOperationResult() {
        return operationResult;
    }

    public MutableLiveData<List<AdaptiveMethod>> getShowOobMethod() {
        return showOobMethod;
    }

    public MutableLiveData<List<AdaptiveMethod>> getShowPasskeyMethod() {
        return showPasskeyMethod;
    }

    @Override
    public void setMethods(final List<List<AdaptiveMethod>> methodsList, MethodUIFactory.Operation opType, ResultType resultType, String errorMessage) {
        firstPage = false;
        // postValue may merge posts made before the main thread runs, so observers can see only
        // the latest list.
        authMethods.postValue(new AuthResultParam(methodsList, opType, resultType, errorMessage));
    }

    @Override
    public void showSignInPage(HashMap<String, String> displayParams) {
        firstPage = true;
        signInPage.postValue(displayParams);
    }

    @Override
    public void showSignUpOption(HashMap<String, String> displayParams) {
        signUpOption.postValue(displayParams);
    }

    @Override
    public void onOperationCompleted(final ResultType resultType, final String message) {
        operationDone.set(true);
        operationResult.postValue(new Pair<>(resultType, message));
    }

    public Boolean showOperationResult() {
        return operationDone.getAndSet(false);
    }

    @Override
    public void showOobMethod(List<AdaptiveMethod> sequence) {
        showOobMethod.postValue(sequence);
    }

    @Override
    public void showPasskeyMethod(List<AdaptiveMethod> sequence) {
        showPasskeyMethod.postValue(sequence);
    }

    public Boolean isFirstPage() {
        return firstPage;
    }

    /**
     * Bundles one setMethods call so observers receive the sequences, operation, result and
     * message together.
     */
    public static class AuthResultParam {
        public final List<List<AdaptiveMethod>> methods;
        public final MethodUIFactory.Operation opType;
        public final String message;
        public final ResultType resultType;

        public AuthResultParam(List<List<AdaptiveMethod>> methods, MethodUIFactory.Operation opType, ResultType resultType, String message) {
            this.methods = methods;
            this.opType = opType;
            this.resultType = resultType;
            this.message = message;
        }
    }
}
