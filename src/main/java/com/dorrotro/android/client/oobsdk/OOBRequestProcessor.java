/*
 * Drives one out-of-band operation over JSON POSTs: parseOobData checks the message, then
 * processOobData posts to the server and hands each reply to one AppSDK2 in UAF mode. Every
 * failure leaves as an AppSDKException whose ResultType tells where it stopped: the message, the
 * HTTP status, the connection or an AppSDK2 status. The network calls block the calling thread.
 */
package com.dorrotro.android.client.oobsdk;

import android.content.Context;

import com.dorrotro.android.client.appsdk.AppSDK2;
import com.dorrotro.android.client.appsdk.AppSDKException;
import com.dorrotro.android.client.appsdk.ProtocolType;
import com.dorrotro.android.client.appsdk.ResultType;
import com.dorrotro.android.client.utils.ActivityProxy;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;

/**
 * Reads an out-of-band message and answers its operation: the server's UAF request for the refId
 * ({serverURL}/oob/request) is processed by AppSDK2 and its response sent back
 * ({serverURL}/oob/respond), whose verdict ends the operation. A rejection tells the server so
 * ({serverURL}/oob/reject) and ends CANCELED.
 */
public class OOBRequestProcessor {

    /** The message's operation: its refId and server, and the payload the server hands back for it. */
    public static class OobData {
        public String refId;
        public String serverURL;
        public String payload;
    }

    public final Context context;

    public OOBRequestProcessor(Context context) {
        this.context = context;
    }

    /** The message is a JSON object with the operation's refId and its server's address. */
    public OobData parseOobData(String qrData) {
        try {
            OobData data = new Gson().fromJson(qrData, OobData.class);
            // A message without a refId, with an empty refId, or without a serverURL is refused as
            // PROTOCOL_ERROR; data is null when the message string is empty or the JSON literal
            // null.
            if (data == null || data.refId == null || data.refId.isEmpty() || data.serverURL == null) {
                throw new AppSDKException(ResultType.PROTOCOL_ERROR, "no refId or server in the message");
            }
            // The payload comes only from the server's /oob/request reply, so any payload field in
            // the message itself is dropped here.
            data.payload = null;
            return data;
        } catch (JsonParseException e) {
            throw new AppSDKException(ResultType.PROTOCOL_ERROR, "unreadable QR code", e);
        }
    }

    public void processOobData(ActivityProxy proxy, OobData oobData, HashMap params) {
        JsonObject request = new JsonObject();
        request.addProperty("refId", oobData.refId);
        if (params != null) {
            request.add("params", new Gson().toJsonTree(params));
        }
        // The reject path posts the same refId and params to /oob/reject and then throws CANCELED
        // even though the post succeeded, so no UAF processing runs; if that post fails, its own
        // NO_MATCH, SERVER_ERROR or CONNECTION_ERROR is thrown instead.
        if (params != null && "true".equals(params.get("cancelPendingAuth"))) {
            post(oobData.serverURL + "/oob/reject", request);
            throw new AppSDKException(ResultType.CANCELED, "rejected");
        }
        JsonObject uafRequest = post(oobData.serverURL + "/oob/request", request);
        if (uafRequest.has("payload")) {
            oobData.payload = uafRequest.get("payload").getAsString();
        }
        // The whole /oob/request reply is the UAF message AppSDK2 processes; the proxy on RPData
        // lets it show its UI in the caller's activity.
        AppSDK2 sdk = new AppSDK2(context, ProtocolType.UAF);
        AppSDK2.RPData rpData = new AppSDK2.RPData();
        rpData.setCallerActivityProxy(proxy);
        AppSDK2.ResponseData response = sdk.process(rpData, uafRequest.toString());
        // A non-SUCCESS status from the local processing, such as the user cancelling, ends the
        // operation with that same status before anything is sent to /oob/respond.
        if (response.status != ResultType.SUCCESS) {
            throw new AppSDKException(response.status, "the authentication failed");
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("refId", oobData.refId);
        answer.addProperty("uafResponse", response.message);
        // The same AppSDK2 and RPData then process the /oob/respond reply, which carries the
        // server's verdict; its status alone decides the outcome.
        ResultType verdict = sdk.process(rpData, post(oobData.serverURL + "/oob/respond", answer).toString()).status;
        if (verdict != ResultType.SUCCESS) {
            throw new AppSDKException(verdict, "the server refused the authentication");
        }
    }

    /**
     * Sends the body as UTF-8 JSON and returns the reply parsed as a JSON object. 404 becomes
     * NO_MATCH, any other status but 200 becomes SERVER_ERROR, and an IOException becomes
     * CONNECTION_ERROR; a reply that is not a JSON object raises Gson's or getAsJsonObject's own
     * exception, not an AppSDKException.
     */
    private JsonObject post(String url, JsonObject body) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            int status = connection.getResponseCode();
            if (status == HttpURLConnection.HTTP_NOT_FOUND) {
                connection.disconnect();
                throw new AppSDKException(ResultType.NO_MATCH, "no such out-of-band operation");
            }
            if (status != HttpURLConnection.HTTP_OK) {
                connection.disconnect();
                throw new AppSDKException(ResultType.SERVER_ERROR, "HTTP " + status);
            }
            try (InputStream in = connection.getInputStream()) {
                return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            }
        } catch (IOException e) {
            throw new AppSDKException(ResultType.CONNECTION_ERROR, e);
        }
    }
}
