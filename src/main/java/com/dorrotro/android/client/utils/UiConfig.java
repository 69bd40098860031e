package com.dorrotro.android.client.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;

/**
 * The texts and images of the SDK's screens, and the JSON UI configuration that ViewWrapper
 * applies to them. The app ships no UI configuration, so each text and image is its resource.
 */
public final class UiConfig {
    /** Where an app may place a UI configuration (with the images it names) in its files. */
    public static final String CONFIG_FILE = "nnl_ui_cfg/ui_config.json";

    private UiConfig() {
    }

    public static String getText(Context context, String level, String key, int defaultResId) {
        return context.getString(defaultResId);
    }

    public static Drawable getImage(Context context, String level, String key, int defaultResId) {
        return context.getDrawable(defaultResId);
    }

    /**
     * The UI configuration's top level, or null when the app has none (or it cannot be read).
     */
    public static JsonWrapper getJsonWrapper(Context context) {
        File file = new File(context.getFilesDir(), CONFIG_FILE);
        if (!file.exists()) {
            return null;
        }
        try (Reader reader = new FileReader(file)) {
            JsonObject config = JsonParser.parseReader(reader).getAsJsonObject();
            return new JsonWrapper(config, null);
        } catch (IOException | JsonParseException | IllegalStateException e) {
            Logger.e("UiConfig", "UI configuration unreadable", e);
            return null;
        }
    }
}
