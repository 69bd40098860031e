package com.dorrotro.android.client.utils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * One level of the JSON UI configuration: its "styles", "strings" and "images" sections and its
 * nested "levels"; a name not found on a level is looked up on the levels above it.
 */
public class JsonWrapper {
    public enum Key {
        level,
        styles,
        strings,
        images
    }

    public final JsonObject json;
    public final JsonWrapper parent;

    public JsonWrapper(JsonObject json, JsonWrapper parent) {
        this.json = json;
        this.parent = parent;
    }

    /**
     * The nested level of that name, searched from this level upwards; null if there is none.
     */
    public JsonWrapper getLevel(String name) {
        if (name == null) {
            return null;
        }
        for (JsonWrapper wrapper = this; wrapper != null; wrapper = wrapper.parent) {
            JsonElement levels = wrapper.json.get("levels");
            if (levels != null && levels.isJsonObject() && levels.getAsJsonObject().has(name)) {
                return new JsonWrapper(levels.getAsJsonObject().getAsJsonObject(name), wrapper);
            }
        }
        return null;
    }

    /**
     * The entry of that section, from this level or the nearest level above that has it.
     */
    public JsonElement searchUp(String section, String name) {
        if (name == null) {
            return null;
        }
        for (JsonWrapper wrapper = this; wrapper != null; wrapper = wrapper.parent) {
            JsonElement entries = wrapper.json.get(section);
            if (entries != null && entries.isJsonObject() && entries.getAsJsonObject().has(name)) {
                return entries.getAsJsonObject().get(name);
            }
        }
        return null;
    }
}
