/*
 * Builds the SDK configuration as one JSON object. Defaults from the mfac_config_defaults.json
 * asset are loaded first. Entries from the mfac_config raw resource then replace them key by key,
 * except pinConfig, which is merged field by field. One lazily created instance is shared, and get
 * and set work on copies made by reparsing JSON text, so callers cannot change the stored tree
 * through an element they pass or receive. A missing or unparsable file is logged rather than
 * thrown.
 */
package com.dorrotro.android.client.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Set;

/**
 * Client SDK Configuration Options
 * 1- mfac_config
 * 2- mfac_config_defaults
 *
 */

public class AppSDKConfig {

    public static AppSDKConfig instance;

    /**
     * Constant names are the JSON keys, since get(Key) and set(Key) look them up by name().
     */
    public enum Key {
        usePreloadedOnly,
        useAidlService,
        customClient,
        sendPlayIntegrity,
        sendLocation,
        sendMetrics,
        sendInCallState,
        sendWifiSSID,
        sendKSAttestation,
        sendJailBreakRiskSignal,
        asmSelectionEnabled,
        allowedSslProtocols,
        clientOrder,
        duplicateAuthenticatorSets,
        multiProtocolSupport,
        customExtensions,
        asmFixes,
        sendFakeUVI,
        pinConfig,
        allowedBrowsers,
        startOnNotification,
        requestTimeout,
        enableRsa,
        expireKeysIn2038,
        strictUpv10,
        defaultExtensions,
        fingerprintUI,
        pinSha256Only,
        useRemoteASM,
        conformanceTestEnabled,
        publicSuffixList,
        fido2ExcludeCredentials,
        keyguardValidityDuration,
        inactivityTimeout,
        adaptiveTimeout,
        otpConfig,
        metricConfig,
        maxLengthTransactionText,
        credentialManagerEnabled,
        useSHA256FacetID,
        sendCredentialProviderInfo,
        serverNamingEnabled,
    }

    /**
     * Filled in the constructor, then read and changed only through the synchronized accessors.
     */
    public final JsonObject config = new JsonObject();

    public AppSDKConfig(Context context) {
        // Load configuration from mfac_config_defaults
        loadDefaults(context);

        // Use Android Resource API to load configuration from the mfac_config raw resource
        loadConfig(context);
    }

    public static synchronized AppSDKConfig getInstance(Context context) {
        if (instance == null) {
            // The first caller's context decides which resources and assets are read; contexts in
            // later calls are ignored.
            instance = new AppSDKConfig(context);
        }
        return instance;
    }

    @SuppressLint("DiscouragedApi")
    public final void loadConfig(Context context)
    {
        InputStreamReader reader;
        try
        {
            Resources res = context.getResources();
            // getIdentifier returns 0 when no such resource exists, and openRawResource then
            // throws the NotFoundException caught below.
            int id = res.getIdentifier("mfac_config", "raw", context.getPackageName());
            reader = new InputStreamReader(res.openRawResource(id), Charsets.utf8Charset);
        } catch (Resources.NotFoundException nfe)
        {
            Logger.w(AppSDKConfig.class.getSimpleName(), "mfac_config configuration file not found");
            return;
        }

        try
        {
            JsonObject fileConfig = (JsonObject) JsonParser.parseReader(reader);

            Logger.i("ConfigReporter", "--- Read from mfac_config ---");
            for (Map.Entry<String, JsonElement> jsonConfigOption : fileConfig.entrySet()) {
                String key = jsonConfigOption.getKey();
                JsonElement value = jsonConfigOption.getValue();
                // Example: default pinConfig {"a":1,"b":2} with file pinConfig {"b":3} gives
                // {"a":1,"b":3}; every other key simply replaces its default.
                if(Key.pinConfig.name().equals(key)) {
                    value = mergePinConfig(config.get(key), value);
                }
                config.add(key, value);
                Logger.i("ConfigReporter", key + ": " + config.get(key));
            }
            Logger.i("ConfigReporter", "-----------------------------");
        }
        catch (JsonParseException jse)
        {
            Logger.w(AppSDKConfig.class.getSimpleName(), "Could not read mfac_config configuration file");
        } finally {
            try {
                // The reader was opened before this try, so it is closed whether parsing succeeded
                // or not.
                reader.close();
            } catch (IOException ioe) {
                Logger.w(AppSDKConfig.class.getSimpleName(), "Could not close mfac_config configuration file");
            }
        }
    }

    // Copies the entries of the new pinConfig over the existing one
    public static JsonObject mergePinConfig(JsonElement currentPinConfig, JsonElement newPinConfig) {
        JsonObject value = newPinConfig.getAsJsonObject();
        // New entries are added to the existing object itself, so the stored pinConfig is updated
        // in place and returned.
        JsonObject target = currentPinConfig.getAsJsonObject();
        Set<Map.Entry<String, JsonElement>> entries = value.entrySet();
        for (Map.Entry<String, JsonElement> entry : entries) {
            String key = entry.getKey();
            JsonElement newValue = entry.getValue();
            target.add(key, newValue);
        }
        return target;
    }

    public final void loadDefaults(Context context) {
        try
        {
            InputStream is = context.getAssets().open("mfac_config_defaults.json");
            // available() is taken as the asset's full length, and the bytes are read in one call.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            String json = new String(buffer, StandardCharsets.UTF_8);

            JsonObject defaults = (JsonObject) JsonParser.parseString(json);
            for (Map.Entry<String, JsonElement> jsonConfigOption : defaults.entrySet()) {
                config.add(jsonConfigOption.getKey(), jsonConfigOption.getValue());
            }
        }
        catch (IOException | JsonParseException ioe)
        {
            Logger.w(AppSDKConfig.class.getSimpleName(), "Could not read mfac_config_defaults configuration file");
        }
    }

    public synchronized JsonElement get(Key key) {
        JsonElement result = config.get(key.name());
        if (result != null) {
            // Reparsing the text gives an independent copy, so changes to the returned element do
            // not reach the stored configuration.
            result = JsonParser.parseString(result.toString());
        }
        return result;
    }

    public synchronized void set(Key key, JsonElement value) {
        String name = key.name();
        if (value != null) {
            value = JsonParser.parseString(value.toString());
        }
        // Gson's add stores a null value as JsonNull, so the key stays present and later reads
        // return JsonNull rather than null.
        config.add(name, value);
        Logger.i("ConfigReporter", name + ": " + config.get(name));
    }

    public synchronized JsonElement get(String key) {
        JsonElement result = config.get(key);
        if (result != null) {
            result = JsonParser.parseString(result.toString());
        }
        return result;
    }

    public synchronized void set(String key, JsonElement value) {
        if (value != null) {
            value = JsonParser.parseString(value.toString());
        }
        config.add(key, value);
        Logger.i("ConfigReporter", key + ": " + config.get(key));
    }
}
