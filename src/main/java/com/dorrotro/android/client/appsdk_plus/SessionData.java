package com.dorrotro.android.client.appsdk_plus;

import java.util.HashMap;
import java.util.Map;

/**
 * The relying party's session: the values (such as the user name and session token) that go to
 * its server with each call, and that its answers update.
 */
public class SessionData {
    private final HashMap<String, String> map = new HashMap<>();

    public SessionData() {
    }

    public SessionData(Map<String, String> values) {
        if (values != null) {
            map.putAll(values);
        }
    }

    public Map<String, String> getMap() {
        return map;
    }

    public void put(String key, String value) {
        map.put(key, value);
    }
}
