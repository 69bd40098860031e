package com.dorrotro.android.uaf.asmcore;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * The authenticators' registrations on this device: for each one the authenticator's AAID, the app
 * ID, user name, key ID, the PKCS#8 private key (Base64) and the signature counter. Kept in private shared preferences.
 */
public class AuthenticatorDatabase {
    public static final String PREFS = "nnl_uaf_authenticator";
    public static final String KEY_REGISTRATIONS = "registrations";
    public static final String AAID = "aaid", APP_ID = "appID", USER_NAME = "userName", KEY_ID = "keyID",
            PRIVATE_KEY = "privateKey", COUNTER = "counter";
    static final String KEY_FAILED_ATTEMPTS = "antiHammeringFailedAttempts", KEY_FAILED_TIME = "antiHammeringFailedTime",
            KEY_AK_CONFIG = "akConfig";

    private final SharedPreferences prefs;

    public AuthenticatorDatabase(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public synchronized JsonArray getRegistrations() {
        return JsonParser.parseString(prefs.getString(KEY_REGISTRATIONS, "[]")).getAsJsonArray();
    }

    /**
     * The registrations of one app ID; an empty user name matches every user.
     */
    public synchronized List<JsonObject> findRegistrations(String appID, String userName) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : getRegistrations()) {
            JsonObject reg = e.getAsJsonObject();
            if (reg.get(APP_ID).getAsString().equals(appID)
                    && (userName == null || userName.isEmpty() || reg.get(USER_NAME).getAsString().equals(userName))) {
                found.add(reg);
            }
        }
        return found;
    }

    /**
     * Adds the registration, or replaces the one with the same key ID.
     */
    public synchronized void storeRegistration(JsonObject registration) {
        String keyID = registration.get(KEY_ID).getAsString();
        JsonArray kept = new JsonArray();
        for (JsonElement e : getRegistrations()) {
            if (!e.getAsJsonObject().get(KEY_ID).getAsString().equals(keyID)) {
                kept.add(e);
            }
        }
        kept.add(registration);
        prefs.edit().putString(KEY_REGISTRATIONS, kept.toString()).apply();
    }

    /**
     * Removes the registrations that match: an empty (or null) app ID, user name or key ID matches
     * any. Returns how many were removed.
     */
    public synchronized int removeRegistrations(String appID, String userName, String keyID) {
        JsonArray kept = new JsonArray();
        int removed = 0;
        for (JsonElement e : getRegistrations()) {
            JsonObject reg = e.getAsJsonObject();
            if (matches(appID, reg.get(APP_ID)) && matches(userName, reg.get(USER_NAME)) && matches(keyID, reg.get(KEY_ID))) {
                removed++;
            } else {
                kept.add(reg);
            }
        }
        prefs.edit().putString(KEY_REGISTRATIONS, kept.toString()).apply();
        return removed;
    }

    private static boolean matches(String wanted, JsonElement value) {
        return wanted == null || wanted.isEmpty() || wanted.equals(value.getAsString());
    }

    /** The anti-hammering failed-attempt count, as stored (null when none is). */
    public synchronized String getAntiHammeringFailedAttempts() {
        return prefs.getString(KEY_FAILED_ATTEMPTS, null);
    }

    public synchronized void storeAntiHammeringFailedAttempts(String count) {
        prefs.edit().putString(KEY_FAILED_ATTEMPTS, count).apply();
    }

    /** When the anti-hammering window or lockout began, in seconds (null when never). */
    public synchronized String getAntiHammeringFailedTime() {
        return prefs.getString(KEY_FAILED_TIME, null);
    }

    public synchronized void storeAntiHammeringFailedTime(String time) {
        prefs.edit().putString(KEY_FAILED_TIME, time).apply();
    }

    /** The authentication kernel's configuration, kept across an erase. */
    public synchronized String getAKConfig() {
        return prefs.getString(KEY_AK_CONFIG, null);
    }

    public synchronized void storeAKConfig(String config) {
        prefs.edit().putString(KEY_AK_CONFIG, config).apply();
    }

    /** Erases the registrations and the anti-hammering state. */
    public synchronized void eraseDatabase() {
        prefs.edit().clear().apply();
    }
}
