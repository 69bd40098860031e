package com.dorrotro.android.client.appsdk_plus;

import android.content.Context;

import com.dorrotro.android.client.appsdk.AppSDK2;
import com.dorrotro.android.client.appsdk.AppSDKException;
import com.dorrotro.android.client.appsdk.ResultType;
import com.dorrotro.android.client.appsdk_plus.pending_auth.PendingAuth;
import com.dorrotro.android.client.asm.core.uaf.AsmFactory;
import com.dorrotro.android.client.utils.ActivityProxy;
import com.dorrotro.android.uaf.asmcore.AuthenticatorDatabase;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The FIDO client with the relying party's servers: each operation asks the server (registration
 * or authentication server of the config) for its UAF request, has AppSDK2 answer it on this
 * device and hands the answer back to the server, whose verdict, updated session and profile end
 * the operation. A call to a server is a JSON POST of the operation, the session data and the
 * operation's arguments.
 */
public class AppSDKPlus {
    public final AppSdkPlusConfig config;
    public final Context context;
    public final AppSDK2 appSdk;
    /** The session keys the server's answers may update (all, when none are set). */
    public List<String> sessionKeys;
    public boolean sendDiscoveryInfo;

    /** The user the last completed adaptive authentication signed in. */
    private static String activeUser;

    public static String getActiveUser() {
        return activeUser;
    }

    public static void setActiveUser(String userName) {
        activeUser = userName;
    }

    /** Hands a caller's extras to AppSDK2: the user's name and the kept quick-authentication data (JSON). */
    public static void initRpDataWithExtras(AppSDK2.RPData rpData, HashMap<String, String> extras) {
        if (extras == null) return;
        rpData.userName = extras.get("userName");
        if (extras.get("quickAuthData") != null) {
            rpData.quickData = new Gson().fromJson(extras.get("quickAuthData"), AppSDK2.QuickData.class);
        }
    }

    public AppSDKPlus(AppSdkPlusConfig config, Context context) {
        this.config = config;
        this.context = context.getApplicationContext();
        this.appSdk = new AppSDK2(this.context, config.protocolType);
    }

    public void setSessionKeys(List<String> sessionKeys) {
        this.sessionKeys = sessionKeys;
    }

    public void setSendDiscoveryInfo(boolean sendDiscoveryInfo) {
        this.sendDiscoveryInfo = sendDiscoveryInfo;
    }

    public AuthenticationData register(ActivityProxy proxy, SessionData sessionData, HashMap<String, String> extras) {
        return run(proxy, config.regServerURL, "Reg", sessionData, new JsonObject(), extras);
    }

    public AuthenticationData authenticate(ActivityProxy proxy, SessionData sessionData, HashMap<String, String> extras) {
        return run(proxy, config.authServerURL, "Auth", sessionData, new JsonObject(), extras);
    }

    /** Authentication that confirms the server's transaction, whose text the user is shown. */
    public AuthenticationData transact(ActivityProxy proxy, SessionData sessionData, String transactionID, HashMap<String, String> extras) {
        JsonObject args = new JsonObject();
        args.addProperty("transactionID", transactionID);
        return run(proxy, config.authServerURL, "Auth", sessionData, args, extras);
    }

    /**
     * Whether this device can register for the session's user: the server's additional
     * information when an authenticator of the device has its user enrolled; NO_MATCH if none.
     */
    public AuthenticationData checkRegPossible(ActivityProxy proxy, SessionData sessionData, HashMap<String, String> extras) {
        JsonObject reply = call(config.regServerURL, "CheckReg", sessionData, new JsonObject(), extras);
        hasPlatformAuthenticator(proxy);
        AuthenticationData data = new AuthenticationData();
        data.additionalInfo = reply.has("additionalInfo") ? reply.getAsJsonObject("additionalInfo") : new JsonObject();
        return data;
    }

    /** NO_MATCH unless this device holds a key the server's authentication request accepts. */
    public void checkAuthPossible(ActivityProxy proxy, SessionData sessionData, HashMap<String, String> extras) {
        checkKeys(call(config.authServerURL, "Auth", sessionData, new JsonObject(), extras));
    }

