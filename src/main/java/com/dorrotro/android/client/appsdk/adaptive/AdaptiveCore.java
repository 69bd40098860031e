/*
 * Every server exchange goes through call, which copies the caller's arguments, adds the operation
 * name, the server adapter and the session map, posts the result as JSON and returns the reply
 * parsed as an object. The query and delete methods build their arguments, pick the registration
 * server URL and map reply fields with Gson. The two start methods only construct an AdaptiveJob
 * around this core, told apart by a boolean. Failures reach the caller as an AppSDKException
 * carrying a ResultType.
 */
package com.dorrotro.android.client.appsdk.adaptive;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.dorrotro.android.client.appsdk.AppSDKException;
import com.dorrotro.android.client.appsdk.ResultType;
import com.dorrotro.android.client.appsdk_plus.AppSdkPlusConfig;
import com.dorrotro.android.client.appsdk_plus.SessionData;
import com.dorrotro.android.client.utils.ActivityProxy;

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
 * The client of the adaptive authentication server: starts authentication and registration jobs, reads the
 * server's policy (its authentication sequences) and the user's registered methods, and removes one. Each call is a
 * JSON POST of the operation, the config's server adapter and the session data, to the authentication server of
 * the config (authentication jobs) or its registration server (the rest).
 */
public class AdaptiveCore {

    public final Context context;
    public final AppSdkPlusConfig config;

    public AdaptiveCore(Context context, AppSdkPlusConfig config) {
        // Keeps the application context, so the core never holds on to the caller's activity.
        this.context = context.getApplicationContext();
        this.config = config;
    }

    public AdaptiveJob startAuthenticate(SessionData sessionData, String appId) {
        return new AdaptiveJob(this, false, sessionData, appId);
    }

    public AdaptiveJob startRegister(SessionData sessionData) {
        return new AdaptiveJob(this, true, sessionData, null);
    }

    public AdaptiveResponse getAllSequences(String appId, ActivityProxy activityProxy, SessionData sessionData) {
        JsonObject args = new JsonObject();
        // A null appId leaves the field out entirely, so the server gets no appId rather than a
        // JSON null.
        if (appId != null) args.addProperty("appId", appId);
        JsonObject reply = call(config.regServerURL, "sequences", sessionData, args);
        AdaptiveResponse response = new AdaptiveResponse();
        // Gson returns null for a missing authSequences field, so authSequences is then null and
        // not an empty map.
        response.authSequences = new Gson().fromJson(reply.get("authSequences"),
                new TypeToken<HashMap<String, AdaptiveResponse.AuthMethods>>() {}.getType());
        return response;
    }

    /** The user's registered methods, each with its identifier in its data. */
    public List<AdaptiveMethod> getMethods(SessionData sessionData, HashMap<String, String> params) {
        JsonObject reply = call(config.regServerURL, "registered", sessionData, params(params));
        return new Gson().fromJson(reply.get("methods"), new TypeToken<List<AdaptiveMethod>>() {}.getType());
    }

    public void deleteMethod(SessionData sessionData, AdaptiveMethod method, HashMap<String, String> params) {
        JsonObject args = params(params);
        args.add("method", new Gson().toJsonTree(method));
        call(config.regServerURL, "delete", sessionData, args);
    }

    /**
     * Nests the map under "params": {"a":"1"} becomes {"params":{"a":"1"}}, and a null map gives
     * an empty object.
     */
    static JsonObject params(Map<String, String> params) {
        JsonObject args = new JsonObject();
        if (params != null) args.add("params", new Gson().toJsonTree(params));
        return args;
    }

    JsonObject call(String serverURL, String operation, SessionData sessionData, JsonObject args) {
        // Works on a deep copy so the caller's args stay unchanged; the added properties replace
        // any keys of the same name in args.
        JsonObject body = args.deepCopy();
        body.addProperty("operation", operation);
        body.addProperty("serverAdapter", config.serverAdapter);
        // Without session data, the body has no sessionData field.
        if (sessionData != null) body.add("sessionData", new Gson().toJsonTree(sessionData.getMap()));
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(serverURL).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            // A timeout throws SocketTimeoutException, an IOException, so it ends up as
            // CONNECTION_ERROR.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            connection.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            int status = connection.getResponseCode();
            // 401 and 403 become SERVER_USER_NOT_FOUND, and every other code but 200 (even 204)
            // becomes SERVER_ERROR. These are not IOExceptions, so they pass the catch below
            // unchanged.
            if (status == HttpURLConnection.HTTP_UNAUTHORIZED || status == HttpURLConnection.HTTP_FORBIDDEN) {
                throw new AppSDKException(ResultType.SERVER_USER_NOT_FOUND, "HTTP " + status).setSubSystem(AppSDKException.SubSystem.ADAPTIVE_ENGINE);
            }
            if (status != HttpURLConnection.HTTP_OK) {
                throw new AppSDKException(ResultType.SERVER_ERROR, "HTTP " + status).setSubSystem(AppSDKException.SubSystem.ADAPTIVE_ENGINE);
            }
            try (InputStream in = connection.getInputStream()) {
                JsonElement reply = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                // A reply that is not a JSON object makes getAsJsonObject throw
                // IllegalStateException, which this method does not catch.
                return reply.getAsJsonObject();
            }
        } catch (IOException e) {
            throw new AppSDKException(ResultType.CONNECTION_ERROR, e);
        } finally {
            // Runs on every path, including the status exceptions thrown above.
            if (connection != null) connection.disconnect();
        }
    }
}
