package com.dorrotro.android.client.appsdk.adaptive;

import com.google.gson.JsonObject;

/** The screen that asks for a third-party credential (a password): it answers through ExternalAuthMethodUI.processCredential. */
public interface IExternalAuthLiveData {
    void onGetCredential(String userName, String userVerificationData, JsonObject additionalErrorInfo);
}
