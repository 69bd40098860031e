/*
 * Holds the sign-up display state as two LiveData streams. getSignUpData wraps form values, error
 * and message into nested pairs for the form stream, and confirmMethod publishes a method for the
 * confirmation stream. Both use postValue, so they may be called from any thread while observers
 * receive values on the main thread.
 */
package com.dorrotro.android.client.appsdk.adaptive.signup;

import android.util.Pair;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.Map;

public class SignUpLiveData extends ViewModel implements ISignUpLiveData {
    public final MutableLiveData showSignUpForm = new MutableLiveData();
    public final MutableLiveData confirmMethod = new MutableLiveData();

    public SignUpController controller = null;

    public MutableLiveData<Pair<Map<String, String>, Pair<SignUpError, String>>> getShowSignUpForm() {
        return showSignUpForm;
    }

    public MutableLiveData<SignUpMethod> getConfirmMethod() {
        return confirmMethod;
    }

    @Override
    public void getSignUpData(Map<String, String> formValues, SignUpError signUpError, String errorMessage) {
        // postValue keeps only the latest pending value, so several calls before the main thread
        // runs show a single form.
        showSignUpForm.postValue(new Pair<>(formValues, new Pair<SignUpError, String>(signUpError, errorMessage)));
    }

    @Override
    public void confirmMethod(SignUpMethod method) {
        confirmMethod.postValue(method);
    }

    public SignUpController getController() {
        return controller;
    }

    public void setController(SignUpController controller) {
        this.controller = controller;
    }
}
