package com.dorrotro.android.client.utils;

import java.util.EnumMap;
import java.util.Map;

/**
 * A view's tag as the UI configuration reads it: "key:value" pairs separated by ";", keyed by
 * JsonWrapper.Key (e.g. "level:fingerprint_view;strings:title").
 */
public class Tag {
    public final Map<JsonWrapper.Key, String> values = new EnumMap<>(JsonWrapper.Key.class);

    public Tag(String tag) {
        if (tag == null) {
            return;
        }
        for (String pair : tag.split(";")) {
            int colon = pair.indexOf(':');
            if (colon > 0) {
                try {
                    values.put(JsonWrapper.Key.valueOf(pair.substring(0, colon).trim()), pair.substring(colon + 1).trim());
                } catch (IllegalArgumentException e) {
                    Logger.w("Tag", "unknown UI configuration key in " + tag);
                }
            }
        }
    }

    public String getValue(JsonWrapper.Key key) {
        return values.get(key);
    }
}
