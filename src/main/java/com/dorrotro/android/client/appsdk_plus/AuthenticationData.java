package com.dorrotro.android.client.appsdk_plus;

import com.google.gson.JsonObject;

import java.util.Map;

/**
 * What the server answered to an operation: the updated session, the user's profile and any
 * additional information.
 */
public class AuthenticationData {
    public SessionData sessionData;
    public Map<String, String> profileData;
    public JsonObject additionalInfo;
}
