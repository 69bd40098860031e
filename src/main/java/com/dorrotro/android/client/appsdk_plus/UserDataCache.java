/*
 * Keeps per-user values in private shared preferences under keys of the form "<userName>/<name>".
 * The single instance registers itself with OperationResultListener when first created, and from
 * then on each completed authentication with a user name stores its quick-authentication data and,
 * for a platform attachment, a passkey flag. Readers then look these up by user name.
 */
package com.dorrotro.android.client.appsdk_plus;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

/**
 * What the device keeps of each user between sign-ins: the quick-authentication data of the user's last adaptive
 * authentication (under a key name, "data" by default) and whether that authentication used a platform
 * authenticator (a passkey). Filled from the completed authentications that OperationResultListener hands on.
 */
public final class UserDataCache implements IOperationResultListener {

    private static UserDataCache instance;
    private final SharedPreferences prefs;

    /**
     * Synchronized lazy creation, so only one instance is ever added to the listener list.
     */
    public static synchronized UserDataCache getInstance(Context context) {
        if (instance == null) {
            instance = new UserDataCache(context.getApplicationContext());
            OperationResultListener.addInstance(instance);
        }
        return instance;
    }

    private UserDataCache(Context context) {
        prefs = context.getSharedPreferences("dorrotro_user_data", Context.MODE_PRIVATE);
    }

    /**
     * A null key name reads "data"; for user1 that is "user1/data", and FIDO2 data is read with
     * key name "dataFido2".
     */
    public String getQuickAuthData(String userName, String keyName) {
        return prefs.getString(userName + "/" + (keyName == null ? "data" : keyName), null);
    }

    /**
     * Reports false for a user never recorded.
     */
    public UserData getUserData(String userName) {
        return new UserData(prefs.getBoolean(userName + "/passkey", false));
    }

    public static class UserData {
        private final boolean passkey;

        UserData(boolean passkey) {
            this.passkey = passkey;
        }

        public boolean hasPasskey() {
            return passkey;
        }
    }

    @Override
    public void onComplete(OperationResultListener.ListenerOperationType type, OperationData data, HashMap<String, String> params) {
        // Only AUTH completions that name a user are stored; registration ones carry no data.
        if (type != OperationResultListener.ListenerOperationType.AUTH || data == null || data.username == null) return;
        SharedPreferences.Editor editor = prefs.edit();
        if (data.quickData != null) {
            // FIDO2 data and other data go under separate keys, so one does not overwrite the
            // other.
            String keyName = "FIDO2".equals(data.protocolFamily) ? "dataFido2" : "data";
            editor.putString(data.username + "/" + keyName, data.quickData);
        }
        // The flag is only ever set to true here and never cleared.
        if ("platform".equals(data.authenticatorAttachment)) editor.putBoolean(data.username + "/passkey", true);
        // apply writes asynchronously, without waiting for the disk.
        editor.apply();
    }

    @Override
    public void onSessionDataUpdated(SessionData sessionData) {
    }

    @Override
    public void onFailure(OperationResultListener.ListenerOperationType type, RuntimeException error, HashMap<String, String> params) {
    }
}
