/*
 * Turns the JSON string of an intent-API call into a flat object whose fields the caller reads to
 * choose and run an operation. deserialize reads each field under its own name with org.json's opt
 * getters, so a missing field stays null, false or an empty map instead of failing. Only the
 * method and the protocol type are matched against enums, and the strings helper copies the nested
 * session and extras objects into string maps.
 */
package com.dorrotro.android.client.appsdk_plus;

import com.dorrotro.android.client.appsdk.AppSDKException;
import com.dorrotro.android.client.appsdk.ProtocolType;
import com.dorrotro.android.client.appsdk.ResultType;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * A call of the JSON intent API: the method, the relying party's servers and the method's
 * arguments, each under its field's name.
 */
public class AppSdkPlusJson {
    /**
     * The constant names are matched exactly, case included, against the call's "method" string,
     * so renaming a constant changes the API.
     */
    public enum Method {
        register,
        checkRegPossible,
        transact,
        checkTransPossible,
        authenticate,
        checkAuthPossible,
        deregister,
        update,
        clearLocalRegistrations,
        hasPlatformAuthenticator
    }

    /** null when the call names no method this API has. */
    public Method method;
    public String regServerURL;
    public String authServerURL;
    public String serverAdapter;
    public ProtocolType protocolType;
    public List<String> sessionKeys;
    public boolean sendDiscoveryInfo;
    public SessionData sessionData;
    public HashMap<String, String> extras;
    public String transactionID;
    public String appIDUrl;
    public String policy;
    public String aaid;
    /** The registration a deregister or update names: its "handle". */
    public JSONObject jsonRegAuthrInfo;
    public String regData;

    /**
     * Throws AppSDKException with PROTOCOL_ERROR for null input, and JSONException when the text
     * is not a JSON object.
     */
    public static AppSdkPlusJson deserialize(String json) throws JSONException {
        if (json == null) {
            throw new AppSDKException(ResultType.PROTOCOL_ERROR, "no passport parameters");
        }
        JSONObject object = new JSONObject(json);
        AppSdkPlusJson call = new AppSdkPlusJson();
        // A missing "method" gives optString's empty string, which matches no constant, so method
        // stays null; "Register" also stays null because the comparison is case-sensitive.
        for (Method method : Method.values()) {
            if (method.name().equals(object.optString("method"))) {
                call.method = method;
            }
        }
        call.regServerURL = object.optString("regServerURL", null);
        call.authServerURL = object.optString("authServerURL", null);
        call.serverAdapter = object.optString("serverAdapter", null);
        // valueOf throws IllegalArgumentException for a name ProtocolType lacks; without the key
        // the field stays null.
        if (object.has("protocolType")) {
            call.protocolType = ProtocolType.valueOf(object.getString("protocolType"));
        }
        // Stays null, not empty, when the array is absent: AppSDKPlus.update takes every session
        // key for a null list but none for an empty one.
        JSONArray keys = object.optJSONArray("sessionKeys");
        if (keys != null) {
            call.sessionKeys = new ArrayList<>();
            for (int i = 0; i < keys.length(); i++) {
                call.sessionKeys.add(keys.getString(i));
            }
        }
        // optBoolean gives false when the key is absent.
        call.sendDiscoveryInfo = object.optBoolean("sendDiscoveryInfo");
        // Neither sessionData nor extras is ever null here, since a missing object yields an empty
        // map.
        call.sessionData = new SessionData(strings(object.optJSONObject("sessionData")));
        call.extras = strings(object.optJSONObject("extras"));
        call.transactionID = object.optString("transactionID", null);
        call.appIDUrl = object.optString("appIDUrl", null);
        call.policy = object.optString("policy", null);
        call.aaid = object.optString("aaid", null);
        call.jsonRegAuthrInfo = object.optJSONObject("jsonRegAuthrInfo");
        call.regData = object.optString("regData", null);
        return call;
    }

    /**
     * Copies each top-level key with getString; a null object gives an empty map.
     */
    private static HashMap<String, String> strings(JSONObject object) throws JSONException {
        HashMap<String, String> values = new HashMap<>();
        if (object != null) {
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                values.put(key, object.getString(key));
            }
        }
        return values;
    }
}