    /** NO_MATCH unless this device holds a registration of the app ID that the policy accepts. */
    public void checkAuthPossible(ActivityProxy proxy, String appIDUrl, String policy) {
        JsonArray accepted = policy == null ? null : JsonParser.parseString(policy).getAsJsonObject().getAsJsonArray("accepted");
        for (com.google.gson.JsonObject registration : new AuthenticatorDatabase(context).findRegistrations(appIDUrl, null)) {
            if (accepted == null || accepts(accepted, registration)) {
                return;
            }
        }
        throw new AppSDKException(ResultType.NO_MATCH, "no registration of " + appIDUrl);
    }

    public void checkTransPossible(ActivityProxy proxy, SessionData sessionData, String transactionID, HashMap<String, String> extras) {
        JsonObject args = new JsonObject();
        args.addProperty("transactionID", transactionID);
        checkKeys(call(config.authServerURL, "Auth", sessionData, args, extras));
    }

    /** Removes the registration (its handle is the key ID) from the server and from this device. */
    public void deleteRegistration(ActivityProxy proxy, SessionData sessionData, String handle, HashMap<String, String> extras) {
        JsonObject args = new JsonObject();
        args.addProperty("handle", handle);
        JsonObject reply = call(config.regServerURL, "Dereg", sessionData, args, extras);
        process(proxy, reply.toString(), extras);
        update(sessionData, reply);
    }

    /** Sends the registration's new data (such as its name) to the server. */
    public void updateRegistration(ActivityProxy proxy, SessionData sessionData, String handle, String regData, HashMap<String, String> extras) {
        JsonObject args = new JsonObject();
        args.addProperty("handle", handle);
        args.addProperty("regData", regData);
        JsonObject reply = call(config.regServerURL, "Update", sessionData, args, extras);
        process(proxy, reply.toString(), extras);
        update(sessionData, reply);
    }

    /** Sends the registration's new data (such as its name) to the server. */
    public void updateRegistration(ActivityProxy proxy, SessionData sessionData, String handle, RegData regData, HashMap<String, String> extras) {
        updateRegistration(proxy, sessionData, handle, new Gson().toJson(regData), extras);
    }

    /** The user's registrations on the registration server: each with its handle, authenticator name and time stamps. */
    public JsonArray getRegistrations(SessionData sessionData, HashMap<String, String> extras) {
        return call(config.regServerURL, "GetRegs", sessionData, new JsonObject(), extras).getAsJsonArray("registrations");
    }

    /** Removes this device's registrations of the app ID (all, when empty) made with that authenticator (any, when empty). */
    public void clearLocalRegistrations(ActivityProxy proxy, String appID, String aaid) {
        AuthenticatorDatabase database = new AuthenticatorDatabase(context);
        for (JsonObject registration : database.findRegistrations(appID == null ? "" : appID, null)) {
            if (aaid == null || aaid.isEmpty() || aaid.equals(registration.get(AuthenticatorDatabase.AAID).getAsString())) {
                database.removeRegistrations(null, null, registration.get(AuthenticatorDatabase.KEY_ID).getAsString());
            }
        }
    }

    /** NO_MATCH unless an authenticator of this device has its user enrolled (the ASM's GetInfo). */
    public void hasPlatformAuthenticator(ActivityProxy proxy) {
        JsonObject info = JsonParser.parseString(AsmFactory.createAsmInstance(context)
                .process("{\"requestType\":\"GetInfo\"}", proxy, context.getPackageName())).getAsJsonObject();
        for (JsonElement authenticator : info.getAsJsonObject("responseData").getAsJsonArray("Authenticators")) {
            if (authenticator.getAsJsonObject().get("isUserEnrolled").getAsBoolean()) {
                return;
            }
        }
        throw new AppSDKException(ResultType.NO_MATCH, "no authenticator with an enrolled user");
    }

    /** The authentications waiting for this device's answer, from the authentication server. */
    public List<PendingAuth> getPendingAuths(SessionData sessionData, HashMap<String, String> extras) {
        JsonObject reply = call(config.authServerURL, "GetPendingAuths", sessionData, new JsonObject(), extras);
        return new Gson().fromJson(reply.get("pendingAuths"), new TypeToken<List<PendingAuth>>() {}.getType());
    }

    // ---------------------------------------------------------------------------------------

