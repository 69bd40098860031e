package com.dorrotro.android.client.extension;

import android.content.Context;

import com.dorrotro.android.client.utils.ActivityProxy;
import com.dorrotro.android.client.utils.Logger;
import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.integrity.IntegrityManagerFactory;
import com.google.android.play.core.integrity.IntegrityTokenRequest;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

/**
 * The "dorrotro.play.integrity" extension: when the server's request holds it, asks Google Play's
 * integrity service for a token over the nonce of the operation's signed data, which the server
 * verifies. The extension's data becomes the token, or {"error": ...} when no token could be had.
 * Blocking: call it off the main thread.
 */
public class PlayIntegrity implements IExtensionProcessor {
    public static final String EXTENSION_ID = "dorrotro.play.integrity";
    private static final String TAG = "PlayIntegrity";

    /** Computes the nonce that binds the token to the operation. */
    public interface INonceGenerator {
        String generateNonce();
    }

    private final Context context;
    private final INonceGenerator nonceGenerator;
    private String result;

    public PlayIntegrity(Context context, INonceGenerator nonceGenerator) {
        this.context = context.getApplicationContext();
        this.nonceGenerator = nonceGenerator;
    }

    @Override
    public void start(IExtensionList extensions, HashMap<String, String> params, ActivityProxy proxy) {
        IExtension request = extensions.getExtension(EXTENSION_ID);
        if (request == null)
            return;
        try {
            IntegrityTokenRequest.Builder builder = IntegrityTokenRequest.builder().setNonce(nonceGenerator.generateNonce());
            // The server's request may name the Cloud project that decrypts the token.
            JsonElement data = JsonParser.parseString(request.getData());
            if (data.isJsonObject() && data.getAsJsonObject().has("cloudProjectNumber"))
                builder.setCloudProjectNumber(data.getAsJsonObject().get("cloudProjectNumber").getAsLong());
            result = Tasks.await(IntegrityManagerFactory.create(context).requestIntegrityToken(builder.build()), 30, TimeUnit.SECONDS).token();
        } catch (Exception e) {
            Logger.w(TAG, "No integrity token", e);
            JsonObject error = new JsonObject();
            error.addProperty("error", String.valueOf(e));
            result = error.toString();
        }
    }

    @Override
    public void finish(IExtensionList extensions, HashMap<String, String> params) {
        if (result != null && extensions.getExtension(EXTENSION_ID) != null)
            extensions.addExtension(EXTENSION_ID, result, false);
    }
}