    /** One operation: the server's request, this device's answer and the server's verdict. */
    private AuthenticationData run(ActivityProxy proxy, String serverURL, String operation, SessionData sessionData,
                                   JsonObject args, HashMap<String, String> extras) {
        String response = process(proxy, call(serverURL, operation, sessionData, args, extras).toString(), extras);
        args.addProperty("uafResponse", response);
        JsonObject verdict = call(serverURL, operation, sessionData, args, extras);
        process(proxy, verdict.toString(), extras);
        update(sessionData, verdict);
        AuthenticationData data = new AuthenticationData();
        data.sessionData = sessionData;
        if (verdict.has("profileData")) {
            data.profileData = new Gson().fromJson(verdict.get("profileData"), new TypeToken<Map<String, String>>() {}.getType());
        }
        if (verdict.has("additionalInfo")) {
            data.additionalInfo = verdict.getAsJsonObject("additionalInfo");
        }
        return data;
    }

    private String process(ActivityProxy proxy, String message, HashMap<String, String> extras) {
        AppSDK2.RPData rpData = new AppSDK2.RPData();
        rpData.setCallerActivityProxy(proxy);
        if (extras != null) {
            rpData.userName = extras.get("userName");
        }
        AppSDK2.ResponseData response = appSdk.process(rpData, message);
        if (response.status != ResultType.SUCCESS) {
            throw new AppSDKException(response.status, "the operation failed").setAdditionalData(response.additionalData);
        }
        return response.message;
    }

    /** Takes the session values of the server's answer (only the session keys, when set). */
    private void update(SessionData sessionData, JsonObject reply) {
        if (reply.has("sessionData")) {
            for (Map.Entry<String, JsonElement> entry : reply.getAsJsonObject("sessionData").entrySet()) {
                if (sessionKeys == null || sessionKeys.contains(entry.getKey())) {
                    sessionData.getMap().put(entry.getKey(), entry.getValue().getAsString());
                }
            }
        }
    }

    private void checkKeys(JsonObject reply) {
        JsonObject request = JsonParser.parseString(reply.get("uafRequest").getAsString()).getAsJsonArray().get(0).getAsJsonObject();
        JsonArray accepted = request.getAsJsonObject("policy").getAsJsonArray("accepted");
        for (JsonElement registration : new AuthenticatorDatabase(context).getRegistrations()) {
            if (accepts(accepted, registration.getAsJsonObject())) {
                return;
            }
        }
        throw new AppSDKException(ResultType.NO_MATCH, "no registration the server accepts");
    }

    /** Whether one of the policy's single-criteria combinations names the registration's authenticator and key. */
    private static boolean accepts(JsonArray accepted, JsonObject registration) {
        for (JsonElement combination : accepted) {
            JsonObject criteria = combination.getAsJsonArray().get(0).getAsJsonObject();
            if ((!criteria.has("aaid") || criteria.getAsJsonArray("aaid").contains(registration.get(AuthenticatorDatabase.AAID)))
                    && (!criteria.has("keyIDs") || criteria.getAsJsonArray("keyIDs").contains(registration.get(AuthenticatorDatabase.KEY_ID)))) {
                return true;
            }
        }
        return false;
    }

    private JsonObject call(String serverURL, String operation, SessionData sessionData, JsonObject args, HashMap<String, String> extras) {
        JsonObject body = args.deepCopy();
        body.addProperty("operation", operation);
        body.addProperty("serverAdapter", config.serverAdapter);
        if (config.sendSessionData && sessionData != null) {
            body.add("sessionData", new Gson().toJsonTree(sessionData.getMap()));
        }
        if (extras != null) {
            body.add("extras", new Gson().toJsonTree(extras));
        }
        if (sendDiscoveryInfo) {
            body.addProperty("discoveryInfo", AsmFactory.createAsmInstance(context)
                    .process("{\"requestType\":\"GetInfo\"}", null, context.getPackageName()));
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(serverURL).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            int status = connection.getResponseCode();
            if (status == HttpURLConnection.HTTP_UNAUTHORIZED || status == HttpURLConnection.HTTP_FORBIDDEN) {
                throw new AppSDKException(ResultType.SERVER_USER_NOT_FOUND, "HTTP " + status);
            }
            if (status != HttpURLConnection.HTTP_OK) {
                throw new AppSDKException(ResultType.SERVER_ERROR, "HTTP " + status);
            }
            try (InputStream in = connection.getInputStream()) {
                return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            }
        } catch (IOException e) {
            throw new AppSDKException(ResultType.CONNECTION_ERROR, e);
        } finally {
            if (connection != null) connection.disconnect();
        }
    }
}
